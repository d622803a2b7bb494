/*
 * Describes one cost with a name, a numeric total, a preformatted label for that total and a
 * free-text description, all exposed through plain getters and setters.
 */
package com.lorrabex.scan.retrofit.response;

public class Cost {

    /**
     * costName : 测试0921
     * costTotalPrice : 50000.00
     * costTotalPriceTag : 原价：1000元（提现时扣1%税费）
     * costDesc : 费用说明0921
     */

    private String costName;
    /**
     * Stored as a double, so a value like 50000.00 loses its trailing zeros and is open to binary
     * rounding; the formatted text is kept separately in costTotalPriceTag.
     */
    private double costTotalPrice;
    private String costTotalPriceTag;
    private String costDesc;

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public double getCostTotalPrice() {
        return costTotalPrice;
    }

    public void setCostTotalPrice(double costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    public String getCostTotalPriceTag() {
        return costTotalPriceTag;
    }

    public void setCostTotalPriceTag(String costTotalPriceTag) {
        this.costTotalPriceTag = costTotalPriceTag;
    }

    public String getCostDesc() {
        return costDesc;
    }

    public void setCostDesc(String costDesc) {
        this.costDesc = costDesc;
    }
}
