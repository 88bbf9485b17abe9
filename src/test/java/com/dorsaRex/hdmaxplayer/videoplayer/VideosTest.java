/*
 * Robolectric tests of an album's video list: opening it and going back up, refresh and search,
 * and the long-press actions rename, delete, share and info. Each test creates files through the
 * base helpers and opens the Camera album. It acts through menu items, rows and the selection bar,
 * then checks the files on disk, the visible rows and the dialogs.
 */
package com.dorsaRex.hdmaxplayer.videoplayer;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An album's videos. */
public class VideosTest extends AppTestBase {

    /**
     * The Camera folder under external storage, where video("Camera", ...) is expected to put its
     * files. The existence checks look there.
     */
    private final File camera = new File(Environment.getExternalStorageDirectory(), "Camera");

    @Test
    public void tapOnAlbumListsItsVideosAndUpReturns() throws Exception {
        video("Camera", "clip.mp4", 65000);
        video("Movies", "other.mp4", 1000);
        launch();
        open("Camera");
        assertEquals("Camera", title());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Each row shows name, size and length: the helper's files read as 2.0 MB, and 65000 ms
        // reads as 01:05.
        assertEquals(Collections.singletonList("clip.mp4 2.0 MB 01:05"), rows());

        // The home item must return to the album list, which holds both albums again.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertEquals("Albums", title());
        assertEquals(2, rows().size());
    }

    @Test
    public void refreshAndSearchWorkOnTheVideos() throws Exception {
        video("Camera", "my_holiday-clip.mp4", 1000);
        launch();
        open("Camera");
        // beach.mp4 is added after the list was built, so only the refresh can bring the count to
        // 2.
        video("Camera", "beach.mp4", 1000);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(2, rows().size());

        search("hol");
        assertEquals(1, rows().size());
        assertTrue(rows().get(0).startsWith("my_holiday-clip.mp4"));
        // An empty query must bring back the full list.
        search("");
        assertEquals(2, rows().size());
    }

    @Test
    public void renameReplacesTheFileName() throws Exception {
        video("Camera", "clip.mp4", 1000);
        launch();
        open("Camera");
        // A long press selects the row and shows the bar whose edit button opens the rename
        // dialog, prefilled with the full file name.
        row("clip.mp4").performLongClick();
        activity.findViewById(R.id.imgedit).performClick();
        EditText name = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("clip.mp4", name.getText().toString());
        name.setText("party.mp4");
        // Confirming must rename the file on disk, and the single row then shows the new name with
        // the same 2.0 MB size.
        ok();
        assertTrue(new File(camera, "party.mp4").exists());
        assertFalse(new File(camera, "clip.mp4").exists());
        assertEquals(1, rows().size());
        assertTrue(rows().get(0).startsWith("party.mp4 2.0 MB"));
    }

    @Test
    public void deleteRemovesTheFile() throws Exception {
        video("Camera", "a.mp4", 1000);
        video("Camera", "b.mp4", 1000);
        launch();
        open("Camera");
        row("a.mp4").performLongClick();
        activity.findViewById(R.id.imgdelete).performClick();
        ok();
        assertFalse(new File(camera, "a.mp4").exists());
        // Once the delete is done, the selection mode must be off.
        assertFalse(VideoGallaryFragment.longpressed);
        assertEquals(Collections.singletonList("b.mp4 2.0 MB 00:01"), rows());

        // A long press on a search result acts on that video, not on the one at its index in the
        // whole list.
        video("Camera", "c.mp4", 1000);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        String second = VideoGallaryFragment.list.get(1).title;
        String first = VideoGallaryFragment.list.get(0).title;
        // After this search, second is the only result, at index 0, while it sits at index 1 in
        // the full list. The delete must remove second and keep first.
        search(second);
        row(second).performLongClick();
        activity.findViewById(R.id.imgdelete).performClick();
        ok();
        assertFalse(new File(camera, second).exists());
        assertTrue(new File(camera, first).exists());
    }

    @Test
    public void shareInfoAndBackOnASelectedVideo() throws Exception {
        File clip = video("Camera", "clip.mp4", 125000);
        launch();
        open("Camera");
        row("clip.mp4").performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay).getVisibility());

        activity.findViewById(R.id.imgshare).performClick();
        // The started activity carries the send intent in EXTRA_INTENT, as a chooser does. That
        // intent's stream URI must resolve through the media store to the clip's path.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Cursor shared = app().getContentResolver().query((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM),
                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        assertTrue(shared.moveToFirst());
        assertEquals(clip.getPath(), shared.getString(0));
        shared.close();

        // The info dialog shows title, full path, size and length, where 125000 ms reads as 02:05.
        activity.findViewById(R.id.imginfo).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("clip.mp4", clip.getPath(), "2.0 MB", "02:05"),
                Arrays.asList(text(info, R.id.title), text(info, R.id.location),
                        text(info, R.id.size), text(info, R.id.count)));

        // Back during selection must end selection mode and hide the bar while staying on the
        // album.
        activity.onBackPressed();
        assertFalse(VideoGallaryFragment.longpressed);
        assertEquals(View.GONE, activity.findViewById(R.id.lay).getVisibility());
        assertEquals("Camera", title());

        // A video whose length the media store lacks shows no duration, in its row and its info.
        Files.write(new File(camera, "raw.mp4").toPath(), new byte[1024 * 1024]);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertTrue(rows().contains("raw.mp4 1.0 MB"));
        row("raw.mp4").performLongClick();
        activity.findViewById(R.id.imginfo).performClick();
        assertEquals("", text(ShadowDialog.getLatestDialog(), R.id.count));
    }
}
