/*
 * Callbacks the host Context implements so DragTextView and its touch listeners can report taps,
 * deletion, layout changes and newly added views.
 */
package com.welbetro.textview;

import android.view.View;
import android.widget.FrameLayout;

public interface TextManagerListener {
    void onSingleTapOnTextView();

    void onDoubleTapOnTextView();

    void onTapListener(View mImageView);

    void onLayoutParamsTvModified(FrameLayout.LayoutParams layoutParams);

    void onTextDeleteTapListener();

    void onAddViewListener(DragTextView imageView);

    boolean onSizeLessExceed(boolean flag);

}
