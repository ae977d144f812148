/*
 * ACTION_DOWN records the text view's size, centre and rotation, plus the finger's offset from
 * that centre. Each ACTION_MOVE compares the current offset with the starting one and writes the
 * new width, height and margins into the layout params so the centre stays put. It then sets the
 * rotation and places both buttons around the centre at the view's rotation.
 */
package com.welbetro.textview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Touch listener of the push button: dragging it scales the text view about its centre by the
 * finger's distance from the centre and rotates it by the finger's angle around the centre.
 */
public class PListener implements View.OnTouchListener {
    /**
     * Smallest width or height in pixels. A move that would go below it keeps the old size, but
     * the view still rotates.
     */
    static final int MIN_SIZE = 40;

    AutoResizeTextView1 ftvView;
    ImageView mDeleteView;
    TextManagerListener listener;

    float downRawX, downRawY;
    // finger position at ACTION_DOWN, relative to the text centre
    float startX, startY;
    float centerX, centerY;
    int startWidth, startHeight;
    float startRotation;

    public PListener(AutoResizeTextView1 textView, ImageView deleteView, TextManagerListener listener) {
        this.ftvView = textView;
        this.mDeleteView = deleteView;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ftvView.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startWidth = params.width;
                startHeight = params.height;
                // params.width and height must hold pixel sizes, not MATCH_PARENT or WRAP_CONTENT,
                // for this centre to be right.
                centerX = params.leftMargin + startWidth / 2f;
                centerY = params.topMargin + startHeight / 2f;
                FrameLayout.LayoutParams pushParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                // The touch point in the frame's coordinates is the button's margin plus the
                // event's local x and y.
                startX = pushParams.leftMargin + event.getX() - centerX;
                startY = pushParams.topMargin + event.getY() - centerY;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startRotation = ftvView.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw deltas, since the push button moves under the finger.
                float x = startX + event.getRawX() - downRawX;
                float y = startY + event.getRawY() - downRawY;
                // Scale is the ratio of distances from the centre; for example, a start offset of
                // (30, 40), length 50, dragged to (60, 80), length 100, doubles the size.
                float scale = (float) (Math.hypot(x, y) / Math.hypot(startX, startY));
                int width = Math.round(startWidth * scale);
                int height = Math.round(startHeight * scale);
                if (width < MIN_SIZE || height < MIN_SIZE) {
                    listener.onSizeLessExceed(true);
                } else {
                    params.width = width;
                    params.height = height;
                    // Margins are recomputed from the fixed centre, so the view grows about it;
                    // for example, centre x 200 and width 100 give left margin 150.
                    params.leftMargin = Math.round(centerX - width / 2f);
                    params.topMargin = Math.round(centerY - height / 2f);
                    ftvView.setLayoutParams(params);
                }
                // Adds the angle turned since ACTION_DOWN; for example, a start offset of (50, 0)
                // moved to (0, 50) adds 90 degrees.
                ftvView.setRotation(startRotation
                        + (float) Math.toDegrees(Math.atan2(y, x) - Math.atan2(startY, startX)));
                setButtons(view, params);
                break;
        }
        return true;
    }

    /**
     * DragTextView.setPushButtons' placement, taken from the new layout params rather than the
     * not yet laid out view bounds.
     */
    private void setButtons(View pushView, FrameLayout.LayoutParams params) {
        Point center = new Point(params.leftMargin + params.width / 2, params.topMargin + params.height / 2);
        float degree = ftvView.getRotation();
        // Each button's margins are its rotated point minus 20 pixels in x and y.
        int size = 20;

        Point push = getAnglePoint(center,
                new Point(params.leftMargin + params.width, params.topMargin + params.height), degree);
        FrameLayout.LayoutParams pushParams = (FrameLayout.LayoutParams) pushView.getLayoutParams();
        pushParams.leftMargin = (int) (push.x - size);
        pushParams.topMargin = (int) (push.y - size);
        pushView.setLayoutParams(pushParams);

        Point delete = getAnglePoint(center, new Point(params.leftMargin, params.topMargin), degree);
        FrameLayout.LayoutParams deleteParams = (FrameLayout.LayoutParams) mDeleteView.getLayoutParams();
        deleteParams.leftMargin = (int) (delete.x - size);
        deleteParams.topMargin = (int) (delete.y - size);
        mDeleteView.setLayoutParams(deleteParams);
    }

    private static Point getAnglePoint(Point center, Point corner, float degree) {
        // Radius is the distance from centre to corner; for example, a 120 by 50 box gives offsets
        // 60 and 25, so radius 65.
        float radius = (float) Math.hypot(corner.x - center.x, corner.y - center.y);
        // Adds the rotation to the angle that acos gives for the corner's x offset, and then
        // places the point at the same radius from the centre.
        double angle = Math.toRadians(degree) + Math.acos((corner.x - center.x) / radius);
        return new Point((float) (center.x + radius * Math.cos(angle)),
                (float) (center.y + radius * Math.sin(angle)));
    }
}
