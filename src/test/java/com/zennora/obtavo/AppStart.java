/*
 * Walks the app from launch to its first screen: the launcher class comes from the package manager
 * and the splash is run. Its video is then ended and any permission request granted, after which
 * the activity the splash asked for is built. The main looper is drained before each screenshot.
 */
package com.zennora.obtavo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServers;

/**
 * The start: runs the app in its host (Robolectric plays the phone) from the launcher activity that the
 * manifest names, with the stand-in servers up, and saves a screenshot of each screen it reaches under
 * target/screens. The host's own parts are done as a phone does them: the intro video reaches its end and
 * the user grants the permissions asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServers.start();
        Activity context = Robolectric.setupActivity(Activity.class);
        // The launch intent's component gives the class to run; getLaunchIntentForPackage returns
        // null when the manifest names no launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<Activity> splash = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        idle();
        screenshot(splash.get(), "1-splash");

        VideoView video = splash.get().findViewById(R.id.videoView);
        // Fires the listener the splash set on its video, as playback ending would; the player
        // argument is null.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash.get()).getLastRequestedPermission();
        // Null means the splash asked for no permissions, so there is nothing to grant.
        if (asked != null) {
            // Granting on the application makes later permission checks pass; the result array
            // marks every requested name as granted.
            shadowOf(splash.get().getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        // Robolectric records startActivity instead of launching, so the next screen is built here
        // from the recorded intent.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertTrue("the splash opened no screen", next != null);
        Activity screen = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        idle();
        screenshot(screen, "2-" + screen.getClass().getSimpleName());
    }

    private static void idle() {
        // Twenty rounds of draining the main looper with 50 ms sleeps, about a second, let
        // background work post its results.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(50); } catch (InterruptedException ignored) { }
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already have a size; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
