/*
 * Stand-in for the device's media store (authority "media"), which Robolectric does not provide
 * in a form this app can use. It keeps one SQLite row per video file under external storage,
 * brought in line with the files before each query as the device's scanner would, and answers
 * video/media queries and deletes; video/thumbnails has no rows. The start and the tests register
 * it with Robolectric.setupContentProvider; the app's manifest never names it.
 */
package com.dorsaRex.hdmaxplayer.videoplayer.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Video.Media;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MediaStoreProvider extends ContentProvider {

    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "mkv", "webm", "avi", "mov", "flv", "wmv", "ts", "mpg", "mpeg"));

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, title TEXT, _size INTEGER, date_added INTEGER, datetaken INTEGER,"
                + " bucket_id INTEGER, bucket_display_name TEXT, duration INTEGER, width INTEGER, height INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!isVideoMedia(uri)) {
            return new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
        }
        scan();
        if (isOneRow(uri)) {
            selection = "_id = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!isVideoMedia(uri)) {
            return 0;
        }
        if (isOneRow(uri)) {
            return db.delete("video", "_id = ?", new String[]{uri.getLastPathSegment()});
        }
        return db.delete("video", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // The platform media store reports a MIME type for its URIs; this stub returns null for
        // every URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are ignored and give null, whereas the platform media store adds a row and
        // returns its URI.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates change nothing and report 0 rows, unlike the platform media store.
        return 0;
    }

    private static boolean isVideoMedia(Uri uri) {
        return uri.getPathSegments().size() >= 3 && "media".equals(uri.getPathSegments().get(2));
    }

    private static boolean isOneRow(Uri uri) {
        return uri.getPathSegments().size() == 4;
    }

    /** Drops the rows whose file is gone and adds a row for each new video file. */
    private void scan() {
        Cursor rows = db.query("video", new String[]{"_data"}, null, null, null, null, null);
        Set<String> known = new HashSet<>();
        while (rows.moveToNext()) {
            String path = rows.getString(0);
            if (new File(path).isFile()) {
                known.add(path);
            } else {
                db.delete("video", "_data = ?", new String[]{path});
            }
        }
        rows.close();
        addNewFiles(Environment.getExternalStorageDirectory(), known);
    }

    private void addNewFiles(File dir, Set<String> known) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                addNewFiles(file, known);
            } else if (isVideo(file) && !known.contains(file.getAbsolutePath())) {
                db.insert("video", null, row(file));
            }
        }
    }

    private static boolean isVideo(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 && VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.US));
    }

    private static ContentValues row(File file) {
        File parent = file.getParentFile();
        String name = file.getName();
        ContentValues values = new ContentValues();
        values.put(Media.DATA, file.getAbsolutePath());
        values.put(Media.DISPLAY_NAME, name);
        values.put(Media.TITLE, name.substring(0, name.lastIndexOf('.')));
        values.put(Media.SIZE, file.length());
        values.put(Media.DATE_ADDED, file.lastModified() / 1000);
        values.put(Media.DATE_TAKEN, file.lastModified());
        values.put(Media.BUCKET_ID, parent.getAbsolutePath().toLowerCase(Locale.US).hashCode());
        values.put(Media.BUCKET_DISPLAY_NAME, parent.getName());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            values.put(Media.DURATION, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            values.put(Media.WIDTH, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            values.put(Media.HEIGHT, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException unreadable) {
            // A file the decoder cannot read keeps its row, without duration and size.
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
        return values;
    }
}
