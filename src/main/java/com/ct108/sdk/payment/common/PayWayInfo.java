/*
 * One pay way as read from the payways array: id, name, wayop and versionno, held in public
 * mutable fields.
 */
package com.ct108.sdk.payment.common;

/** One pay way of the pay configuration. */
public class PayWayInfo {
    public int id;
    public String name;
    public String wayOp;
    public String wayVersionNo;

    public PayWayInfo(int id, String name, String wayOp, String wayVersionNo) {
        this.id = id;
        this.name = name;
        this.wayOp = wayOp;
        this.wayVersionNo = wayVersionNo;
    }
}
