/*
 * Checks what HallApplicationBase sets up when it starts, using a stub server that collects data
 * link logs and crash logs. The checks cover receivers and first-start state in the main process,
 * and launch logs that carry the app code and version. They also cover a game process that starts
 * the data link and the share SDK, the crash handler, and the in-game broadcasts. The server is
 * started once and shared by all tests of the class, and the checks look for matching entries
 * among the logs it has collected.
 */
package com.uc108.mobile.gamecenter.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ct108.sdk.CT108SDKManager;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.ctsharesdk.CtShareSDK;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.HallConfigManager;
import com.uc108.mobile.runtime.PlatformActivity;
import com.velvira.libdatalink.DlSDK;
import com.velvira.libdatalink.data.LogData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ctdc.logsdk.pb3.api.model.proto.andr.LogProtoc;
import stubserver.StubServer;

// NATIVE graphics gives this class its own sandbox, so the data link it starts is its own.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallApplicationBaseTest {
    /**
     * Shared by all tests of the class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void startGameProcess() {
        // The process name with the :game suffix makes the new HallApplicationBase run its
        // game-process start.
        ShadowApplication.setProcessName(app().getPackageName() + ":game");
        new HallApplicationBase(app(), 0, false, 0, 0, null).onCreate();
    }

    /**
     * Checks the condition once per round of 100 ms looper time plus 100 ms real sleep, and fails
     * with timed out once 10 seconds of real time have passed.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void mainProcessStartRecordsLaunchAndRegistersReceivers() {
        // These asserts read state left by the application start that ran before the test body.
        // The first-start flag is already cleared in the config, while BasicEventUtil still treats
        // this run as a first start.
        assertFalse(HallConfigManager.getInstance().getBooleanValue("is_first_start_app"));
        assertTrue(BasicEventUtil.isFirstStart);
        List<String> actions = new ArrayList<>();
        // Gathers every action of every registered receiver's filter, so the four required actions
        // can be checked by membership.
        for (ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) {
            for (int i = 0; i < w.getIntentFilter().countActions(); i++) {
                actions.add(w.getIntentFilter().getAction(i));
            }
        }
        assertTrue(actions.contains(BroadcastActions.TAG_SHUT_GAME));
        assertTrue(actions.contains(BroadcastActions.TAG_GET_SHARE_WHEN_IN_GAME));
        assertTrue(actions.contains(BroadcastActions.TAG_GAME_ENTER_PLAYTOGETHERROOM));
        assertTrue(actions.contains(HallBroadcastManager.ACTION_SHOW_DIALOG));
    }

    @Test
    public void mainProcessStartSendsItsLaunchWithTheAppCodeAndVersion() throws Exception {
        // a fresh main process: no data link yet, and LAUNCH_APP comes before initPlugin fills AppInfo
        Field coreService = DlSDK.class.getDeclaredField("coreService");
        // Setting the private static to null by reflection is what lets onCreate start the data
        // link again within this sandbox.
        coreService.setAccessible(true);
        coreService.set(null, null);
        CT108SDKManager.getInstance().getAppInfo().setGameAggregationCode(null);
        new HallApplicationBase(app(), 0, false, 0, 0, null).onCreate();
        // Waits until LogData has no pending log keys left and the collector holds at least one
        // 11001 launch; every such launch must carry yxhe and 5.0.1.
        await(() -> new LogData(app()).statsInfo().getLogKeys().isEmpty() && !server.dataLink.logsOf("11001").isEmpty());
        for (JSONObject launch : server.dataLink.logsOf("11001")) {
            assertEquals("yxhe", launch.getString("appCode"));
            assertEquals("5.0.1", launch.getString("appVers"));
        }
    }

    @Test
    public void gameProcessStartsTheDataLinkWithItsInitInfoAndEventsReachTheCollector() throws Exception {
        startGameProcess();
        // The game-process start also initializes the share SDK.
        assertTrue(CtShareSDK.isInited);
        // LAUNCH_APP of the main-process start (a first start) and a timed pair of HOMEPAGE_RENDER
        BasicEventUtil.onPoint(EventType.HOMEPAGE_RENDER);
        Thread.sleep(20);
        // Two HOMEPAGE_RENDER calls 20 ms apart form one timed log, so that log's end must be
        // later than its start.
        BasicEventUtil.onPoint(EventType.HOMEPAGE_RENDER);
        CommonData crash = new CommonData();
        crash.extraMap = new java.util.HashMap<>();
        crash.extraMap.put("gameAbbr", "ddz");
        crash.extraMap.put("gameVer", "1.2");
        BasicEventUtil.onPoint(EventType.GAME_CRASH, crash);
        // The precise event is sent as JSON with the values as given. The string timestamps 5 and
        // 9 give a span of 4, and the string gameId 12 arrives as the number 12.
        BasicEventUtil.preciseEvent(new org.json.JSONObject("{\"dataLinkVersion\":\"2.0\",\"eventCode\":\"77001\","
                + "\"eventStartTs\":\"5\",\"eventEndTs\":\"9\",\"statusCode\":\"200\",\"gameId\":\"12\",\"roomNum\":3}"));
        await(() -> !server.dataLink.logsOf("11001").isEmpty() && !server.dataLink.logsOf("11003").isEmpty()
                && !server.dataLink.logsOf("90001").isEmpty() && !server.dataLink.logsOf("77001").isEmpty());
        // The launch log carries the init info that the game process started the data link with:
        // fromAppId, packageTypeId and channelId.
        JSONObject launch = server.dataLink.logsOf("11001").get(0);
        assertEquals(3003L, launch.getLongValue("fromAppId"));
        assertEquals(1000, launch.getIntValue("packageTypeId"));
        assertEquals(100001L, launch.getLongValue("channelId"));
        JSONObject render = server.dataLink.logsOf("11003").get(0);
        assertTrue(render.getLongValue("eventEndTs") > render.getLongValue("eventStartTs"));
        JSONObject gameCrash = server.dataLink.logsOf("90001").get(0);
        // gameAbbr and gameVer from the crash's extra map become gameCode and gameVers.
        assertEquals("ddz", gameCrash.getString("gameCode"));
        assertEquals("1.2", gameCrash.getString("gameVers"));
        JSONObject precise = server.dataLink.logsOf("77001").get(0);
        assertEquals(4, precise.getLongValue("eventEndTs") - precise.getLongValue("eventStartTs"));
        assertEquals(12, precise.getIntValue("gameId"));
        assertEquals(3, precise.getIntValue("roomNum"));
    }

    @Test
    public void crashIsLoggedWrittenToTheCrashFileAndEndsTheProcess() throws Exception {
        // Calls the installed default handler directly with a wrapped cause, as an uncaught crash
        // on this thread would.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("start failed", new RuntimeException("root cause")));
        await(() -> {
            for (LogProtoc.Log log : new ArrayList<>(server.log.logs)) {
                // The log must contain the cause's message, not only the top exception's message.
                if ("tcyappCrash".equals(log.getLogid()) && log.getContent().contains("root cause")) {
                    return true;
                }
            }
            return false;
        });
        File[] files = new File(app().getFilesDir(), "crash").listFiles();
        // Exactly one crash file is written, it holds the top exception's message, and the process
        // is then killed.
        assertEquals(1, files.length);
        assertTrue(new String(java.nio.file.Files.readAllBytes(files[0].toPath()), "UTF-8").contains("start failed"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void shutGameAndShareInGameBroadcastsActOnlyOnARunningGame() throws Exception {
        // Without a running game, both broadcasts must do nothing, even after two seconds of
        // looper time.
        assertNull(PlatformActivity.getActivity());
        app().sendBroadcast(new Intent(BroadcastActions.TAG_GET_SHARE_WHEN_IN_GAME).putExtra("content", "分享成功"));
        app().sendBroadcast(new Intent(BroadcastActions.TAG_SHUT_GAME));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());

        // The gameAbbr extra of the launching intent is what getCrashInfo reports below.
        ActivityController<PlatformActivity> game = Robolectric.buildActivity(PlatformActivity.class,
                new Intent(app(), PlatformActivity.class).putExtra("gameAbbr", "ddz")).setup();
        app().sendBroadcast(new Intent(BroadcastActions.TAG_GET_SHARE_WHEN_IN_GAME).putExtra("content", "分享成功"));
        shadowOf(Looper.getMainLooper()).idle();
        // The share broadcast now shows a dialog whose view tree holds a TextView with the sent
        // content.
        TextView text = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享成功");
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && text != null);
        assertEquals("ddz", PlatformActivity.getCrashInfo().get("gameAbbr"));

        app().sendBroadcast(new Intent(BroadcastActions.TAG_SHUT_GAME));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(game.get().isFinishing());
        // The game is not finished after 900 ms but is finished after 1100 ms, so the shut
        // broadcast closes the game after a delay that falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(game.get().isFinishing());
        game.destroy();
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text equals the given
     * string, and returns null if none is found. contentEquals compares against the CharSequence,
     * so styled text matches too.
     */
    private static TextView findText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
