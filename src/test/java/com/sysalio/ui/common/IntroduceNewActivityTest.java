/*
 * Runs a first launch with no consent recorded: the splash is built directly rather than through
 * Screens.launch, which would mark consent given and the intro seen. Agreeing in the consent
 * dialog leads the splash to start IntroduceNewActivity, whose four slides hide the enter button
 * until the last one. Enter then starts MainActivity on tab 3, finishes the intro and records the
 * intro as played.
 */
package com.sysalio.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** After the first consent the intro slides show; "enter" on the last one opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroduceNewActivityTest {

    @Test
    public void enterOnTheLastSlideOpensTheMainScreen() {
        TestBackend.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
        // The consent dialog shows once the splash has settled; its positive button is the
        // agreement.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.t_positive_text).performClick();
        // Six seconds of looper time, so whatever the splash posts with a delay before starting
        // the next screen has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        IntroduceNewActivity intro = Robolectric.buildActivity(IntroduceNewActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ViewPager slides = intro.findViewById(R.id.v_view_pager);
        View enter = intro.findViewById(R.id.btn_enter);
        assertEquals(4, slides.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        slides.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        Intent main = Screens.started(MainActivity.class);
        assertEquals(3, main.getIntExtra("tab_index", -1));
        assertTrue(intro.isFinishing());
        assertTrue(PrefFactory.getDefaultPref().getIntroducePlayed());
    }
}
