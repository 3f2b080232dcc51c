// Stand-in: the Media3 type of the listener's "tracks"; s0.u_2 never fills it, so it is empty.
package l0;

public final class t_2 {
}
