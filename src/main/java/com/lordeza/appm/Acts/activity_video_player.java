package com.lordeza.appm.Acts;

import a1.m_2;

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

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.lordeza.appm.R;

import common.BaseActivity;
import common.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import l0.a1_2;
import l0.c1_2;
import l0.c2_2;
import l0.d1_2;
import l0.f1_2;
import l0.f2_2;
import l0.g0_2;
import l0.r0_2;
import l0.r1_2;
import l0.t0_2;
import l0.z1_2;

import models.TrackItem;

import s0.u_2;

import s3.s_2;

public class activity_video_player extends BaseActivity {

    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    private u_2 player;
    private PlayerView playerView;
    private AudioAdapter audioAdapter;
    private SubtitleAdapter subtitleAdapter;
    private  m_2 itemCallback;
    private RecyclerView audioList, subtitleList;
    private ProgressBar progressBar;
    private TextView audioCountText, subtitleCountText;
    private float subtitleSize;
    private List<TrackItem> subtitleItems = new ArrayList<>();
    private List<TrackItem> audioItems = new ArrayList<>();
    private long playbackPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // Re-applies the immersive flags every time system UI visibility changes, so the bars hide
        // again after the user reveals them. onWindowFocusChanged does the same when focus
        // returns.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                (visibility) -> getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        bindViews();

        // Both the editor and the reader use the same "RubiBox" file. Values written through the
        // editor are what prefs reads on the next launch.
        prefsEditor = getSharedPreferences("RubiBox", MODE_PRIVATE).edit();
        prefs = getSharedPreferences("RubiBox", MODE_PRIVATE);

        // The same callback goes to the player builder and to both track adapters.
        itemCallback = new m_2(this);
        // راه اندازی player
        player = new u_2.b_2(this)// سازنده player
                .l(itemCallback)
                .f();
        playerView.setPlayer(player);

        // A failure while setting up the title or buttons is printed and skipped, so playback
        // setup below still runs.
        try {
            TextView titleText = findViewById(R.id.TxtTitleFilm);
            if (getIntent().getExtras().getString("title")!=null){
                titleText.setText(getIntent().getExtras().getString("title"));
            }

            ImageView btnFullScreen = findViewById(R.id.btn_full_screen);
            // A one-element array so the anonymous click listener can change the toggle state. It
            // starts false, so the first press switches to mode 4.
            final boolean[] checked = {false};

            btnFullScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // resize mode: 0 = fit, 4 = zoom
                    int i = 0;
                    if(!checked[0]) {
                        checked[0] = true;
                        btnFullScreen.setImageDrawable(getResources().getDrawable(R.drawable.full_screen_exit));
                        i = 4;
                    }else {
                        checked[0] = false;
                        btnFullScreen.setImageDrawable(getResources().getDrawable(R.drawable.full_screen));
                    }
                    playerView.setResizeMode(i);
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

        // This reads extras from the launching intent. "url" and "sub_title" may be absent,
        // because preparePlayback treats null as empty. The listener below is registered after
        // this call.
        preparePlayback(getIntent().getExtras().getString("url"), getIntent().getExtras().getString("sub_title"));

       // Three one-shot flags for the track callback. Index 0 guards the subtitle list, index 1
       // the audio list, and index 2 the seek to the restored position. The callback can fire more
       // than once, and without these flags each call would append the same tracks again and seek
       // again.
       final Boolean[] firstLoad = {true, true, true};

        // Only i0, b0 and T have their own behaviour. Every other override just passes its
        // arguments on to f1_2.
        player.x(new d1_2.d_2() {


            @Override
            public void i0(c2_2 c2) {

                if (!c2.c()) {
                    playerView.findViewById(R.id.layout_play).setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    // Seek to playbackPosition only once, on the first call that reaches this
                    // branch. It is 0 on a fresh start, or the value saved under "position" after
                    // recreation.
                    if (firstLoad[2]) {
                        player.Y(playbackPosition);
                        firstLoad[2] = false;

                    }
                }

                f1_2.C(this, c2);

                if (firstLoad[0]) {
                    // The adapter is created and attached before items are collected.
                    // setSelectedPosition can then be called while the tracks are being walked,
                    // and the items are set at the end.
                    subtitleAdapter = new SubtitleAdapter(itemCallback);
                    subtitleList.setAdapter(subtitleAdapter);
                    TrackItem subtitleItem = new TrackItem();
                    subtitleItem.setLanguage("");
                    subtitleItem.setLabel("غیرفعال");
                    // A "disabled" entry is always at index 0. Real tracks follow it, which is why
                    // the count subtracts 1.
                    subtitleItems.add(0, subtitleItem);

                    for (c2_2.a_2 trackGroups : c2.b()) {
                        // track type 3 = text
                        if (trackGroups.d() == 3) {
                            for (int j = 0; j < trackGroups.e; j++) {
                                if (trackGroups.c(j).h == 1) {
                                    subtitleAdapter.setSelectedPosition(subtitleItems.size());
                                }
                                TrackItem subtitleTrackItem = new TrackItem();
                                subtitleTrackItem.setLanguage(trackGroups.c(j).g);
                                subtitleTrackItem.setLabel(trackGroups.c(j).f);
                                subtitleTrackItem.setTrackGroup(trackGroups.b());
                                subtitleItems.add(subtitleTrackItem);
                            }
                        }
                    }

                    // Show the subtitle button only if there is at least one real track besides
                    // the placeholder. For example, 3 items show "2 زیر نویس".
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
                    audioAdapter = new AudioAdapter(itemCallback);
                    audioList.setAdapter(audioAdapter);
                    for (c2_2.a_2 trackGroups : c2.b()) {
                        // track type 1 = audio
                        if (trackGroups.d() == 1) {
                            for (int j = 0; j < trackGroups.e; j++) {
                                if (trackGroups.c(j).h == 1) {
                                    audioAdapter.setSelectedPosition(audioItems.size());
                                }
                                TrackItem subtitleTrackItem = new TrackItem();
                                subtitleTrackItem.setLanguage(trackGroups.c(j).g);
                                subtitleTrackItem.setLabel(trackGroups.c(j).f);
                                subtitleTrackItem.setTrackGroup(trackGroups.b());
                                audioItems.add(subtitleTrackItem);
                            }
                        }
                    }

                    // The audio list has no placeholder, so the count is the full size. The button
                    // is shown only when there are two or more tracks to choose between; a single
                    // track hides it.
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
            public void b0(a1_2 e) {
                f1_2.q(this, e);
                progressBar.setVisibility(View.GONE);
                // Hide the spinner on error; otherwise it would stay visible, because no ready
                // state follows.
                Toast.makeText(activity_video_player.this, "خطا در پخش! با پخش کننده دیگری امتحان کنید", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void T(int playbackState) {
                f1_2.o(this, playbackState);
                // 3 = ready, 2 = buffering
                if (playbackState == 3) {
                    playerView.findViewById(R.id.layout_play).setVisibility(View.VISIBLE);
                    ((ImageView) playerView.findViewById(R.id.btn_play)).setImageResource(player.z() ? R.drawable.ic_pause : R.drawable.ic_play);
                    progressBar.setVisibility(View.GONE);
                }else if(playbackState==2){
                    progressBar.setVisibility(View.VISIBLE);
                }
            }



            @Override
            public void A(int i) {
                f1_2.p(this, i);
            }

            @Override
            public void u(c1_2 playbackParameters) {
                f1_2.n(this, playbackParameters);
            }

            @Override
            public void a0(boolean b) {
                f1_2.x(this, b);
            }

            @Override
            public void b(boolean b) {
                f1_2.y(this, b);
            }

            @Override
            public void J(boolean b) {
                f1_2.g(this, b);
            }

            @Override
            public void l(t0_2 metadata) {
                f1_2.l(this, metadata);
            }

            @Override
            public void r(f2_2 f2) {
                f1_2.D(this, f2);
            }

            @Override
            public void m0(boolean b) {
                f1_2.h(this, b);
            }

            @Override
            public void L() {
                f1_2.v(this);
            }

            @Override
            public void U(boolean b, int i) {
                f1_2.m(this, b, i);
            }

            @Override
            public void k(List cues) {
                f1_2.b(this, cues);
            }

            @Override
            public void C(a1_2 playbackException) {
                f1_2.r(this, playbackException);
            }

            @Override
            public void R(g0_2 mediaItem, int reason) {
                f1_2.j(this, mediaItem, reason);
            }

            @Override
            public void e0(d1_2 player, d1_2.c_2 events) {
                f1_2.f(this, player, events);
            }

            @Override
            public void q(n0.d_2 audioAttributes) {
                f1_2.c(this, audioAttributes);
            }

            @Override
            public void Q(r1_2 timeline, int reason) {
                f1_2.A(this, timeline, reason);
            }

            @Override
            public void i(int reasonStringId) {
                f1_2.w(this, reasonStringId);
            }

            @Override
            public void D(boolean value) {
                f1_2.i(this, value);
            }

            @Override
            public void h0(d1_2.e_2 oldPosition, d1_2.e_2 newPosition, int reason) {
                f1_2.u(this, oldPosition, newPosition, reason);
            }

            @Override
            public void K(l0.t_2 tracks) {
                f1_2.d(this, tracks);
            }

            @Override
            public void B(boolean playWhenReady, int reason) {
                f1_2.s(this, playWhenReady, reason);
            }

            @Override
            public void c0(int width, int height) {
                f1_2.z(this, width, height);
            }

            @Override
            public void l0(z1_2 videoSize) {
                f1_2.B(this, videoSize);
            }

            @Override
            public void k0(int i, boolean b) {
                f1_2.e(this, i, b);
            }

            @Override
            public void H(d1_2.b_2 events) {
                f1_2.a(this, events);
            }

            @Override
            public void F(int repeatMode) {
                f1_2.t(this, repeatMode);
            }

            @Override
            public void d0(r0_2 mediaMetadata) {
                f1_2.k(this, mediaMetadata);
            }
        });

        // The back button inside each panel only hides that panel; the top back button closes the
        // activity.
        findViewById(R.id.layout_audio).findViewById(R.id.btn_back_audio).setOnClickListener(this::hideAudioPanel);
        findViewById(R.id.layout_subtitles).findViewById(R.id.btn_back_subtitles).setOnClickListener(this::hideSubtitlePanel);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                                                          public void onClick(View v) {
                                                             finish();
                                                          }
                                                      }
        );

        // onCreate restores the saved position, and the first track callback seeks to it. The
        // value must be here before that seek runs.
        if (savedInstanceState != null) {
            playbackPosition = savedInstanceState.getLong("position");
        }
        // If "PORTRAIT" has never been written, the default false means the screen starts in
        // landscape. screenRotate writes this key, so the last choice carries over to the next
        // launch.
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
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    // دکمه رفتن 10 ثانیه جلو
    public void forward(View view) {
        // Positions are in milliseconds, so 10000 is 10 s. Rewind uses the same step.
        player.Y(player.g0() + 10000);
    }

    // دکمه رفتن 10 ثانیه عقب
    public void rewind(View view) {
        player.Y(player.g0() - 10000);
    }

    /**
     * The button icon switches based on player.z(). When z() is true the icon becomes ic_play,
     * otherwise ic_pause, matching the icon choice in the state-3 callback.
     */
    public void play(View view) {
        if (player.z()) {
            player.h();
            ((ImageView) playerView.findViewById(R.id.btn_play)).setImageResource(R.drawable.ic_play);
        } else {
            player.g();
            ((ImageView) playerView.findViewById(R.id.btn_play)).setImageResource(R.drawable.ic_pause);
        }
    }

    /**
     * subtitleSize is an offset from 20 sp that starts at 0. Each press moves it by 1 sp, so two
     * reductions give 18 sp.
     */
    public void sizeReduce(View view) {
        subtitleSize--;
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSize + 20);
    }

    public void sizeEnlarge(View view) {
        subtitleSize++;
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSize + 20);
    }

    /**
     * Flip the current orientation and persist it under "PORTRAIT" for the next onCreate. Any
     * orientation other than landscape or portrait returns without changing or saving anything.
     */
    public void screenRotate(View view) {
        int orientation = getResources().getConfiguration().orientation;
        int i;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                i = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                prefsEditor.putBoolean("PORTRAIT", true);
                prefsEditor.apply();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                i = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                prefsEditor.putBoolean("PORTRAIT", false);
                prefsEditor.apply();
                break;
            default:
                return;
        }
        setRequestedOrientation(i);
    }

    public void audio(View view) {
        // 3 = ready
        if (player.u() == 3) {
            if (audioItems.size() > 1) {
                int visibility = findViewById(R.id.layout_audio).getVisibility();
                findViewById(R.id.layout_audio).setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void subtitle(View view) {
        // 3 = ready
        if (player.u() == 3) {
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
     * The views must be bound before the player is set on playerView and before any callback uses
     * the spinner or the lists. The spinner stays visible until a ready, track or error callback
     * hides it.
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
        g0_2.c_2 builder = new g0_2.c_2();
        // Null extras become "" so that isEmpty can be used. An empty sub adds no subtitle
        // configuration, and the media item is built from the video URL alone.
        if (sub == null) {
            sub = "";
        }
        if (videoUrl == null) {
            videoUrl = "";
        }

        if (!sub.isEmpty()) {
            g0_2.k_2 subtitle = new g0_2.k_2.a_2(Uri.parse(sub))
                    .n("application/x-subrip") // mime type subtitle
                    .m("fa") // زبان subtitle (زیر نویس فارسی)
                    .l("unknown")
                    .p(1)
                    .i();
            // اضافه کردن subtitle
            builder.d(s_2.r(subtitle));
        }

        // set url video
        builder.f(Uri.parse(videoUrl));
        player.V(builder.a());
        player.f();
        player.j(true);
        if (!player.z()) {
            player.g();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.h();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Any exception during teardown is only logged, so onDestroy finishes either way.
        try {
            // freeing the resources
            if (player != null) {
                player.h();
                player.a();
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
        // Stored under "position" and read back in onCreate. This is the same value that forward
        // and rewind offset by 10000.
        outState.putLong("position", player.g0());
    }

}
