package com.dorsaRex.hdmaxplayer.videoplayer.Model;

import java.io.Serializable;

/**
 * One video folder (media-store bucket). It travels to VideoGallaryFragment in the "album"
 * argument; ad placeholders have only isAd set.
 */
public class Album implements Serializable {
    public long bucketid;
    public String bucketname = "";
    public String fullpath = "";
    public String size = "";
    public int counter;
    public boolean isAd;
}
