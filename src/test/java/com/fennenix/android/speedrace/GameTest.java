package com.fennenix.android.speedrace;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launches Main as Android does and drives it with the user's fingers and keys, in real time. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
	ActivityController<Main> controller;
	Main main;
	boolean paused;

	@Before
	public void launch()
	{
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	/** Leaves this launch paused and launches Main again with no active network. */
	void relaunchOffline()
	{
		controller.pause();
		main.GameEnded = true;
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		launch();
	}

	InterstitialAd interstitial()
	{
		try
		{
			Field interstitial = Main.class.getDeclaredField("interstitial");
			interstitial.setAccessible(true);
			return (InterstitialAd) interstitial.get(main);
		}
		catch(ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	@After
	public void endRun()
	{
		if(!paused)
			controller.pause();
		// Lets Main's own threads leave their loops.
		main.GameEnded = true;
	}

	Scene scene()
	{
		return main.getEngine().getScene();
	}

	/** Idles the main looper, so that what Main's threads post runs, until the condition holds. */
	void waitFor(String what, BooleanSupplier condition, long millis)
	{
		long end = System.currentTimeMillis() + millis;
		while(!condition.getAsBoolean())
		{
			if(System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			shadowOf(Looper.getMainLooper()).idle();
			try
			{
				Thread.sleep(10);
			}
			catch(InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}

	void pauseFor(long millis)
	{
		long end = System.currentTimeMillis() + millis;
		waitFor("time", () -> System.currentTimeMillis() >= end, millis + 1000);
	}

	/** A finger at camera coordinates, dispatched to the render view in its own pixels. */
	void touch(int action, float x, float y)
	{
		View view = main.findViewById(R.id.SurfaceViewId);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 480, y * view.getHeight() / 800, 0));
	}

	void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void tapOn(Object item)
	{
		Entity entity = (Entity) item;
		tap(entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2);
	}

	void pressBack()
	{
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	void startRun()
	{
		waitFor("the start menu", () -> scene() == main.StartMenu, 5000);
		tapOn(main.StartMenuItem);
	}

	/** Starts a run with no traffic of its own, so that the test places what it needs. */
	void startQuietRun()
	{
		startRun();
		main.SpriteInsertionPaused = true;
	}

	/** Starts a run, then pauses the activity and unpauses the game, so that the test steps the game loop. */
	void startHeldRun()
	{
		startRun();
		controller.pause();
		paused = true;
		main.GamePaused = false;
		main.BackgroundScrollStopped = false;
	}

	/** Puts an obstacle into a slot as the insertion thread does. */
	Sprite place(int slot, float x, float y)
	{
		Sprite obstacle = new Sprite(x, y, main.ObstacleTextureRegion[slot], main.getVertexBufferObjectManager());
		main.ObstacleInUse[slot] = 1;
		main.gameScene.attachChild(obstacle);
		main.Obstacle[slot] = obstacle;
		return obstacle;
	}

	void hit(int slot)
	{
		place(slot, main.Car.getX(), main.Car.getY());
	}

	long vibration()
	{
		return shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}
}
