/*
 * Drives the pause menu, the end menu, the back key and activity pause and resume through taps and
 * key events, then checks the scene, the game's flags, the music and loaded textures. Where an
 * interstitial is ready, play again and back show it first, and the next step follows its
 * dismissal, which the ad posts to the main looper, so these tests see that step only after a wait
 * idles the looper. With no active network no ad is ready, and the same actions take effect before
 * the tap returns.
 */
package com.fennenix.android.speedrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.ITexture;
import org.junit.Test;

/** Pause, resume, restart, the back key and the foreground, with and without an ad. */
public class MenuTest extends GameTest
{
	void pauseByButton()
	{
		tapOn(main.GamePauseButton);
	}

	@Test
	public void pauseButtonClearsTrafficAndShowsPauseMenu()
	{
		startRun();
		// Waits for traffic in some lane, so that clearing it on pause is actually tested.
		waitFor("traffic", () -> main.Lane1Occupied || main.Lane2Occupied || main.Lane3Occupied, 5000);
		pauseByButton();
		assertSame(main.PauseMenu, scene());
		// Slots 0 through 21, the range these tests place obstacles in, must all be empty once the
		// pause menu shows.
		for(int n = 0; n <= 21; n++)
			assertNull(main.Obstacle[n]);
		assertFalse(main.Lane1Occupied || main.Lane2Occupied || main.Lane3Occupied);
		assertTrue(main.BackgroundScrollStopped && main.SpriteInsertionPaused);
		assertFalse(main.carmovemusic.isPlaying());
		assertSame(main.PauseMenu, ((Entity) main.ResumeMenuItem).getParent());
		assertSame(main.PauseMenu, ((Entity) main.RestartMenuItem).getParent());
	}

	@Test
	public void resumeGoesBackToTheRunAndTrafficFollows()
	{
		startQuietRun();
		// Slot 18 is the +100 gift, so the run has a known score before pausing without costing a
		// life.
		hit(18);
		waitFor("+100", () -> main.score >= 100, 1000);
		pauseByButton();
		int score = main.score;
		tapOn(main.ResumeMenuItem);
		assertSame(main.gameScene, scene());
		// The score may keep rising after resume, so only a drop would fail.
		assertTrue(main.score >= score);
		assertEquals(3, main.Lives);
		assertTrue(main.carmovemusic.isPlaying());
		assertTrue(main.GamePauseButton.isVisible());
		// Insertion stays held right after resume and must restart on its own within two seconds.
		assertTrue(main.SpriteInsertionPaused);
		waitFor("traffic back", () -> !main.SpriteInsertionPaused, 2000);
	}

	@Test
	public void playAgainOnTheEndMenuShowsAdThenStartsNewRun()
	{
		startQuietRun();
		// With no lives left, the next hit ends the run.
		main.Lives = 0;
		hit(0);
		waitFor("the end menu", () -> scene() == main.EndMenu, 3000);
		waitFor("menu music", () -> main.gamestartmusic.isPlaying(), 1000);
		Scene ended = main.gameScene;
		tapOn(main.EndRestartMenuItem);
		// The ad has been shown, which clears its ready flag until the next load.
		assertFalse(interstitial().isReady());
		// The new run waits for the ad's dismissal, which has not run yet because the main looper
		// has not been idled since the tap.
		assertSame(main.EndMenu, scene());
		waitFor("a new run", () -> scene() != main.EndMenu, 3000);
		// A fresh game scene object proves a new run rather than a reused one.
		assertNotSame(ended, main.gameScene);
		assertSame(main.gameScene, scene());
		assertEquals(0, main.score);
		assertEquals(3, main.Lives);
		assertFalse(main.gamestartmusic.isPlaying());
		// A new interstitial is loaded once the new run starts.
		waitFor("a new interstitial", () -> interstitial().isReady(), 1000);
	}

	@Test
	public void playAgainOnThePauseMenuWaitsForTheAdAndEndsTheBoost()
	{
		startQuietRun();
		hit(20);
		// Slot 20 starts the boost, seen here as NoCrash.
		waitFor("the boost", () -> main.NoCrash, 1000);
		pauseByButton();
		tapOn(main.RestartMenuItem);
		// As with the end menu, the restart waits for the ad to close.
		assertSame(main.PauseMenu, scene());
		waitFor("a new run", () -> scene() == main.gameScene && main.GameStarted, 3000);
		// Restart ends the boost; the hit below must then cost a life, from 3 to 2.
		assertFalse(main.NoCrash);
		main.SpriteInsertionPaused = true;
		hit(0);
		waitFor("a life lost", () -> main.Lives == 2, 1000);
	}

	@Test
	public void backOutsideRunShowsAdThenFinishes()
	{
		waitFor("the start menu", () -> scene() == main.StartMenu, 5000);
		pressBack();
		// Back does not finish at once while an ad is ready; finishing follows the ad's dismissal.
		assertFalse(main.isFinishing());
		waitFor("finishing", () -> main.isFinishing(), 1000);
	}

	@Test
	public void withNoAdPlayAgainRestartsAtOnceAndBackFinishesAtOnce()
	{
		// The relaunch has no active network, so the interstitial's load fails and isReady stays
		// false throughout.
		relaunchOffline();
		startQuietRun();
		pressBack();
		// Back during a run pauses it instead of leaving.
		assertSame(main.PauseMenu, scene());
		assertTrue(main.GamePaused);
		Scene paused = main.gameScene;
		// Keeps the old run's textures to check below which are unloaded by the restart.
		ITexture street = main.parallax_background, car = main.CarTexture, life = main.LifeTexture;
		tapOn(main.RestartMenuItem);
		assertNotSame(paused, main.gameScene);
		assertSame(main.gameScene, scene());
		assertFalse(interstitial().isReady());
		// The old run's textures are unloaded; the menus keep the first street texture.
		assertFalse(car.isLoadedToHardware() || life.isLoadedToHardware());
		// The street texture kept here is the first one loaded, and the new run's car texture is
		// already in use.
		assertTrue(street.isLoadedToHardware() && main.CarTexture.isLoadedToHardware());
		// This street texture belongs to the second run and must be unloaded by the next restart,
		// unlike the first.
		street = main.parallax_background;
		pressBack();
		tapOn(main.RestartMenuItem);
		assertFalse(street.isLoadedToHardware());
		main.SpriteInsertionPaused = true;
		main.Lives = 0;
		hit(0);
		waitFor("the end menu", () -> scene() == main.EndMenu, 3000);
		pressBack();
		// With no ad, back on the end menu finishes before returning.
		assertTrue(main.isFinishing());
	}

	@Test
	public void foregroundBringsBackMenuMusicButNotAPausedRun()
	{
		waitFor("the start menu", () -> scene() == main.StartMenu, 5000);
		// Leaving the foreground on the start menu stops the menu music, and coming back starts it
		// again.
		controller.pause();
		assertFalse(main.gamestartmusic.isPlaying());
		controller.resume();
		assertTrue(main.gamestartmusic.isPlaying());
		startQuietRun();
		controller.pause();
		// Pausing the activity during a run opens the pause menu.
		assertSame(main.PauseMenu, scene());
		controller.resume();
		// Coming back leaves the run paused with neither the menu music nor the engine sound
		// playing.
		assertFalse(main.gamestartmusic.isPlaying());
		assertFalse(main.carmovemusic.isPlaying());
		assertTrue(main.GamePaused);
	}
}
