package com.dorsaRex.hdmaxplayer.videoplayer;

/** The file the player is showing. */
public class VideoPlayerState {

    private String filename;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
