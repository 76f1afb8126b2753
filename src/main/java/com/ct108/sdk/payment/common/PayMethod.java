package com.ct108.sdk.payment.common;

/**
 * A single static slot for the whole process; null until it is set.
 */
public class PayMethod {
    /** The pay proxy's number of the order being paid. */
    public static String proxyOrderNo;
}
