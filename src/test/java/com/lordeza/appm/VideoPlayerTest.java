/*
 * Drives the video player activity under Robolectric with a bundled clip and .srt, checking what
 * each control does to the player and the views. Host.registerDecoders runs before each test so
 * the clip can decode. start builds and sets up the activity from Host.intent, and bind then
 * caches the activity and its player. bind has to run again after a recreate, because the new
 * activity has its own player. Host.idleUntil advances the main looper, and with it the player,
 * until a condition on the player holds.
 */
package com.lordeza.appm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.lordeza.appm.Acts.activity_video_player;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * getResource turns the classpath files into URLs the player can open; startPlaying passes
     * both.
     */
    private static final String CLIP = VideoPlayerTest.class.getResource("/clip.mkv").toString();
    private static final String SRT = VideoPlayerTest.class.getResource("/fa.srt").toString();

    private ActivityController<activity_video_player> controller;
    private activity_video_player activity;
    private Player player;

    @Before
    public void setUp() {
        Host.registerDecoders();
    }

    /**
     * setup moves the activity through create, start and resume before its views are read.
     */
    private void start(String url, String title, String subTitle) {
        controller = Robolectric.buildActivity(activity_video_player.class, Host.intent(url, title, subTitle)).setup();
        bind();
    }

    /**
     * Must follow every launch or recreate, since each gives a new activity and player.
     */
    private void bind() {
        activity = controller.get();
        player = ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    private void startPlaying() {
        start(CLIP, "Film", SRT);
        // Waits for actual playback, not just readiness, so tests begin with the pause icon
        // showing.
        Host.idleUntil(player::isPlaying);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int icon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        view(id).performClick();
    }

    /** The rows of a panel's list, laid out, with "*" after the marked one. */
    private String rows(int id) {
        // Gives the RecyclerView time to lay out, since only laid-out children are read below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = view(id);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            // With rows Original and fa and the first one marked, this builds "Original* fa " and
            // trim gives "Original* fa".
            rows.append(row.getText()).append(row.isSelected() ? "* " : " ");
        }
        return rows.toString().trim();
    }

    /** Groups: 0 video, 1 audio "Original", 2 audio "fa", 3 text "English", 4 the .srt. */
    private boolean selected(int group) {
        // The index follows the groups' order in the current tracks.
        return player.getCurrentTracks().getGroups().get(group).isSelected();
    }

    @Test
    public void opensAndPlaysWithItsTracks() {
        startPlaying();
        assertEquals("Film", text(R.id.TxtTitleFilm));
        assertEquals(View.GONE, view(R.id.pb).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.layout_play).getVisibility());
        // The clip's two audio groups give 2.
        assertEquals("2 صوت", text(R.id.audio_count));
        // The clip's English track plus the side-loaded .srt make 2; the panel's off row is not
        // counted.
        assertEquals("2 زیر نویس", text(R.id.subtitle_count));
        // At start the side-loaded subtitle, group 4, is the one selected.
        assertTrue(selected(4));
    }

    @Test
    public void opensWithoutTitleOrSubtitle() {
        // Null extras read as absent, so the title shows empty and only the clip's own text track
        // is counted.
        start(CLIP, null, null);
        Host.idleUntil(player::isPlaying);
        assertEquals("", text(R.id.TxtTitleFilm));
        assertEquals("1 زیر نویس", text(R.id.subtitle_count));
    }

    @Test
    public void unplayableUrlHidesSpinnerAndShowsError() {
        // A file that does not exist makes the player fail instead of reaching ready.
        start("file:///missing.mkv", "Film", null);
        Host.idleUntil(() -> player.getPlayerError() != null);
        assertEquals(View.GONE, view(R.id.pb).getVisibility());
        // The spinner hides on the error, and the error is reported by a toast with exactly this
        // text.
        assertEquals("خطا در پخش! با پخش کننده دیگری امتحان کنید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playTogglesPlaybackAndIcon() {
        startPlaying();
        assertEquals(R.drawable.ic_pause, icon(R.id.btn_play));
        click(R.id.btn_play);
        // Pausing takes effect at once, while resuming needs looper time before isPlaying turns
        // true.
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play, icon(R.id.btn_play));
        click(R.id.btn_play);
        Host.idleUntil(player::isPlaying);
        assertEquals(R.drawable.ic_pause, icon(R.id.btn_play));
    }

    @Test
    public void seeksTenSecondsShowingTheSpinnerWhileBuffering() {
        startPlaying();
        long before = player.getCurrentPosition();
        click(R.id.btn_forward);
        // The spinner shows right after the seek, while the player buffers.
        assertEquals(View.VISIBLE, view(R.id.pb).getVisibility());
        // The position moves by exactly 10000 ms at once, before any looper time passes.
        assertEquals(before + 10000, player.getCurrentPosition());
        Host.idleUntil(() -> player.getPlaybackState() == Player.STATE_READY);
        // The spinner hides again once the player is ready.
        assertEquals(View.GONE, view(R.id.pb).getVisibility());
        before = player.getCurrentPosition();
        click(R.id.btn_rewind);
        // Rewind moves back by the same 10000 ms.
        assertEquals(before - 10000, player.getCurrentPosition());
    }

    @Test
    public void fullScreenTogglesZoomAndFit() {
        startPlaying();
        click(R.id.btn_full_screen);
        // 4 is PlayerView's RESIZE_MODE_ZOOM and 0 is RESIZE_MODE_FIT.
        assertEquals(4, ((PlayerView) view(R.id.player_view)).getResizeMode());
        assertEquals(R.drawable.full_screen_exit, icon(R.id.btn_full_screen));
        click(R.id.btn_full_screen);
        assertEquals(0, ((PlayerView) view(R.id.player_view)).getResizeMode());
        assertEquals(R.drawable.full_screen, icon(R.id.btn_full_screen));
    }

    @Test
    public void subtitleSizeStepsOneSpFromTwenty() {
        startPlaying();
        View subtitles = ((PlayerView) view(R.id.player_view)).getSubtitleView();
        click(R.id.btn_size_reduce);
        click(R.id.btn_size_reduce);
        click(R.id.btn_size_enlarge);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, activity.getResources().getDisplayMetrics());
        // From the 20 sp default, two reductions and one enlargement leave 19 sp; the field is
        // read by reflection and compared in pixels for the test display.
        assertEquals(px, (float) ReflectionHelpers.getField(subtitles, "defaultTextSize"), 0.01);
    }

    @Test
    @Config(qualifiers = "land")
    public void rotateFlipsOrientationAndTheNextStartKeepsIt() {
        // Starting in landscape, the activity requests landscape until rotate is tapped.
        startPlaying();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        click(R.id.btn_screen_rotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // A fresh launch, not a recreate, must still request portrait, so the choice outlives the
        // activity.
        start(CLIP, "Film", SRT);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void audioPanelListsTracksAndPlaysTheTappedOne() {
        startPlaying();
        click(R.id.btn_audio);
        assertEquals(View.VISIBLE, view(R.id.layout_audio).getVisibility());
        // At start the first audio row is marked.
        assertEquals("Original* fa", rows(R.id.rv_audio_item));
        ((RecyclerView) view(R.id.rv_audio_item)).getChildAt(1).performClick();
        // Tapping row 1 selects audio group 2 and unselects group 1 once the player applies it,
        // and the mark moves to that row.
        Host.idleUntil(() -> selected(2) && !selected(1));
        assertEquals("Original fa*", rows(R.id.rv_audio_item));
        click(R.id.btn_back_audio);
        // The panel's back button hides the panel.
        assertEquals(View.GONE, view(R.id.layout_audio).getVisibility());
    }

    @Test
    public void subtitlePanelTurnsSubtitlesOffAndShowsTheTappedTrack() {
        startPlaying();
        click(R.id.btn_subtitles);
        assertEquals(View.VISIBLE, view(R.id.layout_subtitles).getVisibility());
        // The first row is the off entry; the side-loaded track, shown as unknown, is marked at
        // start.
        assertEquals("غیرفعال English unknown*", rows(R.id.rv_subtitles_item));
        ((RecyclerView) view(R.id.rv_subtitles_item)).getChildAt(0).performClick();
        // Tapping row 0 disables the text type.
        Host.idleUntil(() -> !player.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT));
        ((RecyclerView) view(R.id.rv_subtitles_item)).getChildAt(1).performClick();
        // Tapping row 1 then re-enables text with the clip's English track, group 3.
        Host.idleUntil(() -> selected(3));
        click(R.id.btn_back_subtitles);
        assertEquals(View.GONE, view(R.id.layout_subtitles).getVisibility());
    }

    @Test
    public void backCloses() {
        startPlaying();
        click(R.id.btn_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationKeepsThePosition() {
        startPlaying();
        click(R.id.btn_forward);
        // recreate gives a new activity and player, so bind runs again; the position after the 10
        // s skip must carry over.
        controller.recreate();
        bind();
        Host.idleUntil(player::isPlaying);
        assertTrue(player.getCurrentPosition() >= 10000);
    }

    @Test
    public void keepsScreenOnHidesBarsPausesAndReleases() {
        startPlaying();
        // The keep-screen-on flag must be set on the window while playing.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        View decor = activity.getWindow().getDecorView();
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Gaining window focus puts the decor into sticky immersive mode with the navigation
        // hidden.
        controller.windowFocusChanged(true);
        assertEquals(immersive, decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(0);
        // Clearing the flags and dispatching the change shows that they are set back.
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(immersive, decor.getSystemUiVisibility());
        controller.pause();
        // Pausing the activity stops playback.
        assertFalse(player.isPlaying());
        controller.stop().destroy();
        // Destroying the activity releases the player, leaving it idle.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void focusHighlightsAControlAndGivesBackItsColour() {
        startPlaying();
        View back = view(R.id.btn_back_subtitles);
        // The listener is called directly with no focus, so the back button gets the colour it was
        // given to restore, the menu background.
        back.getOnFocusChangeListener().onFocusChange(back, false);
        assertEquals(activity.getColor(R.color.BgDrMenu), ((ColorDrawable) back.getBackground()).getColor());
        assertTrue(view(R.id.btn_play).requestFocus());
        // A focused control is painted with the focus colour.
        assertEquals(activity.getColor(R.color.BgFocus), ((ColorDrawable) view(R.id.btn_play).getBackground()).getColor());
        view(R.id.btn_forward).requestFocus();
        // When focus moves on, the play button gets back 0, the colour it was given.
        assertEquals(0, ((ColorDrawable) view(R.id.btn_play).getBackground()).getColor());
    }
}
