package com.dorsaRex.hdmaxplayer.videoplayer.NewUtil;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/** Media-store look-ups for the album and video lists. */
public class MediaDAO {

    /** The number of videos in the bucket. */
    public static int getNumber(Context context, long bucketId) {
        Cursor cursor = queryBucket(context, bucketId);
        if (cursor == null) {
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** The thumbnail path of the bucket's first video, "" when it has none. */
    public static String getVideoMediaThumbnailsPathByBucket(Context context, long bucketId) {
        Cursor cursor = queryBucket(context, bucketId);
        if (cursor == null) {
            return "";
        }
        int videoId = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        return videoId < 0 ? "" : getVideoMediaThumbnailsPathByID(context, videoId);
    }

    /** The DATA of the video's thumbnail row, "" when there is none. */
    public static String getVideoMediaThumbnailsPathByID(Context context, int videoId) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Thumbnails.DATA}, MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                new String[]{String.valueOf(videoId)}, null);
        if (cursor == null) {
            return "";
        }
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return path == null ? "" : path;
    }

    private static Cursor queryBucket(Context context, long bucketId) {
        return context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[]{String.valueOf(bucketId)}, null);
    }
}
