// Stand-in: the Media3 type of the listener's "audioAttributes"; s0.u_2 never fills it, so it is empty.
package n0;

public final class d_2 {
}
