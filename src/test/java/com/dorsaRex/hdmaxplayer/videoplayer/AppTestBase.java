/*
 * Gives each test a fresh app on Robolectric. Before each test it mounts MediaStoreProvider as the
 * media authority and clears the statics that the screens and player share, and sets the device
 * offline. Tests write real files under external storage with the metadata a decoder would report,
 * then start MainActivity. Helpers read the visible ListView's rows, press dialog buttons, type
 * into search, trigger a pull and start Last_VideoView with the intent a row tap sent. For the
 * player, swipe and tap send MotionEvents to its videoView; these helpers need play or start to
 * have set player first.
 */
package com.dorsaRex.hdmaxplayer.videoplayer;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsaRex.hdmaxplayer.videoplayer.global.Glob;
import com.dorsaRex.hdmaxplayer.videoplayer.global.Util;
import com.dorsaRex.hdmaxplayer.videoplayer.host.MediaStoreProvider;
import com.dorsaRex.hdmaxplayer.videoplayer.host.Start;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its launcher does, over video files written under external storage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp", shadows = AppTestBase.ScannerOnWorkerThread.class)
public abstract class AppTestBase {

    /** The media scanner answers later, once the screen has been laid out, on a thread of its own. */
    @Implements(MediaScannerConnection.class)
    public static class ScannerOnWorkerThread {
        /**
         * Stands in for MediaScannerConnection.scanFile: it runs the main looper first, then calls
         * the callback on a new thread and blocks until it returns. Only paths[0] is reported,
         * with a null Uri, and any exception from the callback comes back out of scan.get().
         */
        @Implementation
        protected static void scanFile(Context context, final String[] paths, String[] mimeTypes,
                                       final MediaScannerConnection.OnScanCompletedListener callback) throws Exception {
            FutureTask<Void> scan = new FutureTask<>(() -> {
                callback.onScanCompleted(paths[0], null);
                return null;
            });
            // Idling first lets layout and any posted work finish before the scan answers;
            // anything the callback posts to the main looper waits for the next idle().
            idle();
            new Thread(scan).start();
            scan.get();
        }
    }

    MainActivity activity;
    /**
     * Kept so a test can move the player through its lifecycle, such as pause or destroy, after
     * start().
     */
    ActivityController<Last_VideoView> playerController;
    Last_VideoView player;

    @Before
    public void resetApp() {
        // MediaStore Uris use the "media" authority, so every media-store query the app makes
        // reaches this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // These statics outlive a test, so without the reset a selection, screen lock, hidden
        // layout or saved resume point would leak into the next test.
        VideoAlbumListFragment.longpressed = false;
        VideoGallaryFragment.longpressed = false;
        Last_VideoView.isLock = false;
        Util.unhidealllayout = 0;
        Util.slideshow = 0;
        Util.stopsongstop = 0;
        Glob.check = false;
        Glob.current = 0;
        // Offline by default, so Globals.CheckNet is false and the lists add no ad rows unless a
        // test goes online.
        setOnline(false);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void setOnline(boolean online) {
        // A null active network makes CheckNet false; a connected Wi-Fi NetworkInfo makes it true.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    /** A video file of 2 MiB with the metadata the device's decoder would read from it. */
    static File video(String folder, String name, int durationMs) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        // 2 MiB of zero bytes, 2,097,152 in all; only the size and the path matter to the media
        // store.
        Files.write(file.toPath(), new byte[2 * 1024 * 1024]);
        // ShadowMediaMetadataRetriever returns these values for this exact path, so a retriever
        // built on it reads a 640 by 360 video of durationMs.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        return file;
    }

    MainActivity launch() {
        // Granted before the build so the list loads on start; the permission test builds the
        // activity itself to avoid this.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the latest dialog's OK. */
    static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    ListView list() {
        idle();
        // Album list first, then the gallery's list; the cast returns null when neither is
        // showing.
        ListView albums = activity.findViewById(R.id.gcGridViewServices);
        return albums != null ? albums : (ListView) activity.findViewById(R.id.PhoneImageGrid);
    }

    /** The text of each shown row of the visible list. */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        ListView list = list();
        // getChildCount counts only rows laid out on screen; the h1200dp qualifier gives the
        // screen height enough for a test's few rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i).findViewById(R.id.itemOfAlbum);
            // Hidden rows are the ad placeholders the adapters hide, so they never appear in
            // rows().
            if (item.getVisibility() == View.VISIBLE) {
                rows.add(Start.rowText(item).trim());
            }
        }
        return rows;
    }

    /** The row of the visible list whose text starts with the given text. */
    View row(String start) {
        ListView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i).findViewById(R.id.itemOfAlbum);
            // The first match by prefix wins: row("Camera") would return a "Camera Roll" row if it
            // came first.
            if (item.getVisibility() == View.VISIBLE && Start.rowText(item).startsWith(start)) {
                return item;
            }
        }
        // The message lists the shown rows, so a failed lookup shows what was there.
        throw new AssertionError("no row " + start + " in " + rows());
    }

    void open(String album) {
        row(album).performClick();
        idle();
    }

    /** Taps the video's row and starts the player it asks for, prepared as the device would. */
    Last_VideoView play(String video, int durationMs) {
        row(video).performClick();
        // The tap only records the intent under Robolectric; start() builds the player activity
        // from it.
        return start(shadowOf(activity).getNextStartedActivity(), durationMs);
    }

    Last_VideoView start(Intent intent, int durationMs) {
        // setup() runs create, start and resume, as a launch would.
        playerController = Robolectric.buildActivity(Last_VideoView.class, intent).setup();
        return prepared(playerController.get(), durationMs);
    }

    static Last_VideoView prepared(Last_VideoView player, int durationMs) {
        // Robolectric's VideoView never prepares media, so the test sets the duration and calls
        // the listener the player registered, just as the device would once the file is ready.
        ShadowVideoView videoView = shadowOf(player.videoView);
        videoView.setDuration(durationMs);
        videoView.getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
        idle();
        return player;
    }

    void pull() {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    void search(String text) {
        Toolbar toolbar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(text, false);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static int icon(View view) {
        // The resource id the view's background drawable was inflated from, for checking which
        // icon a button shows.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** One scroll step on the video, in its own coordinates. */
    void swipe(float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        // DOWN then one MOVE: from (100,100) to (300,100) GestureDetector reports distanceX = 100
        // - 300 = -200, which GestureDetection2 reads as a right swipe.
        touch(now, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(now, MotionEvent.ACTION_MOVE, toX, toY);
        touch(now, MotionEvent.ACTION_UP, toX, toY);
    }

    void tap() {
        long now = SystemClock.uptimeMillis();
        touch(now, MotionEvent.ACTION_DOWN, 100, 100);
        touch(now, MotionEvent.ACTION_UP, 100, 100);
        // Waiting past the double-tap timeout, 300 ms by default, lets the detector confirm the
        // single tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private void touch(long downTime, int action, float x, float y) {
        // The DOWN is stamped at downTime and later events 50 ms after it; metaState is 0.
        MotionEvent event = MotionEvent.obtain(downTime, downTime + (action == MotionEvent.ACTION_DOWN ? 0 : 50), action, x, y, 0);
        // Sent through the view's own dispatch, so any touch listener set on videoView sees it as
        // a real touch.
        player.videoView.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once dispatch is done.
        event.recycle();
    }
}
