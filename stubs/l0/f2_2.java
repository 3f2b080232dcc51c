// Stand-in: the Media3 type of the listener's "f2"; s0.u_2 never fills it, so it is empty.
package l0;

public final class f2_2 {
}
