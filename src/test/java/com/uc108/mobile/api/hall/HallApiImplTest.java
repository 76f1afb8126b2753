/*
 * Checks that the hall API reports an install to the stub server once per app version: a first
 * checkReport must send a report carrying AppVersion, and a second call in the same run must send
 * none.
 */
package com.uc108.mobile.api.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cymevo.m.cthttp.domain.DomainManager;
import com.uc108.mobile.api.apimanager.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HallApiImplTest {

    /**
     * Waits up to wait ms for the server to hold the given number of reports, then idles the main
     * looper ten times, 50 ms apart, so callbacks after the request can finish.
     */
    private static void settle(StubServer server, int reports, long wait) throws Exception {
        long end = System.currentTimeMillis() + wait;
        while (server.hallApp.installReports.size() < reports && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void installIsReportedOncePerVersion() throws Exception {
        StubServer server = StubServer.start();
        DomainManager.getInstance().init();
        int before = server.hallApp.installReports.size();
        ApiManager.getHallApi().checkReport();
        settle(server, before + 1, 10000);
        ApiManager.getHallApi().checkReport();
        // Asks for one more report but waits only 1 s, since none should arrive.
        settle(server, before + 2, 1000);
        assertEquals(before + 1, server.hallApp.installReports.size());
        assertTrue(server.hallApp.installReports.get(before).has("AppVersion"));
    }
}
