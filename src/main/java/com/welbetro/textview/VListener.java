/*
 * Turns touches on a view into tap callbacks and drags. Every event first goes to a
 * GestureDetector whose single-tap and double-tap hooks call the listener. Down and move events
 * are then tracked in raw screen coordinates, so each move shifts the touched view and both
 * buttons by the same margin delta and reports the text's new params. The touched view is kept in
 * mView so the single-tap callback can pass it on.
 */
package com.welbetro.textview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Touch listener of the text view: taps and double taps go to the listener, a drag moves the
 * text and its push and delete buttons by the finger's movement.
 */
public class VListener implements View.OnTouchListener {
    TextManagerListener listener;
    ImageView mPushView;
    ImageView mDeleteView;
    GestureDetector gestureDetector;
    /**
     * Last view handed to onTouch, set before the detector runs so onSingleTapConfirmed reports
     * the view that was touched.
     */
    View mView;
    /**
     * Raw finger position already applied to the margins, not simply the last raw position seen.
     */
    float lastX, lastY;

    public VListener(Context context, TextManagerListener listener, ImageView pushView,
                     ImageView deleteView) {
        this.listener = listener;
        this.mPushView = pushView;
        this.mDeleteView = deleteView;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                VListener.this.listener.onSingleTapOnTextView();
                VListener.this.listener.onTapListener(mView);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                VListener.this.listener.onDoubleTapOnTextView();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        mView = view;
        // Every event, moves included, is fed to the detector so tap detection and dragging both
        // see the whole stream.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates, since the view itself moves (and may be rotated) under the finger.
                int dx = (int) (event.getRawX() - lastX);
                int dy = (int) (event.getRawY() - lastY);
                // A movement under one pixel truncates to zero; breaking here leaves lastX and
                // lastY alone, so the fraction builds up until it reaches a whole pixel.
                if (dx == 0 && dy == 0) {
                    break;
                }
                // Advances by the applied integer delta rather than to the raw position, so the
                // truncated remainder is kept: with last 10 and raw 12.7, dx is 2 and last becomes
                // 12, and a later raw 13.4 gives dx 1.
                lastX += dx;
                lastY += dy;
                // The casts here and in moveBy need FrameLayout params on the view and both
                // buttons; any other kind throws ClassCastException.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin += dx;
                params.topMargin += dy;
                view.setLayoutParams(params);
                moveBy(mPushView, dx, dy);
                moveBy(mDeleteView, dx, dy);
                listener.onLayoutParamsTvModified(params);
                break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this
        // listener.
        return true;
    }

    /**
     * Shifts a button by the same delta as the text so it keeps its place beside it.
     */
    private void moveBy(View button, int dx, int dy) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
        params.leftMargin += dx;
        params.topMargin += dy;
        button.setLayoutParams(params);
    }
}
