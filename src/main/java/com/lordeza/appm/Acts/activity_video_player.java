/*
 * Hosts a full-screen video player built on Media3 ExoPlayer. onCreate binds the views, builds the
 * player around one DefaultTrackSelector, loads the URL and optional SubRip subtitle from the
 * intent extras, and registers a listener. The listener drives the loading spinner and the control
 * layer from playback state. On its first track callback it also fills the audio and subtitle
 * pickers and seeks to any position restored from saved state. The public one-View methods handle
 * seeking, play/pause, subtitle size, rotation and the two pickers; the chosen orientation
 * persists in shared preferences.
 */
package com.lordeza.appm.Acts;

import adapters.AudioAdapter;
import adapters.SubtitleAdapter;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableList;
import com.lordeza.appm.R;

import common.BaseActivity;
import common.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import models.TrackItem;

/**
 * Owns the player for the life of the activity: it is created in onCreate, paused in onPause and
 * released in onDestroy.
 */
public class activity_video_player extends BaseActivity {

    /**
     * The editor and the reader open the same private preferences file. Only the PORTRAIT flag is
     * written, by screenRotate, and it is read at the end of onCreate.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    private ExoPlayer player;
    private PlayerView playerView;
    private AudioAdapter audioAdapter;
    private SubtitleAdapter subtitleAdapter;
    private DefaultTrackSelector trackSelector;
    private RecyclerView audioList, subtitleList;
    private ProgressBar progressBar;
    private TextView audioCountText, subtitleCountText;
    /**
     * Offset in sp added to a base of 20. It starts at 0, so the first enlarge gives 21 sp and the
     * first reduce gives 19 sp; no bound is applied in either direction.
     */
    private float subtitleSize;
    /**
     * Backing lists for the two pickers. They are filled once, on the first track callback, and
     * handed to the adapters; their sizes also decide whether the picker buttons and panels can
     * appear.
     */
    private List<TrackItem> subtitleItems = new ArrayList<>();
    private List<TrackItem> audioItems = new ArrayList<>();
    /**
     * Milliseconds to seek to on the first non-empty tracks callback. It stays 0 unless a saved
     * instance state supplied a value.
     */
    private long playbackPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // Whenever the system UI visibility changes, for example when the navigation bar is
        // revealed, immersive sticky mode with hidden navigation is applied again, so the bars do
        // not stay on screen.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                (visibility) -> getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));

        // Keeps the display awake while this window is visible, so long playback is not cut off by
        // the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must run before the player is attached, because playerView, the lists, the spinner and
        // the count labels are used from here on, including by the listener.
        bindViews();

        prefsEditor = getSharedPreferences("RubiBox", MODE_PRIVATE).edit();
        prefs = getSharedPreferences("RubiBox", MODE_PRIVATE);

        // The same track selector goes to the player builder and to both track adapters.
        trackSelector = new DefaultTrackSelector(this);
        // راه اندازی player
        player = new ExoPlayer.Builder(this)// سازنده player
                .setTrackSelector(trackSelector)
                .build();
        // Attaching the player lets the PlayerView render the video and its subtitles; the
        // subtitle size handlers later reach the text through this view's subtitle view.
        playerView.setPlayer(player);

        // Failures while setting up the title, the fullscreen toggle and the focus styles are only
        // printed. The code after the catch still prepares playback.
        try {
            TextView titleText = findViewById(R.id.TxtTitleFilm);
            // The title is set only when the extra is present; otherwise the layout's own text
            // stays.
            if (getIntent().getExtras().getString("title")!=null){
                titleText.setText(getIntent().getExtras().getString("title"));
            }

            ImageView btnFullScreen = findViewById(R.id.btn_full_screen);
            // A one-element array so the anonymous click listener can change the toggle state. It
            // starts false, so the first press switches to zoom.
            final boolean[] checked = {false};

            btnFullScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                    // When not yet zoomed, the view switches to ZOOM, which fills the view and
                    // crops the video. The else branch returns to FIT, which letterboxes, and the
                    // icon flips to match.
                    if(!checked[0]) {
                        checked[0] = true;
                        btnFullScreen.setImageDrawable(getResources().getDrawable(R.drawable.full_screen_exit));
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
                    }else {
                        checked[0] = false;
                        btnFullScreen.setImageDrawable(getResources().getDrawable(R.drawable.full_screen));
                    }
                    playerView.setResizeMode(resizeMode);
                }
            });



            ViewHelper.applyFocusStyle(this, titleText, 0);

            ImageView btnRewind = findViewById(R.id.btn_rewind);
            ImageView btnPlay = findViewById(R.id.btn_play);
            ImageView btnForward = findViewById(R.id.btn_forward);
            ImageView btnBack = findViewById(R.id.btn_back);
            ImageView btnSizeReduce = findViewById(R.id.btn_size_reduce);
            ImageView btnSizeEnlarge = findViewById(R.id.btn_size_enlarge);
            ImageView btnScreenRotate = findViewById(R.id.btn_screen_rotate);
            ImageView btnBackSubtitles = findViewById(R.id.btn_back_subtitles);
            ImageView btnBackAudio = findViewById(R.id.btn_back_audio);
            LinearLayout btnAudio = findViewById(R.id.btn_audio);
            LinearLayout btnSubtitles = findViewById(R.id.btn_subtitles);

            // Every control gets focus styling with 0 as the last argument, while the two picker
            // back buttons pass the menu background colour instead.
            ViewHelper.applyFocusStyle(this, btnRewind, 0);
            ViewHelper.applyFocusStyle(this, btnPlay, 0);
            ViewHelper.applyFocusStyle(this, btnForward, 0);
            ViewHelper.applyFocusStyle(this, btnBack, 0);
            ViewHelper.applyFocusStyle(this, btnSizeReduce, 0);
            ViewHelper.applyFocusStyle(this, btnSizeEnlarge, 0);
            ViewHelper.applyFocusStyle(this, btnScreenRotate, 0);
            ViewHelper.applyFocusStyle(this, btnFullScreen, 0);
            ViewHelper.applyFocusStyle(this, btnAudio, 0);
            ViewHelper.applyFocusStyle(this, btnSubtitles, 0);
            ViewHelper.applyFocusStyle(this, btnBackSubtitles, getResources().getColor(R.color.BgDrMenu));
            ViewHelper.applyFocusStyle(this, btnBackAudio, getResources().getColor(R.color.BgDrMenu));


        }catch (Exception exception){
            exception.printStackTrace();
        }

        // The spinner made visible in bindViews covers the loading that starts here. The listener
        // added below handles what the player reports after that.
        preparePlayback(getIntent().getExtras().getString("url"), getIntent().getExtras().getString("sub_title"));

       // Three one-shot flags, held in an array so the anonymous listener can clear them. Index 0
       // builds the subtitle list, index 1 builds the audio list and index 2 performs the restored
       // seek.
       final Boolean[] firstLoad = {true, true, true};

        // Only onTracksChanged, onPlayerError and onPlaybackStateChanged have their own behaviour.
        // Every other override just passes its arguments on to the default method.
        player.addListener(new Player.Listener() {


            @Override
            public void onTracksChanged(Tracks tracks) {

                // A non-empty track set means the media has loaded far enough to show the control
                // layer and hide the spinner. This part runs on every such callback, not only the
                // first.
                if (!tracks.isEmpty()) {
                    playerView.findViewById(R.id.layout_play).setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    // The seek waits for loaded tracks instead of running in onCreate.
                    // playbackPosition is assigned near the end of onCreate on the main thread,
                    // which is before this callback can run.
                    if (firstLoad[2]) {
                        player.seekTo(playbackPosition);
                        firstLoad[2] = false;

                    }
                }

                Player.Listener.super.onTracksChanged(tracks);

                // Runs on the first callback whatever that callback holds. The picker reflects the
                // tracks known at that moment and is not rebuilt on later track changes.
                if (firstLoad[0]) {
                    subtitleAdapter = new SubtitleAdapter(trackSelector);
                    subtitleList.setAdapter(subtitleAdapter);
                    TrackItem subtitleItem = new TrackItem();
                    subtitleItem.setLanguage("");
                    subtitleItem.setLabel("غیرفعال");
                    // A "disabled" entry is always at index 0. Real tracks follow it, which is why
                    // the count subtracts 1.
                    subtitleItems.add(0, subtitleItem);

                    for (Tracks.Group trackGroup : tracks.getGroups()) {
                        if (trackGroup.getType() == C.TRACK_TYPE_TEXT) {
                            for (int j = 0; j < trackGroup.length; j++) {
                                // This is an equality test, not a bit test, so only a track whose
                                // flags are exactly DEFAULT is marked. The position is the list
                                // size before the add, which is the index this track is about to
                                // get. With the disabled entry at 0 and two text tracks where the
                                // second is the default, the position is 2.
                                if (trackGroup.getTrackFormat(j).selectionFlags == C.SELECTION_FLAG_DEFAULT) {
                                    subtitleAdapter.setSelectedPosition(subtitleItems.size());
                                }
                                TrackItem subtitleTrackItem = new TrackItem();
                                subtitleTrackItem.setLanguage(trackGroup.getTrackFormat(j).language);
                                subtitleTrackItem.setLabel(trackGroup.getTrackFormat(j).label);
                                // Each item keeps the whole media track group, not the index of
                                // the track within it.
                                subtitleTrackItem.setTrackGroup(trackGroup.getMediaTrackGroup());
                                subtitleItems.add(subtitleTrackItem);
                            }
                        }
                    }

                    // A size above 1 means at least one real subtitle besides the disabled entry.
                    // For example, one sideloaded SubRip file gives a size of 2 and the label "1
                    // زیر نویس".
                    if (subtitleItems.size() > 1) {
                        findViewById(R.id.btn_subtitles).setVisibility(View.VISIBLE);
                        subtitleCountText.setText((subtitleItems.size() - 1) + " زیر نویس");
                    } else {
                        findViewById(R.id.btn_subtitles).setVisibility(View.GONE);
                    }
                    subtitleAdapter.setItems(subtitleItems);
                    firstLoad[0] = false;
                }

                if (firstLoad[1]) {
                    audioAdapter = new AudioAdapter(trackSelector);
                    audioList.setAdapter(audioAdapter);
                    // Unlike subtitles there is no placeholder entry here, so the first audio
                    // track gets index 0 and the label shows the full list size.
                    for (Tracks.Group trackGroup : tracks.getGroups()) {
                        if (trackGroup.getType() == C.TRACK_TYPE_AUDIO) {
                            for (int j = 0; j < trackGroup.length; j++) {
                                if (trackGroup.getTrackFormat(j).selectionFlags == C.SELECTION_FLAG_DEFAULT) {
                                    audioAdapter.setSelectedPosition(audioItems.size());
                                }
                                TrackItem audioTrackItem = new TrackItem();
                                audioTrackItem.setLanguage(trackGroup.getTrackFormat(j).language);
                                audioTrackItem.setLabel(trackGroup.getTrackFormat(j).label);
                                audioTrackItem.setTrackGroup(trackGroup.getMediaTrackGroup());
                                audioItems.add(audioTrackItem);
                            }
                        }
                    }

                    // The audio button appears only with two or more tracks, because a single
                    // track leaves nothing to choose. For example, two tracks show "2 صوت".
                    if (audioItems.size() > 1) {
                        findViewById(R.id.btn_audio).setVisibility(View.VISIBLE);
                        audioCountText.setText((audioItems.size()) + " صوت");
                    } else {
                        findViewById(R.id.btn_audio).setVisibility(View.GONE);
                    }
                    audioAdapter.setItems(audioItems);
                    firstLoad[1] = false;
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Hides the spinner so it does not keep spinning after a failure, then shows a
                // short toast telling the user that playback failed.
                Player.Listener.super.onPlayerError(error);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(activity_video_player.this, "خطا در پخش! با پخش کننده دیگری امتحان کنید", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                // READY shows the control layer again and sets the play icon from whether the
                // player is actually playing. BUFFERING brings the spinner back, for example after
                // a seek. ENDED and IDLE change nothing here.
                if (playbackState == Player.STATE_READY) {
                    playerView.findViewById(R.id.layout_play).setVisibility(View.VISIBLE);
                    ((ImageView) playerView.findViewById(R.id.btn_play)).setImageResource(player.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
                    progressBar.setVisibility(View.GONE);
                }else if(playbackState==Player.STATE_BUFFERING){
                    progressBar.setVisibility(View.VISIBLE);
                }
            }



            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
                Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Player.Listener.super.onIsLoadingChanged(isLoading);
            }

            @Override
            public void onMetadata(Metadata metadata) {
                Player.Listener.super.onMetadata(metadata);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
            }

            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override
            public void onCues(List<Cue> cues) {
                Player.Listener.super.onCues(cues);
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException playbackException) {
                Player.Listener.super.onPlayerErrorChanged(playbackException);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
                Player.Listener.super.onEvents(player, events);
            }

            @Override
            public void onCues(CueGroup cueGroup) {
                Player.Listener.super.onCues(cueGroup);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Player.Listener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Player.Listener.super.onLoadingChanged(isLoading);
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
                Player.Listener.super.onDeviceInfoChanged(deviceInfo);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
                Player.Listener.super.onTrackSelectionParametersChanged(parameters);
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {
                Player.Listener.super.onDeviceVolumeChanged(volume, muted);
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                Player.Listener.super.onAvailableCommandsChanged(availableCommands);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Player.Listener.super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
            }
        });

        // The back button inside each panel only hides its own panel, while the top back button
        // closes the activity.
        findViewById(R.id.layout_audio).findViewById(R.id.btn_back_audio).setOnClickListener(this::hideAudioPanel);
        findViewById(R.id.layout_subtitles).findViewById(R.id.btn_back_subtitles).setOnClickListener(this::hideSubtitlePanel);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                                                          public void onClick(View v) {
                                                             finish();
                                                          }
                                                      }
        );

        // The value is in milliseconds, as written by onSaveInstanceState under the same key.
        if (savedInstanceState != null) {
            playbackPosition = savedInstanceState.getLong("position");
        }
        // With no stored flag, getBoolean falls back to false and the activity opens in landscape.
        // Portrait is used only after screenRotate has stored true.
        if (prefs != null) {
            if (!prefs.getBoolean("PORTRAIT", false)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applies immersive mode again whenever the window regains focus, so the bars hidden in
        // onCreate stay hidden after focus returns.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    // دکمه رفتن 10 ثانیه جلو
    public void forward(View view) {
        // Positions are in milliseconds, so 10000 is ten seconds. For example, at 65000 the target
        // is 75000.
        player.seekTo(player.getCurrentPosition() + 10000);
    }

    // دکمه رفتن 10 ثانیه عقب
    public void rewind(View view) {
        // For example, at 65000 the target is 55000.
        player.seekTo(player.getCurrentPosition() - 10000);
    }

    /**
     * The button icon switches based on player.isPlaying(). When it is true the icon becomes
     * ic_play, otherwise ic_pause, matching the icon choice in the STATE_READY callback.
     */
    public void play(View view) {
        if (player.isPlaying()) {
            player.pause();
            ((ImageView) playerView.findViewById(R.id.btn_play)).setImageResource(R.drawable.ic_play);
        } else {
            player.play();
            ((ImageView) playerView.findViewById(R.id.btn_play)).setImageResource(R.drawable.ic_pause);
        }
    }

    public void sizeReduce(View view) {
        subtitleSize--;
        // setFixedTextSize sets an absolute sp size for the subtitles. For example, after two
        // reduces subtitleSize is -2 and the text is 18 sp.
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSize + 20);
    }

    public void sizeEnlarge(View view) {
        subtitleSize++;
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSize + 20);
    }

    /**
     * Decides from the current configuration rather than the stored flag, and stores the new
     * choice so the next onCreate opens in it. An undefined orientation returns without storing or
     * requesting anything.
     */
    public void screenRotate(View view) {
        int orientation = getResources().getConfiguration().orientation;
        int requestedOrientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                prefsEditor.putBoolean("PORTRAIT", true);
                prefsEditor.apply();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                prefsEditor.putBoolean("PORTRAIT", false);
                prefsEditor.apply();
                break;
            default:
                return;
        }
        setRequestedOrientation(requestedOrientation);
    }

    public void audio(View view) {
        // The panel toggles only once the player is READY, so a press during loading or buffering
        // does nothing. Audio needs at least two tracks.
        if (player.getPlaybackState() == Player.STATE_READY) {
            if (audioItems.size() > 1) {
                int visibility = findViewById(R.id.layout_audio).getVisibility();
                findViewById(R.id.layout_audio).setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void subtitle(View view) {
        if (player.getPlaybackState() == Player.STATE_READY) {
            // Subtitles need one real track besides the disabled entry at index 0.
            if (subtitleItems.size() > 1) {
                int visibility = findViewById(R.id.layout_subtitles).getVisibility();
                findViewById(R.id.layout_subtitles).setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
    }

    private void hideAudioPanel(View view) {
        findViewById(R.id.layout_audio).setVisibility(View.GONE);
    }

    private void hideSubtitlePanel(View view) {
        findViewById(R.id.layout_subtitles).setVisibility(View.GONE);
    }

    /**
     * The spinner is made visible here so it shows from the start until a tracks callback or the
     * READY state hides it.
     */
    private void bindViews() {
        audioList = findViewById(R.id.rv_audio_item);
        subtitleList = findViewById(R.id.rv_subtitles_item);
        playerView = findViewById(R.id.player_view);
        progressBar = findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
        audioCountText = findViewById(R.id.audio_count);
        subtitleCountText = findViewById(R.id.subtitle_count);
    }


    private void preparePlayback(String videoUrl, String sub) {
        MediaItem.Builder builder = new MediaItem.Builder();
        // Null extras become empty strings so that the isEmpty test and Uri.parse below get a
        // non-null value.
        if (sub == null) {
            sub = "";
        }
        if (videoUrl == null) {
            videoUrl = "";
        }

        // A sideloaded subtitle is declared as SubRip, Persian, with the DEFAULT flag. That flag
        // lets onTracksChanged preselect it in the picker.
        if (!sub.isEmpty()) {
            MediaItem.SubtitleConfiguration subtitle = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(sub))
                    .setMimeType("application/x-subrip") // mime type subtitle
                    .setLanguage("fa") // زبان subtitle (زیر نویس فارسی)
                    .setLabel("unknown")
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build();
            // اضافه کردن subtitle
            builder.setSubtitleConfigurations(ImmutableList.of(subtitle));
        }

        // set url video
        builder.setUri(Uri.parse(videoUrl));
        // prepare starts loading, and play-when-ready starts playback as soon as enough media is
        // buffered.
        player.setMediaItem(builder.build());
        player.prepare();
        player.setPlayWhenReady(true);
        if (!player.isPlaying()) {
            player.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses; the player keeps its media and position.
        player.pause();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // release frees the player's resources. Any exception is logged instead of escaping
        // onDestroy.
        try {
            // freeing the resources
            if (player != null) {
                player.pause();
                player.release();
            }
        } catch (Exception e) {
            // Log an error message
            Log.d("PlayerActivity", "onDestroy is Error: " + e.getMessage());
        }



    }

    // save playback position
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores milliseconds under "position", the key onCreate reads back for the restored seek.
        outState.putLong("position", player.getCurrentPosition());
    }

}
