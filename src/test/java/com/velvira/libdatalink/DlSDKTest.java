package com.velvira.libdatalink;

import static com.velvira.libdatalink.service.CoreServiceTest.await;
import static com.velvira.libdatalink.service.CoreServiceTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.cymevo.m.cthttp.domain.DomainManager;
import com.velvira.libdatalink.data.LogData;
import com.velvira.libdatalink.entity.InitInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DlSDKTest {

    @Test
    public void eventsBeforeAndAfterInitReachTheCollectorAndLeaveTheTable() throws Exception {
        StubServer server = StubServer.start();
        DomainManager.getInstance().init();
        Application app = RuntimeEnvironment.getApplication();
        DlSDK.recordLog(log("dl.before"));
        InitInfo initInfo = new InitInfo();
        initInfo.setAppCode("hall");
        initInfo.setAppId(3003L);
        initInfo.setPackageTypeId(1000);
        DlSDK.init(app, initInfo);
        DlSDK.recordLog(log("dl.after"));

        await(() -> server.dataLink.logsOf("dl.before").size() == 1 && server.dataLink.logsOf("dl.after").size() == 1);
        JSONObject after = server.dataLink.logsOf("dl.after").get(0);
        assertEquals("hall", after.getString("fromAppCode"));
        assertEquals(1000, after.getIntValue("packageTypeId"));
        // the event recorded before init was taken in first
        assertTrue(server.dataLink.logsOf("dl.before").get(0).getLongValue("eventIdx") < after.getLongValue("eventIdx"));
        LogData logData = new LogData(app);
        await(() -> logData.statsInfo().getLogKeys().isEmpty());
    }
}
