/*
 * Holds accumulated, last-month and current-month revenue amounts behind getters and setters; each
 * is null until set.
 */
package com.lorrabex.scan.retrofit.response;

import java.math.BigDecimal;

public class IncomeCumulationBean {

    /**
     * BigDecimal keeps amounts such as 22.00 exact along with their scale; compare with compareTo,
     * since equals treats 22.00 and 22.0 as different.
     */
    private BigDecimal accumulatedRevenue;//": "22.00",
    private BigDecimal lastMonthRevenue;//": "0.00",
    private BigDecimal currentMonthRevenue;//": "0.00"

    public BigDecimal getAccumulatedRevenue() {
        return accumulatedRevenue;
    }

    public void setAccumulatedRevenue(BigDecimal accumulatedRevenue) {
        this.accumulatedRevenue = accumulatedRevenue;
    }

    public BigDecimal getLastMonthRevenue() {
        return lastMonthRevenue;
    }

    public void setLastMonthRevenue(BigDecimal lastMonthRevenue) {
        this.lastMonthRevenue = lastMonthRevenue;
    }

    public BigDecimal getCurrentMonthRevenue() {
        return currentMonthRevenue;
    }

    public void setCurrentMonthRevenue(BigDecimal currentMonthRevenue) {
        this.currentMonthRevenue = currentMonthRevenue;
    }
}
