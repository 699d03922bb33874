/*
 * Runs the app from its launcher the way a user first meets it and records each screen. start()
 * resolves and builds the launcher activity, then moves through the consent dialog, the intro
 * pager and the main screen's dialog. open builds each activity from an explicit intent and lets
 * the looper settle. tap clicks a visible text found by texts, and show prints the visible texts
 * and renders a PNG. The shot counter numbers the files in the order show is called.
 */
package com.sysalio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the program the way Android does, under Robolectric, against the backend stand-in. The
 * Application comes from the manifest, then the launcher activity it names is launched with the MAIN/LAUNCHER
 * intent; the first-run consent is agreed to, the intro paged through, the main screen's data-use dialog agreed
 * to. Each screen's visible texts are printed and a PNG of it written under target/.
 * Run: mvn -B -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Incremented before use, so the first file is start-1-consent.png, the first intro page
     * start-2-intro-1.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // The backend is started before any app code sends its first request.
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first launcher activity found is used; none found throws here.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        // An explicit class name is needed because open reads the intent's component.
        launch.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity splash = open(launch);
        Dialog consent = awaitDialog();
        show("consent", consent.getWindow().getDecorView());
        tap(consent.getWindow().getDecorView(), app.getString(R.string.page_agree));

        // The splash waits before going on; the basic-data sync it started runs meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The activity the splash started next is built from its intent.
        Activity intro = open(Screens.started(null));
        ViewPager pages = intro.findViewById(R.id.v_view_pager);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i);
            // Each page is given 300 ms to settle before it is drawn.
            Screens.idle(300);
            show("intro-" + (i + 1), intro.getWindow().getDecorView());
        }
        intro.findViewById(R.id.btn_enter).performClick();

        Activity main = open(Screens.started(null));
        Dialog authorization = awaitDialog();
        show("authorization", authorization.getWindow().getDecorView());
        tap(authorization.getWindow().getDecorView(), app.getString(R.string.app_ok));
        // Three seconds let the main screen load its data before the final shot.
        Screens.idle(3000);
        show("main", main.getWindow().getDecorView());
    }

    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume until visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Screens.idle(500);
        System.out.println("\n== " + type.getName());
        return controller.get();
    }

    private static Dialog awaitDialog() {
        // Waits until the newest dialog exists and is showing, since it appears asynchronously.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(View root, String text) {
        for (TextView view : texts(root, new ArrayList<>())) {
            // contentEquals compares the text as a CharSequence, so styled text still matches.
            if (text.contentEquals(view.getText())) {
                view.performClick();
                // Idling runs the click's posted work before the caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" to tap");
    }

    private static List<TextView> texts(View view, List<TextView> out) {
        // Hidden or off-screen views are skipped together with their whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        // Only non-empty text views are kept, in depth-first order with parents before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Prints the screen's visible texts and writes it to target/start-N-name.png. */
    private void show(String name, View root) throws Exception {
        System.out.println("-- " + name + ":");
        for (TextView view : texts(root, new ArrayList<>())) {
            System.out.println("   " + view.getText().toString().replace('\n', ' '));
        }
        // A view that has not been laid out measures 0, and a zero-sized bitmap cannot be created,
        // so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Areas the view does not paint come out white instead of transparent.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        // The target directory has to exist under the working directory, or the stream cannot be
        // opened.
        File file = new File("target", "start-" + (++shot) + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (" + file + ")");
    }
}
