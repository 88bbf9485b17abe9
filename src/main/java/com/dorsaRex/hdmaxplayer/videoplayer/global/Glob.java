package com.dorsaRex.hdmaxplayer.videoplayer.global;

/** The player's resume point: the position saved on a user pause, and whether one was saved. */
public class Glob {
    public static int current;
    public static boolean check;
}
