package com.elsavan.education;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elsavan.education.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric from its launcher, SplashActivity, under the manifest's own
 * Application, against the backend replacement on loopback. It follows the screens the app opens by
 * itself, prints each (activity and visible texts), and writes a PNG of the one it rests on to
 * target/screenshots/start.png. Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend replacement at " + Host.backend().url());
        // The user answers the permission request with "allow".
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(current);
        while (true) {
            Intent next = null;
            long end = System.currentTimeMillis() + 4000;
            while (next == null && System.currentTimeMillis() < end) {
                Host.idle(50);
                next = shadowOf(Host.app()).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            Host.idle(500);
            show(current);
        }
        System.out.println("rests on " + current.getClass().getSimpleName());
        View root = current.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot " + out.getAbsolutePath());
    }

    private static void show(Activity a) {
        System.out.println("screen " + a.getClass().getSimpleName() + ": "
                + Host.texts(a.getWindow().getDecorView(), new StringBuilder()));
    }
}
