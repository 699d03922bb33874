/*
 * Checks the launch-ad cycle against a test backend. A first launch saves the ad image into the
 * app's files directory. The next launch is routed to the ad screen with that file, which shows
 * the image and moves on to the main screen when skipped.
 */
package com.sysalio.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A launch fetches the launch ad and saves its image; the next launch shows it, and "skip" goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAdTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theNextLaunchShowsTheSavedAdUntilSkipped() throws Exception {
        String url = TestBackend.start().table("launchads").getJSONObject(0).getString("AdPicUrl");
        // The saved file takes its name from the last path segment of AdPicUrl. For example, a URL
        // ending in /ads/a1.jpg is saved as a1.jpg.
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), url.substring(url.lastIndexOf('/') + 1));
        Screens.main();
        // The download runs in the background, so the test waits for content. File.length is 0
        // while the file does not exist.
        TestBackend.await(() -> saved.length() > 0);

        Intent next = Screens.launch();
        assertEquals(WelcomeAdvertisementActivity.class.getName(), next.getComponent().getClassName());
        // IvRoutelist carries local file paths, and the first one must be the saved file.
        assertEquals(saved.getAbsolutePath(), next.getStringArrayListExtra("IvRoutelist").get(0));
        WelcomeAdvertisementActivity ad = Screens.open(next);
        // A non-null bitmap shows the image was decoded from the file and is not just an empty
        // drawable.
        assertNotNull(((BitmapDrawable) ((ImageView) ad.findViewById(R.id.ad_iv)).getDrawable()).getBitmap());

        ad.findViewById(R.id.ad_skipbt).performClick();
        // Skip starts MainActivity and finishes the ad screen.
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }
}
