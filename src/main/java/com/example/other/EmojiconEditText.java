/*
 * EditText that hands its whole text and an emoji size in pixels to EmojiconHandler.addEmojis on
 * every text change.
 */
package com.example.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.example.satishemojilib.R;

public class EmojiconEditText extends EditText
{
	private int mEmojiconSize;

	public EmojiconEditText(Context context)
	{
		super(context);
		// Without attributes the emoji size equals the current text size.
		mEmojiconSize = (int) getTextSize();
	}

	public EmojiconEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	public EmojiconEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs)
	{
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
		mEmojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
		a.recycle();
		// Setting the text again fires onTextChanged, so text given in XML is processed with the
		// size just read.
		setText(getText());
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
	{
		EmojiconHandler.addEmojis(getContext(), getText(), mEmojiconSize);
	
	}

	public void setEmojiconSize(int pixels)
	{
		// Only later text changes use the new size.
		mEmojiconSize = pixels;
	}

}
