package com.elsavan.education.mvp.ui.activity.function;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.fragments.HomeFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the home-page jobs: a logged-in student on the home page, hint dialogs, pickers, pictures. */
public final class Fn {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private Fn() {
    }

    /** Adds a student on a phone no other test uses (ID not of this province) and logs in; returns the phone. */
    public static String student() {
        String phone;
        do {
            phone = String.format("1361%07d", SEQ.incrementAndGet());
        } while (Host.backend().student(phone) != null);
        Host.backend().addStudent(phone, "Abc12345", "李四", "110101199003071234");
        Host.login(phone, "Abc12345");
        return phone;
    }

    /** The home page (MainActivity on its first tab). */
    public static MainActivity home() {
        return Host.start(MainActivity.class);
    }

    public static View homeView(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home page");
    }

    /** Taps a shortcut of the home page and starts the screen it opens. */
    public static <T extends Activity> T open(FragmentActivity main, int id, Class<T> cls) {
        homeView(main).findViewById(id).performClick();
        return cls.cast(Host.next(cls));
    }

    /** Lets posted and delayed work run for the given time of the looper's clock. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until no dialog shows (the page's requests are answered). */
    public static void settled() {
        Host.waitFor("no dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Waits for the app's hint dialog (layout_hint) and returns its text view; see {@link #confirm}. */
    public static TextView hint() {
        return Host.waitFor("hint dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView t = d.isShowing() ? d.findViewById(R.id.tvHintContent) : null;
                if (t != null) {
                    return t;
                }
            }
            return null;
        });
    }

    /** Taps the hint dialog's button. */
    public static void confirm(TextView hint) {
        hint.getRootView().findViewById(R.id.tvEnsure).performClick();
        Host.idle(50);
    }

    /** Turns the shown picker's wheel to the position and taps "确定". */
    public static void pick(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        find(root, NumberPicker.class).setValue(position);
        for (View v : root.getTouchables()) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
        Host.idle(50);
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Pulls the list down as a finger does, with the reload held pending (the backend answers under
     * its lock); taps the rows still shown and scrolls them, and returns how many rows show then.
     * The reload is let answer before return.
     */
    public static int rowsWhileRefreshing(SmartRefreshLayout refresh, RecyclerView rv) {
        int shown;
        synchronized (Host.backend()) {
            long t = SystemClock.uptimeMillis();
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
            for (int y = 40; y <= 600; y += 20) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
                run(16);
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
            Host.waitFor("refresh started", () -> {
                run(50);
                return refresh.isRefreshing() && rv.getAdapter().getItemCount() == 0;
            });
            for (int i = 0; i < rv.getChildCount(); i++) {
                rv.getChildAt(i).performClick();
            }
            rv.scrollBy(0, 10000);
            rv.scrollBy(0, -10000);
            run(100);
            shown = rv.getChildCount();
        }
        Host.waitFor("reloaded", () -> {
            run(50);
            return rv.getAdapter().getItemCount() > 0;
        });
        return shown;
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    /** Writes a w x h JPEG (noise, so it does not shrink to nothing), padded with zeros to padTo bytes if larger. */
    public static File jpeg(File f, int w, int h, int padTo) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        java.util.Random r = new java.util.Random(w * 31 + h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                b.setPixel(x, y, Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256)));
            }
        }
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (f.length() < padTo) {
            try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
                raf.setLength(padTo);
            }
        }
        return f;
    }
}
