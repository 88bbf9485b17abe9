/*
 * Plays one video full screen, either a file handed over by an ACTION_VIEW intent or the entry of
 * VideoGallaryFragment.list whose index arrives in the launch extras. onCreate binds every
 * control, installs a prepare listener that starts playback and builds the audio-track menu, and
 * lets the onEverySecond runnable move the seek bar and elapsed-time label once a second. Swipe
 * callbacks seek, change stream volume or the system brightness setting, and show an overlay that
 * an AsyncTask hides after a 2-second sleep. Static fields in Util and Glob (slideshow,
 * unhidealllayout, stopsongstop, check, current) carry bar visibility, the ticker's stop rule and
 * the user-pause position between handlers and across instances, while isLock blocks swipes.
 * Previous and next walk the gallery list, skipping ad entries and wrapping at both ends.
 */
package com.dorsaRex.hdmaxplayer.videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore.Video.Media;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.dorsaRex.hdmaxplayer.videoplayer.global.Glob;
import com.dorsaRex.hdmaxplayer.videoplayer.global.TimeUtils;
import com.dorsaRex.hdmaxplayer.videoplayer.global.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Last_VideoView extends Activity implements ISwipeRefresh {

    /**
     * Set to true by both lock controls and to false by the unlock button; every swipe handler
     * returns early while it is true. Because the field is static, its value outlives this
     * activity and is seen by the next instance.
     */
    public static boolean isLock = false;
    ImageButton addfuncality;
    AlertDialog alertDialogbrithness;
    AlertDialog alertDialogvolume;
    /**
     * The system audio service; every volume read and write in this class goes to STREAM_MUSIC.
     */
    private AudioManager audio;
    int audioTrackCount;
    ImageButton audiotrack;
    LinearLayout bottumlaout;
    /**
     * Last SCREEN_BRIGHTNESS value read from the system settings, refreshed by each brightness
     * swipe and by BrightUpAsyncTask before it is displayed.
     */
    private int brightness_level;

    ImageButton btnaudiotrack;
    ImageButton btnback;
    ImageButton btnbackword;
    ImageButton btnforword;
    ImageButton btnnext;
    ImageButton btnplaervolume;
    ImageButton btnplayerbrithness;
    ImageButton btnprevise;
    ImageButton btnpuaseplay;
    ImageButton btnzoominout;
    /**
     * Target position in milliseconds computed by AsyncFast and AsyncSlow, used both for the
     * seekTo call and for the labels they update.
     */
    private int currentPosition;
    /**
     * Index into VideoGallaryFragment.list of the playing entry, read from the "songpostion"
     * extra; for ACTION_VIEW launches it keeps its default of 0. btnnext and btnPrevious move it
     * only after they have started the new file.
     */
    int listPosition;
    private GestureDetection2 detector;
    private GestureDetector gd;
    int height;
    LayoutInflater inflater;
    /**
     * Flag set by every overlay task's doInBackground; whichever branch runs, it ends true before
     * the 2-second sleep starts.
     */
    boolean isSleep;
    LinearLayout linearlayouttop;
    LinearLayout llBack;
    LinearLayout llLock;
    LinearLayout llNext;
    LinearLayout llPlayPause;
    LinearLayout llPrevious;
    LinearLayout llScreenSize;
    LinearLayout llTracks;
    LinearLayout llVideo;
    String mFilename;
    private GestureDetector mGestureDetector;
    /**
     * The MediaPlayer last passed to setAudioTrack; selections made in the audio-track dialog are
     * applied to it.
     */
    MediaPlayer mp1;
    /**
     * Index into the items menu, not a raw track index. It survives file changes, so setAudioTrack
     * can reapply the same menu row to the next video.
     */
    public int audioTrackChoice;
    RelativeLayout rlSeekBrightness;
    RelativeLayout rlSeekVolume;
    LinearLayout rotationlayout;
    ImageButton rotationscreen;
    ImageButton screenlock;
    private VerticleSeekbar seekBrightness;
    private VerticleSeekbar seekVolume;
    SeekBar seekbarvideo;
    TextView songname;
    TextView textViewLeft;
    TextView textViewRight;
    TextView txtScalView;
    LinearLayout unlock;
    ImageButton unscreenlock;
    CustomVideoView videoView;
    /**
     * MediaStore cursor that is moved in step with listPosition; the file paths actually played
     * come from VideoGallaryFragment.list, not from this cursor.
     */
    Cursor videocursor;
    int videoheight;
    /**
     * Size of VideoGallaryFragment.list captured once in onCreate; btnnext and btnPrevious use it
     * as the wrap-around modulus.
     */
    int videosongcount;
    int videowidth;
    View view;
    /**
     * Last STREAM_MUSIC volume read, at creation or by a swipe; choosing a non-Disable audio track
     * restores the stream to this level.
     */
    private int volume_level;
    View volumelayout;

    int width;
    public int toolspostion = -1;

    public int lockpostion = -1;

    /**
     * Holds the path of the current video; original, fitToScreen and the properties dialog reread
     * the file through it, and btnnext and btnPrevious replace it before loading a new file.
     */
    private VideoPlayerState videoPlayerState = new VideoPlayerState();
    private int seekForwardTime = 5000;
    private int seekBackwardTime = 5000;
    /**
     * Audio-track menu rebuilt on every prepare by setAudioTrack. Each map has a "language" label
     * and a "trackPosition" index into getTrackInfo; the final entry is "Disable" with
     * trackPosition -1.
     */
    ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    /**
     * Formats the file's last-modified time in the properties dialog.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

    /**
     * Builds the screen and starts playback. Launch extras and metadata are read first, then the
     * filename is stored, then the controls are bound, and the prepare listener is installed
     * before the video source is set. Only after that does the first prepare start playback.
     */
    @Override
    @SuppressLint({"NewApi"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen window flags are applied before setContentView so the layout is inflated
        // into a window without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.last_video_activity);
        this.bottumlaout = (LinearLayout) findViewById(R.id.linearlayoutbottm);
        this.linearlayouttop = (LinearLayout) findViewById(R.id.linearlayouttop);

        llVideo = (LinearLayout) findViewById(R.id.llVideo);
        this.rlSeekVolume = (RelativeLayout) findViewById(R.id.rlSeekVolume);
        this.rlSeekBrightness = (RelativeLayout) findViewById(R.id.rlSeekBrightness);
        this.seekVolume = (VerticleSeekbar) findViewById(R.id.seekVolume);
        this.seekBrightness = (VerticleSeekbar) findViewById(R.id.seekBrightness);
        audiotrack = (ImageButton) findViewById(R.id.btnaudio);
        this.llTracks = (LinearLayout) findViewById(R.id.llTracks);

        // Screen size is read once here into height and width; the sizing methods below read the
        // display metrics again on each call instead of using these fields.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.height = metrics.heightPixels;
        this.width = metrics.widthPixels;
        // Both vertical bars only display levels: they are made non-clickable here, and the volume
        // bar also gets a touch listener that swallows drags.
        this.seekVolume.setClickable(false);
        this.seekBrightness.setClickable(false);

        seekVolume.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // consume touches so the volume bar can't be dragged
                return true;
            }
        });

        // An empty click listener makes the bottom bar clickable, so a tap on it is handled by the
        // bar itself and does nothing.
        this.bottumlaout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {

            }
        });

        // Same as the bottom bar: the top bar consumes its own taps.
        this.linearlayouttop.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {

            }
        });
        // Returning true consumes every touch on llVideo; move events are only logged, and no
        // gesture logic runs here.
        this.llVideo.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                int xpos = (int) e.getX();
                int ypos = (int) e.getY();
                switch (e.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        Log.e("DEBUG", "On touch (move)" + String.valueOf(xpos) + String.valueOf(ypos));
                        break;
                    default:
                        break;
                }
                return true;
            }
        });


        // Projection for the MediaStore query below: row id, file path, display name, size,
        // duration and date added.
        String[] parameters = new String[]{"_id", "_data", "_display_name", "_size", "duration", "date_added"};
        // For ACTION_VIEW the content URI is resolved to a file path by getRealPath, and the
        // file's album tag is stored in Util.albumname, which filters the cursor query below. For
        // a playlist launch getExtras() must be non-null, or this line throws.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri selectedImageUri = getIntent().getData();
            System.out.println("Path-->" + selectedImageUri);
            String ss = getRealPath.getPath(getApplicationContext(), selectedImageUri);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this, Uri.parse(ss));
            // Long.parseLong throws if the duration metadata is missing, so a file without it ends
            // onCreate here.
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String albno = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            long timeInMillisec = Long.parseLong(time);
            Util.albumname = albno;
        } else {
            this.listPosition = getIntent().getExtras().getInt("songpostion");
        }
        this.audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.volume_level = this.audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The LIKE pattern wraps Util.albumname in %, so any video whose _data path contains that
        // text matches; rows come newest first by datetaken.
        String selection = "_data like?";
        String[] selectionArgs = new String[]{"%" + Util.albumname + "%"};
        this.videocursor = managedQuery(Media.EXTERNAL_CONTENT_URI, parameters, selection, selectionArgs, "datetaken DESC");
        // videosongcount is taken from the gallery list even for ACTION_VIEW launches, where next
        // and previous seek within the file instead.
        this.videosongcount = VideoGallaryFragment.list.size();
        this.txtScalView = (TextView) findViewById(R.id.txtScalView);
        this.txtScalView.setVisibility(View.GONE);
        // onEverySecond2 runs once, 2 seconds after creation, and hides whatever overlays are
        // showing by then.
        this.txtScalView.postDelayed(this.onEverySecond2, 2000);
        // The cursor is positioned at listPosition, which is 0 for ACTION_VIEW launches.
        this.videocursor.moveToPosition(this.listPosition);
        // The path is resolved again here and stored as mFilename. Util.videoduration receives the
        // duration formatted by TimeUtils.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri selectedImageUri = getIntent().getData();
            System.out.println("Path-->" + selectedImageUri);
            String ss = getRealPath.getPath(getApplicationContext(), selectedImageUri);
            System.out.println("ss-->" + ss);
            this.mFilename = ss;
            System.out.println("DDDD---" + this.mFilename);

            String durationStr;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this, Uri.parse(this.mFilename));
            durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long timeInMillisec = Long.parseLong(durationStr);
            Util.videoduration = TimeUtils.toFormattedTime((int) timeInMillisec);

        } else {
            // A playlist launch supplies the path directly in the "videofilename" extra.
            this.mFilename = getIntent().getStringExtra("videofilename");
            System.out.println("DDDD---" + this.mFilename);
        }
        // From here on the rest of the class reads the current file from videoPlayerState rather
        // than from mFilename.
        this.videoPlayerState.setFilename(this.mFilename);
        this.seekbarvideo = (SeekBar) findViewById(R.id.seekBar1);
        this.songname = (TextView) findViewById(R.id.songname);
        File setfilename = new File(this.mFilename);

        this.songname.setText(setfilename.getName());

        this.unscreenlock = (ImageButton) findViewById(R.id.unsreecnlock);
        this.videoView = (CustomVideoView) findViewById(R.id.video_view);
        this.btnpuaseplay = (ImageButton) findViewById(R.id.puaseplay);
        this.llPlayPause = (LinearLayout) findViewById(R.id.llPlayPause);
        // Pausing sets Util.stopsongstop to 1 so onEverySecond stops rescheduling itself, saves
        // the position in Glob.current for onResume, and sets Glob.check so prepare listeners and
        // onResume treat playback as paused by the user. The icon then shows play.
        this.btnpuaseplay.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (Last_VideoView.this.videoView.isPlaying()) {
                    if (Last_VideoView.this.videoView != null) {
                        Util.stopsongstop = 1;
                        Glob.current = Last_VideoView.this.videoView.getCurrentPosition();
                        Glob.check = true;
                        Last_VideoView.this.videoView.pause();
                        // After a pause this posts one more tick. It syncs the bar to the paused
                        // position, and because the video is not playing and stopsongstop is 1,
                        // the tick does not repost.
                        Last_VideoView.this.seekbarvideo.postDelayed(Last_VideoView.this.onEverySecond, 1000);
                        Last_VideoView.this.btnpuaseplay.setBackgroundResource(R.drawable.ic_play);
                    }
                } else if (Last_VideoView.this.videoView != null) {
                    // Clearing stopsongstop lets onEverySecond loop again. If it stays 0 when
                    // playback ends, onEverySecond rewinds to the start. Clearing Glob.check ends
                    // the user pause, so later prepares and resumes play again.
                    Util.stopsongstop = 0;
                    Glob.check = false;
                    Last_VideoView.this.videoView.start();
                    Last_VideoView.this.seekbarvideo.postDelayed(Last_VideoView.this.onEverySecond, 1000);
                    Last_VideoView.this.btnpuaseplay.setBackgroundResource(R.drawable.ic_pause);

                }
            }
        });
        // Same logic as btnpuaseplay's listener, bound to its surrounding layout; a change to one
        // must be copied into the other.
        this.llPlayPause.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (Last_VideoView.this.videoView.isPlaying()) {
                    if (Last_VideoView.this.videoView != null) {
                        Util.stopsongstop = 1;
                        Glob.current = Last_VideoView.this.videoView.getCurrentPosition();
                        Glob.check = true;
                        Last_VideoView.this.videoView.pause();
                        Last_VideoView.this.seekbarvideo.postDelayed(Last_VideoView.this.onEverySecond, 1000);
                        Last_VideoView.this.btnpuaseplay.setBackgroundResource(R.drawable.ic_play);
                    }
                } else if (Last_VideoView.this.videoView != null) {
                    Util.stopsongstop = 0;
                    Glob.check = false;
                    Last_VideoView.this.videoView.start();
                    Last_VideoView.this.seekbarvideo.postDelayed(Last_VideoView.this.onEverySecond, 1000);
                    Last_VideoView.this.btnpuaseplay.setBackgroundResource(R.drawable.ic_pause);

                }
            }
        });
        this.btnnext = (ImageButton) findViewById(R.id.btnnext);
        this.llNext = (LinearLayout) findViewById(R.id.llNext);
        // With no playlist (ACTION_VIEW), "next" jumps 3000 ms ahead, for example from 10000 to
        // 13000 ms. When paused, the bar and label are set here because onEverySecond is not
        // running. Otherwise the next list entry is loaded.
        this.btnnext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    int seekPs = videoView.getCurrentPosition() + 3000;
                    videoView.seekTo(seekPs);

                    if (!videoView.isPlaying()) {
                        seekbarvideo.setProgress(videoView.getCurrentPosition());
                        textViewLeft.setText(getTimeForTrackFormat(videoView.getCurrentPosition(), true));
                    }
                } else {
                    btnnext();
                }
            }
        });
        // Mirrors btnnext's listener for the surrounding layout.
        this.llNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    int seekPs = videoView.getCurrentPosition() + 3000;
                    videoView.seekTo(seekPs);

                    if (!videoView.isPlaying()) {
                        seekbarvideo.setProgress(videoView.getCurrentPosition());
                        textViewLeft.setText(getTimeForTrackFormat(videoView.getCurrentPosition(), true));
                    }
                } else {
                    btnnext();
                }
            }
        });
        this.btnprevise = (ImageButton) findViewById(R.id.btnprevise);
        this.llPrevious = (LinearLayout) findViewById(R.id.llPrevious);
        // With no playlist, "previous" jumps back 3000 ms, for example from 13000 to 10000 ms, and
        // syncs the bar when paused. Otherwise the previous list entry is loaded.
        this.btnprevise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    int seekPs = videoView.getCurrentPosition() - 3000;
                    videoView.seekTo(seekPs);

                    if (!videoView.isPlaying()) {
                        seekbarvideo.setProgress(videoView.getCurrentPosition());
                        textViewLeft.setText(getTimeForTrackFormat(videoView.getCurrentPosition(), true));
                    }
                } else {
                    btnPrevious();
                }
            }
        });
        // Mirrors btnprevise's listener for the surrounding layout.
        this.llPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    int seekPs = videoView.getCurrentPosition() - 3000;
                    videoView.seekTo(seekPs);

                    if (!videoView.isPlaying()) {
                        seekbarvideo.setProgress(videoView.getCurrentPosition());
                        textViewLeft.setText(getTimeForTrackFormat(videoView.getCurrentPosition(), true));
                    }
                } else {
                    btnPrevious();
                }
            }
        });
        this.btnback = (ImageButton) findViewById(R.id.btnback);
        this.llBack = (LinearLayout) findViewById(R.id.llBack);
        // Both back controls go through onBackPressed, which also clears the shared Glob pause
        // state.
        this.btnback.setOnClickListener(new OnClickListener() {
            @SuppressLint({"NewApi"})
            public void onClick(View v) {
                Last_VideoView.this.onBackPressed();

            }
        });
        this.llBack.setOnClickListener(new OnClickListener() {
            @SuppressLint({"NewApi"})
            public void onClick(View v) {
                Last_VideoView.this.onBackPressed();

            }
        });
        this.btnzoominout = (ImageButton) findViewById(R.id.zoominout);
        this.llScreenSize = (LinearLayout) findViewById(R.id.llScreenSize);
        // Each tap advances the four-step size cycle in ChangeScreenSizes.
        this.btnzoominout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Last_VideoView.this.ChangeScreenSizes();
            }
        });
        this.llScreenSize.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Last_VideoView.this.ChangeScreenSizes();
            }
        });
        // This runs once the screen-size button is bound, so playback opens in the state
        // ChangeScreenSizes sets when zoominoutpostion is 0 ("Original" size, its label shown),
        // and zoominoutpostion moves to 1: the first tap gives Full Screen.
        ChangeScreenSizes();

        ImageButton propeties = (ImageButton) findViewById(R.id.btnpro);
        // The properties dialog is shown only for playlist launches. It reads the playing file and
        // the stored video size.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            propeties.setVisibility(View.INVISIBLE);
        } else {
            propeties.setVisibility(View.VISIBLE);
        }
        // The dialog reads videowidth and videoheight from the last prepare, so before the first
        // prepare it shows 0*0.
        propeties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogClass cdd = new CustomDialogClass(Last_VideoView.this);
                cdd.show();

            }
        });


        // Locking sets isLock, flips both bars with the hide-direction animations, shows the
        // unlock button and sets Util.unhidealllayout to 55. The single-click and video click
        // handlers check that value and leave the bars alone while it is 55.
        this.screenlock = (ImageButton) findViewById(R.id.screenlock);
        this.llLock = (LinearLayout) findViewById(R.id.llLock);
        this.screenlock.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Animation slide_down = AnimationUtils.loadAnimation(Last_VideoView.this.getApplicationContext(), R.anim.slide_down);
                Last_VideoView.isLock = true;
                Last_VideoView.this.bottumlaout.startAnimation(slide_down);
                int visibilityone = Last_VideoView.this.bottumlaout.getVisibility();
                // Each bar's visibility is toggled, not forced, so locking while the bars are
                // already hidden shows them again.
                if (visibilityone == View.VISIBLE) {
                    Last_VideoView.this.bottumlaout.setVisibility(View.GONE);
                } else {
                    Last_VideoView.this.bottumlaout.setVisibility(View.VISIBLE);
                }

                Animation slide_up = AnimationUtils.loadAnimation(Last_VideoView.this.getApplicationContext(), R.anim.top_slide_up);
                Last_VideoView.this.linearlayouttop.startAnimation(slide_up);
                int visibilitytwo = Last_VideoView.this.linearlayouttop.getVisibility();
                if (visibilitytwo == View.VISIBLE) {
                    Last_VideoView.this.linearlayouttop.setVisibility(View.GONE);
                } else {
                    Last_VideoView.this.linearlayouttop.setVisibility(View.VISIBLE);
                }
                Last_VideoView.this.unscreenlock.setVisibility(View.VISIBLE);
                Util.unhidealllayout = 55;
            }
        });
        // Same locking steps as the screenlock button, bound to its surrounding layout.
        this.llLock.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Animation slide_down = AnimationUtils.loadAnimation(Last_VideoView.this.getApplicationContext(), R.anim.slide_down);
                Last_VideoView.isLock = true;
                Last_VideoView.this.bottumlaout.startAnimation(slide_down);
                int visibilityone = Last_VideoView.this.bottumlaout.getVisibility();
                if (visibilityone == View.VISIBLE) {
                    Last_VideoView.this.bottumlaout.setVisibility(View.GONE);
                } else {
                    Last_VideoView.this.bottumlaout.setVisibility(View.VISIBLE);
                }

                Animation slide_up = AnimationUtils.loadAnimation(Last_VideoView.this.getApplicationContext(), R.anim.top_slide_up);
                Last_VideoView.this.linearlayouttop.startAnimation(slide_up);
                int visibilitytwo = Last_VideoView.this.linearlayouttop.getVisibility();
                if (visibilitytwo == View.VISIBLE) {
                    Last_VideoView.this.linearlayouttop.setVisibility(View.GONE);
                } else {
                    Last_VideoView.this.linearlayouttop.setVisibility(View.VISIBLE);
                }
                Last_VideoView.this.unscreenlock.setVisibility(View.VISIBLE);
                Util.unhidealllayout = 55;
            }
        });
        this.unscreenlock = (ImageButton) findViewById(R.id.unsreecnlock);
        // Unlocking reverses the lock: it hides the unlock button, clears isLock, flips both bars
        // with the show-direction animations and resets Util.unhidealllayout to 0.
        this.unscreenlock.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Last_VideoView.this.unscreenlock.setVisibility(View.GONE);
                Last_VideoView.isLock = false;
                Animation slide_up = AnimationUtils.loadAnimation(Last_VideoView.this.getApplicationContext(), R.anim.slide_up);
                Last_VideoView.this.bottumlaout.startAnimation(slide_up);
                int visibilityone = Last_VideoView.this.bottumlaout.getVisibility();
                if (visibilityone == View.VISIBLE) {
                    Last_VideoView.this.bottumlaout.setVisibility(View.GONE);
                } else {
                    Last_VideoView.this.bottumlaout.setVisibility(View.VISIBLE);
                }

                Animation slide_down = AnimationUtils.loadAnimation(Last_VideoView.this.getApplicationContext(), R.anim.top_slide_down);
                Last_VideoView.this.linearlayouttop.startAnimation(slide_down);
                int visibilitytwo = Last_VideoView.this.linearlayouttop.getVisibility();
                if (visibilitytwo == View.VISIBLE) {
                    Last_VideoView.this.linearlayouttop.setVisibility(View.GONE);
                } else {
                    Last_VideoView.this.linearlayouttop.setVisibility(View.VISIBLE);
                }
                Util.unhidealllayout = 0;
                // With slideshow at 1, the next hideshowLayout takes its hide branch, matching
                // bars that this unlock has just made visible.
                Util.slideshow = 1;
            }
        });
        this.textViewLeft = (TextView) findViewById(R.id.start);
        this.textViewRight = (TextView) findViewById(R.id.end);
        // First prepare of the launch file. Dimensions are recorded for the properties dialog,
        // slideshow is set so the next tap hides the bars, and playback starts unless Glob.check
        // marks a user pause. In every case the seek bar range, duration label, ticker and audio
        // menu are then set up.
        this.videoView.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                if (Last_VideoView.this.videoView.isPlaying()) {
                    Last_VideoView.this.videoView.pause();
                } else {
                    Last_VideoView.this.videowidth = mp.getVideoWidth();
                    Last_VideoView.this.videoheight = mp.getVideoHeight();
                    Util.slideshow = 1;
                    if (!Glob.check) {
                        Last_VideoView.this.videoView.start();
                    }
                    Log.e(" ", "FFFFFFFFF");
                }
                // The bar's max is the duration in milliseconds, so its progress can be
                // getCurrentPosition directly; for example, 95000 ms gives a right label of
                // "01:35".
                Last_VideoView.this.seekbarvideo.setMax(Last_VideoView.this.videoView.getDuration());
                Last_VideoView.this.textViewRight.setText(Last_VideoView.getTimeForTrackFormat(Last_VideoView.this.videoView.getDuration(), true));
                Last_VideoView.this.seekbarvideo.postDelayed(Last_VideoView.this.onEverySecond, 1000);
                setAudioTrack(mp);

            }
        });
        // The source is set only after the prepare listener above is installed, so the listener is
        // already in place when preparation completes. ACTION_VIEW passes the resolved path
        // through Uri.parse; a playlist launch uses the stored path.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri selectedImageUri = getIntent().getData();
            System.out.println("Path-->" + selectedImageUri);
            String ss = getRealPath.getPath(getApplicationContext(), selectedImageUri);
            System.out.println("ss-->" + ss);
            this.videoView.setVideoURI(Uri.parse(ss));
        } else {
            System.out.println("DD-->" + this.videoPlayerState.getFilename());
            this.videoView.setVideoPath(this.videoPlayerState.getFilename());
        }

        // The listener is given this activity twice, as a context and as the ISwipeRefresh whose
        // swipe and single-click methods appear below.
        this.videoView.setOnTouchListener(new OnScrollTouchListenerControl(this, this));
        // The top bar is hidden first, and hideshowLayout then flips it. When unlocked, the top
        // bar therefore always ends visible: visible goes to gone and back to visible, gone stays
        // gone and then becomes visible. When locked, the click only hides it.
        this.videoView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Last_VideoView.this.linearlayouttop.setVisibility(View.GONE);
                if (Util.unhidealllayout != 55) {

                    Last_VideoView.this.hideshowLayout();
                }

            }
        });
        // Only drags by the user seek. The setProgress calls from onEverySecond arrive with
        // fromUser false, so they never feed back into seekTo.
        this.seekbarvideo.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    Last_VideoView.this.videoView.seekTo(progress);
                }
            }
        });
    }

    /**
     * Two-state toggle keyed on Util.slideshow: 0 plays the show-direction animations and sets 1,
     * anything else plays the hide-direction ones and sets 0. Each bar flips on its own current
     * visibility, so the two bars keep whatever relation they had before.
     */
    private void hideshowLayout() {
        if (Util.slideshow == 0) {
            Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);
            this.bottumlaout.startAnimation(slide_up);
            int visibilityone = this.bottumlaout.getVisibility();
            if (visibilityone == View.VISIBLE) {
                this.bottumlaout.setVisibility(View.GONE);

            } else {
                this.bottumlaout.setVisibility(View.VISIBLE);
            }

            Animation slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.top_slide_down);
            this.linearlayouttop.startAnimation(slide_down);
            int visibilitytwo = this.linearlayouttop.getVisibility();
            if (visibilitytwo == View.VISIBLE) {
                this.linearlayouttop.setVisibility(View.GONE);
            } else {
                this.linearlayouttop.setVisibility(View.VISIBLE);
            }
            Util.slideshow = 1;
        } else {
            Animation slide_down = AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.slide_down);
            this.bottumlaout.startAnimation(slide_down);
            int visibilityone = this.bottumlaout.getVisibility();
            if (visibilityone == View.VISIBLE) {
                this.bottumlaout.setVisibility(View.GONE);

            } else {
                this.bottumlaout.setVisibility(View.VISIBLE);
            }

            Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.top_slide_up);
            this.linearlayouttop.startAnimation(slide_up);
            int visibilitytwo = this.linearlayouttop.getVisibility();
            if (visibilitytwo == View.VISIBLE) {
                this.linearlayouttop.setVisibility(View.GONE);
            } else {
                this.linearlayouttop.setVisibility(View.VISIBLE);
            }
            Util.slideshow = 0;
        }
    }

    /**
     * Sizes the video to the full screen width and a fixed height of 500 px, regardless of the
     * video's aspect ratio.
     */
    public void fiftinecall() {
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int width1 = dm1.widthPixels;
        int height1 = 500;
        this.videoView.setFixedVideoSize(width1, height1);
    }

    /**
     * Same as fiftinecall with a fixed height of 800 px.
     */
    public void seventiyfivecall() {
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int width1 = dm1.widthPixels;
        int height1 = 800;
        this.videoView.setFixedVideoSize(width1, height1);
    }

    /**
     * Stretches the video to the whole display as measured now, so it follows the current
     * orientation.
     */
    public void fullScreen() {
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int width1 = dm1.widthPixels;
        int height1 = dm1.heightPixels;
        this.videoView.setFixedVideoSize(width1, height1);
    }

    /**
     * Applies the file's own pixel size, for example 1280x720, read from metadata rather than from
     * the prepared player.
     */
    public void original() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this, Uri.parse(this.videoPlayerState.getFilename()));
        // parseInt throws on a file without video dimensions; ChangeScreenSizes catches that.
        int vidWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int vidHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        this.videoView.setFixedVideoSize(vidWidth, vidHeight);
    }

    /**
     * Uses the screen width with the video's own height; for example, a 1080-px-wide screen and a
     * 720-px-tall video give 1080x720.
     */
    public void fitToScreen() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this, Uri.parse(this.videoPlayerState.getFilename()));
        int vidWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int vidHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int width1 = dm1.widthPixels;
        int height1 = dm1.heightPixels;
        this.videoView.setFixedVideoSize(width1, vidHeight);
    }

    /**
     * Makes the surface 150 px larger than the display in each direction; for example, 1080x1920
     * becomes 1230x2070, so the edges fall outside the screen.
     */
    public void Crop() {
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int width1 = dm1.widthPixels + 150;
        int height1 = dm1.heightPixels + 150;
        this.videoView.setFixedVideoSize(width1, height1);
    }

    /**
     * Same as fiftinecall with a fixed height of 1500 px.
     */
    public void hadredcall() {
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int width1 = dm1.widthPixels;
        int height1 = 1500;
        this.videoView.setFixedVideoSize(width1, height1);
    }

    /**
     * Full screen sizing: when Util.rotationscreen is 1, the height is cut by 500 px (1920 becomes
     * 1420); otherwise the whole display is used.
     */
    public void call() {
        if (Util.rotationscreen == 1) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            int width = dm.widthPixels;
            this.videoView.setFixedVideoSize(width, height - 500);
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        this.videoView.setFixedVideoSize(width, height);
    }


    /**
     * Formats milliseconds as m:ss with whole-second truncation. For example, 754000 gives
     * "12:34", and 65000 gives "01:05" with the flag or "1:05" without it. Minutes never roll into
     * hours, so 3600000 gives "60:00".
     */
    public static String getTimeForTrackFormat(int timeInMills, boolean display2DigitsInMinsSection) {
        String result = "";
        int minutes = timeInMills / 60000;
        int seconds = (timeInMills - ((minutes * 60) * 1000)) / 1000;
        if (!display2DigitsInMinsSection || minutes >= 10) {
            result = result + minutes + ":";
        } else {
            result = result + "0" + minutes + ":";
        }
        if (seconds < 10) {
            result = result + "0" + seconds;
        } else {
            result = result + seconds;
        }
        return result;
    }

    /**
     * Back leaves the player: the activity finishes and the shared pause state is reset.
     */
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        // The shared resume position and pause flag are cleared so the next video opened does not
        // seek to this one's pause point or stay paused.
        Glob.current = 0;
        Glob.check = false;
    }

    /**
     * Step of the screen-size cycle, 0 to 3. The call in onCreate applies step 0 and leaves it at
     * 1.
     */
    int zoominoutpostion = 0;
    int loopsong = -1;


    /**
     * This steps back to the previous video in VideoGallaryFragment.list, wrapping from index 0 to
     * the last entry. A fresh prepare listener is set before setVideoPath, so the new file starts
     * playing as soon as it is ready.
     */
    public void btnPrevious() {
        // The icon shows pause because the prepare listener installed below starts the new file.
        this.btnpuaseplay.setBackgroundResource(R.drawable.ic_pause);
        // Ad placeholders of the list have no file: step onto each, so the move below passes it.
        while (VideoGallaryFragment.list.get((this.listPosition - 1 + this.videosongcount) % this.videosongcount).isAd) {
            this.listPosition = (this.listPosition - 1 + this.videosongcount) % this.videosongcount;
        }
        // At the first item (or below), this wraps to videosongcount - 1. An empty list makes the
        // step over placeholders above divide by zero.
        if (this.listPosition <= 0) {
            this.videocursor.moveToPosition(this.videosongcount - 1);
            Log.i("size", "btnPrevious: " + VideoGallaryFragment.list.size());
            String filename = VideoGallaryFragment.list.get(this.videosongcount - 1).path;
            this.videoPlayerState.setFilename(filename);
            File setfilename = new File(filename);
            this.songname.setText(setfilename.getName());

            // Unlike the first prepare listener, this one ignores Glob.check and starts playback
            // whenever the player is not already playing.
            this.videoView.setOnPreparedListener(new OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    if (Last_VideoView.this.videoView.isPlaying()) {

                        Last_VideoView.this.videoView.pause();

                    } else {
                        Last_VideoView.this.videoView.start();
                    }


                    Last_VideoView.this.videowidth = mp.getVideoWidth();
                    Last_VideoView.this.videoheight = mp.getVideoHeight();
                    Last_VideoView.this.seekbarvideo.setMax(Last_VideoView.this.videoView.getDuration());
                    Last_VideoView.this.textViewRight.setText(Last_VideoView.getTimeForTrackFormat(Last_VideoView.this.videoView.getDuration(), true));
                    Last_VideoView.this.seekbarvideo.postDelayed(Last_VideoView.this.onEverySecond, 1000);
                    setAudioTrack(mp);
                }
            });
            this.videoView.setVideoPath(this.videoPlayerState.getFilename());
            this.listPosition = this.videosongcount - 1;
            return;
        }

        // Example with 5 entries, listPosition 2 and entry 1 an ad: the loop moves listPosition to
        // 1, entry 0 is not an ad, 1 > 0, so entry 0 is loaded and listPosition becomes 0.
        this.videocursor.moveToPosition(this.listPosition - 1);
        String filename = VideoGallaryFragment.list.get(this.listPosition - 1).path;
        this.videoPlayerState.setFilename(filename);
        File setfilename = new File(filename);
        this.songname.setText(setfilename.getName());
        this.videoView.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                if (Last_VideoView.this.videoView.isPlaying()) {
                    Last_VideoView.this.videoView.pause();

                } else {
                    Last_VideoView.this.videoView.start();

                }


                Last_VideoView.this.videowidth = mp.getVideoWidth();
                Last_VideoView.this.videoheight = mp.getVideoHeight();
                Last_VideoView.this.seekbarvideo.setMax(Last_VideoView.this.videoView.getDuration());
                Last_VideoView.this.textViewRight.setText(Last_VideoView.getTimeForTrackFormat(Last_VideoView.this.videoView.getDuration(), true));
                Last_VideoView.this.seekbarvideo.postDelayed(Last_VideoView.this.onEverySecond, 1000);
                setAudioTrack(mp);
            }
        });
        this.videoView.setVideoPath(this.videoPlayerState.getFilename());
        // The index is changed only after setVideoPath. Prepare is asynchronous, so the listener
        // never reads listPosition.
        this.listPosition--;

    }

    /**
     * This steps forward to the next video in VideoGallaryFragment.list, wrapping from the last
     * entry to index 0, and auto-starts playback on prepare like btnPrevious.
     */
    public void btnnext() {
        // Icon set to pause because the new file auto-starts on prepare.
        this.btnpuaseplay.setBackgroundResource(R.drawable.ic_pause);
        // Ad entries ahead are stepped over modulo the count. Example with 4 entries: at
        // listPosition 3 with entry 0 an ad, the loop sets listPosition to 0, and the branch below
        // then loads entry 1.
        while (VideoGallaryFragment.list.get((this.listPosition + 1) % this.videosongcount).isAd) {
            this.listPosition = (this.listPosition + 1) % this.videosongcount;
        }
        String filename;
        File setfilename;
        // Below the last index this plays listPosition + 1; at the last index it falls through to
        // the wrap to entry 0.
        if (this.listPosition < this.videosongcount - 1) {
            this.videocursor.moveToPosition(this.listPosition + 1);
            filename = VideoGallaryFragment.list.get(this.listPosition + 1).path;
            this.videoPlayerState.setFilename(filename);
            setfilename = new File(filename);
            this.songname.setText(setfilename.getName());
            this.videoView.setOnPreparedListener(new OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    if (Last_VideoView.this.videoView.isPlaying()) {
                        Last_VideoView.this.videoView.pause();

                    } else {
                        Last_VideoView.this.videoView.start();

                    }


                    Last_VideoView.this.videowidth = mp.getVideoWidth();
                    Last_VideoView.this.videoheight = mp.getVideoHeight();
                    Last_VideoView.this.seekbarvideo.setMax(Last_VideoView.this.videoView.getDuration());
                    Last_VideoView.this.textViewRight.setText(Last_VideoView.getTimeForTrackFormat(Last_VideoView.this.videoView.getDuration(), true));
                    Last_VideoView.this.seekbarvideo.postDelayed(Last_VideoView.this.onEverySecond, 1000);
                    setAudioTrack(mp);
                }
            });
            this.videoView.setVideoPath(this.videoPlayerState.getFilename());
            // The index moves only after setVideoPath; the prepare listener does not read it.
            this.listPosition++;
            return;
        }
        this.videocursor.moveToPosition(0);
        // This is the wrap to the first entry.
        filename = VideoGallaryFragment.list.get(0).path;
        this.videoPlayerState.setFilename(filename);
        setfilename = new File(filename);
        this.songname.setText(setfilename.getName());

        this.videoView.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                if (Last_VideoView.this.videoView.isPlaying()) {
                    Last_VideoView.this.videoView.pause();

                } else {
                    Last_VideoView.this.videoView.start();

                }


                Last_VideoView.this.videowidth = mp.getVideoWidth();
                Last_VideoView.this.videoheight = mp.getVideoHeight();
                Last_VideoView.this.seekbarvideo.setMax(Last_VideoView.this.videoView.getDuration());
                Last_VideoView.this.textViewRight.setText(Last_VideoView.getTimeForTrackFormat(Last_VideoView.this.videoView.getDuration(), true));
                Last_VideoView.this.seekbarvideo.postDelayed(Last_VideoView.this.onEverySecond, 1000);
                setAudioTrack(mp);
            }
        });
        this.videoView.setVideoPath(this.videoPlayerState.getFilename());
        this.listPosition = 0;

    }

    /**
     * Cycles the video size in four steps: 0 Original (file size), 1 Full Screen via call, 2 Crop,
     * 3 Fit Screen, then back to 0. The label names the mode just applied, and the icon shows the
     * next one. If a step throws, the catch leaves zoominoutpostion unchanged, so the same step is
     * tried on the next tap.
     */
    private void ChangeScreenSizes() {
        try {
            if (this.zoominoutpostion == 0) {
                original();
                this.btnzoominout.setBackgroundResource(R.drawable.ic_full_screen);
                this.txtScalView.setVisibility(View.VISIBLE);
                this.txtScalView.setText("Original");
                this.zoominoutpostion = 1;
            } else if (this.zoominoutpostion == 1) {
                // Util.screenrotationobject is copied into Util.rotationscreen, which decides in
                // call whether 500 px are taken off the height.
                if (Util.screenrotationobject == 1) {
                    Util.rotationscreen = 1;
                    call();
                } else {
                    Util.rotationscreen = 0;
                    call();
                }
                this.zoominoutpostion = 2;
                this.btnzoominout.setBackgroundResource(R.drawable.ic_crop);
                this.txtScalView.setVisibility(View.VISIBLE);
                this.txtScalView.setText("Full Screen");
            } else if (this.zoominoutpostion == 2) {
                Crop();
                this.zoominoutpostion = 3;
                this.btnzoominout.setBackgroundResource(R.drawable.ic_fit_screen);
                this.txtScalView.setVisibility(View.VISIBLE);
                this.txtScalView.setText("Crop");
            } else if (this.zoominoutpostion == 3) {
                fitToScreen();
                this.zoominoutpostion = 0;
                this.btnzoominout.setBackgroundResource(R.drawable.ic_original);
                this.txtScalView.setVisibility(View.VISIBLE);
                this.txtScalView.setText("Fit Screen");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once-a-second ticker that syncs the seek bar and elapsed label. It reposts while playing.
     * When stopped without a user pause (stopsongstop not 1), it rewinds to 0 and keeps ticking
     * without starting playback. Each tick hides the volume bar, brightness bar and label, so a
     * swipe overlay can vanish on the next tick, before its task's 2-second sleep ends.
     */
    private Runnable onEverySecond = new Runnable() {
        public void run() {
            if (Last_VideoView.this.seekbarvideo != null) {
                Last_VideoView.this.seekbarvideo.setProgress(Last_VideoView.this.videoView.getCurrentPosition());
                Last_VideoView.this.textViewLeft.setText(Last_VideoView.getTimeForTrackFormat(Last_VideoView.this.videoView.getCurrentPosition(), true));

            }

            if (Last_VideoView.this.videoView.isPlaying()) {
                Last_VideoView.this.seekbarvideo.postDelayed(Last_VideoView.this.onEverySecond, 1000);
            } else {
                if (Util.stopsongstop != 1) {

                    Last_VideoView.this.videoView.seekTo(0);
                    Last_VideoView.this.seekbarvideo.postDelayed(Last_VideoView.this.onEverySecond, 1000);
                }
            }
            Last_VideoView.this.rlSeekVolume.setVisibility(View.GONE);
            Last_VideoView.this.rlSeekBrightness.setVisibility(View.GONE);
            Last_VideoView.this.txtScalView.setVisibility(View.GONE);

        }
    };

    /**
     * After a user pause (Glob.check), returning to the activity keeps the video paused at
     * Glob.current and sets the icon from the real playing state. Otherwise resuming does nothing
     * extra.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Glob.check) {
            videoView.pause();
            System.out.println("Value-" + Glob.current);
            videoView.seekTo(Glob.current);
            System.out.println("Resume");
            if (!videoView.isPlaying()) {
                btnpuaseplay.setBackgroundResource(R.drawable.ic_play);
            } else {
                btnpuaseplay.setBackgroundResource(R.drawable.ic_pause);
            }
        }
    }

    /**
     * A left swipe steps back by 1/200 of the duration through AsyncSlow, unless the screen is
     * locked.
     */
    @Override
    public void leftSwipe() {
        if (!isLock) {
            AsyncSlow slow = new AsyncSlow();
            slow.execute();
        }

    }

    /**
     * Sets the seek bar and elapsed label to the given milliseconds without seeking the video.
     */
    public void testPause(int current) {
        this.seekbarvideo.setProgress(current);
        this.textViewLeft.setText(getTimeForTrackFormat(current, true));
    }


    @Override
    public void rightSwipe() {
        // A right swipe steps forward by 1/200 of the duration through AsyncFast, unless the
        // screen is locked.
        if (!isLock) {
            AsyncFast fast = new AsyncFast();
            fast.execute();
        }

    }

    /**
     * Raises STREAM_MUSIC by one step with no system UI (flags 0), then shows the level overlay
     * through VolumeUpAsyncTask.
     */
    @Override
    public void upSwipe() {
        if (!isLock) {
            // The raised value is passed straight to setStreamVolume without clamping to
            // getStreamMaxVolume.
            this.volume_level = this.audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            this.audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume_level + 1, 0);
            VolumeUpAsyncTask task = new VolumeUpAsyncTask();
            task.execute();
        }

    }

    /**
     * Lowers STREAM_MUSIC by one step with no system UI, then shows the level overlay through
     * VolumeDownAsyncTask.
     */
    @Override
    public void downSwipe() {
        if (!isLock) {
            this.volume_level = this.audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            this.audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume_level - 1, 0);

            VolumeDownAsyncTask task = new VolumeDownAsyncTask();
            task.execute();
        }

    }

    /**
     * Changes the global SCREEN_BRIGHTNESS setting by 17, for example from 100 to 117, not the
     * window's brightness. Settings.System.putInt needs the WRITE_SETTINGS permission; when it is
     * missing, the exception is caught and printed and no overlay is shown.
     */
    @Override
    public void upBrightSwipe() {
        try {
            if (!isLock) {
                this.brightness_level = Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness_level + 17);
                BrightUpAsyncTask brightUpAsyncTask = new BrightUpAsyncTask();
                brightUpAsyncTask.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as upBrightSwipe but subtracts 17; it reuses BrightUpAsyncTask, which only displays the
     * current level.
     */
    @Override
    public void downBrightSwipe() {
        try {
            if (!isLock) {
                this.brightness_level = Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness_level - 17);
                BrightUpAsyncTask brightUpAsyncTask = new BrightUpAsyncTask();
                brightUpAsyncTask.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A single tap toggles the bars through hideshowLayout and clears every overlay, unless the
     * lock has set unhidealllayout to 55.
     */
    @Override
    public void onsingleClick() {
        if (Util.unhidealllayout != 55) {
            hideshowLayout();
            this.txtScalView.setVisibility(View.GONE);
            this.rlSeekVolume.setVisibility(View.GONE);
            this.rlSeekBrightness.setVisibility(View.GONE);
        }

    }

    /**
     * A variant of the size cycle whose work runs on the UI thread in onPreExecute; step 0 uses
     * call with the "Original" label and step 1 uses fullScreen. Its background part only sleeps 2
     * seconds, after which the label is hidden.
     */
    private class ChangeScreenSize extends AsyncTask<Void, Void, Void> {
        private ChangeScreenSize() {
        }

        protected void onPreExecute() {
            try {
                if (Last_VideoView.this.zoominoutpostion == 0) {
                    if (Util.screenrotationobject == 1) {
                        Util.rotationscreen = 1;
                        Last_VideoView.this.call();
                        Last_VideoView.this.zoominoutpostion = 1;
                    } else {
                        Util.rotationscreen = 0;
                        Last_VideoView.this.call();
                        Last_VideoView.this.zoominoutpostion = 1;
                    }
                    Last_VideoView.this.btnzoominout.setBackgroundResource(R.drawable.ic_full_screen);
                    Last_VideoView.this.txtScalView.setVisibility(View.VISIBLE);
                    Last_VideoView.this.txtScalView.setText("Original");
                } else if (Last_VideoView.this.zoominoutpostion == 1) {
                    Last_VideoView.this.fullScreen();
                    Last_VideoView.this.zoominoutpostion = 2;
                    Last_VideoView.this.btnzoominout.setBackgroundResource(R.drawable.ic_crop);
                    Last_VideoView.this.txtScalView.setVisibility(View.VISIBLE);
                    Last_VideoView.this.txtScalView.setText("Full Screen");
                } else if (Last_VideoView.this.zoominoutpostion == 2) {
                    Last_VideoView.this.Crop();
                    Last_VideoView.this.zoominoutpostion = 3;
                    Last_VideoView.this.btnzoominout.setBackgroundResource(R.drawable.ic_fit_screen);
                    Last_VideoView.this.txtScalView.setVisibility(View.VISIBLE);
                    Last_VideoView.this.txtScalView.setText("Crop");
                } else if (Last_VideoView.this.zoominoutpostion == 3) {
                    Last_VideoView.this.fitToScreen();
                    Last_VideoView.this.zoominoutpostion = 0;
                    Last_VideoView.this.btnzoominout.setBackgroundResource(R.drawable.ic_original);
                    Last_VideoView.this.txtScalView.setVisibility(View.VISIBLE);
                    Last_VideoView.this.txtScalView.setText("Fit Screen");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The sleep runs on AsyncTask's worker thread. Thread.interrupted only clears that
         * thread's interrupt flag, and isSleep ends true on both paths. execute uses the default
         * serial executor, so tasks started by rapid swipes sleep one after another.
         */
        protected Void doInBackground(Void... params) {
            try {
                if (Last_VideoView.this.isSleep) {
                    Last_VideoView.this.isSleep = false;
                    Thread.interrupted();
                    Last_VideoView.this.isSleep = true;
                    Thread.sleep(2000);
                } else {
                    Last_VideoView.this.isSleep = true;
                    Thread.sleep(2000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Last_VideoView.this.txtScalView.setVisibility(View.GONE);
        }
    }

    /**
     * Overlay for a volume drop: it shows the new level as a number with the down icon and moves
     * the volume bar to it, then hides both after the 2-second sleep.
     */
    private class VolumeDownAsyncTask extends AsyncTask<Void, Void, Void> {
        private VolumeDownAsyncTask() {
        }

        protected void onPreExecute() {
            Last_VideoView.this.volume_level = Last_VideoView.this.audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Last_VideoView.this.txtScalView.setText((Last_VideoView.this.volume_level) + "");
            Last_VideoView.this.txtScalView.setVisibility(View.VISIBLE);
            Last_VideoView.this.txtScalView.setCompoundDrawables(ContextCompat.getDrawable(Last_VideoView.this, R.drawable.ic_volume_down), null, null, null);
            Last_VideoView.this.rlSeekBrightness.setVisibility(View.GONE);
            Last_VideoView.this.rlSeekVolume.setVisibility(View.VISIBLE);
            Last_VideoView.this.seekVolume.setProgress(Last_VideoView.this.volume_level);
        }

        protected Void doInBackground(Void... params) {
            try {
                if (Last_VideoView.this.isSleep) {
                    Last_VideoView.this.isSleep = false;
                    Thread.interrupted();
                    Last_VideoView.this.isSleep = true;
                    Thread.sleep(2000);
                } else {
                    Last_VideoView.this.isSleep = true;
                    Thread.sleep(2000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Last_VideoView.this.txtScalView.setVisibility(View.GONE);
            Last_VideoView.this.rlSeekVolume.setVisibility(View.GONE);
        }
    }

    /**
     * Overlay for a volume rise: same as VolumeDownAsyncTask but with the up icon.
     */
    private class VolumeUpAsyncTask extends AsyncTask<Void, Void, Void> {
        private VolumeUpAsyncTask() {
        }

        protected void onPreExecute() {
            Last_VideoView.this.volume_level = Last_VideoView.this.audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Last_VideoView.this.txtScalView.setVisibility(View.VISIBLE);
            Last_VideoView.this.rlSeekBrightness.setVisibility(View.GONE);
            Last_VideoView.this.rlSeekVolume.setVisibility(View.VISIBLE);
            Last_VideoView.this.txtScalView.setText(volume_level + "");
            Last_VideoView.this.txtScalView.setCompoundDrawables(ContextCompat.getDrawable(Last_VideoView.this, R.drawable.ic_volume_up), null, null, null);
            Last_VideoView.this.seekVolume.setProgress(Last_VideoView.this.volume_level);

        }

        protected Void doInBackground(Void... params) {
            try {
                if (Last_VideoView.this.isSleep) {
                    Last_VideoView.this.isSleep = false;
                    Thread.interrupted();
                    Last_VideoView.this.isSleep = true;
                    Thread.sleep(2000);
                } else {
                    Last_VideoView.this.isSleep = true;
                    Thread.sleep(2000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Last_VideoView.this.txtScalView.setVisibility(View.GONE);
            Last_VideoView.this.rlSeekVolume.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the brightness level scaled by 17 next to the brightness bar and hides the volume bar;
     * after the 2-second sleep it hides the label and brightness bar.
     */
    private class BrightUpAsyncTask extends AsyncTask<Void, Void, Void> {
        private BrightUpAsyncTask() {
        }

        protected void onPreExecute() {
            try {
                Last_VideoView.this.brightness_level = Settings.System.getInt(Last_VideoView.this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                Last_VideoView.this.txtScalView.setVisibility(View.VISIBLE);
                Last_VideoView.this.rlSeekVolume.setVisibility(View.GONE);
                Last_VideoView.this.rlSeekBrightness.setVisibility(View.VISIBLE);
                // Example: a setting of 102 gives 102/17 + 1 = 7, and 0 gives 1; integer division
                // drops remainders, so 101 gives 6.
                Last_VideoView.this.txtScalView.setText((Last_VideoView.this.brightness_level / 17 + 1) + "");
                Last_VideoView.this.txtScalView.setCompoundDrawables(ContextCompat.getDrawable(Last_VideoView.this, R.drawable.ic_brightness), null, null, null);
                Last_VideoView.this.seekBrightness.setProgress((Last_VideoView.this.brightness_level / 17) + 1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected Void doInBackground(Void... params) {
            try {
                if (Last_VideoView.this.isSleep) {
                    Last_VideoView.this.isSleep = false;
                    Thread.interrupted();
                    Last_VideoView.this.isSleep = true;
                    Thread.sleep(2000);
                } else {
                    Last_VideoView.this.isSleep = true;
                    Thread.sleep(2000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Last_VideoView.this.txtScalView.setVisibility(View.GONE);
            Last_VideoView.this.rlSeekBrightness.setVisibility(View.GONE);
        }
    }

    /**
     * Forward seek by 1/200 of the duration, done on the UI thread in onPreExecute, followed by a
     * 2-second sleep before the label hides.
     */
    private class AsyncFast extends AsyncTask<String, String, String> {
        private AsyncFast() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            Last_VideoView.this.currentPosition = Last_VideoView.this.videoView.getCurrentPosition();
            Last_VideoView.this.txtScalView.setVisibility(View.VISIBLE);


            // Example: a 600000 ms video gives a 3000 ms step, so 60000 goes to 63000 and the
            // label reads " 01:03" and then "+3.0" on the next line.
            Last_VideoView.this.currentPosition = Last_VideoView.this.videoView.getCurrentPosition() + (Last_VideoView.this.videoView.getDuration() / 200);
            Last_VideoView.this.videoView.seekTo(Last_VideoView.this.currentPosition);
            Last_VideoView.this.txtScalView.setText(" " + getTimeForTrackFormat(Last_VideoView.this.currentPosition, true) + "\n"
                    + "+" + Last_VideoView.this.videoView.getDuration() / 200 / 1000.0f);
            if (!Last_VideoView.this.videoView.isPlaying()) {
                Last_VideoView.this.seekbarvideo.setProgress(Last_VideoView.this.currentPosition);
                Last_VideoView.this.textViewLeft.setText(Last_VideoView.getTimeForTrackFormat(Last_VideoView.this.currentPosition, true));
                Last_VideoView.this.txtScalView.setText(" " + getTimeForTrackFormat(Last_VideoView.this.currentPosition, true) + "\n"
                        + "+" + Last_VideoView.this.videoView.getDuration() / 200 / 1000.0f);
            }
        }

        protected String doInBackground(String... params) {
            try {
                if (Last_VideoView.this.isSleep) {
                    Last_VideoView.this.isSleep = false;
                    Thread.interrupted();
                    Last_VideoView.this.isSleep = true;
                    Thread.sleep(2000);
                } else {
                    Last_VideoView.this.isSleep = true;
                    Thread.sleep(2000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String sFromServer) {
            super.onPostExecute(sFromServer);
            Last_VideoView.this.txtScalView.setVisibility(View.GONE);
        }
    }

    /**
     * Backward counterpart of AsyncFast: it subtracts the 1/200 step and labels it with "-", for
     * example "-3.0" for a 10-minute video.
     */
    private class AsyncSlow extends AsyncTask<String, String, String> {
        private AsyncSlow() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            Last_VideoView.this.currentPosition = Last_VideoView.this.videoView.getCurrentPosition();
            Last_VideoView.this.txtScalView.setVisibility(View.VISIBLE);


            Last_VideoView.this.currentPosition = Last_VideoView.this.videoView.getCurrentPosition() - (Last_VideoView.this.videoView.getDuration() / 200);
            Last_VideoView.this.videoView.seekTo(Last_VideoView.this.currentPosition);
            Last_VideoView.this.txtScalView.setText(" " + getTimeForTrackFormat(Last_VideoView.this.currentPosition, true) + "\n"
                    + "-" + Last_VideoView.this.videoView.getDuration() / 200 / 1000.0f);
            if (!Last_VideoView.this.videoView.isPlaying()) {
                Last_VideoView.this.seekbarvideo.setProgress(Last_VideoView.this.currentPosition);
                Last_VideoView.this.textViewLeft.setText(getTimeForTrackFormat(Last_VideoView.this.currentPosition, true));
                Last_VideoView.this.txtScalView.setText(" " + getTimeForTrackFormat(Last_VideoView.this.currentPosition, true) + "\n"
                        + "-" + Last_VideoView.this.videoView.getDuration() / 200 / 1000.0f);
            }
        }

        protected String doInBackground(String... params) {
            try {
                if (Last_VideoView.this.isSleep) {
                    Last_VideoView.this.isSleep = false;
                    Thread.interrupted();
                    Last_VideoView.this.isSleep = true;
                    Thread.sleep(2000);
                } else {
                    Last_VideoView.this.isSleep = true;
                    Thread.sleep(2000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String sFromServer) {
            Last_VideoView.this.txtScalView.setVisibility(View.GONE);
        }
    }

    /**
     * One-shot cleanup posted from onCreate: it hides the volume bar, then the label if shown,
     * then the brightness bar if shown.
     */
    private Runnable onEverySecond2 = new Runnable() {
        public void run() {
            Last_VideoView.this.rlSeekVolume.setVisibility(View.GONE);
            if (Last_VideoView.this.txtScalView.getVisibility() == View.VISIBLE) {
                Last_VideoView.this.txtScalView.setVisibility(View.GONE);
                Last_VideoView.this.rlSeekVolume.setVisibility(View.GONE);
            }
            if (Last_VideoView.this.rlSeekVolume.getVisibility() == View.VISIBLE) {
                Last_VideoView.this.rlSeekVolume.setVisibility(View.GONE);
            }
            if (Last_VideoView.this.rlSeekBrightness.getVisibility() == View.VISIBLE) {
                Last_VideoView.this.rlSeekBrightness.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Wraps a GestureDetector and turns scrolls of more than 100 px along the dominant axis into
     * the four onSwipe callbacks, which do nothing here.
     */
    public class OnSwipeTouchListener implements OnTouchListener {
        private final GestureDetector gestureDetector;

        public OnSwipeTouchListener(Context ctx) {
            this.gestureDetector = new GestureDetector(ctx, new GestureListener());
        }

        public boolean onTouch(View view, MotionEvent motionEvent) {
            System.out.println("DDD");
            return this.gestureDetector.onTouchEvent(motionEvent);
        }

        public void onSwipeRight() {
        }

        public void onSwipeLeft() {
        }

        public void onSwipeTop() {
        }

        public void onSwipeBottom() {
        }

        private final class GestureListener extends SimpleOnGestureListener {
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;
            private static final String TAG = "DD";

            private GestureListener() {
            }

            /**
             * Returning true for ACTION_DOWN makes onTouch report the gesture as handled, so the
             * view keeps receiving its later events.
             */
            public boolean onDown(MotionEvent e) {
                return true;
            }

            /**
             * The third and fourth onScroll arguments are the distance scrolled since the previous
             * event, not velocities, so both thresholds check the total offset and the last step.
             * Example: a total of 150 px right and 40 px down with a 120 px step calls
             * onSwipeRight. The method always returns false.
             */
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) <= 100.0f || Math.abs(velocityX) <= 100.0f) {
                            return result;
                        }
                        if (diffX > 0.0f) {
                            System.out.println("Right x=" + diffX);
                            System.out.println("Right y=" + diffY);
                            OnSwipeTouchListener.this.onSwipeRight();
                            return result;
                        }
                        System.out.println("Left x=" + diffX);
                        System.out.println("Left y=" + diffY);
                        OnSwipeTouchListener.this.onSwipeLeft();
                        return result;
                    } else if (Math.abs(diffY) <= 100.0f || Math.abs(velocityY) <= 100.0f) {
                        return result;
                    } else {
                        if (diffY > 0.0f) {
                            System.out.println("Bottom x=" + diffX);
                            System.out.println("Bottom y=" + diffY);
                            OnSwipeTouchListener.this.onSwipeBottom();
                            return result;
                        }
                        System.out.println("Top x=" + diffX);
                        System.out.println("Top y=" + diffY);
                        OnSwipeTouchListener.this.onSwipeTop();
                        return result;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return result;
                }
            }
        }
    }

    /**
     * Rebuilds the audio-track menu from the prepared player, reselects the remembered menu row,
     * and replaces the audio button's listener with a dialog over the new menu. It runs from every
     * prepare listener, so the menu always matches the current file.
     */
    private void setAudioTrack(MediaPlayer mp) {

        mp1 = mp;
        items = new ArrayList<HashMap<String, String>>();
        MediaPlayer.TrackInfo[] trackInfoArray = mp.getTrackInfo();
        HashMap<String, String> audioTrackMap = new HashMap<String, String>();


        for (int i = 0; i < trackInfoArray.length; i++) {
            audioTrackMap = new HashMap<String, String>();
            Log.e("tracks type", " " + trackInfoArray[i].getTrackType());
            if (trackInfoArray[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                Log.e("tracks", "onInfo: " + trackInfoArray[i].getLanguage());
                // Labels are numbered by menu position, not by track index. Example: tracks
                // [video, audio "eng", audio "und"] give "Audio Track #1 - eng" (trackPosition 1),
                // "Audio Track #2" (trackPosition 2), then "Disable" (-1).
                if (trackInfoArray[i].getLanguage().equals("und")) {
                    audioTrackMap.put("language", "Audio Track #" + (items.size() + 1));
                } else {
                    audioTrackMap.put("language", "Audio Track #" + (items.size() + 1) + " - " + trackInfoArray[i].getLanguage());
                }
                audioTrackMap.put("trackPosition", String.valueOf(i));
                items.add(audioTrackMap);

            }

        }
        audioTrackMap = new HashMap<String, String>();
        audioTrackMap.put("language", "Disable");
        audioTrackMap.put("trackPosition", String.valueOf(-1));
        items.add(audioTrackMap);
        if (audioTrackChoice > 0 && audioTrackChoice < items.size() - 1) {
            // audioTrackChoice is a menu index; its entry's trackPosition reapplies the earlier
            // choice on the new file. Index 0 and "Disable" are skipped.
            mp1.selectTrack(Integer.parseInt(items.get(audioTrackChoice).get("trackPosition")));
        }
        Log.e(" track no", " " + this.audioTrackCount);
        // A new listener is set on each prepare; it reads items when tapped, so it always lists
        // the current file's tracks.
        audiotrack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                final CharSequence[] items1 = new CharSequence[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    items1[i] = items.get(i).get("language");
                }


                AlertDialog.Builder builder = new AlertDialog.Builder(Last_VideoView.this);
                builder.setTitle("Select audio track");
                Log.e("items", " " + items.size());
                Log.e("items", " " + items1.length);
                builder.setSingleChoiceItems(items1, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        audioTrackChoice = item;
                        // The last entry, "Disable", mutes STREAM_MUSIC across the device instead
                        // of deselecting a track. Choosing any other entry restores the last
                        // volume_level recorded at open or by a swipe.
                        if (item == items.size() - 1) {
                            Log.e("disable", " hu");
                            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                            dialog.dismiss();

                        } else {

                            audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume_level, 0);
                            mp1.selectTrack(Integer.parseInt(items.get(item).get("trackPosition")));
                            Log.e("bnbn", "onClick: " + item);
                            dialog.dismiss();
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                // The builder marks row 0 first, and this call then moves the check to the
                // remembered audioTrackChoice after the dialog is shown.
                alert.getListView().setItemChecked(audioTrackChoice, true);
            }
        });

    }


    /**
     * Properties dialog for the current file: name, folder, size, modified date, the resolution
     * recorded at prepare, and the player's duration. Any click on it dismisses it.
     */
    public class CustomDialogClass extends Dialog implements
            android.view.View.OnClickListener {

        public Activity c;
        public Dialog d;
        TextView size, date, name, location, resolution, length, count;
        public TextView yes;

        public CustomDialogClass(Activity a) {
            super(a);
            this.c = a;
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.info_video);


            name = (TextView) findViewById(R.id.name);
            location = (TextView) findViewById(R.id.location);
            size = (TextView) findViewById(R.id.size);
            date = (TextView) findViewById(R.id.date);
            resolution = (TextView) findViewById(R.id.resolution);
            length = (TextView) findViewById(R.id.length);


            yes = (TextView) findViewById(R.id.btn_yes);
            yes.setOnClickListener(this);


            String mFilenamepro = Last_VideoView.this.videoPlayerState.getFilename();
            File filename = new File(mFilenamepro);
            String file = filename.getName();
            String parent = filename.getParent();
            // Size in MB rounded to two decimals. Example: 1500000 bytes is 1.4305 MB,
            // Math.round(143.05) is 143, so the dialog shows "1.43 MB".
            double bytes = filename.length();
            double kilobytes = (bytes / 1024);
            double megabytes = (kilobytes / 1024);
            location.setText(parent);
            // Shown as width*height from the last prepare, for example "1280*720".
            resolution.setText(videowidth + "*" + videoheight);
            size.setText((Math.round(100 * megabytes) / 100.0) + " MB");
            date.setText(sdf.format(filename.lastModified()) + "");
            name.setText(file);
            length.setText(getTimeForTrackFormat(videoView.getDuration(), true) + "");
        }


        /**
         * Dismisses on the yes button, and the trailing dismiss closes the dialog for any other
         * view as well.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_yes:
                    dismiss();
                    break;
                default:
                    break;
            }
            dismiss();
        }
    }

}
