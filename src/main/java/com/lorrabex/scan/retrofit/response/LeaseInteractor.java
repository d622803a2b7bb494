/*
 * Two public boxed Long fields, so either can be null, unlike a primitive long.
 */
package com.lorrabex.scan.retrofit.response;

public class LeaseInteractor {

    /**
     * leaseDetailUid : 产生租赁的租赁明细的主键
     * timeBalanceInMillions : 毫秒
     */

    public Long leaseDetailUid;
    public Long timeBalanceInMillions;
}
