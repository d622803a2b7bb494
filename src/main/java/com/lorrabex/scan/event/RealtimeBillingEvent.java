/*
 * Carries a billing type code from 6100 to 6103 and, depending on the constructor used, a balance
 * and an order id.
 */
package com.lorrabex.scan.event;

public class RealtimeBillingEvent {

    public final static int ON = 6100;
    public final static int OFF = 6101;
    public final static int BALANCE_INSUFFICIENT = 6102;//余额不足
    public final static int BALANCE_UPDATED = 6103;
    public int type;
    public long balance;
    public long orderUid;

    /**
     * balance and orderUid stay 0 with this constructor.
     */
    public RealtimeBillingEvent(int type) {
        this.type = type;
    }

    /**
     * orderUid stays 0 with this constructor.
     */
    public RealtimeBillingEvent(int type, long balance) {
        this.type = type;
        this.balance = balance;
    }

    public RealtimeBillingEvent(int type, long balance, long orderUid) {
        this.type = type;
        this.balance = balance;
        this.orderUid = orderUid;
    }
}
