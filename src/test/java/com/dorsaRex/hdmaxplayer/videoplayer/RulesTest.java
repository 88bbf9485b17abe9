/*
 * Robolectric tests of the rules behind the screens: time formatting, search matching in both
 * lists, where ad rows go when online, and how next and previous pass them. They also cover file
 * URIs from other apps, the direction of each gesture, the empty-list text and asking again for
 * storage permission. Tests build files with the base helpers, then read the visible rows or the
 * static lists VideoAlbumListFragment.albumlist and VideoGallaryFragment.list. Both static helpers
 * at the end read VideoGallaryFragment.list, so they only make sense once an album is open.
 */
package com.dorsaRex.hdmaxplayer.videoplayer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorsaRex.hdmaxplayer.videoplayer.Model.Album;
import com.dorsaRex.hdmaxplayer.videoplayer.Model.WTDVideo;
import com.dorsaRex.hdmaxplayer.videoplayer.global.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the screens rest on. */
public class RulesTest extends AppTestBase {

    @Test
    public void timeFormats() {
        // TimeUtils leaves out the hour field below one hour and shows it unpadded from one hour
        // up. For example, 3725000 ms is 1 h 2 min 5 s, which gives 1:02:05.
        assertEquals("01:05", TimeUtils.toFormattedTime(65000));
        assertEquals("59:59", TimeUtils.toFormattedTime(3599000));
        assertEquals("1:00:00", TimeUtils.toFormattedTime(3600000));
        assertEquals("1:02:05", TimeUtils.toFormattedTime(3725000));
        // getTimeForTrackFormat never shows hours, so 3725000 ms becomes 62:05. Its flag only
        // controls zero padding of the minutes: 02:05 against 2:05.
        assertEquals("02:05", Last_VideoView.getTimeForTrackFormat(125000, true));
        assertEquals("2:05", Last_VideoView.getTimeForTrackFormat(125000, false));
        assertEquals("10:05", Last_VideoView.getTimeForTrackFormat(605000, true));
        assertEquals("62:05", Last_VideoView.getTimeForTrackFormat(3725000, true));
    }

    @Test
    public void albumSearchMatchesPrefixesOfTheNameAndItsWordsWithAdRowsInTheList() throws Exception {
        setOnline(true);
        video("My Camera", "a.mp4", 1000);
        video("Movies", "b.mp4", 1000);
        launch();
        // Matching ignores case and looks for a prefix of the whole name or of any word. "my c"
        // and "CAM" both match My Camera, but "amera", inside a word, matches nothing.
        search("my c");
        assertEquals(Collections.singletonList("My Camera 1 Videos"), rows());
        search("CAM");
        assertEquals(Collections.singletonList("My Camera 1 Videos"), rows());
        search("amera");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoData).getVisibility());
        // "m" starts both My and Movies, so both albums show. rows() is expected to leave out ad
        // rows, as the online test below finds five rows among seven entries.
        search("m");
        assertEquals(2, rows().size());
    }

    @Test
    public void videoSearchAlsoSplitsOnHyphensAndUnderscoresWithAdRowsInTheList() throws Exception {
        setOnline(true);
        video("Camera", "my_holiday-clip.mp4", 1000);
        video("Camera", "beach day.mp4", 1000);
        launch();
        open("Camera");
        // Names split on spaces, hyphens and underscores: "hol" and "clip" each match
        // my_holiday-clip.mp4 through one of its words. "day" matches only beach day.mp4, since it
        // starts no word of holiday, and "iday" starts no word at all.
        search("hol");
        assertEquals(1, rows().size());
        search("clip");
        assertEquals(1, rows().size());
        search("day");
        assertEquals(1, rows().size());
        assertTrue(rows().get(0).startsWith("beach day.mp4"));
        search("iday");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoData).getVisibility());
    }

    @Test
    public void onlineListsStartWithAnAdRowAndAddOneAfterEveryFourEntries() throws Exception {
        setOnline(true);
        // Album1 gets its own v.mp4 plus v1 to v5, six videos, while Album2 to Album5 get one
        // each.
        for (int i = 1; i <= 5; i++) {
            video("Album" + i, "v.mp4", 1000);
            video("Album1", "v" + i + ".mp4", 1000);
        }
        launch();
        List<Boolean> albumAds = new ArrayList<>();
        for (Album album : VideoAlbumListFragment.albumlist) {
            albumAds.add(album.isAd);
        }
        // Five albums become seven entries: an ad first, then another after every four real
        // entries, at positions 0 and 5.
        assertEquals(Arrays.asList(true, false, false, false, false, true, false), albumAds);
        assertEquals(5, rows().size());
        // The ad row at position 0 must hide its album part.
        assertEquals(View.GONE, list().getChildAt(0).findViewById(R.id.itemOfAlbum).getVisibility());

        open("Album1 6 Videos");
        // Album1's six videos become eight entries: ad, four videos, ad, then the last two.
        assertEquals(Arrays.asList(true, false, false, false, false, true, false, false), videoAds());
        assertEquals(6, rows().size());
    }

    @Test
    public void offlineListsHaveNoAdRows() throws Exception {
        for (int i = 1; i <= 5; i++) {
            video("Camera", "v" + i + ".mp4", 1000);
        }
        launch();
        // All five files fall into the one Camera album, and offline no ad entries are added.
        assertEquals(1, VideoAlbumListFragment.albumlist.size());
        open("Camera");
        assertEquals(Collections.nCopies(5, false), videoAds());
    }

    @Test
    public void nextAndPreviousStepOverAdRowsAndWrap() throws Exception {
        setOnline(true);
        for (int i = 1; i <= 5; i++) {
            video("Camera", "v" + i + ".mp4", 1000);
        }
        launch();
        open("Camera");
        // [ad, v, v, v, v, ad, v]
        Last_VideoView player = play(name(4), 1000);
        // From index 4, next skips the ad at 5 and lands on 6, then wraps past the ad at 0 to
        // index 1. Previous walks the same path back.
        player.btnnext.performClick();
        assertEquals(name(6), player.songname.getText().toString());
        player.btnnext.performClick();
        assertEquals(name(1), player.songname.getText().toString());
        player.btnprevise.performClick();
        assertEquals(name(6), player.songname.getText().toString());
        player.btnprevise.performClick();
        assertEquals(name(4), player.songname.getText().toString());
    }

    @Test
    public void fileUriFromAnotherAppPlaysThatPath() throws Exception {
        File clip = video("Downloads", "shared.mp4", 65000);
        // A file URI carries the path itself, so the player must pass that path to the VideoView
        // unchanged.
        Last_VideoView player = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(clip)), 65000);
        assertEquals(clip.getPath(), shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void leftSwipeAndDownSwipesGoTheOtherWay() throws Exception {
        video("Camera", "clip.mp4", 200000);
        launch();
        open("Camera");
        player = play("clip.mp4", 200000);
        player.btnpuaseplay.performClick();
        player.videoView.seekTo(5000);
        // A 200 px leftward swipe must seek back 1000 ms, from 5000 to 4000. The label shows the
        // new time and the -1.0 s change.
        swipe(300, 100, 100, 100);
        assertEquals(4000, player.videoView.getCurrentPosition());
        assertEquals(" 00:04\n-1.0", player.txtScalView.getText().toString());

        AudioManager audio = player.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int width = player.videoView.getWidth();
        // A downward swipe on the right edge lowers the volume one step, 5 to 4. On the left edge
        // it lowers brightness by 17, 100 to 83, and leaves the volume alone.
        swipe(width - 20, 100, width - 20, 300);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        swipe(20, 100, 20, 300);
        assertEquals(83, Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void noDataTextWhenAListIsEmpty() throws Exception {
        launch();
        // With no video files, the album list shows the no-data text and hides the refresh layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoData).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.swipeRefreshLayout).getVisibility());

        File clip = video("Camera", "a.mp4", 1000);
        // A file added after launch only shows after the refresh item. Once the album is open,
        // deleting its only file and refreshing brings the no-data text back.
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(View.GONE, activity.findViewById(R.id.txtNoData).getVisibility());
        open("Camera");
        clip.delete();
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoData).getVisibility());
    }

    @Test
    public void deniedPermissionIsAskedForAgainUnlessNotToAskAgain() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // setup() takes the activity through its start, where the permission ask recorded here is
        // made.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The framework ends the pending request before it hands on the answer.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.PermissionsRequest again = shadow.getLastRequestedPermission();
        // With the rationale flag true, the denial must lead to a new request for
        // READ_EXTERNAL_STORAGE, a different request object.
        assertTrue(again != request);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, again.requestedPermissions[0]);

        // Denied with "don't ask again": the system answers at once, so asking again would loop.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // With the flag false, the last request must still be the same object, so no new ask was
        // made.
        assertTrue(shadow.getLastRequestedPermission() == again);
    }

    /**
     * Returns the isAd flag of every entry in the open album's list, ad rows included, in list
     * order.
     */
    static List<Boolean> videoAds() {
        List<Boolean> ads = new ArrayList<>();
        for (WTDVideo video : VideoGallaryFragment.list) {
            ads.add(video.isAd);
        }
        return ads;
    }

    /**
     * Returns the file name of the entry at that index of the open album's list. The index counts
     * ad rows, as in the [ad, v, ...] layout.
     */
    static String name(int index) {
        return new File(VideoGallaryFragment.list.get(index).path).getName();
    }
}
