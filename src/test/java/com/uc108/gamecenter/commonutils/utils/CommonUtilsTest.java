/*
 * Checks helper utilities under Robolectric: the double-click timing window, writing crash text to
 * a file under the app's files directory, and the JSON and map conversions used for pay data.
 * setUp points the global data center at the test application before each test, since the crash
 * file is expected under that application's files directory.
 */
package com.uc108.gamecenter.commonutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilsTest {

    @Before
    public void setUp() {
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aSecondClickWithinTheWindowIsFastAndDoesNotRestartIt() throws Exception {
        // The first call starts the 300 ms window and is not fast; the immediate second call is;
        // after 350 ms the window has passed.
        assertFalse(CommonUtils.isFastDouleClick(300));
        assertTrue(CommonUtils.isFastDouleClick(300));
        Thread.sleep(350);
        assertFalse(CommonUtils.isFastDouleClick(300));
    }

    @Test
    public void crashTextIsWrittenToItsOwnFile() throws Exception {
        File file = CommonUtils.saveCrashInfo2File("java.lang.IllegalStateException: boom");
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash"), file.getParentFile());
        assertEquals("java.lang.IllegalStateException: boom", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void payDataConversionsKeepWhatTheCallersRelyOn() throws Exception {
        // optObject on a missing key yields a value that jsonObjectToMap turns into null, while a
        // real object keeps its number as Integer 1.
        assertNull(JsonUtil.jsonObjectToMap(JsonUtil.optObject(new JSONObject("{\"a\":1}"), "ext_info")));
        assertEquals(1, JsonUtil.jsonObjectToMap(new JSONObject("{\"a\":1}")).get("a"));
        HashMap<String, Object> map = new HashMap<>();
        map.put("Product_Price", 6.0);
        map.put("order_no", null);
        // The double 6.0 becomes the string "6.0", and a null value drops its key instead of
        // storing an entry.
        assertEquals("6.0", CollectionUtils.hashMapObjectToHashTableString(map).get("Product_Price"));
        assertFalse(CollectionUtils.hashMapObjectToHashTableString(map).containsKey("order_no"));
    }
}
