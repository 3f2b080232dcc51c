// Stand-in: Media3's PlaybackException under the name that activity_video_player calls.
package l0;

import androidx.media3.common.PlaybackException;

public final class a1_2 {
    public final PlaybackException exception;

    public a1_2(PlaybackException exception) {
        this.exception = exception;
    }
}
