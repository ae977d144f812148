/*
 * Builds an on-screen text box from a container frame holding one text view and two image buttons,
 * with touch handling passed to VListener, PListener and DListener. intializeview must run once
 * before any other method, because it creates the child views that every other method reads. The
 * Context passed in is also the TextManagerListener that is told when the view is added. After
 * text, size or layout params change, pushButtonsRunnable is posted 100 ms later so setPushButtons
 * can place the push and delete buttons on the text view's rotated corners.
 */
package com.welbetro.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Draggable text view built from a text view plus push and delete image buttons, each instance
 * with its own three child views.
 */
public class DragTextView extends FrameLayout {
    AutoResizeTextView1 ftvView;

    ImageView mPushView;
    ImageView mDeleteView;
    String fontstring = "";
    VListener onTouchView;
    PListener onPushTouch;
    TextManagerListener listener;
    Context fcontext;
    Handler handler = new Handler();
    String hinttext = "DOUBLE TAP TO EDIT TEXT HERE...";

    /**
     * Runs setPushButtons, then removes any still-queued copies of itself, so several posts made
     * close together end in one repositioning.
     */
    Runnable pushButtonsRunnable = new Runnable() {
        @Override
        public void run() {
            setPushButtons();
            handler.removeCallbacks(pushButtonsRunnable);
        }
    };

    public DragTextView(Context context, String hinttext) {
        super(context);
        fcontext = context;
        // The context must implement TextManagerListener, or this cast throws ClassCastException.
        this.listener = (TextManagerListener) context;
        this.hinttext=hinttext;

    }

    public String getTextString() {
        // Removes every occurrence of the hint text, so a view still showing only the hint returns
        // an empty string.
        return ftvView.getText().toString().replace(hinttext, "");
    }

    public int getTextColor() {
        return ftvView.getPaint().getColor();
    }

    public String getTextFontStyle() {
        return fontstring;
    }

    public String getTypeface() {
        return fontstring;
    }

    public String getTextOpacity() {
        return fontstring;
    }

    public String getTextGravity() {
        return fontstring;
    }

    public float getTextSize() {
        return ftvView.getTextSize();
    }

    public void setTextSize(float mtextSize) {
        // Takes raw pixels, the same unit getTextSize returns, unlike setTextCustomSize, which
        // takes scaled pixels.
        ftvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mtextSize);
    }

    public void TextMargineAllSide(int maragine) {
        ftvView.setPadding(maragine, maragine, maragine, maragine);
    }

    public String getTextCustomSize() {
        return fontstring;
    }

    public FrameLayout.LayoutParams getTextParams() {
        return ((FrameLayout.LayoutParams) ftvView.getLayoutParams());

    }

    @SuppressLint("NewApi")
    public float getTextRotation() {
        return ftvView.getRotation();
    }

    public void SetTextColor(int color) {
        ftvView.setTextColor(color);
    }

    public void setTypeface(Typeface typeface) {
        ftvView.setTypeface(typeface);
    }

    @SuppressLint("NewApi")
    public void setTextOpacity(float opacity) {
        ftvView.setAlpha(opacity);
    }

    public void setTextGravity(int gravity) {
        ftvView.setGravity(gravity);
    }

    public void SetTextNormal() {
        ftvView.setTypeface(null, Typeface.NORMAL);
    }

    public void setTextCustomSize(int mLargest) {
        ftvView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mLargest);
    }

    public void SetTextType(final boolean isBold, final boolean isItalic) {
        // Keeps the current typeface family and changes only its style; with both flags false the
        // style goes back to NORMAL.
        if (isBold && isItalic)
            ftvView.setTypeface(ftvView.getTypeface(), Typeface.BOLD_ITALIC);
        else if (isBold) {
            ftvView.setTypeface(ftvView.getTypeface(), Typeface.BOLD);
        } else if (isItalic)
            ftvView.setTypeface(ftvView.getTypeface(), Typeface.ITALIC);
        else ftvView.setTypeface(ftvView.getTypeface(), Typeface.NORMAL);
    }

    public void SetTextUnderline(boolean isUnderline) {
        // Sets or clears only the underline bit and keeps the other paint flags.
        if (isUnderline)
            ftvView.setPaintFlags(ftvView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        else {
            ftvView.setPaintFlags(ftvView.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
        }
    }

    public void SetTextTexture(Shader shader) {
        ftvView.getPaint().setShader(shader);
    }

    @SuppressLint("NewApi")
    public void SetTextEmbossMaskTexture() {
        EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{1, 5, 1}, 0.6f, 11, 7.2f);
        // The text view is switched to a software layer before the mask filter is set, so the
        // filter is drawn in software.
        ftvView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ftvView.getPaint().setMaskFilter(emboss);
    }

    @SuppressLint("NewApi")
    public void RemoveEmbossTextTexture() {
        EmbossMaskFilter emboss = new EmbossMaskFilter(new float[]{0, 0, 0}, 0, 0, 0);
        ftvView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ftvView.getPaint().setMaskFilter(emboss);
    }

    public void RemoveTextTexture1(int startcolor, int endcolor) {
        // The gradient runs vertically from y 0 to y 30 and mirrors past that, so the two colours
        // alternate every 30 px down the text.
        ftvView.getPaint()
                .setShader(
                        new LinearGradient(0.f, 0.f, 0.f, 30f, new int[]{startcolor, endcolor}, null,
                                Shader.TileMode.MIRROR));
    }

    public void RemoveTextTexture() {
        Shader shader = new Shader();
        ftvView.getPaint().setShader(shader);

    }

    public void SetTextFontStyle(Typeface mTypeface, String fontStyle) {
        ftvView.setTypeface(mTypeface);
        this.fontstring = fontStyle;
    }

    public void SetTextString(String msg) {
        ftvView.setText(msg);
    }

    public void SetTextString(String msg, String max) {
        // Sizes the text view to fit the text: the width comes from the bounds of max, and the
        // height comes from the bounds of msg. Both are passed to measure as EXACTLY specs, and
        // the measured size is written back into the view's layout params. The buttons are then
        // repositioned after the 100 ms delay.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ftvView.getLayoutParams();
        float scaledPixels = ftvView.getPaint().getTextSize();
        ftvView.setText(msg);
        Rect bounds = new Rect();
        Paint textPaint = ftvView.getPaint();
        textPaint.setTextSize(scaledPixels);
        textPaint.getTextBounds(max, 0, max.length(), bounds);
        // Width is the right edge of the bounds of max. For example, with left 0 and width 300 the
        // width is 300 px.
        int mLeft = bounds.left + bounds.width();
        textPaint.getTextBounds(msg, 0, msg.length(), bounds);
        // Height is bounds.bottom plus the bounds height. For example, bottom 12 and height 60
        // give 72 px.
        int mbottom = bounds.bottom + bounds.height();
        ftvView.measure(0, 0);
        ftvView.measure(View.MeasureSpec.makeMeasureSpec(mLeft, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mbottom, View.MeasureSpec.EXACTLY));
        int width = ftvView.getMeasuredWidth();
        int height = ftvView.getMeasuredHeight();

        params.width = width;
        params.height = height;
        ftvView.setLayoutParams(params);
        handler.postDelayed(pushButtonsRunnable, 100);
        invalidate();
    }

    @SuppressLint("NewApi")
    public void setLayoutParmasExistView(FrameLayout.LayoutParams params, float Rotation) {
        ftvView.setLayoutParams(params);
        ftvView.setRotation(Rotation);
        handler.postDelayed(pushButtonsRunnable, 100);
    }

    public void setLayoutParmasExistView(FrameLayout.LayoutParams params) {
        ftvView.setLayoutParams(params);
        handler.postDelayed(pushButtonsRunnable, 100);

    }

    public void HideBorderView() {
        mPushView.setVisibility(View.GONE);

        mDeleteView.setVisibility(View.GONE);

        ftvView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The push button's visibility stands for the whole border state. The border background and
     * both buttons change only when the push button is GONE, so repeated calls while already shown
     * do nothing.
     */
    public void ShowBorderView(int borderId) {

        if (mPushView.getVisibility() == View.GONE) {

            ftvView.setBackgroundResource(borderId);
            mPushView.setVisibility(View.VISIBLE);
            mDeleteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the starting layout. The text view is sized from the bounds of msg at text size 50,
     * with 32 px added to the height, and is placed at margins (100, 100). The push button goes 24
     * px up-left of the box's bottom-right corner, and the delete button 24 px up-left of its
     * bottom-left corner. For example, bounds left 0, width 400, height 40 and bottom 10 give a
     * 400×82 box. The push button lands at (476, 158) and the delete button at (76, 158).
     */
    private void setInitParams(String msg) {
        int viewpadding = 24;
        Rect bounds = new Rect();
        Paint textPaint = ftvView.getPaint();
        textPaint.setTextSize(50);
        textPaint.getTextBounds(msg, 0, msg.length(), bounds);
        int mbottom = bounds.bottom + bounds.height() + 32;
        int mLeft = bounds.left + bounds.width();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mLeft, mbottom);

        layoutParams.leftMargin = 100;
        layoutParams.topMargin = 100;
        ftvView.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mPushView.getLayoutParams();

        layoutParams1.leftMargin = layoutParams.leftMargin + mLeft - viewpadding;
        layoutParams1.topMargin = layoutParams.topMargin + mbottom - viewpadding;
        mPushView.setLayoutParams(layoutParams1);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mDeleteView
                .getLayoutParams();

        layoutParams2.leftMargin = layoutParams.leftMargin - viewpadding;
        layoutParams2.topMargin = layoutParams.topMargin + mbottom - viewpadding;
        mDeleteView.setLayoutParams(layoutParams2);

    }

    private Point mViewCenter;

    public void refreshImageCenter() {
        // Uses integer halves of the current width and height. Left, top, width and height are
        // zero until the text view has been laid out.
        mViewCenter = new Point(ftvView.getLeft() + (ftvView.getWidth() / 2), ftvView.getTop()
                + ftvView.getHeight() / 2);
    }

    public void viewCenteradjust() {
        // Moves the text view back to margins (100, 100) and keeps its size, then repositions the
        // buttons after the delay.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ftvView.getLayoutParams();

        layoutParams.leftMargin = 100;
        layoutParams.topMargin = 100;
        ftvView.setLayoutParams(layoutParams);
        handler.postDelayed(pushButtonsRunnable, 100);
    }

    @SuppressLint("NewApi")
    public void setPushButtons() {

        // The centre and corners are read from the current layout, so this gives the intended
        // result only after the text view has been laid out.
        refreshImageCenter();
        Point center = mViewCenter;
        float oldDegree = ftvView.getRotation();

        // rotate the text view's corners around its center by the current rotation
        Point pushCorner = new Point(ftvView.getLeft() + ftvView.getWidth(), ftvView.getTop()
                + ftvView.getHeight());// push button position (bottom-right corner)

        // The bottom-right corner is turned about the centre by the view's rotation in degrees.
        Point rotatedPushCorner = getAnglePoint(center, pushCorner, oldDegree);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPushView.getLayoutParams();
        int size = 20;// offset to center the button on the corner

        layoutParams.leftMargin = (int) (rotatedPushCorner.x - size);
        layoutParams.topMargin = (int) (rotatedPushCorner.y - size);
        mPushView.setLayoutParams(layoutParams);

        // The delete button follows the top-left corner through the same rotation.
        Point deleteCorner = new Point(ftvView.getLeft(), ftvView.getTop());// delete button position

        Point rotatedDeleteCorner = getAnglePoint(center, deleteCorner, oldDegree);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mDeleteView
                .getLayoutParams();
        layoutParams2.leftMargin = (int) (rotatedDeleteCorner.x - size);
        layoutParams2.topMargin = (int) (rotatedDeleteCorner.y - size);
        mDeleteView.setLayoutParams(layoutParams2);

    }

    private float getDistance(Point first, Point second) {
        double distance = Math
                .sqrt((first.x - second.x) * (first.x - second.x) + (first.y - second.y) * (first.y - second.y));
        // Truncates the distance to two decimals. For example, 5.678 becomes 567 / 100 = 5.67.
        return ((int) (distance * 100)) / 100f;
    }

    private static final double PI = 3.14159265359;

    private Point getAnglePoint(Point center, Point corner, float degree) {
        // The result lies on a circle of this radius around the centre. Its angle is the rotation
        // in radians plus the arc cosine of the corner's horizontal offset divided by the radius.
        float radius = getDistance(center, corner);
        double radian = (degree * PI) / 180;/* angle radian value */

        return new Point(
                (int) (center.x + radius * Math.cos(radian
                        + Math.acos((corner.x - center.x) / radius))),
                (int) (center.y + radius * Math.sin(radian
                        + Math.acos((corner.x - center.x) / radius))));
    }


    public void intializeview(int pushbuttonid, int delebuttonid, int backgroundid, int buttonSize) {

        // Fills the parent so the children can be placed anywhere by their left and top margins.
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        FrameLayout txtFrame = new FrameLayout(fcontext);


        txtFrame.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ftvView = new AutoResizeTextView1(fcontext, this.listener);
        ftvView.setText(hinttext);
        ftvView.setTextColor(Color.WHITE);
        // The text view starts at a text size of 1080 px with centred gravity and shows the hint
        // text until real text is set.
        ftvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1080);
        ftvView.setMaxLines(300);
        ftvView.setBackgroundResource(backgroundid);
        ftvView.setGravity(Gravity.CENTER);
        ftvView.setClickable(true);
        ftvView.setFocusable(true);
        ftvView.setFocusableInTouchMode(true);


        // The text view and both buttons must be added before setInitParams, which reads and
        // changes their layout params.
        txtFrame.addView(ftvView);

        mPushView = new ImageView(fcontext);
        // Both buttons are buttonSize square and anchored top-left, so their margins are their
        // absolute position in the frame.
        mPushView.setLayoutParams(new FrameLayout.LayoutParams(buttonSize,
                buttonSize, Gravity.TOP | Gravity.LEFT));
        mPushView.setBackgroundResource(pushbuttonid);
        mPushView.setClickable(true);
        mPushView.setFocusable(true);
        mPushView.setFocusableInTouchMode(true);
        txtFrame.addView(mPushView);

        mDeleteView = new ImageView(fcontext);
        mDeleteView.setLayoutParams(new FrameLayout.LayoutParams(buttonSize,
                buttonSize, Gravity.TOP | Gravity.LEFT));
        mDeleteView.setBackgroundResource(delebuttonid);
        mDeleteView.setClickable(true);
        mDeleteView.setFocusable(true);
        mDeleteView.setFocusableInTouchMode(true);
        txtFrame.addView(mDeleteView);


        // The starting layout is sized from the hint text.
        setInitParams(hinttext);
        // The touch listeners get the views they need: VListener gets both buttons, PListener gets
        // the text view and delete button, and DListener gets only the listener.
        onTouchView = new VListener(fcontext, this.listener, mPushView, mDeleteView);
        ftvView.setOnTouchListener(onTouchView);

        onPushTouch = new PListener(ftvView, mDeleteView, this.listener);
        mPushView.setOnTouchListener(onPushTouch);
        DListener dListener = new DListener(this.listener);
        mDeleteView.setOnTouchListener(dListener);
        addView(txtFrame);
        // The host is notified only after the whole hierarchy has been built and attached.
        this.listener.onAddViewListener(this);

    }
}
