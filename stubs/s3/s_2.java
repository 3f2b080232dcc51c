// Stand-in: Guava's ImmutableList (it comes with Media3) under the name that
// activity_video_player calls.
package s3;

import com.google.common.collect.ImmutableList;

public final class s_2 {

    private s_2() {
    }

    /** ImmutableList.of(element). */
    public static <E> ImmutableList<E> r(E element) {
        return ImmutableList.of(element);
    }
}
