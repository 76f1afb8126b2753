/*
 * Exercises the ad plugin through the CtGGsdk facade and directly through CtGGSdkPlugin, recording
 * every callback action code in order. Static knobs on AdParam and an installable account package
 * steer load timing, fill and which types are supported. After idling the main looper for a set
 * time, each test compares the exact action list against the expected sequence.
 */
package com.ct108.mobile.gg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ct108.mobile.CtGGCallbackListener;
import com.ct108.mobile.CtGGsdk;
import com.ct108.mobile.R;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import tcy.log.sdk.libs.TcySharedPreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class CtGGSdkPluginTest {
    private Activity activity;
    /**
     * A copy-on-write list, so actions delivered from any thread are safe to read in the
     * assertions.
     */
    private final List<Integer> actions = new CopyOnWriteArrayList<>();
    private final CtGGCallbackListener listener = new CtGGCallbackListener() {
        @Override
        protected void onAdCallBack(int action, String info) {
            actions.add(action);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test starts with the facade initialised on a fresh activity with the recording
        // listener.
        CtGGsdk.initWithCallback(activity, listener);
    }

    @After
    public void tearDown() {
        // AdParam's fields are static, so they are reset after each test to keep later tests on
        // immediate, filled loads.
        AdParam.noFill = false;
        AdParam.loadMillis = 0;
    }

    /**
     * Adds the account package to the package manager, which the support test shows turns on types
     * 7 and 17.
     */
    private static void installAccountApp() {
        PackageInfo hwid = new PackageInfo();
        hwid.packageName = "com.huawei.hwid";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hwid);
    }

    /**
     * Searches only the direct children of parent and returns the first view of the type, or null.
     */
    private <T extends View> T find(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    @Test
    public void supportDependsOnTheTypeAndForSplashOnTheAccountApp() {
        assertTrue(CtGGsdk.isSupportAdtype(1) && CtGGsdk.isSupportAdtype(2) && CtGGsdk.isSupportAdtype(21));
        // Types 3, 8 and 20 report unsupported here, although the other tests still load types 3
        // and 20.
        assertFalse(CtGGsdk.isSupportAdtype(3) || CtGGsdk.isSupportAdtype(8) || CtGGsdk.isSupportAdtype(20));
        assertFalse(CtGGsdk.isSupportAdtype(7));
        installAccountApp();
        assertTrue(CtGGsdk.isSupportAdtype(7) && CtGGsdk.isSupportAdtype(17));
    }

    @Test
    public void splashTimesOutWhenItsAdComesLate() {
        // The stored splash flag is set before the plugin is built, so the load below sees it.
        new CtSharedPreferencesHelper("ctggsdk_huawei").setBooleanValue("splash_isLoad", true);
        CtGGSdkPlugin plugin = new CtGGSdkPlugin();
        plugin.onApplicationCreate(activity.getApplicationContext());
        plugin.initWithCallback(activity, listener);
        plugin.loadCtGG(7, null);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // With no load delay, a splash load yields 3 then 5 within four seconds.
        assertEquals(List.of(3, 5), actions);
        AdParam.loadMillis = 2000;
        plugin.loadCtGG(7, null);
        // The ad now takes 2000 ms, but after 1600 ms a 2 has already been recorded.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals(List.of(3, 5, 2), actions);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A further second takes the clock past the 2000 ms load time, and the late ad adds no
        // action after the 2.
        assertEquals(List.of(3, 5, 2), actions);
    }

    @Test
    public void bannerIsAttachedAndReportsItsLoad() {
        CtGGsdk.loadCtGG(1, null);
        ShadowLooper.idleMainLooper();
        // Type 1 places a BannerView directly under the activity's content view and reports a
        // single 3.
        BannerView banner = find((ViewGroup) activity.findViewById(android.R.id.content), BannerView.class);
        assertNotNull(banner);
        assertEquals(List.of(3), actions);
    }

    @Test
    public void interstitialAndRewardShowAndTheRewardIsGranted() {
        CtGGsdk.loadCtGG(2, null);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Type 2 gives 1, 3, 5; the list is cleared so the type 3 sequence below is compared
        // alone.
        assertEquals(List.of(1, 3, 5), actions);
        actions.clear();
        CtGGsdk.loadCtGG(3, null);
        // Fifteen seconds are idled so the whole type 3 sequence, 3, 7 and 5, is recorded.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(List.of(3, 7, 5), actions);
    }

    @Test
    public void nativeAdFillsItsContainerUntilClosedByItsButton() {
        FrameLayout container = new FrameLayout(activity);
        CtGGsdk.loadAndShowAd(21, container, null);
        ShadowLooper.idleMainLooper();
        NativeView ad = (NativeView) container.getChildAt(0);
        // The NativeView is the container's first child, with its title built from the ad id.
        assertEquals("Ad native_ad_id", ((TextView) ad.findViewById(R.id.ad_title)).getText().toString());
        NativeAd shown = ad.nativeAd;
        ad.findViewById(R.id.button_homead_close).performClick();
        // Closing hides the view as INVISIBLE rather than removing it, destroys the shown
        // NativeAd, and reports only 5.
        assertEquals(View.INVISIBLE, ad.getVisibility());
        assertTrue(shown.destroyed);
        assertEquals(List.of(5), actions);
    }

    @Test
    @Config(qualifiers = "land")
    public void consentIsAskedUntilAgreed() {
        CtGGsdk.showNoTsDialog(listener);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Agreeing reports 100, dismisses the dialog and stores both consent preferences.
        dialog.findViewById(R.id.btn_user_agreement_agree).performClick();
        assertEquals(List.of(100), actions);
        assertFalse(dialog.isShowing());
        assertEquals("agree", TcySharedPreferencesHelper.getStringValue("huawei_isagree"));
        assertEquals("notContinue", TcySharedPreferencesHelper.getStringValue("huawei_isContinue"));
        CtGGsdk.showNoTsDialog(listener);
        // Once agreed, a second call reports 100 at once without idling the looper and opens no
        // new dialog: the latest dialog is still the first one.
        assertEquals(List.of(100, 100), actions);
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void missingIdsFailedLoadsAndUnsupportedTypes() throws Exception {
        // This plugin never gets onApplicationCreate. The three loads on it produce only one 11
        // and attach no banner.
        CtGGSdkPlugin bare = new CtGGSdkPlugin();
        bare.initWithCallback(activity, listener);
        bare.loadCtGG(3, null);
        bare.loadCtGG(1, null);
        bare.loadAndShowAd(21, new FrameLayout(activity), null);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(11), actions);
        assertTrue(find((ViewGroup) activity.findViewById(android.R.id.content), BannerView.class) == null);

        actions.clear();
        // With noFill set, type 2 then type 20 produce 11 and 2 in that order.
        AdParam.noFill = true;
        CtGGsdk.loadCtGG(2, null);
        CtGGsdk.loadCtGG(20, null);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(11, 2), actions);
    }
}
