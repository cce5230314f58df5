/*
 * Starts the app the way its host does. It brings up the backend, launches the splash screen and
 * idles 2500 ms of main-looper time so that whatever the splash posts in that span runs. It then
 * follows the activity the splash started, idles again and prints that screen's class and visible
 * texts. Finally it draws the screen into a PNG under target. Native graphics mode makes the
 * Canvas draw real pixels.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.idle;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.next;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.oryxre_provider.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start in its host: the backend replacement, then the manifest's launcher under the
 * manifest's Application. Reports the screen that the splash routes to and saves a screenshot.
 * Run it with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend replacement at " + backend().baseUrl());
        SplashActivity splash = launch(SplashActivity.class);
        idle(2500);
        // next() asserts that an activity was started, so the test fails here if the splash has
        // not routed within the idle time.
        Activity screen = next(splash);
        idle(1000);
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("texts:" + texts);

        // The decor view must already be laid out, since createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // This creates target/ if it is missing, so the write does not fail on a clean checkout.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view ends the walk for its whole subtree, so texts inside a hidden group are
        // never listed.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, and each listed text goes on its own indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
