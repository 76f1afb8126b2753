/*
 * Buses are created lazily per key and cached in a static map. register wraps each subscriber in a
 * Relay, whose catch-all onEvent receives every post on that bus and calls the subscriber's
 * onChange by reflection when the value fits its parameter type. The relays map ties each
 * subscriber to its relay so unregister can find it.
 */
package com.uc108.mobile.basecontent.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * One EventBus per key: post(key, value) reaches, on the posting thread, the subscribers
 * registered under that key whose @Subscribe onChange takes the value's type. Subscribers are
 * often anonymous classes, which EventBus can't call itself, so each one is relayed.
 */
public class EventBusManager {
    private static final Map<String, EventBus> buses = new HashMap<>();
    /**
     * Keyed by subscriber alone, not by bus key, so one subscriber has at most one relay across
     * all buses.
     */
    private static final Map<Subscriber, Relay> relays = new HashMap<>();

    public static class Relay {
        private final Subscriber subscriber;
        private final Method onChange;

        Relay(Subscriber subscriber) {
            this.subscriber = subscriber;
            Method found = null;
            // getMethods lists public methods only. Bridge methods are skipped, so for
            // onChange(String) the erased onChange(Object) bridge is ignored. When several
            // annotated methods exist the last one listed wins; with none, setAccessible throws
            // NullPointerException.
            for (Method m : subscriber.getClass().getMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && !m.isBridge()) {
                    found = m;
                }
            }
            onChange = found;
            onChange.setAccessible(true);
        }

        @Subscribe
        public void onEvent(Object value) throws IllegalAccessException, InvocationTargetException {
            // Values whose runtime type does not match the parameter are dropped silently, because
            // the Object-typed onEvent receives every post on the bus.
            if (onChange.getParameterTypes()[0].isInstance(value)) {
                onChange.invoke(subscriber, value);
            }
        }
    }

    private static synchronized EventBus bus(String key) {
        EventBus bus = buses.get(key);
        if (bus == null) {
            // Subscriber exceptions are rethrown to the poster instead of logged, and posts with
            // no subscriber are neither logged nor re-posted.
            bus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false)
                    .throwSubscriberException(true).build();
            buses.put(key, bus);
        }
        return bus;
    }

    public static synchronized void register(String key, Subscriber subscriber) {
        // A subscriber already registered, under any key, is not registered again, so registering
        // it under a second key has no effect.
        if (!relays.containsKey(subscriber)) {
            Relay relay = new Relay(subscriber);
            relays.put(subscriber, relay);
            bus(key).register(relay);
        }
    }

    public static synchronized void unregister(String key, Subscriber subscriber) {
        // The relay is unregistered from the bus of the key passed here.
        Relay relay = relays.remove(subscriber);
        if (relay != null) {
            bus(key).unregister(relay);
        }
    }

    public static void post(String key, Object value) {
        bus(key).post(value);
    }
}
