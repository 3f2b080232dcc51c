// Stand-in: the Media3 type of the listener's "playbackParameters"; s0.u_2 never fills it, so it is empty.
package l0;

public final class c1_2 {
}
