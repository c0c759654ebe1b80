// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/** Steps the game on its own update thread while started; touches and holders of the engine lock wait for a step to end. */
public class Engine implements View.OnTouchListener {
	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final ReentrantLock mEngineLock = new ReentrantLock();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private volatile Scene mScene;
	private volatile Thread mUpdateThread;

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (mUpdateThread == null) {
			mUpdateThread = new Thread(this::runUpdateThread, "UpdateThread");
			mUpdateThread.start();
		}
	}

	/**
	 * Here stop ends the update thread, waiting up to a second, and the next start makes a new
	 * one; AndEngine keeps a single update thread and stop only halts its stepping.
	 */
	public void stop() {
		final Thread updateThread = mUpdateThread;
		mUpdateThread = null;
		if (updateThread != null && updateThread != Thread.currentThread()) {
			try {
				updateThread.join(1000);
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private void runUpdateThread() {
		long last = System.nanoTime();
		while (mUpdateThread == Thread.currentThread()) {
			try {
				Thread.sleep(16);
			} catch (final InterruptedException e) {
				return;
			}
			final long now = System.nanoTime();
			mEngineLock.lock();
			try {
				onUpdate((now - last) / 1e9f);
			} finally {
				mEngineLock.unlock();
			}
			last = now;
		}
	}

	private void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		final Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
			// This stub draws the scene on the update thread right after updating it and never
			// draws the HUD; AndEngine draws the scene and then the HUD on its GL thread.
			scene.onDraw(mCamera);
		}
		final HUD hud = mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	/** Scales the touch from the view to the camera and offers it to the HUD, then to the scene. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(),
				pMotionEvent.getX() * mCamera.getWidth() / pView.getWidth(),
				pMotionEvent.getY() * mCamera.getHeight() / pView.getHeight());
		mEngineLock.lock();
		try {
			final HUD hud = mCamera.getHUD();
			if (hud != null && hud.isVisible() && hud.onSceneTouchEvent(touchEvent)) {
				return true;
			}
			final Scene scene = mScene;
			return scene != null && scene.onSceneTouchEvent(touchEvent);
		} finally {
			mEngineLock.unlock();
		}
	}

	/** Held while the engine steps or handles a touch; other threads hold it to change the scene. */
	public ReentrantLock getEngineLock() {
		return mEngineLock;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public MusicManager getMusicManager() {
		if (!mEngineOptions.getAudioOptions().needsMusic()) {
			throw new IllegalStateException("Music was not enabled in the EngineOptions.");
		}
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		if (!mEngineOptions.getAudioOptions().needsSound()) {
			throw new IllegalStateException("Sound was not enabled in the EngineOptions.");
		}
		return mSoundManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
