/*
 * Drives the app's launch in Robolectric and records each screen it reaches. start() sets up the
 * splash activity and advances the main looper in simulated one-second steps until the splash
 * finishes. follow() then walks every activity the splash started, building each one and recursing
 * on what that one starts. show() prints a window's visible texts and renders it to a numbered
 * PNG. The counter is shared across calls, so files sort in the order the screens appeared. Native
 * graphics mode is what makes the drawn pixels real.
 */
package com.solvenor.logomaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (run with `mvn -B -q test -Dtest=AppRun`): builds the launcher,
 * SplashActivity, with App as the application, lets the splash flow run, follows each activity it starts as
 * Android shows them (the top of a started stack first), and for each screen prints its class and visible
 * texts and writes a PNG of its window into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    /**
     * The path is relative to the working directory, so files land under the project's target
     * folder.
     */
    private final File screens = new File("target/screens");
    private int shown;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        // At most 20 steps of one simulated second, so a splash that never finishes ends the wait
        // after 20 seconds of looper time.
        for (int i = 0; i < 20 && !splash.isFinishing(); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        follow(splash, 0);
    }

    private void follow(Activity from, int depth) throws Exception {
        List<Intent> started = new ArrayList<>();
        // Drains every queued started intent before building any, so intents started later by the
        // children do not enter this list.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) started.add(next);
        for (Intent intent : started) {
            // Implicit intents have no component to build, so they are only printed. The depth
            // limit ends the walk: with the splash at 0, activities are built through four levels
            // below it, and those at the fifth level are only printed.
            if (intent.getComponent() == null || depth > 3) {
                System.out.println("[AppRun] intent " + intent);
                continue;
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start and resume as a real launch would. The extra second of
            // looper time lets posted work run before the screen is recorded.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(activity);
            follow(activity, depth + 1);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[AppRun] screen " + activity.getClass().getName() + ": " + texts);
        // An exact 1080 by 1920 measure and layout gives every screenshot the same size, whatever
        // the device configuration.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The pre-increment numbers the first file 1, for example 1-SplashActivity.png.
        File png = new File(screens, (++shown) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with all its children, so texts under an
        // invisible or gone parent are not listed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
