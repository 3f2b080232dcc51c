// Stand-in: the Media3 type of the listener's "timeline"; s0.u_2 never fills it, so it is empty.
package l0;

public final class r1_2 {
}
