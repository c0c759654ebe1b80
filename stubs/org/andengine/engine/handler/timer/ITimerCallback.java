// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
