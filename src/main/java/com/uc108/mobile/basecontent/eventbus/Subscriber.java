package com.uc108.mobile.basecontent.eventbus;

/**
 * Receives the values posted under the key it is registered with. Subclasses mark their onChange
 * with org.greenrobot.eventbus.Subscribe; its parameter type picks the values it gets.
 */
public abstract class Subscriber<T> {
    public abstract void onChange(T value);
}
