package com.fennenix.android.speedrace;

/**
 * Vertical parallax background that scrolls by itself, changePerSecond units each second, until
 * it is paused.
 */
public class AutoVerticalParallaxBackground extends VerticalParallaxBackground
{
	private final float mParallaxChangePerSecond;
	private boolean mPaused = false;

	public AutoVerticalParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond)
	{
		super(pRed, pGreen, pBlue);
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	public void setPaused(boolean pPaused)
	{
		mPaused = pPaused;
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		super.onUpdate(pSecondsElapsed);
		if(!mPaused)
			mParallaxValue += mParallaxChangePerSecond * pSecondsElapsed;
	}
}
