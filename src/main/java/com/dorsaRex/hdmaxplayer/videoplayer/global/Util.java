package com.dorsaRex.hdmaxplayer.videoplayer.global;

/** State the player shares between its handlers and launches. */
public class Util {
    public static String albumname;
    public static String videoduration;
    public static int stopsongstop;
    public static int unhidealllayout;
    public static int slideshow;
    public static int rotationscreen;
    public static int screenrotationobject;
    public static int songpostion;
}
