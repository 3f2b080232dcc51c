// Stand-in: the Media3 type of the listener's "mediaMetadata"; s0.u_2 never fills it, so it is empty.
package l0;

public final class r0_2 {
}
