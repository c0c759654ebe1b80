/*
 * Checks the first moments after launch: the splash scene with menu music playing and an
 * interstitial already loaded, then the start menu, with the game loaded but not yet started and
 * its PLAY item fading.
 */
package com.fennenix.android.speedrace;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.junit.Test;

public class LaunchTest extends GameTest
{
	@Test
	public void launchShowsSplashWithMenuMusicThenStartMenu()
	{
		assertSame(main.splashScene, scene());
		assertTrue(main.gamestartmusic.isPlaying());
		assertTrue(interstitial().isReady());

		waitFor("the start menu", () -> scene() == main.StartMenu, 5000);
		assertTrue(main.isGameLoaded());
		assertFalse(main.GameStarted);
		assertSame(main.StartMenu, ((Entity) main.StartMenuItem).getParent());
		// An alpha below 1 at any poll shows the blink has begun; without it the wait fails after
		// one second.
		waitFor("the PLAY button blinking", () -> ((Entity) main.StartMenuItem).getAlpha() < 1, 1000);
	}
}
