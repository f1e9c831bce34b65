/*
 * Launches the app through its launcher intent, as the home screen would, and waits for the splash
 * to start its next activity. It then builds that activity and saves a PNG of its window to
 * target/start.png. AppTest reuses splash() to inspect the splash at the moment of the hand-off.
 */
package com.solrivo.touchepasmonphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Starts the app as the home screen would and saves the screen the splash opens: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        View screen = launch(shadowOf(splash()).getNextStartedActivity()).getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality argument 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
        System.out.println("Saved target/start.png");
    }

    static Activity splash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Up to 100 rounds, each a real 100 ms sleep followed by running the main looper's due
        // tasks, so about ten seconds at most. If nothing has started by then, the splash is still
        // returned and the caller's next lookup finds no intent.
        for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            idleMainLooper();
        }
        return splash;
    }

    /**
     * Resolves the activity class from the intent's component name and runs it through setup():
     * create, start, resume and visible.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("Started " + intent.getComponent().getClassName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
