/*
 * Registers two subscribers under different keys and posts values to them. It checks that delivery
 * depends on both the key and the subscriber's parameter type, and that delivery stops after
 * unregistering.
 */
package com.uc108.mobile.basecontent.eventbus;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EventBusManagerTest {

    @Test
    public void aValueReachesOnlyTheSubscribersOfItsKeyAndTypeUntilUnregistered() {
        final List<Object> got = new ArrayList<>();
        Subscriber<Boolean> flags = new Subscriber<Boolean>() {
            @Subscribe
            public void onChange(Boolean value) {
                got.add(value);
            }
        };
        Subscriber any = new Subscriber() {
            @Subscribe
            public void onChange(Object value) {
                got.add("any:" + value);
            }
        };
        EventBusManager.register("RED_POINT", flags);
        EventBusManager.register("BOUND", any);
        EventBusManager.post("RED_POINT", true);
        // A String posted under the Boolean subscriber's key is not delivered, so it never appears
        // in got.
        EventBusManager.post("RED_POINT", "not a flag");
        EventBusManager.post("BOUND", 7);
        EventBusManager.unregister("RED_POINT", flags);
        // This value is posted after unregistering, so false is absent from the expected list.
        EventBusManager.post("RED_POINT", false);
        EventBusManager.unregister("BOUND", any);
        assertEquals(List.of(true, "any:7"), got);
    }
}
