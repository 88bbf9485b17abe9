/*
 * Pins the player's video view to an exact pixel size, using VideoView's own measuring until a
 * size is set.
 */
package com.dorsaRex.hdmaxplayer.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A VideoView that, once given a size by setFixedVideoSize, measures to that size. */
public class CustomVideoView extends VideoView {

    private int fixedWidth;
    private int fixedHeight;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedVideoSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        // Without requestLayout the new size would wait for some unrelated layout pass before
        // onMeasure saw it.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or negative side, as before any setFixedVideoSize call, keeps VideoView's own
        // measure.
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
