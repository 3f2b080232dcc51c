// Stand-in: the default bodies of Media3's Player.Listener under the names that
// activity_video_player calls, each taking the listener first. Like Media3's, they do nothing.
package l0;

import java.util.List;

import l0.d1_2.d_2;

public final class f1_2 {

    private f1_2() {
    }

    public static void C(d_2 listener, c2_2 tracks) { }
    public static void q(d_2 listener, a1_2 error) { }
    public static void o(d_2 listener, int playbackState) { }
    public static void p(d_2 listener, int i) { }
    public static void n(d_2 listener, c1_2 playbackParameters) { }
    public static void x(d_2 listener, boolean b) { }
    public static void y(d_2 listener, boolean b) { }
    public static void g(d_2 listener, boolean b) { }
    public static void l(d_2 listener, t0_2 metadata) { }
    public static void D(d_2 listener, f2_2 f2) { }
    public static void h(d_2 listener, boolean b) { }
    public static void v(d_2 listener) { }
    public static void m(d_2 listener, boolean b, int i) { }
    public static void b(d_2 listener, List cues) { }
    public static void r(d_2 listener, a1_2 playbackException) { }
    public static void j(d_2 listener, g0_2 mediaItem, int reason) { }
    public static void f(d_2 listener, d1_2 player, d1_2.c_2 events) { }
    public static void c(d_2 listener, n0.d_2 audioAttributes) { }
    public static void A(d_2 listener, r1_2 timeline, int reason) { }
    public static void w(d_2 listener, int reasonStringId) { }
    public static void i(d_2 listener, boolean value) { }
    public static void u(d_2 listener, d1_2.e_2 oldPosition, d1_2.e_2 newPosition, int reason) { }
    public static void d(d_2 listener, t_2 tracks) { }
    public static void s(d_2 listener, boolean playWhenReady, int reason) { }
    public static void z(d_2 listener, int width, int height) { }
    public static void B(d_2 listener, z1_2 videoSize) { }
    public static void e(d_2 listener, int i, boolean b) { }
    public static void a(d_2 listener, d1_2.b_2 events) { }
    public static void t(d_2 listener, int repeatMode) { }
    public static void k(d_2 listener, r0_2 mediaMetadata) { }
}
