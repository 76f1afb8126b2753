/*
 * Tests the timed-reward item in the home screen's top menu against the server state shared with
 * TurntableManagerTest. Each test opens the home screen through that class's helpers, which also
 * reset the reward singletons. It then waits for the menu item to show the expected label, clicks
 * it, waits for the matching dialog and checks the dialog and the server's wheel counters. setUp
 * puts the server back in the reward period with two claims left before every test, and tearDown
 * closes whatever home screen the test left open. The item, click and dialog helpers all poll
 * through await.
 */
package com.cymevo.m.hallhomemodule.logic;

import static com.cymevo.m.hallhomemodule.logic.TurntableManagerTest.await;
import static com.cymevo.m.hallhomemodule.logic.TurntableManagerTest.openHome;
import static com.cymevo.m.hallhomemodule.logic.TurntableManagerTest.server;
import static com.cymevo.m.hallhomemodule.logic.TurntableManagerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevo.m.hallhomemodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TimedRewardManagerTest {
    /**
     * The home activity under test; tests that reopen the screen replace it, so item() searches
     * the new activity's view tree.
     */
    private Activity home;

    @Before
    public void setUp() {
        // The server object is static and shared with TurntableManagerTest, so values changed by
        // an earlier test are set back here.
        server.wheel.rewardInPeriod = true;
        server.wheel.rewardRemain = 2;
    }

    @After
    public void tearDown() {
        TurntableManagerTest.closeHome();
    }

    /** The top-menu item whose given text view shows the text, or null. */
    private View item(int id, String shown) {
        // A match needs the text view to exist in that child, be VISIBLE and hold exactly the
        // given text, so an item with a different label or a hidden view is skipped.
        ViewGroup menu = home.findViewById(R.id.recyclerview_secondmenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView view = menu.getChildAt(i).findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE && shown.equals(view.getText().toString())) {
                return menu.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the "Fdsdl" top-menu item to show the text, then clicks the whole item. */
    private void click(int id, String shown) throws InterruptedException {
        // The item is looked up again after the wait rather than kept from the poll, and the whole
        // item is clicked rather than its text view.
        await("item shows " + shown, () -> item(id, shown) != null);
        item(id, shown).performClick();
    }

    private static Dialog dialog(int id, String shown) throws InterruptedException {
        // Only the most recent dialog is checked, and it must be showing and hold the given view
        // with exactly this text, so an older dialog left open does not satisfy the wait.
        await("dialog shows " + shown, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null
                && shown.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id)));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aClaimInPeriodShowsTheServersReward() throws Exception {
        // Read before opening, so the later check measures only this claim: silver goes up by
        // exactly 500 and the remaining count goes from 2 to 1.
        long silver = server.wheel.silver;
        home = openHome();
        click(R.id.tv_timed_reward, "点击领奖");
        dialog(R.id.tv_timed_reward_number, "恭喜获得 500两银子").findViewById(R.id.iv_timed_reward_sure_button).performClick();
        assertEquals(1, server.wheel.rewardRemain);
        assertEquals(silver + 500, server.wheel.silver);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aReopenedHomeScreenShowsTheRewardOnItself() throws Exception {
        home = openHome();
        await("item shows 点击领奖", () -> item(R.id.tv_timed_reward, "点击领奖") != null);
        // reopenHome keeps the singletons created for the first activity, and the dialog must
        // still be owned by the new activity.
        home = TurntableManagerTest.reopenHome();
        click(R.id.tv_timed_reward, "点击领奖");
        assertSame(home, dialog(R.id.tv_timed_reward_number, "恭喜获得 500两银子").getOwnerActivity());
    }

    @Test
    public void outOfPeriodNoneLeftOrAServerRefusalShowsWhy() throws Exception {
        home = openHome();
        // Switched after the home screen has loaded, so the item still shows the claim label but
        // the server refuses the claim; the dialog shows a general message with the server's
        // reason underneath.
        server.wheel.rewardInPeriod = false;
        click(R.id.tv_timed_reward, "点击领奖");
        Dialog refused = dialog(R.id.tv_none_timed_reward_solid_tips, "很抱歉发生了一些问题");
        assertEquals("当前不是领奖时间", text(refused.getWindow().getDecorView(), R.id.tv_none_timed_reward_next_time_tips));
        refused.findViewById(R.id.iv_none_timed_reward_sure_button).performClick();

        // After the refusal the item shows its out-of-period variant, tv_none_timed_reward, with
        // the next reward time 20:00.
        click(R.id.tv_none_timed_reward, "20:00");
        Dialog outOfPeriod = dialog(R.id.tv_none_timed_reward_solid_tips, "当前不是领奖时间哦");
        assertEquals("下次领奖时间：20:00", text(outOfPeriod.getWindow().getDecorView(), R.id.tv_none_timed_reward_next_time_tips));
        outOfPeriod.findViewById(R.id.iv_timed_reward_window_close_button).performClick();

        // A fresh home screen with zero claims left in the period: the none-variant item leads to
        // the used-up message, and the server count stays 0.
        server.wheel.rewardInPeriod = true;
        server.wheel.rewardRemain = 0;
        home = openHome();
        click(R.id.tv_none_timed_reward, "20:00");
        dialog(R.id.tv_none_timed_reward_solid_tips, "这次领奖次数已经用完啦");
        assertEquals(0, server.wheel.rewardRemain);
    }
}
