/*
 * Carries twelve revenue totals, each a BigDecimal with a getter and setter and no logic between
 * them. Nothing here sums, compares or validates the totals, so any field may be null until it is
 * set, and callers must check before arithmetic or display. BigDecimal keeps decimal amounts
 * exact: for example, 0.10 plus 0.20 gives exactly 0.30, which a double would only approximate.
 */
package com.lorrabex.scan.retrofit.response;

import java.math.BigDecimal;

/**
 * Unlike IncomeRecordBean, this class does not implement Parcelable, so it cannot be put into a
 * Bundle or Intent as a parcel without further code.
 */
public class IncomeStatisticBean {
    /**
     * 项目总收益
     */
    private BigDecimal projectRevenue;
    /**
     * 项目推广总收益
     */
    private BigDecimal projectPromotionRevenue;
    /**
     * 流量推广总收益
     */
    private BigDecimal flowPromotionRevenue;
    /**
     * 进驻销售总收益
     */
    private BigDecimal receiptSaleRevenue;
    /**
     * 中介销售总收益
     */
    private BigDecimal middleSaleRevenue;
    /**
     * 广告总收益
     */
    private BigDecimal adTotalRevenue;
    /**
     * 全景前点扫码推广总收益
     */
    private BigDecimal scanTgRevenue;
    /**
     * 商户自己推广单总收益
     */
    private BigDecimal businessmanTotalRevenue;
    /**
     * 商户上级推广单总收益
     */
    private BigDecimal businessmanSuperiorTotalRevenue;
    /**
     * 用户直推商户流量推广总收益
     */
    private BigDecimal consumerSuperiorTotalRevenue;
    /**
     * 联合创始人用户直推流量推广总收益
     */
    private BigDecimal unionConsumerSuperiorTotalRevenue;
    /**
     * 企业端项目业务员用户直推项目推广总收益
     */
    private BigDecimal enterpriseProjectSalesmanSuperiorTotalRevenue;

    /**
     * Getters return the stored reference. Because BigDecimal is immutable, callers cannot change
     * the bean's value through it, and operations such as add return new objects.
     */
    public BigDecimal getProjectRevenue() {
        return projectRevenue;
    }

    /**
     * Setters store whatever they receive, including null or a negative amount. No scale or
     * rounding is applied, so 1.5 and 1.50 stay distinct BigDecimals that equals() does not treat
     * as equal.
     */
    public void setProjectRevenue(BigDecimal projectRevenue) {
        this.projectRevenue = projectRevenue;
    }

    public BigDecimal getProjectPromotionRevenue() {
        return projectPromotionRevenue;
    }

    public void setProjectPromotionRevenue(BigDecimal projectPromotionRevenue) {
        this.projectPromotionRevenue = projectPromotionRevenue;
    }

    public BigDecimal getFlowPromotionRevenue() {
        return flowPromotionRevenue;
    }

    public void setFlowPromotionRevenue(BigDecimal flowPromotionRevenue) {
        this.flowPromotionRevenue = flowPromotionRevenue;
    }

    public BigDecimal getReceiptSaleRevenue() {
        return receiptSaleRevenue;
    }

    public void setReceiptSaleRevenue(BigDecimal receiptSaleRevenue) {
        this.receiptSaleRevenue = receiptSaleRevenue;
    }

    public BigDecimal getMiddleSaleRevenue() {
        return middleSaleRevenue;
    }

    public void setMiddleSaleRevenue(BigDecimal middleSaleRevenue) {
        this.middleSaleRevenue = middleSaleRevenue;
    }

    public BigDecimal getAdTotalRevenue() {
        return adTotalRevenue;
    }

    public void setAdTotalRevenue(BigDecimal adTotalRevenue) {
        this.adTotalRevenue = adTotalRevenue;
    }

    public BigDecimal getScanTgRevenue() {
        return scanTgRevenue;
    }

    public void setScanTgRevenue(BigDecimal scanTgRevenue) {
        this.scanTgRevenue = scanTgRevenue;
    }

    /**
     * The merchant, superior and union totals below follow the same pattern: plain storage, with
     * no relationship to the totals above enforced in code.
     */
    public BigDecimal getBusinessmanTotalRevenue() {
        return businessmanTotalRevenue;
    }

    public void setBusinessmanTotalRevenue(BigDecimal businessmanTotalRevenue) {
        this.businessmanTotalRevenue = businessmanTotalRevenue;
    }

    public BigDecimal getBusinessmanSuperiorTotalRevenue() {
        return businessmanSuperiorTotalRevenue;
    }

    public void setBusinessmanSuperiorTotalRevenue(BigDecimal businessmanSuperiorTotalRevenue) {
        this.businessmanSuperiorTotalRevenue = businessmanSuperiorTotalRevenue;
    }

    public BigDecimal getConsumerSuperiorTotalRevenue() {
        return consumerSuperiorTotalRevenue;
    }

    public void setConsumerSuperiorTotalRevenue(BigDecimal consumerSuperiorTotalRevenue) {
        this.consumerSuperiorTotalRevenue = consumerSuperiorTotalRevenue;
    }

    public BigDecimal getUnionConsumerSuperiorTotalRevenue() {
        return unionConsumerSuperiorTotalRevenue;
    }

    public void setUnionConsumerSuperiorTotalRevenue(BigDecimal unionConsumerSuperiorTotalRevenue) {
        this.unionConsumerSuperiorTotalRevenue = unionConsumerSuperiorTotalRevenue;
    }

    public BigDecimal getEnterpriseProjectSalesmanSuperiorTotalRevenue() {
        return enterpriseProjectSalesmanSuperiorTotalRevenue;
    }

    public void setEnterpriseProjectSalesmanSuperiorTotalRevenue(BigDecimal enterpriseProjectSalesmanSuperiorTotalRevenue) {
        this.enterpriseProjectSalesmanSuperiorTotalRevenue = enterpriseProjectSalesmanSuperiorTotalRevenue;
    }
}
