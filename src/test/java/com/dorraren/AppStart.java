package com.dorraren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorraren.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): runs the replacement backend, launches MyApplication and MainActivity
 * under Robolectric, waits for the home feed, writes a screenshot under target/ and prints its path
 * and the screen's texts. Not a test: surefire's default patterns leave this class out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity home = AppTestSupport.startAndWaitForFeed();
        // The first-run guide covers the feed, so tapping through it first keeps it out of both
        // the screenshot and the printed texts.
        AppTestSupport.tapThroughGuide(home.findViewById(R.id.viewPager_hint));
        View screen = home.getWindow().getDecorView();
        // The bitmap must match the decor view's laid-out size, or the drawing is clipped.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // This path is relative to the working directory, and target/ must already exist or
        // FileOutputStream throws.
        File file = new File("target/screenshot-home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
        System.out.println(AppTestSupport.texts(screen));
    }
}
