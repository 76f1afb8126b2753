/*
 * A plain holder of a card number and password, both in public mutable fields.
 */
package com.ct108.sdk.payment.common;

/** The game card being charged. */
public class PayCardInfo {
    public String cardNo;
    public String cardPwd;

    public PayCardInfo(String cardNo, String cardPwd) {
        this.cardNo = cardNo;
        this.cardPwd = cardPwd;
    }
}
