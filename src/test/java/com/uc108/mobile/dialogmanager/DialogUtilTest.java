/*
 * Queues DialogBean instances through DialogUtil on one activity. It checks that only one dialog
 * shows at a time and that dismissing it brings up a waiting bean. It also checks that stopShow
 * ends the queue and that a bean built with the extra true flag holds back the next dialog for
 * about a second.
 */
package com.uc108.mobile.dialogmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.uc108.mobile.dialogmanager.bean.DialogBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

    /**
     * Each bean shows a plain Dialog. getDialog stays null until the bean is shown, which the
     * asserts use to tell waiting beans from shown ones.
     */
    private static DialogBean bean(final Activity activity, DialogBean.DialogType type, int priority) {
        return new DialogBean(type, priority, activity) {
            @Override
            public Dialog createDialog() {
                return new Dialog(activity);
            }
        };
    }

    private static void show(DialogBean bean) {
        if (DialogUtil.needShowDialog(bean)) {
            bean.showDialog();
        }
        // Idling the main looper runs any posted show work before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneDialogShowsAtATimeThenTheMostUrgentWaitingOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogBean first = bean(activity, DialogBean.DialogType.NEWNEWSLETTER, 2);
        DialogBean later = bean(activity, DialogBean.DialogType.ACCOUNT_UPDATE, 6);
        DialogBean urgent = bean(activity, DialogBean.DialogType.USER_TIXING, 3);
        show(first);
        show(later);
        show(urgent);
        show(bean(activity, DialogBean.DialogType.ACCOUNT_UPDATE, 6));
        assertTrue(first.getDialog().isShowing());
        assertSame(null, later.getDialog());

        first.getDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // urgent, with priority 3, is chosen over later, with priority 6, even though later was
        // queued first.
        assertSame(urgent, DialogUtil.getShowingDialogBean());
        assertTrue(urgent.getDialog().isShowing());

        DialogUtil.stopShow();
        urgent.getDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // After stopShow, dismissing the showing dialog brings up none of the waiting beans.
        assertSame(null, later.getDialog());
        assertSame(null, DialogUtil.getShowingDialogBean());

        DialogBean delayed = new DialogBean(DialogBean.DialogType.TOURIST_WELCOME, 6, activity, true) {
            @Override
            public Dialog createDialog() {
                return new Dialog(activity);
            }
        };
        show(delayed);
        show(later);
        delayed.getDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(null, later.getDialog());
        // later appears only once a second of looper time has passed since the delayed bean's
        // dialog closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(later.getDialog().isShowing());
        assertFalse(delayed.getDialog().isShowing());
    }
}
