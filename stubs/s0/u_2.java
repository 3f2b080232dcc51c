// Stand-in: Media3's ExoPlayer under the name that activity_video_player calls. It is a real
// Player (PlayerView takes it) that hands each call on to the ExoPlayer that b_2 builds.
package s0;

import android.content.Context;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import a1.m_2;
import l0.a1_2;
import l0.c2_2;
import l0.d1_2;
import l0.g0_2;

public class u_2 extends ForwardingPlayer {

    private u_2(ExoPlayer player) {
        super(player);
    }

    /** addListener: tracks go to i0, errors to b0, playback states to T. */
    public void x(d1_2.d_2 listener) {
        addListener(new Player.Listener() {
            @Override
            public void onTracksChanged(Tracks tracks) {
                listener.i0(new c2_2(tracks));
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                listener.b0(new a1_2(error));
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                listener.T(playbackState);
            }
        });
    }

    public void V(g0_2 mediaItem) {
        setMediaItem(mediaItem.item);
    }

    public void f() {
        prepare();
    }

    public void j(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    public boolean z() {
        return isPlaying();
    }

    public void g() {
        play();
    }

    public void h() {
        pause();
    }

    public void Y(long positionMs) {
        seekTo(positionMs);
    }

    public long g0() {
        return getCurrentPosition();
    }

    public int u() {
        return getPlaybackState();
    }

    public void a() {
        release();
    }

    /** ExoPlayer.Builder. */
    public static class b_2 {
        private final ExoPlayer.Builder builder;

        public b_2(Context context) {
            builder = new ExoPlayer.Builder(context);
        }

        public b_2 l(m_2 trackSelector) {
            builder.setTrackSelector(trackSelector);
            return this;
        }

        public u_2 f() {
            return new u_2(builder.build());
        }
    }
}
