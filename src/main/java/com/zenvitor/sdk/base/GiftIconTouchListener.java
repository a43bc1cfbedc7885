/*
 * Turns touches on the floating gift icon into either a drag or a tap. Down stores the finger's
 * offset inside the view, move drags the view, and up either saves the new position or opens
 * SdkHomeActivitySdk.
 */
package com.zenvitor.sdk.base;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.zenvitor.sdk.ui.SdkHomeActivitySdk;
import com.zenvitor.sdk.util.DisplayPrefs;

/**
 * Drags the gift icon and keeps its place; a touch that did not move opens the user centre.
 */
class GiftIconTouchListener implements View.OnTouchListener {
    final Activity activity;
    private float downX;
    private float downY;
    private boolean moved;

    GiftIconTouchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX() - v.getX();
                downY = event.getRawY() - v.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - downX;
                float y = event.getRawY() - downY;
                // Once set, moved stays true until the next down, so the drag threshold is more
                // than 5 px on either axis. Example: the view is at x 90 and the finger goes down
                // at raw x 100, giving an offset of 10. Raw x 104 gives 94, which is 4 away, so
                // not moved; raw x 107 gives 97, which is moved.
                moved |= Math.abs(x - v.getX()) > 5 || Math.abs(y - v.getY()) > 5;
                if (moved) {
                    v.setX(x);
                    v.setY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    DisplayPrefs.savePosition(activity, true, (int) v.getX(), (int) v.getY());
                } else {
                    new SdkHomeActivitySdk(activity).show();
                }
                return true;
            default:
                return false;
        }
    }
}
