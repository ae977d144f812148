/*
 * Reports a delete only on ACTION_UP. It returns true for every event, so the rest of the gesture
 * keeps coming here and views beneath do not receive it.
 */
package com.welbetro.textview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the delete button: a tap reports onTextDeleteTapListener.
 */
public class DListener implements View.OnTouchListener {
    TextManagerListener listener;

    public DListener(TextManagerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            listener.onTextDeleteTapListener();
        }
        return true;
    }
}
