/*
 * Calls BasicEventUtil directly and checks the LogInfo it returns for timed event pairs, game
 * fields taken from the extra map, status codes, the first-start event code and the data link
 * switch. The isFirstStart flag is static and shared between tests, so each test sets it itself
 * before posting events.
 */
package com.uc108.mobile.basicexperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.velvira.libdatalink.entity.LogInfo;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasicEventUtilTest {

    /**
     * Builds a CommonData with only the result code, message and request URL set; extraMap stays
     * unset unless a test fills it.
     */
    private static CommonData data(int code, String msg, String url) {
        CommonData data = new CommonData();
        data.resultCode = code;
        data.resultMsg = msg;
        data.requestUrl = url;
        return data;
    }

    @Test
    public void timedEventIsClosedByItsSecondCallWithTheFirstCallsStartAndUri() throws Exception {
        BasicEventUtil.isFirstStart = false;
        // Starts the pay chain, so the pay events that follow have a previous entry.
        BasicEventUtil.onPoint(EventType.PAY_START);
        LogInfo open = BasicEventUtil.onPointWithReturn(EventType.PAY_CREATE_ORDER, null, data(0, "", "http://pay/create"));
        // The sleep makes the closing call's end timestamp strictly later than the start recorded
        // by the first call.
        Thread.sleep(5);
        // The closing call passes a null URL and code 404. The log keeps the first call's URL and
        // start time, and the empty message yields the response text " code:404".
        LogInfo closed = BasicEventUtil.onPointWithReturn(EventType.PAY_CREATE_ORDER, null, data(404, "", null));
        assertEquals("20003", closed.getEventCode());
        assertEquals(open.getEventStartTs(), closed.getEventStartTs());
        assertTrue(closed.getEventEndTs() > closed.getEventStartTs());
        assertEquals("http://pay/create", closed.getUri());
        assertEquals(404, closed.getStatusCode().intValue());
        assertEquals(" code:404", closed.getResponseData());
    }

    @Test
    public void gameFieldsOfTheExtraMapAreKeptAfterAPreviousEntryOfTheChain() {
        BasicEventUtil.isFirstStart = false;
        BasicEventUtil.onPoint(EventType.PAY_START);
        CommonData game = data(0, "", null);
        game.extraMap = new HashMap<>();
        game.extraMap.put("gameAbbr", "ddz");
        game.extraMap.put("gameVer", "1.2");
        LogInfo log = BasicEventUtil.onPointWithReturn(EventType.PAY_THIRD_RESULT, null, game);
        assertEquals("ddz", log.getGameCode());
        assertEquals("1.2", log.getGameVers());
    }

    @Test
    public void statusCodesFirstStartCodesAndTheDatalinkSwitch() {
        BasicEventUtil.isFirstStart = false;
        // Result code 5001 maps to status 1000 and result code 0 maps to 200, while a code such as
        // 404 is kept as it is.
        assertEquals(1000, BasicEventUtil.onPointWithReturn(EventType.PAY_THIRD_RESULT, null, data(5001, "x", null)).getStatusCode().intValue());
        assertEquals(200, BasicEventUtil.onPointWithReturn(EventType.PAY_THIRD_RESULT, null, data(0, "", null)).getStatusCode().intValue());
        assertEquals("10001", BasicEventUtil.onPointWithReturn(EventType.LAUNCH_APP, null, null).getEventCode());
        BasicEventUtil.isFirstStart = true;
        assertEquals("11001", BasicEventUtil.onPointWithReturn(EventType.LAUNCH_APP, null, null).getEventCode());
        CtGlobalDataCenter.isOpenDatalink = false;
        // With the data link switched off, no LogInfo is built at all; the next line switches it
        // back on, because the flag is static and other tests read it.
        assertNull(BasicEventUtil.onPointWithReturn(EventType.LAUNCH_APP, null, null));
        CtGlobalDataCenter.isOpenDatalink = true;
    }
}
