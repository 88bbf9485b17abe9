package com.dorsaRex.hdmaxplayer.videoplayer;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;

/**
 * Each scroll step on the video is one swipe: a horizontal step seeks, a vertical step changes the
 * volume on the right half of the view and the brightness on the left half. A single tap shows or
 * hides the bars.
 */
public class GestureDetection2 extends SimpleOnGestureListener {

    private final ISwipeRefresh swipeRefresh;
    View view;

    public GestureDetection2(ISwipeRefresh swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        swipeRefresh.onsingleClick();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX and distanceY are the last position less the new one.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            if (distanceX < 0) {
                swipeRefresh.rightSwipe();
            } else {
                swipeRefresh.leftSwipe();
            }
        } else if (e1.getX() > view.getWidth() / 2f) {
            if (distanceY > 0) {
                swipeRefresh.upSwipe();
            } else {
                swipeRefresh.downSwipe();
            }
        } else if (distanceY > 0) {
            swipeRefresh.upBrightSwipe();
        } else {
            swipeRefresh.downBrightSwipe();
        }
        return true;
    }
}
