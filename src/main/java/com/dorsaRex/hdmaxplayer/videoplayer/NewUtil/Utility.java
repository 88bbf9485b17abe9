/*
 * Turns the current row of a MediaStore.Video.Media cursor into a WTDVideo.
 */
package com.dorsaRex.hdmaxplayer.videoplayer.NewUtil;

import android.database.Cursor;
import android.provider.MediaStore;

import com.dorsaRex.hdmaxplayer.videoplayer.Model.WTDVideo;

public class Utility {

    /** The video of the cursor's current MediaStore.Video.Media row, with the given thumbnail. */
    public static WTDVideo getVideoDetailsModel(Cursor cursor, String thumbPath) {
        // The caller must already have moved the cursor onto a row; this method never moves it.
        WTDVideo video = new WTDVideo();
        // getColumnIndex gives -1 for a column left out of the projection, so the query must
        // select _ID, DATA, DISPLAY_NAME, SIZE and DURATION.
        video.id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
        video.path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        video.title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
        video.size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
        video.duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
        video.thumbnailPath = thumbPath;
        return video;
    }
}
