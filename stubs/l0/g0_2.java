// Stand-in: Media3's MediaItem, its Builder and its SubtitleConfiguration under the names that
// activity_video_player calls.
package l0;

import android.net.Uri;

import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.List;

public final class g0_2 {
    public final MediaItem item;

    g0_2(MediaItem item) {
        this.item = item;
    }

    /** MediaItem.Builder. */
    public static final class c_2 {
        private final MediaItem.Builder builder = new MediaItem.Builder();

        public c_2 d(List<k_2> subtitles) {
            List<MediaItem.SubtitleConfiguration> configurations = new ArrayList<>();
            for (k_2 subtitle : subtitles) {
                configurations.add(subtitle.configuration);
            }
            builder.setSubtitleConfigurations(configurations);
            return this;
        }

        public c_2 f(Uri uri) {
            builder.setUri(uri);
            return this;
        }

        public g0_2 a() {
            return new g0_2(builder.build());
        }
    }

    /** MediaItem.SubtitleConfiguration. */
    public static final class k_2 {
        final MediaItem.SubtitleConfiguration configuration;

        k_2(MediaItem.SubtitleConfiguration configuration) {
            this.configuration = configuration;
        }

        /** SubtitleConfiguration.Builder. */
        public static final class a_2 {
            private final MediaItem.SubtitleConfiguration.Builder builder;

            public a_2(Uri uri) {
                builder = new MediaItem.SubtitleConfiguration.Builder(uri);
            }

            public a_2 n(String mimeType) {
                builder.setMimeType(mimeType);
                return this;
            }

            public a_2 m(String language) {
                builder.setLanguage(language);
                return this;
            }

            public a_2 l(String label) {
                builder.setLabel(label);
                return this;
            }

            public a_2 p(int selectionFlags) {
                builder.setSelectionFlags(selectionFlags);
                return this;
            }

            public k_2 i() {
                return new k_2(builder.build());
            }
        }
    }
}
