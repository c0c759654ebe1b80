package com.fennenix.android.speedrace;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;

/**
 * Background of shapes that scroll vertically. Each shape is drawn offset by mParallaxValue times
 * its own factor, wrapped to its height and repeated down the camera.
 */
public class VerticalParallaxBackground extends Background
{
	private final ArrayList<VerticalParallaxEntity> mParallaxEntities = new ArrayList<VerticalParallaxEntity>();
	public float mParallaxValue;

	public VerticalParallaxBackground(float pRed, float pGreen, float pBlue)
	{
		super(pRed, pGreen, pBlue);
	}

	public void attachVerticalParallaxEntity(VerticalParallaxEntity pParallaxEntity)
	{
		mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onDraw(Camera pCamera)
	{
		super.onDraw(pCamera);
		for(VerticalParallaxEntity parallaxEntity : mParallaxEntities)
			parallaxEntity.onDraw(pCamera, mParallaxValue);
	}

	public static class VerticalParallaxEntity
	{
		final float mParallaxFactor;
		final Entity mShape;

		public VerticalParallaxEntity(float pParallaxFactor, Entity pShape)
		{
			mParallaxFactor = pParallaxFactor;
			mShape = pShape;
		}

		/**
		 * The first copy starts at or above the top edge; copies follow one shape height apart
		 * until the camera is covered.
		 */
		public void onDraw(Camera pCamera, float pParallaxValue)
		{
			float height = mShape.getHeight();
			float top = (pParallaxValue * mParallaxFactor) % height;
			if(top > 0)
				top -= height;
			for(float y = top; y < pCamera.getHeight(); y += height)
			{
				mShape.setY(y);
				mShape.onDraw(pCamera);
			}
		}
	}
}
