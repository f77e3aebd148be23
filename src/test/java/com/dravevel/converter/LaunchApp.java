/*
 * Walks the app's screens: it resolves the launcher activity, or the class named by the launch
 * property, and starts it with the androidx-startup provider installed. For each screen it waits,
 * saves a PNG of the decor view, then lets time pass and follows the next activity that screen
 * started, for up to five screens. A screen is paused and stopped only when another one follows
 * it.
 */
package com.dravevel.converter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): `mvn -q test -Dtest=LaunchApp` starts the launcher activity under Robolectric,
 * lets the screen's timers pass, follows each activity that it starts, and saves a screenshot of each
 * screen in target/screens/. `-Dlaunch=<activity class>` starts that activity instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Intent intent;
        // An empty or unset launch property means starting from the launcher entry.
        String launch = System.getProperty("launch", "");
        if (launch.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Takes the first launcher match in this package; a manifest with none would throw
            // here.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0).get(0);
            intent = main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), launch);
        }
        // Robolectric installs no content providers: start the one that gives the process its lifecycle,
        // as the Android host does.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        File dir = new File("target/screens");
        // mkdirs leaves an existing directory alone, so later runs overwrite screenshots of the
        // same name.
        dir.mkdirs();
        // Stops after five screens or once no activity was started, which also ends screens that
        // keep starting each other.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            // Half a second of looper time lets the first frame settle before the screenshot; the
            // following ten seconds let timers fire and start the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            save(activity, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = shadowOf(activity).getNextStartedActivity();
            // An intent without a component cannot be built as an activity here, so it is printed
            // and the walk ends.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("Screen " + type.getSimpleName() + " started " + intent);
                intent = null;
            }
            if (intent != null) {
                // Moves the shown screen to stopped before the next is built, as when another
                // activity covers it.
                controller.pause().stop();
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Width and height are clamped to at least 1 because createBitmap rejects a zero size,
        // which a view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
