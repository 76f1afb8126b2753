package com.cymevo.m.hallhomemodule.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cymevo.m.cthttp.domain.DomainManager;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.ui.GameAggregationHomeFragment;
import com.cymevo.m.hallhomemodule.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TurntableManagerTest {
    private static final StubServer server = start();
    private ActivityController<HomeActivity> home;
    private View bubble;

    static StubServer start() {
        try {
            return StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The wheel and its entrance handler are process singletons bound to the first home screen. */
    static void forget(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        DomainManager.getInstance().init();
        forget(TurntableManager.class, "mTurntableManager");
        forget(GameAggregationHomeFragment.TurntableEntranceHandler.class, "mTurntableHandler");
        server.wheel.remainViews = 2;
        server.wheel.nextPrize = 3;
    }

    private void openHome() throws InterruptedException {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        bubble = home.get().findViewById(R.id.rl_turntable_bubble_entrance);
        await("menu loaded", () -> TurntableManager.getInstance().getPrizeTimes() != -1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private View openWheel() {
        home.get().findViewById(R.id.turntable_entrance_button).performClick();
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Start, watch the reward ad, come back: the wheel stops on the server's prize. */
    @Test
    public void aDrawSpinsToTheServersPrizeAfterTheRewardAd() throws Exception {
        openHome();
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("2", text(home.get().getWindow().getDecorView(), R.id.turntable_bubble_entrance_inform_times));
        View wheel = openWheel();
        assertEquals("剩余2次", text(wheel, R.id.turntable_start_times));
        wheel.findViewById(R.id.turntable_start).performClick();
        await("the ad's reward draws", () -> server.wheel.remainViews == 1);
        wheel.findViewById(R.id.turntable_close).performClick();
        assertEquals("本次抽奖结束才可以退出哦", ShadowToast.getTextOfLatestToast());
        wheel.findViewById(R.id.turntable_start).performClick();
        assertEquals("已经在抽奖了", ShadowToast.getTextOfLatestToast());

        home.pause().resume();
        View prize = wheel.findViewById(R.id.rl_turntable_prize_window);
        await("prize shown", () -> prize.getVisibility() == View.VISIBLE);
        assertEquals("恭喜获得 300两", text(wheel, R.id.prize_name_and_celebration));
        assertEquals(3, ((ImageView) wheel.findViewById(R.id.ic_prize)).getDrawable().getLevel());
        assertEquals(2880 + 8 * 36, wheel.findViewById(R.id.turntable_main_body).getRotation(), 0.01);
        assertEquals("剩余1次", text(wheel, R.id.turntable_start_times));
        ShadowLooper.idleMainLooper();
        assertEquals("1", text(home.get().getWindow().getDecorView(), R.id.turntable_bubble_entrance_inform_times));
        wheel.findViewById(R.id.prize_sure_button).performClick();
        wheel.findViewById(R.id.turntable_close).performClick();
        assertFalse(popup().isShowing());
    }
}
