/*
 * Renders the player screen once: the activity is launched with the url, title and sub_title
 * system properties, the player is waited on until it is ready or fails, and then the whole window
 * is drawn into a PNG whose path is printed.
 */
package com.lordeza.appm;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.lordeza.appm.Acts.activity_video_player;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start (README; CI skips it): -Durl, -Dtitle, -Dsub_title in, a PNG of the window out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class Start {

    @Test
    public void start() throws Exception {
        Host.registerDecoders();
        activity_video_player activity = Robolectric.buildActivity(activity_video_player.class, Host.intent(
                System.getProperty("url"), System.getProperty("title"), System.getProperty("sub_title"))).setup().get();
        Player player = ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
        // Stopping on an error as well as on ready means an unplayable url still yields a picture,
        // of the error state.
        Host.idleUntil(() -> player.getPlaybackState() == Player.STATE_READY || player.getPlayerError() != null);
        // The 100 ms of extra looper time lets callbacks posted by the state change run before
        // drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory; printing the absolute path shows where it
        // landed.
        File png = new File("target/player.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(png);
    }
}
