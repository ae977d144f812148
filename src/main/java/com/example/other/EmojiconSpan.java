/*
 * Span that draws a drawable resource scaled to a square of mSize pixels, loading it on the first
 * getDrawable call and reusing it afterwards.
 */
package com.example.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class EmojiconSpan extends DynamicDrawableSpan
{
	private final Context mContext;
	private final int mResourceId;
	private final int mSize;

	private Drawable mDrawable;

	public EmojiconSpan(Context context, int resourceId, int size)
	{
		super();
		mContext = context;
		mResourceId = resourceId;
		mSize = size;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Drawable getDrawable()
	{
		// If loading throws before assignment, null is returned and the next call tries again.
		if (mDrawable == null)
		{
			try
			{
				mDrawable = mContext.getResources().getDrawable(mResourceId);
				mDrawable.setBounds(0, 0, mSize, mSize);
			}
			catch (Exception e)
			{
				// swallow
			}
		}
		return mDrawable;
	}

	
	
}
