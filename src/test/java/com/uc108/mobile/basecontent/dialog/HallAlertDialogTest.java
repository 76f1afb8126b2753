/*
 * Builds HallAlertDialog instances on a Robolectric activity and drives them through their views:
 * first an uncancelable dialog with a no-tips checkbox and a recording listener, then a second
 * dialog whose buttons have no listeners. The positive button and the checkbox share one listener,
 * so a single list records both in click order.
 */
package com.uc108.mobile.basecontent.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.uc108.mobile.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HallAlertDialogTest {

    @Test
    public void buttonsCallTheirListenersAndCloseTheDialogAndTheNoTipsBoxReportsOneWhenChecked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> calls = new ArrayList<>();
        // Records only the which argument, so checkbox reports and button presses land in the same
        // list in the order they happen.
        DialogInterface.OnClickListener record = (dialog, which) -> calls.add(which);
        HallAlertDialog dialog = new HallAlertDialog.Builder(activity).setTitle("t").setDescription("d")
                .setCancelable(false).setPositiveButton("ok", record).setNegativeButton("no", null)
                .isShowNoTs(true).setNoTsListener(record).create();
        dialog.show();
        CheckBox noTs = dialog.findViewById(R.id.hall_dialog_no_ts);
        noTs.performClick();
        noTs.performClick();
        // setCancelable(false) is what keeps the dialog open here, and the back press must also
        // leave the host activity running.
        dialog.onBackPressed();
        assertTrue("an uncancelable dialog stays on back", dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.hall_dialog_positive).performClick();
        // The two box clicks add 0 and then 1, and the positive press adds BUTTON_POSITIVE, which
        // gives three entries in that order.
        assertEquals(List.of(0, 1, DialogInterface.BUTTON_POSITIVE), calls);
        assertFalse(dialog.isShowing());

        HallAlertDialog second = new HallAlertDialog.Builder(activity).setDescription("d")
                .setPositiveButton(R.string.hall_dialog_no_ts, null).setNegativeButton("no", null).create();
        second.show();
        second.findViewById(R.id.hall_dialog_negative).performClick();
        assertFalse("a button without listener still closes", second.isShowing());
    }
}
