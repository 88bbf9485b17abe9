package com.dorsaRex.hdmaxplayer.videoplayer.Model;

/**
 * One video of an album; size and duration hold the media store's numbers as text. Ad
 * placeholders have only isAd set.
 */
public class WTDVideo {
    public long id;
    public String path = "";
    public String title = "";
    public String size = "";
    public String duration = "";
    public String thumbnailPath = "";
    public boolean isAd;
}
