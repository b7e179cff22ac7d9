package com.Priterex.AnimalWallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does (`mvn test -Dtest=Launch`): its launcher activity, then each
 * activity that the shown one starts. Prints each screen's name and writes it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        Host.newProcess();
        Intent next = Host.launcherIntent();
        File screens = new File("target/screens");
        screens.mkdirs();
        // Ends when a screen starts nothing within 5 s.
        while (next != null) {
            Activity shown = Host.start(next);
            // Never done early, so each screen gets the full 2 s for its images before it is
            // drawn.
            Host.settle(() -> false);
            String name = shown.getClass().getSimpleName();
            System.out.println("Screen: " + name);
            View root = shown.getWindow().getDecorView();
            // setup has laid the window out. Bitmap.createBitmap throws on a zero width or height.
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The splash moves on after its delay; the other screens wait for a tap.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Only the first activity started from this screen is followed.
            next = shadowOf(shown).getNextStartedActivity();
        }
    }
}
