/*
 * Tests the lucky-wheel entrance on the home screen and supplies the static helpers that
 * TimedRewardManagerTest imports: server, await, openHome, reopenHome, closeHome and text.
 * openHome clears three static singletons by reflection, sets up a signed-in user with the privacy
 * and guide flags stored, and builds HomeActivity. The tests wait for the bubble entrance, open
 * the wheel PopupWindow and drive draws against the server's wheel fields. One StubServer, created
 * when the class initializes, serves both test classes, so each setUp rewrites the wheel fields
 * its tests depend on.
 */
package com.cymevo.m.hallhomemodule.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.domain.DomainManager;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.sp.GameAggregationConfigManager;
import com.cymevo.m.hallhomemodule.ui.GameAggregationHomeFragment;
import com.cymevo.m.hallhomemodule.ui.HomeActivity;
import com.cymevo.m.hallhomemodule.util.HallhomeConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TurntableManagerTest {
    /**
     * Created during class initialization, so classes importing it statically get a running server
     * even if none of this class's tests run. A checked failure is wrapped in
     * IllegalStateException because a static field initializer cannot throw checked exceptions.
     */
    static final StubServer server = start();
    /**
     * At most one home screen is open at a time, shared by the static helpers; closeHome destroys
     * it and clears this field.
     */
    private static ActivityController<HomeActivity> home;
    private View bubble;

    public static StubServer start() {
        try {
            return StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds, each advancing the main looper clock by 50 ms and sleeping 10
        // ms of real time so other threads can progress. That is up to 20 s of looper time and
        // about 4 s of real time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // The condition is evaluated once more, so a condition that becomes true in the last round
        // still passes; otherwise the message names what was awaited.
        assertTrue(what, done.getAsBoolean());
    }

    /** The wheel, the timed reward and the entrance handler are singletons bound to the first home screen. */
    private static void forget(Class<?> type, String field) throws Exception {
        // getDeclaredField throws if the name does not match exactly, failing the test, and
        // passing null as the target works only for a static field.
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Opens the launcher's home screen for a signed-in user. */
    static HomeActivity openHome() throws Exception {
        // The previous activity is destroyed before its singletons are dropped.
        closeHome();
        forget(TurntableManager.class, "mTurntableManager");
        forget(TimedRewardManager.class, "mTimedRewardManager");
        forget(GameAggregationHomeFragment.TurntableEntranceHandler.class, "mTurntableHandler");
        DomainManager.getInstance().init();
        // Frames only when the test moves the clock, so the home screen's endless animations end.
        ShadowChoreographer.setPaused(true);
        // Set before setup so the activity starts with user 1001 signed in, and with privacy and
        // guide already agreed and shown.
        ProfileManager.getInstance().setUserProfile(new ProfileManager.UserProfile(1001, "小明", false));
        HallhomeConfigManager.getinstance().setBooleanValue("key_agreewith_privacy_tcychannel", true);
        GameAggregationConfigManager.getInstance().setBooleanValue("key_guide_showed", true);
        // setup() takes the activity through create, start and resume and makes it visible.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        return home.get();
    }

    /** Closes the home screen and opens a new one, keeping the singletons. */
    static HomeActivity reopenHome() {
        // Unlike openHome it leaves the singletons in place, so tests can check that they follow
        // the new activity.
        closeHome();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        return home.get();
    }

    @After
    public void tearDown() {
        closeHome();
    }

    static void closeHome() {
        if (home != null) {
            // Destroyed in lifecycle order, and the field is cleared, so a repeated call, such as
            // from both classes' tearDown, does nothing.
            home.pause().stop().destroy();
            home = null;
        }
    }

    @Before
    public void setUp() {
        // Two draws left, and the server awards prize 3 on the next draw.
        server.wheel.remainViews = 2;
        server.wheel.nextPrize = 3;
    }

    private void open() throws Exception {
        bubble = openHome().findViewById(R.id.rl_turntable_bubble_entrance);
    }

    private static PopupWindow popup() {
        // Only the latest popup is returned, so openWheel reads it right after the click.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private View openWheel() {
        // The click is expected to show the popup at once, without idling the looper.
        home.get().findViewById(R.id.turntable_entrance_button).performClick();
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Start, watch the reward ad, come back: the wheel stops on the server's prize. */
    @Test
    public void aDrawSpinsToTheServersPrizeAfterTheRewardAd() throws Exception {
        open();
        await("entrance pops in", () -> bubble.getVisibility() == View.VISIBLE);
        assertEquals("2", text(home.get().getWindow().getDecorView(), R.id.turntable_bubble_entrance_inform_times));
        View wheel = openWheel();
        assertEquals("剩余2次", text(wheel, R.id.turntable_start_times));
        // The draw goes through the reward ad; the server's count falls from 2 to 1 once the ad's
        // reward has triggered the draw.
        wheel.findViewById(R.id.turntable_start).performClick();
        await("the ad's reward draws", () -> server.wheel.remainViews == 1);
        // While the draw is pending, both closing and starting again are refused with toasts.
        wheel.findViewById(R.id.turntable_close).performClick();
        assertEquals("本次抽奖结束才可以退出哦", ShadowToast.getTextOfLatestToast());
        wheel.findViewById(R.id.turntable_start).performClick();
        assertEquals("已经在抽奖了", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming stands for the return from the ad, after which the wheel spins to
        // the prize.
        home.pause().resume();
        View prize = wheel.findViewById(R.id.rl_turntable_prize_window);
        await("prize shown", () -> prize.getVisibility() == View.VISIBLE);
        assertEquals("恭喜获得 300两", text(wheel, R.id.prize_name_and_celebration));
        assertEquals(3, ((ImageView) wheel.findViewById(R.id.ic_prize)).getDrawable().getLevel());
        // The expected angle is 2880 (eight full turns) plus eight 36-degree slots, 3168 degrees
        // in all; ten 36-degree slots make up one circle.
        assertEquals(2880 + 8 * 36, wheel.findViewById(R.id.turntable_main_body).getRotation(), 0.01);
        assertEquals("剩余1次", text(wheel, R.id.turntable_start_times));
        // The bubble's count shows 1 only after queued main-thread work has run.
        ShadowLooper.idleMainLooper();
        assertEquals("1", text(home.get().getWindow().getDecorView(), R.id.turntable_bubble_entrance_inform_times));
        wheel.findViewById(R.id.prize_sure_button).performClick();
        wheel.findViewById(R.id.turntable_close).performClick();
        assertFalse(popup().isShowing());
    }

    @Test
    public void aReopenedHomeScreenOpensTheWheelOnItself() throws Exception {
        open();
        await("entrance pops in", () -> bubble.getVisibility() == View.VISIBLE);
        // The singletons are kept, yet the wheel popup must be built with the new activity as its
        // context.
        View entrance = reopenHome().findViewById(R.id.rl_turntable_bubble_entrance);
        await("entrance pops in again", () -> entrance.getVisibility() == View.VISIBLE);
        assertSame(home.get(), openWheel().getContext());
    }

    @Test
    public void withoutDrawsOrTenPrizesTheEntranceStaysHidden() throws Exception {
        // With no draws left the entrance stays hidden, and tapping the button gives the used-up
        // toast.
        server.wheel.remainViews = 0;
        open();
        await("entrance gone", () -> bubble.getVisibility() == View.GONE);
        home.get().findViewById(R.id.turntable_entrance_button).performClick();
        assertEquals("今日抽奖次数已用完", ShadowToast.getTextOfLatestToast());

        server.wheel.remainViews = 2;
        // remove(9) drops the tenth prize, leaving nine, which makes the wheel fail to initialize.
        // It is put back in finally because the server is shared.
        String last = server.wheel.prizes.remove(9);
        try {
            open();
            await("entrance gone", () -> bubble.getVisibility() == View.GONE);
            home.get().findViewById(R.id.turntable_entrance_button).performClick();
            assertEquals("转盘初始化失败，正在尝试重新加载", ShadowToast.getTextOfLatestToast());
        } finally {
            server.wheel.prizes.add(last);
        }
    }

    @Test
    public void aBadPrizeOrAServerRefusalEndsTheDrawOnTheErrorPanel() throws Exception {
        // Prize 11 ends the draw on the error panel and leaves getPrizeTimes at -1.
        server.wheel.nextPrize = 11;
        open();
        await("entrance pops in", () -> bubble.getVisibility() == View.VISIBLE);
        View wheel = openWheel();
        wheel.findViewById(R.id.turntable_start).performClick();
        await("error shown", () -> wheel.findViewById(R.id.rl_turntable_error_window).getVisibility() == View.VISIBLE);
        assertEquals("很抱歉出了些问题\n请重新打开转盘或者联系客服", text(wheel, R.id.tv_error_content));
        assertEquals(-1, TurntableManager.getInstance().getPrizeTimes());
        // Confirming the error closes the popup and reloads the wheel; the wait covers the bubble
        // reappearing and the count reloading as 1.
        wheel.findViewById(R.id.iv_error_sure_button).performClick();
        assertFalse(popup().isShowing());
        await("reloaded", () -> bubble.getVisibility() == View.VISIBLE && TurntableManager.getInstance().getPrizeTimes() == 1);

        View again = openWheel();
        assertEquals("剩余1次", text(again, R.id.turntable_start_times));
        assertEquals(View.GONE, again.findViewById(R.id.rl_turntable_error_window).getVisibility());
        // Set to zero after the wheel opened showing one draw left, so the server refuses this
        // draw and its message shows on the error panel.
        server.wheel.remainViews = 0;
        again.findViewById(R.id.turntable_start).performClick();
        await("error shown", () -> again.findViewById(R.id.rl_turntable_error_window).getVisibility() == View.VISIBLE);
        assertEquals("今日抽奖次数已用完", text(again, R.id.tv_error_content));
    }
}
