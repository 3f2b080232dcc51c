// Stand-in: Media3's Tracks under the name that activity_video_player calls.
package l0;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.List;

public final class c2_2 {
    private final Tracks tracks;

    public c2_2(Tracks tracks) {
        this.tracks = tracks;
    }

    public List<a_2> b() {
        List<a_2> groups = new ArrayList<>();
        for (Tracks.Group group : tracks.getGroups()) {
            groups.add(new a_2(group));
        }
        return groups;
    }

    public boolean c() {
        return tracks.isEmpty();
    }

    /** Tracks.Group. */
    public static final class a_2 {
        private final Tracks.Group group;
        public final int e;

        a_2(Tracks.Group group) {
            this.group = group;
            e = group.length;
        }

        /** getType: 1 audio, 3 text. */
        public int d() {
            return group.getType();
        }

        public Format c(int trackIndex) {
            return new Format(group.getTrackFormat(trackIndex));
        }

        public TrackGroup b() {
            return group.getMediaTrackGroup();
        }
    }

    /** The fields of Media3's Format that the activity reads. */
    public static final class Format {
        public final String f;
        public final String g;
        public final int h;

        Format(androidx.media3.common.Format format) {
            f = format.label;
            g = format.language;
            h = format.selectionFlags;
        }
    }
}
