/*
 * Runs the ad flow under Robolectric against a cached ad configuration. Before each test, an
 * RHAdData for user 7 with source BQT is serialized to cache.data, and AdManager.init is called.
 * After each test, resetAd clears that state. An ad is recognised as a view whose text contains
 * 广告, either under an activity's view or in the latest dialog while it shows. Idling the main
 * looper runs posted and delayed work.
 */
package com.gartarel.ultimatepiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ad.adcoresdk.manager.AdManager;
import com.ad.adcoresdk.manager.beans.AdInfo;
import com.ad.adcoresdk.manager.beans.RHAdData;
import com.ad.adcoresdk.module.ADSdkEnum;
import com.ad.adcoresdk.module.BDAd.BQTAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** With a cached ad configuration whose source is BQT, as the ad server would have left it. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * managerRules checks that resetAd deletes this file.
     */
    private final File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cache.data");

    @Before
    public void cacheAdData() throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cache))) {
            // The AdInfo name "BQT" equals ADSdkEnum.BQT's name, so
            // RHAdData.getAdInfo(ADSdkEnum.BQT) finds this entry.
            out.writeObject(new RHAdData(7, ADSdkEnum.BQT, new AdInfo("BQT", "sid", "pop", "sp", "open", "ban")));
        }
        AdManager.getInstance().init(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void reset() {
        // Leaves no cached data behind for the next test; managerRules shows this call deletes the
        // file.
        AdManager.getInstance().resetAd();
    }

    /** The placeholder ad shown under root, or null. */
    private static View ad(View root) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the word, ignoring case.
        root.findViewsWithText(found, "广告", View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is returned.
        return found.isEmpty() ? null : found.get(0);
    }

    private static View dialogAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed counts as showing no ad.
        return dialog != null && dialog.isShowing() ? ad(dialog.getWindow().getDecorView()) : null;
    }

    @Test
    public void splashShowsTheAdThenOpensPiano() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs everything already posted to the main looper, so the splash ad is in place
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad(splash.mSplashContainer).isShown());
        // The piano screen must not open while the ad is still showing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Moving the clock five seconds ahead runs the delayed work. After that, the splash must
        // have started PianoMainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(PianoMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOpensPianoWhenShowingTheAdThrows() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Clearing the ad data before sending 100 makes showing the ad fail. The splash must still
        // open the piano screen.
        AdManager.getInstance().resetAd();
        splash.mHandler.sendEmptyMessage(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PianoMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactShowsTheInterstitialInsteadOfDialogs() {
        PianoMainActivity main = Robolectric.buildActivity(PianoMainActivity.class).setup().get();
        // With ad data cached, no dialog of any kind appears at start.
        assertNull(ShadowDialog.getLatestDialog());
        main.findViewById(R.id.iv_contact).performClick();
        // The contact button shows an ad inside a dialog, where PrivacyTest gets the contact
        // dialog.
        assertTrue(dialogAd().isShown());
    }

    @Test
    public void listShowsBannerAndBackClosesAfterTheFullScreenAd() {
        RecodingListActivity list = Robolectric.buildActivity(RecodingListActivity.class).setup().get();
        // The banner ad is placed inside banner_container.
        assertTrue(ad(list.findViewById(R.id.banner_container)).isShown());
        list.findViewById(R.id.btn_back).performClick();
        // Back first shows the full-screen ad, so the activity is not finishing yet.
        assertFalse(list.isFinishing());
        // Clicking the ad, then idling, lets the activity finish.
        dialogAd().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
    }

    @Test
    public void managerRules() {
        AdManager manager = AdManager.getInstance();
        // The user id comes back from the cached RHAdData.
        assertEquals(7, manager.getUserId());
        // getAdSdk maps a source name to its AdSdk, and an unknown name to null.
        assertTrue(manager.getAdSdk("BQT") instanceof BQTAdSdk);
        assertNull(manager.getAdSdk("XYZ"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup container = new RelativeLayout(activity);
        // showAd with 2, and with 3 plus the values 500 and 0, must both leave the container
        // empty.
        manager.showAd(2, activity, null, new Object[]{container});
        manager.showAd(3, activity, null, new Object[]{container, 500, 0});
        assertEquals(0, container.getChildCount());

        // After resetAd there is no ad and the cache file is gone. onDestory and showFullAd both
        // report false.
        manager.resetAd();
        assertFalse(manager.hasAd());
        assertFalse(cache.exists());
        assertFalse(manager.onDestory());
        assertFalse(manager.showFullAd(activity));
    }
}
