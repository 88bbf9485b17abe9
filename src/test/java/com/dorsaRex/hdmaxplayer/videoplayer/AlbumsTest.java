/*
 * Drives the album screen end to end on Robolectric. Each test writes video files with video(),
 * launches MainActivity through AppTestBase, then acts through menu items, search, long presses
 * and dialogs. It checks the rows' text ("name N Videos"), the files on disk and the intents and
 * dialogs that result. The static VideoAlbumListFragment flags and list are read directly, so
 * these tests rely on the reset done before each one.
 */
package com.dorsaRex.hdmaxplayer.videoplayer;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The albums screen. */
public class AlbumsTest extends AppTestBase {

    /**
     * The same root video() writes under, so folder names here are the albums' bucket names on
     * disk.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void startListsOneRowPerFolderWithItsCount() throws Exception {
        video("Camera", "a.mp4", 1000);
        video("Camera", "b.mp4", 1000);
        video("Movies", "c.mkv", 1000);
        launch();
        assertEquals("Albums", title());
        // Row order is not asserted, hence the sort; two files in Camera give "Camera 2 Videos".
        assertEquals(Arrays.asList("Camera 2 Videos", "Movies 1 Videos"), sorted(rows()));
    }

    @Test
    public void grantingTheRequestedPermissionLoadsTheList() throws Exception {
        video("Camera", "a.mp4", 1000);
        // Built without granting read permission, unlike launch(), so a request is pending and the
        // list starts empty.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertTrue(rows().isEmpty());

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Answers with the request's own code, as the system would after the user taps Allow.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Collections.singletonList("Camera 1 Videos"), rows());
    }

    @Test
    public void refreshItemAndPullReloadTheList() throws Exception {
        video("Camera", "a.mp4", 1000);
        launch();
        video("Movies", "b.mp4", 1000);
        // Movies was written after launch, so it shows only if the refresh item queries again.
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(Arrays.asList("Camera 1 Videos", "Movies 1 Videos"), sorted(rows()));

        video("Sport", "c.mp4", 1000);
        // pull() calls the refresh listener directly; Sport, written after the first refresh,
        // makes three rows.
        pull();
        assertEquals(3, rows().size());
    }

    @Test
    public void searchFiltersAsYouTypeAndClearingRestores() throws Exception {
        video("My Camera", "a.mp4", 1000);
        video("Movies", "b.mp4", 1000);
        launch();
        // "cam" is expected to match "My Camera": lower case, in the middle of the name, and not
        // Movies.
        search("cam");
        assertEquals(Collections.singletonList("My Camera 1 Videos"), rows());
        // An empty query shows both albums again.
        search("");
        assertEquals(2, rows().size());
    }

    @Test
    public void longPressSelectsAndRenameRenamesTheFolder() throws Exception {
        video("Camera", "a.mp4", 1000);
        launch();
        View row = select("Camera");
        // The selected row turns greySelect, and lay shows; lay is hidden again after a delete or
        // Back below.
        assertEquals(ContextCompat.getColor(activity, R.color.greySelect), ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay).getVisibility());

        activity.findViewById(R.id.imgedit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rename dialog's view is the text field, filled with the current name.
        EditText name = (EditText) shadowOf(dialog).getView();
        assertEquals("Camera", name.getText().toString());
        name.setText("Holidays");
        ok();

        // The rename moves the folder on disk and the list then shows the new name.
        assertTrue(new File(storage, "Holidays/a.mp4").exists());
        assertFalse(new File(storage, "Camera").exists());
        assertEquals(Collections.singletonList("Holidays 1 Videos"), rows());
    }

    @Test
    public void deleteRemovesTheFolderAndItsFiles() throws Exception {
        video("Camera", "a.mp4", 1000);
        video("Movies", "b.mp4", 1000);
        video("Sport", "c.mp4", 1000);
        launch();
        select("Camera");
        activity.findViewById(R.id.imgdelete).performClick();
        ok();

        assertFalse(new File(storage, "Camera").exists());
        assertEquals(View.GONE, activity.findViewById(R.id.lay).getVisibility());
        assertEquals(Arrays.asList("Movies 1 Videos", "Sport 1 Videos"), sorted(rows()));

        // A long press on a search result acts on that album, not on the one at its index in the
        // whole list.
        String second = VideoAlbumListFragment.albumlist.get(1).bucketname;
        // After the first delete two albums remain; searching the one at index 1 leaves it as the
        // only row, at position 0, so position 0 of the whole list would be first.
        String first = VideoAlbumListFragment.albumlist.get(0).bucketname;
        search(second);
        select(second);
        activity.findViewById(R.id.imgdelete).performClick();
        ok();
        assertFalse(new File(storage, second).exists());
        assertTrue(new File(storage, first).exists());
        assertEquals(Collections.singletonList(first + " 1 Videos"), rows());
    }

    @Test
    public void shareSendsTheFolderPath() throws Exception {
        video("Camera", "a.mp4", 1000);
        launch();
        select("Camera");
        activity.findViewById(R.id.imgshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream extra is the folder's plain path parsed as a Uri, with no file scheme.
        assertEquals(Uri.parse(new File(storage, "Camera").getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void infoShowsNameLocationAndCount() throws Exception {
        video("Camera", "a.mp4", 1000);
        video("Camera", "b.mp4", 1000);
        launch();
        select("Camera");
        activity.findViewById(R.id.imginfo).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Camera", text(info, R.id.title));
        assertEquals(new File(storage, "Camera").getPath(), text(info, R.id.location));
        // The info dialog writes "Video" where the row says "Videos".
        assertEquals("2 Video", text(info, R.id.count));
    }

    @Test
    public void backLeavesSelectionAndStays() throws Exception {
        video("Camera", "a.mp4", 1000);
        launch();
        select("Camera");
        // With a selection on, Back only clears it: the flag drops, lay hides, and the activity
        // neither finishes nor leaves Albums.
        activity.onBackPressed();
        assertFalse(VideoAlbumListFragment.longpressed);
        assertEquals(View.GONE, activity.findViewById(R.id.lay).getVisibility());
        assertFalse(activity.isFinishing());
        assertEquals("Albums", title());
    }

    /**
     * The row's own long-click listener returns false, so the long press reaches the list's
     * listener, which starts selection.
     */
    View select(String album) {
        View row = row(album);
        row.performLongClick();
        return row;
    }

    /**
     * Sorts in place and returns the same list, for comparisons that ignore row order.
     */
    static java.util.List<String> sorted(java.util.List<String> rows) {
        Collections.sort(rows);
        return rows;
    }
}
