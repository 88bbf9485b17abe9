/*
 * Routes a view's touches through one GestureDetector into GestureDetection2, which maps scrolls
 * and taps to ISwipeRefresh calls.
 */
package com.dorsaRex.hdmaxplayer.videoplayer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Feeds the touches on the video to GestureDetection2, which turns them into ISwipeRefresh calls. */
public class OnScrollTouchListenerControl implements View.OnTouchListener {

    private final GestureDetection2 detection;
    private final GestureDetector gestureDetector;

    public OnScrollTouchListenerControl(Context context, ISwipeRefresh swipeRefresh) {
        detection = new GestureDetection2(swipeRefresh);
        gestureDetector = new GestureDetector(context, detection);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // GestureDetection2 splits volume from brightness by this view's width, so the view is
        // stored before each event is passed on.
        detection.view = v;
        return gestureDetector.onTouchEvent(event);
    }
}
