/*
 * Drives the privacy settings screen and reads each permission row as its text plus whether its
 * color is the green one. It checks that rows change when permissions are granted and the activity
 * resumes, that a tapped row opens the app's system details page, and which taps finish the
 * activity.
 */
package com.ct108.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.ct108.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    /**
     * Any color other than privacy_permission_tab_text_green reads as gray, so the row
     * "text/color" string covers both checks.
     */
    private static String row(PrivacySettingActivity activity, int id) {
        TextView view = activity.findViewById(id);
        boolean green = view.getCurrentTextColor() == activity.getResources().getColor(R.color.privacy_permission_tab_text_green);
        return view.getText() + (green ? "/green" : "/gray");
    }

    @Test
    public void showsPermissionsOpensSettingsAndCloses() {
        ActivityController<PrivacySettingActivity> controller = Robolectric.buildActivity(PrivacySettingActivity.class).setup();
        PrivacySettingActivity activity = controller.get();
        // With no permission granted, both rows start with the "去设置" text in green.
        assertEquals("去设置/green", row(activity, R.id.location_permission_content));
        assertEquals("去设置/green", row(activity, R.id.camera_permission_content));

        activity.findViewById(R.id.camera_permission).performClick();
        // The camera row opens the system details page for this package, through a package: URI.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The rows read permissions again on resume; the pause and resume make the grants visible.
        // The record row, not granted, stays green.
        controller.pause().resume();
        assertEquals("已开启/gray", row(activity, R.id.location_permission_content));
        assertEquals("已开启/gray", row(activity, R.id.camera_permission_content));
        assertEquals("去设置/green", row(activity, R.id.record_permission_content));

        activity.findViewById(R.id.layout_privacy_setting2).performClick();
        // Neither tap starts an activity or finishes this one; the earlier settings intent was
        // already taken off the queue, so null here means nothing new.
        activity.findViewById(R.id.storage_permission).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.iv_privacy_setting_close).performClick();
        assertTrue(activity.isFinishing());

        PrivacySettingActivity other = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        // On a fresh instance, layout_privacy_setting1 finishes the activity, unlike
        // layout_privacy_setting2 above.
        other.findViewById(R.id.layout_privacy_setting1).performClick();
        assertTrue(other.isFinishing());
    }
}
