package com.dorsaRex.hdmaxplayer.videoplayer;

/** What the gestures on the video do: seek, volume, brightness and showing the bars. */
public interface ISwipeRefresh {
    void leftSwipe();

    void rightSwipe();

    void upSwipe();

    void downSwipe();

    void upBrightSwipe();

    void downBrightSwipe();

    void onsingleClick();
}
