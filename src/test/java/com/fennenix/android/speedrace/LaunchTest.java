package com.fennenix.android.speedrace;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.andengine.entity.Entity;
import org.junit.Test;

public class LaunchTest extends GameTest
{
	@Test
	public void launchShowsSplashWithMenuMusicThenStartMenu() throws Exception
	{
		assertSame(main.splashScene, scene());
		assertTrue(main.gamestartmusic.isPlaying());
		Field interstitial = Main.class.getDeclaredField("interstitial");
		interstitial.setAccessible(true);
		assertTrue(((InterstitialAd) interstitial.get(main)).isReady());

		waitFor("the start menu", () -> scene() == main.StartMenu, 5000);
		assertTrue(main.isGameLoaded());
		assertFalse(main.GameStarted);
		assertSame(main.StartMenu, ((Entity) main.StartMenuItem).getParent());
	}
}
