/*
 * Robolectric tests that drive CoreService against a local stub server for the data link and check
 * what ends up in the LogData store. Each test changes the server's state, meaning the refusing
 * flag and the policy map with keys such as blockingEvents, switchType, clientStorageSize and
 * maxBatchSize. It then uses await to poll until PolicyConfigData holds the matching policy before
 * it records logs. storedEvents reads back the local store, and bodiesWith reads the upload bodies
 * the server received. setUp starts the server and initialises the domain manager and device-info
 * SDK before each test, and tearDown undoes the server changes so they do not carry into the next
 * test.
 */
package com.velvira.libdatalink.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.cymevo.m.cthttp.domain.DomainManager;
import com.velvira.libdatalink.data.LogData;
import com.velvira.libdatalink.data.PolicyConfigData;
import com.velvira.libdatalink.entity.InitInfo;
import com.velvira.libdatalink.entity.LogFullInfo;
import com.velvira.libdatalink.entity.LogInfo;
import com.velvira.libdatalink.entity.PolicyConfigInfo;
import com.velvira.libdatalink.entity.http.RespPolicyInfo;
import com.velvira.libdeviceinfo.DiSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.DataLinkRoutes;
import stubserver.StubServer;

// A plain Application: the hall's own start would run its data link over the same table.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreServiceTest {
    private StubServer server;
    private Application app;
    private LogData logData;

    /**
     * Polls the condition every 100 ms and fails with "timed out" once 20 seconds have passed. The
     * deadline is only checked after a false result, so a condition that is already true returns
     * at once.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
    }

    public static LogInfo log(String eventCode) {
        LogInfo logInfo = new LogInfo();
        logInfo.setEventCode(eventCode);
        return logInfo;
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        DomainManager.getInstance().init();
        app = RuntimeEnvironment.getApplication();
        DiSDK.init(app);
        logData = new LogData(app);
    }

    @After
    public void tearDown() {
        server.dataLink.refusing = false;
        server.dataLink.resetPolicy();
    }

    /**
     * Reads up to 100 stored logs and returns their event codes in the store's order, which the
     * assertion in the trimming test shows is newest first.
     */
    private List<String> storedEvents() {
        List<String> events = new ArrayList<>();
        for (LogFullInfo info : logData.get(100).getLogFullInfos()) {
            events.add(info.getEventCode());
        }
        return events;
    }

    @Test
    public void policyOffAndBlackListedEventsAreNotStored() throws Exception {
        server.dataLink.refusing = true;
        server.dataLink.policy.put("blockingEvents", Arrays.asList("cs.black"));
        CoreService core = new CoreService(app, new InitInfo());
        // Records only after the black list has been stored locally, so cs.black is judged against
        // the served policy and not an earlier one.
        await(() -> new PolicyConfigData(app).get().getBlackEventList().contains("cs.black"));
        core.recordLog(log("cs.black"));
        core.recordLog(log("cs.white"));
        assertEquals(Arrays.asList("cs.white"), storedEvents());

        server.dataLink.policy.put("switchType", false);
        await(() -> !new PolicyConfigData(app).get().isOnOff());
        // With the switch off nothing new is stored, so the list still holds only the earlier
        // event.
        core.recordLog(log("cs.off"));
        assertEquals(Arrays.asList("cs.white"), storedEvents());
    }

    @Test
    public void refusedLogsStayAndStorageIsTrimmedToItsLimit() throws Exception {
        server.dataLink.refusing = true;
        CoreService core = new CoreService(app, new InitInfo());
        core.recordLog(log("cs.refused"));
        // two refused uploads: the first one's answer has been handled when the second comes
        await(() -> bodiesWith("cs.refused") >= 2);
        // A refused upload leaves the log in the store rather than dropping it.
        assertEquals(Arrays.asList("cs.refused"), storedEvents());

        server.dataLink.policy.put("clientStorageSize", 1024L * 1024);
        await(() -> new PolicyConfigData(app).get().getStorageBytes() == 1024L * 1024);
        // Each content is 300 * 1024 = 307,200 characters. Four of them (1,228,800) exceed the
        // 1,048,576-byte limit and three (921,600) fit, so the oldest entries, cs.refused and
        // cs.big0, are the ones trimmed.
        char[] big = new char[300 * 1024];
        Arrays.fill(big, 'x');
        for (int i = 0; i < 4; i++) {
            LogInfo logInfo = log("cs.big" + i);
            logInfo.setContent(new String(big));
            core.recordLog(logInfo);
        }
        await(() -> logData.statsInfo().getByteSize() <= 1024L * 1024);
        assertEquals(Arrays.asList("cs.big3", "cs.big2", "cs.big1"), storedEvents());

        server.dataLink.refusing = false;
        // Once uploads are accepted the store drains; cs.big3 reached the server once, while the
        // trimmed cs.big0 was never sent.
        await(() -> logData.statsInfo().getLogKeys().isEmpty());
        assertEquals(1, server.dataLink.logsOf("cs.big3").size());
        assertEquals(0, server.dataLink.logsOf("cs.big0").size());
    }

    @Test
    public void aPolicyThatCannotBeStoredLeavesTheStoredOne() {
        PolicyConfigData data = new PolicyConfigData(app);
        PolicyConfigInfo info = new PolicyConfigInfo();
        info.setSendNumPerBatch(50);
        data.update(info);
        // a policy answer without its version number cannot be stored
        info.setVersionId(null);
        try {
            // This update may throw NullPointerException; either way the stored policy must still
            // hold the 50 from the first update.
            data.update(info);
        } catch (NullPointerException expected) {
        }
        assertEquals(50, (int) data.get().getSendNumPerBatch());
    }

    @Test
    public void aPolicyAnswerWithoutBlockingEventsCanBeLoggedAndKeepsLogsComing() throws Exception {
        RespPolicyInfo resp = JSON.parseObject("{\"versionNumber\":2}", RespPolicyInfo.class);
        // Logging an answer that lacks blockingEvents must not fail; toString prints the field as
        // null.
        assertTrue(resp.toString().contains("blockingEvents=null, versionNumber=2"));

        server.dataLink.refusing = true;
        server.dataLink.policy.remove("blockingEvents");
        server.dataLink.policy.put("maxBatchSize", 77);
        CoreService core = new CoreService(app, new InitInfo());
        // Reaching a batch size of 77 shows that the answer without blockingEvents was stored, and
        // the next log is still kept.
        await(() -> new PolicyConfigData(app).get().getSendNumPerBatch() == 77);
        core.recordLog(log("cs.unblocked"));
        assertEquals(Arrays.asList("cs.unblocked"), storedEvents());
    }

    /**
     * Counts log upload requests whose body holds the event code in quotes, so that cs.big1 would
     * not also match cs.big10.
     */
    private int bodiesWith(String eventCode) {
        int n = 0;
        for (StubServer.Request r : server.requests(DataLinkRoutes.LOG)) {
            n += r.bodyText().contains("\"" + eventCode + "\"") ? 1 : 0;
        }
        return n;
    }
}
