/*
 * Setters and size changes only mark that a resize is needed. The actual fitting happens in
 * onLayout, once the box size is known, by searching sizes between MIN_TEXT_SIZE and mMaxTextSize.
 * Sizes found this way are applied through super.setTextSize, so they never move the ceiling. Only
 * the overridden setTextSize sets a new ceiling.
 */
package com.welbetro.textview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view that shrinks its text size until the text fits its box, never going above the size
 * last given to setTextSize.
 */
public class AutoResizeTextView1 extends TextView {
    static final float MIN_TEXT_SIZE = 8;

    private float mMaxTextSize;
    private boolean mNeedsResize;

    public AutoResizeTextView1(Context context, TextManagerListener listener) {
        super(context);
        // The starting ceiling is the default text size, in pixels.
        mMaxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize returns pixels, so the ceiling is stored in pixels whatever unit was passed
        // in.
        mMaxTextSize = getTextSize();
        mNeedsResize = true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        mNeedsResize = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            mNeedsResize = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || mNeedsResize) {
            // Width and height of the text area inside the compound padding, which is what fits
            // measures against.
            resizeText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                    bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom());
        }
    }

    /**
     * Binary search for the largest size, up to mMaxTextSize, whose wrapped text fits the box.
     */
    void resizeText(int width, int height) {
        CharSequence text = getText();
        // mNeedsResize stays set while there is nothing to measure, so a later layout tries again.
        if (width <= 0 || height <= 0 || text.length() == 0) {
            return;
        }
        mNeedsResize = false;
        // A copy, so trial sizes leave the view's own paint untouched.
        TextPaint paint = new TextPaint(getPaint());
        float low = MIN_TEXT_SIZE;
        float high = mMaxTextSize;
        // Stops once the bracket is half a pixel or less; for example, 8 to 40 takes six halvings
        // of the 32-pixel gap.
        while (high - low > 0.5f) {
            float mid = (low + high) / 2;
            if (fits(text, paint, mid, width, height)) {
                low = mid;
            } else {
                high = mid;
            }
        }
        // The loop only proves that low fits, so high is tried once more. When mMaxTextSize itself
        // fits, high never moves and is chosen. If even MIN_TEXT_SIZE does not fit, low stays at
        // it and that size is used.
        float size = fits(text, paint, high, width, height) ? high : low;
        if (size != getTextSize()) {
            // super's setter, so the ceiling mMaxTextSize stays as it is
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(CharSequence text, TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        return layout.getHeight() <= height && layout.getLineCount() <= getMaxLines();
    }
}
