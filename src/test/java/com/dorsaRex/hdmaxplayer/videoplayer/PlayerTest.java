/*
 * Robolectric tests of the video player screen. Each test creates video files through the base
 * class helpers, launches the app, opens an album and plays one entry. It then drives the player
 * through its buttons, swipes, taps and the prepared listener on the VideoView shadow. Finally it
 * checks the view state, the path and position the shadow recorded, the system volume and
 * brightness, and the static state in Glob and VideoGallaryFragment.list. The playClip helper
 * fills the inherited player field that most tests read. Tests that need several files or another
 * way in assign that field themselves.
 */
package com.dorsaRex.hdmaxplayer.videoplayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dorsaRex.hdmaxplayer.videoplayer.global.Glob;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player, opened from a tap on a video. */
public class PlayerTest extends AppTestBase {

    /**
     * Creates one Camera clip of the given length, launches, opens the Camera album and plays the
     * clip, leaving the screen in the inherited player field. It returns the file so callers can
     * compare paths against it.
     */
    File playClip(int durationMs) throws Exception {
        File clip = video("Camera", "clip.mp4", durationMs);
        launch();
        open("Camera");
        player = play("clip.mp4", durationMs);
        return clip;
    }

    @Test
    public void tapOnVideoPlaysThatFile() throws Exception {
        File clip = playClip(65000);
        assertEquals(clip.getPath(), shadowOf(player.videoView).getVideoPath());
        assertEquals("clip.mp4", player.songname.getText().toString());
        // START is the shadow's state after start() was called, so the player must begin playing
        // on its own once the path is set.
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
        // 65000 ms is 65 s: it becomes the seek bar maximum and reads as 01:05 on the right-hand
        // label.
        assertEquals(65000, player.seekbarvideo.getMax());
        assertEquals("01:05", player.textViewRight.getText().toString());
    }

    @Test
    public void pauseKeepsThePositionAndResumeRestoresItPaused() throws Exception {
        playClip(65000);
        player.videoView.seekTo(12000);
        // The pause click must store the current position in Glob.current: 12000 ms here, taken
        // from the seek just before.
        player.btnpuaseplay.performClick();
        assertFalse(player.videoView.isPlaying());
        assertEquals(R.drawable.ic_play, icon(player.btnpuaseplay));
        assertEquals(12000, Glob.current);

        // llPlayPause is a second target for the same toggle: clicking it while paused restarts
        // playback and swaps the icon back to pause.
        player.llPlayPause.performClick();
        assertTrue(player.videoView.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(player.btnpuaseplay));
        // An activity pause and resume while the video plays must leave it playing.
        playerController.pause().resume();
        assertTrue(player.videoView.isPlaying());

        // The second pause click saves 12000 again, since no time passes in the shadow. The seek
        // to 0 afterwards must be undone by the resume, which has to come back paused at 12000
        // with the play icon.
        player.btnpuaseplay.performClick();
        player.videoView.seekTo(0);
        playerController.pause().resume();
        assertFalse(player.videoView.isPlaying());
        assertEquals(12000, player.videoView.getCurrentPosition());
        assertEquals(R.drawable.ic_play, icon(player.btnpuaseplay));
    }

    @Test
    public void nextAndPreviousWrapAroundTheAlbum() throws Exception {
        video("Camera", "a.mp4", 1000);
        video("Camera", "b.mp4", 1000);
        video("Camera", "c.mp4", 1000);
        launch();
        open("Camera");
        // The names are read from the list the album screen built, so the test follows whatever
        // order that list has rather than assuming a, b, c.
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            names[i] = new File(VideoGallaryFragment.list.get(i).path).getName();
        }
        player = play(names[0], 1000);
        // Previous from index 0 wraps to the last entry (index 2), and next from there wraps back
        // to index 0. Both llNext and btnnext are expected to act as next.
        player.btnprevise.performClick();
        assertEquals(names[2], player.songname.getText().toString());
        assertTrue(shadowOf(player.videoView).getVideoPath().endsWith(names[2]));
        player.llNext.performClick();
        assertEquals(names[0], player.songname.getText().toString());
        player.btnnext.performClick();
        assertEquals(names[1], player.songname.getText().toString());
    }

    @Test
    public void screenSizeCyclesThroughItsFourModes() throws Exception {
        playClip(1000);
        assertEquals(View.VISIBLE, player.txtScalView.getVisibility());
        // The label already shows the current mode, so five labels are collected: the first one
        // plus one per click.
        List<String> labels = new ArrayList<>(Arrays.asList(player.txtScalView.getText().toString()));
        for (int i = 0; i < 4; i++) {
            player.btnzoominout.performClick();
            labels.add(player.txtScalView.getText().toString());
            // The second click (i == 1) reaches Crop. In that mode the video view must measure 150
            // px wider than the screen, read after idle().
            if (i == 1) {
                idle();
                int width = player.getResources().getDisplayMetrics().widthPixels;
                assertEquals(width + 150, player.videoView.getMeasuredWidth());
            }
        }
        assertEquals(Arrays.asList("Original", "Full Screen", "Crop", "Fit Screen", "Original"), labels);
        // Four clicks bring the cycle back to Original, whose button icon is ic_full_screen.
        assertEquals(R.drawable.ic_full_screen, icon(player.btnzoominout));
    }

    @Test
    public void lockHidesTheBarsAndIgnoresSwipesUntilUnlocked() throws Exception {
        // A 200 s clip leaves room for the 1000 ms forward seek that a 200 px rightward swipe
        // produces.
        playClip(200000);
        player.screenlock.performClick();
        assertEquals(View.GONE, player.bottumlaout.getVisibility());
        assertEquals(View.GONE, player.linearlayouttop.getVisibility());
        assertEquals(View.VISIBLE, player.unscreenlock.getVisibility());
        swipe(100, 100, 300, 100);
        // While locked the same swipe must not seek at all. After unlocking it seeks 1000 ms, so
        // the lock alone blocked it.
        assertEquals(0, player.videoView.getCurrentPosition());

        player.unscreenlock.performClick();
        assertEquals(View.VISIBLE, player.bottumlaout.getVisibility());
        assertEquals(View.VISIBLE, player.linearlayouttop.getVisibility());
        swipe(100, 100, 300, 100);
        assertEquals(1000, player.videoView.getCurrentPosition());
    }

    @Test
    public void gesturesSeekChangeVolumeAndBrightnessAndTapHidesTheBars() throws Exception {
        playClip(200000);
        swipe(100, 100, 300, 100);
        assertEquals(1000, player.videoView.getCurrentPosition());
        // The label ends with the change in seconds, +1.0 for the 1000 ms jump.
        assertTrue(player.txtScalView.getText().toString().endsWith("+1.0"));

        AudioManager audio = player.getSystemService(AudioManager.class);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        int width = player.videoView.getWidth();
        // An upward swipe near the right edge (x = width - 20, y from 300 to 100) must raise the
        // music stream by one step and show the volume bar.
        swipe(width - 20, 300, width - 20, 100);
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, player.rlSeekVolume.getVisibility());

        // Brightness is fixed at 100 first so the result is known. The same upward swipe on the
        // left edge must give 117, while RulesTest expects 83 for the downward one, so one swipe
        // moves it by 17.
        Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        swipe(20, 300, 20, 100);
        assertEquals(117, Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(View.VISIBLE, player.rlSeekBrightness.getVisibility());

        // A single tap while the bars show must hide both bars.
        tap();
        assertEquals(View.GONE, player.bottumlaout.getVisibility());
        assertEquals(View.GONE, player.linearlayouttop.getVisibility());
    }

    @Test
    public void audioTrackDialogListsTracksSelectsOneAndDisableMutes() throws Exception {
        AudioManager audio = app().getSystemService(AudioManager.class);
        // Volume 5 is set before playing so a mute (0) can be told apart from a kept volume.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        playClip(1000);
        final List<Integer> selected = new ArrayList<>();
        // Three tracks with the video track at index 0. The dialog must list only the two audio
        // tracks, numbered from 1, plus Disable.
        final MediaPlayer.TrackInfo[] tracks = {track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO, "und"),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "eng"),
                track(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, "fra")};
        // The subclass supplies the track list and records every selectTrack index, so the test
        // sees which index the player picks without a real decoder.
        MediaPlayer mediaPlayer = new MediaPlayer() {
            @Override
            public TrackInfo[] getTrackInfo() {
                return tracks;
            }

            @Override
            public void selectTrack(int index) {
                selected.add(index);
            }
        };
        // Calls the prepared listener the player set on the VideoView, handing it the fake player.
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(mediaPlayer);

        player.audiotrack.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"Audio Track #1 - eng", "Audio Track #2 - fra", "Disable"}, shadowOf(dialog).getItems());
        // Item 1 is the second audio track (fra). It is index 2 in the full track list because the
        // video track sits at 0, and choosing it must keep the volume at 5.
        shadowOf(dialog).clickOnItem(1);
        assertEquals(Arrays.asList(2), selected);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A second prepare must select index 2 again, so the choice has to outlive a re-prepare.
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(mediaPlayer);
        assertEquals(Arrays.asList(2, 2), selected);

        player.audiotrack.performClick();
        // Item 2 is Disable. It must set the music volume to 0, and the next prepare must select
        // no track.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(mediaPlayer);
        assertEquals(Arrays.asList(2, 2), selected);
    }

    /**
     * Builds a TrackInfo by calling its (int, MediaFormat) constructor through reflection. The
     * language sits in KEY_LANGUAGE, and the dialog shows it after the track number.
     */
    static MediaPlayer.TrackInfo track(int type, String language) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_LANGUAGE, language);
        return ReflectionHelpers.callConstructor(MediaPlayer.TrackInfo.class,
                ClassParameter.from(int.class, type), ClassParameter.from(MediaFormat.class, format));
    }

    @Test
    public void propertiesAndOriginalSizeFollowThePlayingFileAfterNext() throws Exception {
        video("Camera", "clip.mp4", 65000);
        File wide = video("Camera", "wide.mp4", 65000);
        // Overwriting the file with 3 * 1024 * 1024 zero bytes gives it a size the dialog must
        // show as 3.0 MB.
        Files.write(wide.toPath(), new byte[3 * 1024 * 1024]);
        // The 960 by 540 size is registered with the metadata retriever shadow for this path only.
        ShadowMediaMetadataRetriever.addMetadata(wide.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "960");
        ShadowMediaMetadataRetriever.addMetadata(wide.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "540");
        launch();
        open("Camera");
        player = play("clip.mp4", 65000);
        // Next from clip.mp4 must land on wide.mp4. Every check below then proves the dialog
        // follows the file now playing, not the one first opened.
        player.btnnext.performClick();
        // The prepared listener receives a player that reports the video's own size, 960x540.
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 960;
            }

            @Override
            public int getVideoHeight() {
                return 540;
            }
        });
        player.findViewById(R.id.btnpro).performClick();
        Dialog properties = ShadowDialog.getLatestDialog();
        assertEquals("wide.mp4", text(properties, R.id.name));
        assertEquals(wide.getParent(), text(properties, R.id.location));
        assertEquals("3.0 MB", text(properties, R.id.size));
        assertEquals("960*540", text(properties, R.id.resolution));
        assertEquals("01:05", text(properties, R.id.length));
        assertEquals(player.sdf.format(wide.lastModified()), text(properties, R.id.date));

        // Four clicks return the scale mode to Original, where the view must measure at the
        // video's own width of 960.
        for (int i = 0; i < 4; i++) {
            player.btnzoominout.performClick();
        }
        idle();
        assertEquals(960, player.videoView.getMeasuredWidth());
    }

    @Test
    public void viewIntentFromAnotherAppPlaysTheFileAndSkipsInsteadOfChangingFiles() throws Exception {
        File clip = video("Downloads", "shared.mp4", 65000);
        // The media store holds only this one video, so the first row's _id builds its content
        // URI.
        Cursor row = app().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, null, null, null);
        row.moveToFirst();
        Intent view = new Intent(Intent.ACTION_VIEW,
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getLong(0)));
        row.close();
        player = start(view, 65000);
        // The content URI must be resolved to the file path. The properties button must be hidden
        // for a file opened this way.
        assertEquals(clip.getPath(), shadowOf(player.videoView).getVideoURIString());
        assertEquals("shared.mp4", player.songname.getText().toString());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.btnpro).getVisibility());

        // With no album list behind the player, next must seek forward 3000 ms on the same file.
        // Previous must seek back, here from 3000 to 0.
        player.btnnext.performClick();
        assertEquals(3000, player.videoView.getCurrentPosition());
        assertEquals("shared.mp4", player.songname.getText().toString());
        player.llPrevious.performClick();
        assertEquals(0, player.videoView.getCurrentPosition());
    }

    @Test
    public void backClosesThePlayer() throws Exception {
        playClip(1000);
        // Non-default Glob values are set so the back click can be seen resetting them to 0 and
        // false.
        Glob.current = 5000;
        Glob.check = true;
        player.btnback.performClick();
        assertTrue(player.isFinishing());
        assertEquals(0, Glob.current);
        assertFalse(Glob.check);
    }
}
