// Stand-in: Media3's Player under the name that activity_video_player calls: its Listener with
// the methods that the activity overrides, and the types that only their signatures name.
package l0;

import java.util.List;

public interface d1_2 {

    /** Player.Listener; s0.u_2.x delivers i0 (tracks), b0 (error) and T (playback state). */
    interface d_2 {
        void i0(c2_2 tracks);
        void b0(a1_2 error);
        void T(int playbackState);
        void A(int i);
        void u(c1_2 playbackParameters);
        void a0(boolean b);
        void b(boolean b);
        void J(boolean b);
        void l(t0_2 metadata);
        void r(f2_2 f2);
        void m0(boolean b);
        void L();
        void U(boolean b, int i);
        void k(List cues);
        void C(a1_2 playbackException);
        void R(g0_2 mediaItem, int reason);
        void e0(d1_2 player, c_2 events);
        void q(n0.d_2 audioAttributes);
        void Q(r1_2 timeline, int reason);
        void i(int reasonStringId);
        void D(boolean value);
        void h0(e_2 oldPosition, e_2 newPosition, int reason);
        void K(t_2 tracks);
        void B(boolean playWhenReady, int reason);
        void c0(int width, int height);
        void l0(z1_2 videoSize);
        void k0(int i, boolean b);
        void H(b_2 events);
        void F(int repeatMode);
        void d0(r0_2 mediaMetadata);
    }

    /** Player.Commands. */
    final class b_2 {
    }

    /** Player.Events. */
    final class c_2 {
    }

    /** Player.PositionInfo. */
    final class e_2 {
    }
}
