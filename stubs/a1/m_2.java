// Stand-in: Media3's DefaultTrackSelector under the name that activity_video_player calls.
package a1;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public class m_2 extends DefaultTrackSelector {

    public m_2(Context context) {
        super(context);
    }
}
