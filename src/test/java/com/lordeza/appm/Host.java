package com.lordeza.appm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;
import android.os.Looper;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.lordeza.appm.Acts.activity_video_player;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/** The device's part, for the tests and the start: decoders, the launching Intent, time. */
final class Host {

    private Host() {
    }

    /** Pass-through decoders for the clip's H.264 video and AAC audio: Robolectric has none. */
    static void registerDecoders() {
        addDecoder(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64),
                new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible});
        addDecoder(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 8000, 1), null);
        MediaCodecUtil.clearDecoderInfoCache();
    }

    private static void addDecoder(MediaFormat format, int[] colorFormats) {
        String name = "passthrough." + format.getString(MediaFormat.KEY_MIME);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(
                CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setColorFormats(colorFormats).build()).build());
        ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(64_000, 64_000, (in, out) -> out.put(in)));
    }

    /** What another screen of the app sends; a null extra reads as an absent one. */
    static Intent intent(String url, String title, String subTitle) {
        return new Intent(RuntimeEnvironment.getApplication(), activity_video_player.class)
                .putExtra("url", url).putExtra("title", title).putExtra("sub_title", subTitle);
    }

    /** Runs the main looper, and with it the player's clock, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
