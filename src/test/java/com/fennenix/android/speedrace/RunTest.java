/*
 * Plays runs from the start menu and checks the car, HUD, steering, score, traffic, hits, gifts
 * and the scrolling road. Most tests start a quiet run, so traffic comes only from place and hit,
 * and then wait in real time for the game's threads. Held runs pause the activity and call
 * HandleGamePlayUpdates directly, so each step is counted exactly.
 */
package com.fennenix.android.speedrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** A run from the start menu, and the rules it rests on. */
public class RunTest extends GameTest
{
	@Test
	public void playShowsGameSceneWithCarHudAndEngineMusic()
	{
		startRun();
		assertEquals("0", main.scoreText.getText().toString());
		assertSame(main.gameScene, scene());
		// The run starts with the car at x 195, y 550 in camera coordinates.
		assertEquals(195, main.Car.getX(), 0);
		assertEquals(550, main.Car.getY(), 0);
		assertSame(main.gameHUD, main.camera.getHUD());
		// Three lives fill Life[0] to Life[2]; Life[3] is only attached once a fourth life is
		// gained.
		assertSame(main.gameHUD, main.Life[2].getParent());
		assertNull(main.Life[3].getParent());
		assertSame(main.gameHUD, main.GamePauseButton.getParent());
		assertFalse(main.gamestartmusic.isPlaying());
		assertTrue(main.carmovemusic.isPlaying());
		// The banner gets a background once its ad is loaded.
		waitFor("the banner ad", () -> main.findViewById(R.id.adViewId).getBackground() != null, 1000);
	}

	@Test
	public void swipeAtTheBottomMovesCarOneLane()
	{
		startQuietRun();
		// A move near the bottom right, at 400 by 700 of the 480 by 800 camera, steers one lane to
		// the right.
		touch(MotionEvent.ACTION_MOVE, 400, 700);
		waitFor("lane 3", () -> main.Car.getX() == main.Lane3X, 1000);
		assertTrue(main.carswipemusic.isPlaying());
		// Each lane change vibrates for 30 ms.
		assertEquals(30, vibration());
		// Neither the lift that ends the swipe at the right nor a touch above y 460 may move the
		// car off lane 3 within 300 ms.
		touch(MotionEvent.ACTION_UP, 450, 700);
		touch(MotionEvent.ACTION_UP, 20, 400);
		pauseFor(300);
		assertEquals(main.Lane3X, main.Car.getX(), 0);
	}

	@Test
	public void steeringGoesOneLaneAtATimeFromY460()
	{
		startQuietRun();
		// Y 455 is above the steering band, so the car must still be in lane 2 after 300 ms; y 465
		// is inside it.
		touch(MotionEvent.ACTION_UP, 450, 455);
		pauseFor(300);
		assertEquals(main.Lane2X, main.Car.getX(), 0);
		touch(MotionEvent.ACTION_UP, 450, 465);
		waitFor("lane 3", () -> main.Car.getX() == main.Lane3X, 1000);
		// A touch on the left moves one lane left, so two touches go from lane 3 to lane 1.
		touch(MotionEvent.ACTION_UP, 20, 700);
		waitFor("lane 2", () -> main.Car.getX() == main.Lane2X, 1000);
		touch(MotionEvent.ACTION_UP, 20, 700);
		waitFor("lane 1", () -> main.Car.getX() == main.Lane1X, 1000);
	}

	@Test
	public void drivingRaisesSpeedScoresAndScrollsRoad()
	{
		startQuietRun();
		waitFor("a score", () -> main.score >= 3, 3000);
		// The speed must have risen above 180 by the time the score reaches 3, and the road must
		// have scrolled.
		assertTrue(main.CurrentSpeed > 180);
		assertTrue(main.auto_background.mParallaxValue > 0);
		waitFor("the HUD score", () -> main.scoreText.getText().toString().equals("" + main.score), 1000);
	}

	@Test
	public void scoreStepFollowsSpeedEveryTwelveOrSixUpdates()
	{
		// Counters are reset after a held start, so the trace below runs from a known state; each
		// call passes 0 seconds, so steps are counted per call and not per time.
		startHeldRun();
		main.score = 0;
		main.Skips = 0;
		// From Skips 0, eleven updates score nothing and the twelfth adds 1.
		for(int n = 0; n < 11; n++)
			main.HandleGamePlayUpdates(0);
		assertEquals(0, main.score);
		main.HandleGamePlayUpdates(0);
		assertEquals(1, main.score);
		// At speed 1180 with SkipsMax 6, six updates add 2, taking the score from 1 to 3.
		main.CurrentSpeed = 1180;
		main.SkipsMax = 6;
		for(int n = 0; n < 6; n++)
			main.HandleGamePlayUpdates(0);
		assertEquals(3, main.score);
		// Near 2000 with SkipsMax 12, twelve updates add 4, from 3 to 7, while the speed rises by
		// 0.03 to 2000.02.
		main.CurrentSpeed = 1999.99f;
		main.SkipsMax = 12;
		for(int n = 0; n < 12; n++)
			main.HandleGamePlayUpdates(0);
		assertEquals(7, main.score);
		assertEquals(2000.02f, main.CurrentSpeed, 0.001f);
	}

	@Test
	public void trafficComesDownTwoSecondsIntoRunAndLeavesAtTheBottom()
	{
		startRun();
		// The insertion thread starts 300 ms before the tap on PLAY returns.
		long start = System.currentTimeMillis() - 300;
		waitFor("traffic", () -> firstObstacle() >= 0, 5000);
		// Together with the 300 ms offset, the first obstacle may not appear before about two
		// seconds into the run, with 100 ms of slack.
		assertTrue(System.currentTimeMillis() - start >= 1900);
		int slot = firstObstacle();
		Sprite obstacle = main.Obstacle[slot];
		float y = obstacle.getY();
		// Obstacles enter above the top of the screen.
		assertTrue(y < 0);
		waitFor("moving down", () -> obstacle.getY() > y, 1000);
		// Once the slot holds anything else, the obstacle must also be detached from the scene.
		waitFor("the obstacle gone", () -> main.Obstacle[slot] != obstacle, 6000);
		assertNull(obstacle.getParent());
	}

	/**
	 * Index of the first occupied obstacle slot, or -1 when all of 0 to 21 are empty.
	 */
	int firstObstacle()
	{
		for(int n = 0; n <= 21; n++)
			if(main.Obstacle[n] != null)
				return n;
		return -1;
	}

	@Test
	public void obstacleBelowScreenFreesTheLaneOfItsThird()
	{
		startHeldRun();
		// One obstacle in each lane, at y 801, just below the 800 high camera.
		float[] x = { 51, 182, 320 };
		for(int n = 0; n < 3; n++)
			place(19 + n, x[n], 801);
		main.Lane1Occupied = main.Lane2Occupied = main.Lane3Occupied = true;
		// A single update must free all three lanes and clear the slots of obstacles below the
		// screen.
		main.HandleGamePlayUpdates(0);
		assertFalse(main.Lane1Occupied || main.Lane2Occupied || main.Lane3Occupied);
		assertNull(main.Obstacle[20]);
	}

	@Test
	public void carHitsCostLivesAndTheFourthEndsTheRun()
	{
		startQuietRun();
		// A plain obstacle costs one life, from 3 to 2, with a 300 ms vibration, and halts road
		// and traffic while the car blinks.
		hit(0);
		waitFor("a life lost", () -> main.Lives == 2, 1000);
		assertEquals(300, vibration());
		assertTrue(main.BackgroundScrollStopped && main.SpriteInsertionPaused);
		waitFor("the car blinking", () -> main.Car.getAlpha() < 1, 1000);
		assertSame(main.gameHUD, main.Life[2].getParent());
		waitFor("the life icon gone", () -> main.Life[2].getParent() == null, 3000);
		waitFor("road and traffic again", () -> !main.BackgroundScrollStopped && !main.SpriteInsertionPaused, 1000);
		// Insertion resumed at the line above, so it is held again before the next hits.
		main.SpriteInsertionPaused = true;
		hit(1);
		waitFor("two lives lost", () -> main.Lives == 1, 1000);
		hit(2);
		waitFor("three lives lost", () -> main.Lives == 0, 1000);
		// At 0 lives the run goes on; only the next hit ends it.
		assertFalse(main.GameEnded);
		hit(3);
		waitFor("the crash", () -> main.GameEnded, 1000);
		assertSame(main.gameScene, main.Boom.getParent());
		// The crash swaps the car for the explosion in the game scene.
		assertNull(main.Car.getParent());
		waitFor("the end menu", () -> scene() == main.EndMenu, 3000);
		assertEquals("GAME OVER", main.gameendText.getText().toString());
		// The end score counts up until it matches the final score.
		waitFor("the score counted up", () -> main.gameendscoreText.getText().toString().equals("" + main.score), 3000);
		waitFor("menu music", () -> main.gamestartmusic.isPlaying(), 1000);
	}

	@Test
	public void giftsScoreAddLifeAndBoost()
	{
		startQuietRun();
		int before = main.score;
		// Slot 18 adds 100 and vibrates 100 ms, showing +100 in the scene; slot 19 adds a life
		// shown as Life[3].
		hit(18);
		waitFor("+100", () -> main.score >= before + 100, 1000);
		waitFor("a vibration of 100 ms", () -> vibration() == 100, 1000);
		waitFor("+100 shown", () -> main.tickscoreText.getParent() == main.gameScene, 1000);
		hit(19);
		waitFor("a fourth life", () -> main.Lives == 4, 1000);
		assertSame(main.gameHUD, main.Life[3].getParent());
		int before500 = main.score;
		hit(21);
		waitFor("+500", () -> main.score >= before500 + 500, 1000);
		// Slot 21 adds 500; the upper bound of 550 allows for normal scoring while waiting.
		assertTrue(main.score < before500 + 550);
		float speed = main.CurrentSpeed;
		hit(20);
		// Slot 20 adds 1000 to the speed and sets NoCrash; the bound of 1005 allows for normal
		// acceleration.
		waitFor("the boost", () -> main.CurrentSpeed >= speed + 1000, 1000);
		assertTrue(main.NoCrash && main.CurrentSpeed < speed + 1005);
		waitFor("SPEED BOOST !", () -> main.gifttimescoreText.getParent() == main.gameScene, 1000);
		waitFor("the countdown", () -> main.gifttimescoreText.getText().toString().matches("\\d+"), 2000);
	}

	@Test
	public void boostScoresCarHitsAndRestoresTheOldSpeed()
	{
		startQuietRun();
		hit(20);
		waitFor("the boost", () -> main.NoCrash, 1000);
		int before = main.score;
		// During the boost a hit scores 100 instead of costing a life.
		hit(0);
		waitFor("+100", () -> main.score >= before + 100, 1000);
		assertEquals(3, main.Lives);
		// The boost must end within 16 s, returning the speed to within 50 of PreviousSpeed and
		// SkipsMax to 12.
		waitFor("the boost over", () -> !main.NoCrash, 16000);
		assertEquals(main.PreviousSpeed, main.CurrentSpeed, 50);
		assertEquals(12, main.SkipsMax, 0);
	}

	@Test
	public void giftOfLifeAtFiveLivesAddsNone()
	{
		startHeldRun();
		// Five lives are the ceiling tested here: the life gift is still used up and vibrates, but
		// adds no life.
		main.Lives = 5;
		hit(19);
		main.HandleGamePlayUpdates(0);
		assertEquals(5, main.Lives);
		assertNull(main.Obstacle[19]);
		assertEquals(100, vibration());
	}

	@Test
	public void roadScrollsUntilPausedAndDrawsWrappedToItsHeight()
	{
		startHeldRun();
		AutoVerticalParallaxBackground road = main.auto_background;
		float value = road.mParallaxValue;
		// The road scrolls 180 units per second of update, and not at all while paused.
		road.onUpdate(1);
		assertEquals(value + 180, road.mParallaxValue, 0.01f);
		road.setPaused(true);
		road.onUpdate(1);
		assertEquals(value + 180, road.mParallaxValue, 0.01f);

		Sprite street = new Sprite(0, 0, main.background_region, main.getVertexBufferObjectManager());
		VerticalParallaxBackground background = new VerticalParallaxBackground(0, 0, 0);
		// With factor -2 and value 500 the offset is -1000; Java's % keeps the dividend's sign, so
		// the top stays negative and is not shifted, and the step after 600 lies past the camera.
		background.attachVerticalParallaxEntity(new VerticalParallaxBackground.VerticalParallaxEntity(-2, street));
		background.mParallaxValue = 500;
		background.onDraw(main.camera);
		// -1000 wraps to -200 in the 800 px street; the copy below it, at 600, is drawn last.
		assertEquals(600, street.getY(), 0);
	}
}
