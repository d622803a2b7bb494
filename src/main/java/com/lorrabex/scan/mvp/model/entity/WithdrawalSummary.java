/*
 * A plain mutable holder for thirteen revenue kinds, each stored as a String amount with a
 * matching long count. It also holds a long named like the class and a target user id. Every
 * getter returns its field and every setter replaces it, with no checks, parsing or derived
 * values, so nothing keeps the totals consistent with the parts. Unset Strings read as null and
 * unset longs read as 0.
 */
package com.lorrabex.scan.mvp.model.entity;

/**
 * <pre>
 *     desc   : 提现收益汇总
 * </pre>
 */
public class WithdrawalSummary {

    /**
     * Named exactly like the class, with a capital W. Its accessors getWithdrawalSummary and
     * setWithdrawalSummary give the JavaBeans property name withdrawalSummary, so mapping by field
     * name and mapping by accessor see different names.
     */
    private long WithdrawalSummary;
    /**
     * As a primitive long it reads 0 both when never set and when set to a real 0; the class
     * cannot tell the two apart.
     */
    private long toUid;
    /**
     * Amounts are Strings, so adding or comparing them needs parsing first. Compared as text, "9"
     * sorts after "10".
     */
    private String accumulatedRevenue;
    /**
     * Each ...Cnt long pairs with the String amount declared just above it. Nothing checks that a
     * count of 0 comes with a zero or empty amount.
     */
    private long accumulatedRevenueCnt;
    private String projectRevenue;
    private long projectRevenueCnt;
    private String projectPromotionRevenue;
    private long projectPromotionRevenueCnt;
    private String flowPromotionRevenue;
    private long flowPromotionRevenueCnt;
    private String receiptSaleRevenue;
    private long receiptSaleRevenueCnt;
    private String middleSaleRevenue;
    private long middleSaleRevenueCnt;
    private String adTotalRevenue;
    private long adTotalRevenueCnt;
    private String scanTgRevenue;
    private long scanTgRevenueCnt;
    private String businessmanTotalRevenue;
    private long businessmanTotalRevenueCnt;
    private String businessmanSuperiorTotalRevenue;
    private long businessmanSuperiorTotalRevenueCnt;
    private String consumerSuperiorTotalRevenue;
    private long consumerSuperiorTotalRevenueCnt;
    private String unionConsumerSuperiorTotalRevenue;
    private long unionConsumerSuperiorTotalRevenueCnt;
    private String enterpriseProjectSalesmanSuperiorTotalRevenue;
    private long enterpriseProjectSalesmanSuperiorTotalRevenueCnt;


    /**
     * Returns 0 until the setter is called, because the field is a primitive long.
     */
    public long getWithdrawalSummary() {
        return WithdrawalSummary;
    }

    public void setWithdrawalSummary(long withdrawalSummary) {
        this.WithdrawalSummary = withdrawalSummary;
    }

    public long getToUid() {
        return toUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    /**
     * Returns null until setAccumulatedRevenue is called, so callers that format or parse it must
     * handle null.
     */
    public String getAccumulatedRevenue() {
        return accumulatedRevenue;
    }

    /**
     * Stored exactly as given. Nothing recomputes it from the per-kind amounts, so it can differ
     * from their sum.
     */
    public void setAccumulatedRevenue(String accumulatedRevenue) {
        this.accumulatedRevenue = accumulatedRevenue;
    }

    public long getAccumulatedRevenueCnt() {
        return accumulatedRevenueCnt;
    }

    /**
     * Accepts any long, including negatives; no range is enforced here or in any other count
     * setter.
     */
    public void setAccumulatedRevenueCnt(long accumulatedRevenueCnt) {
        this.accumulatedRevenueCnt = accumulatedRevenueCnt;
    }

    public String getProjectRevenue() {
        return projectRevenue;
    }

    public void setProjectRevenue(String projectRevenue) {
        this.projectRevenue = projectRevenue;
    }

    public long getProjectRevenueCnt() {
        return projectRevenueCnt;
    }

    public void setProjectRevenueCnt(long projectRevenueCnt) {
        this.projectRevenueCnt = projectRevenueCnt;
    }

    public String getProjectPromotionRevenue() {
        return projectPromotionRevenue;
    }

    public void setProjectPromotionRevenue(String projectPromotionRevenue) {
        this.projectPromotionRevenue = projectPromotionRevenue;
    }

    public long getProjectPromotionRevenueCnt() {
        return projectPromotionRevenueCnt;
    }

    public void setProjectPromotionRevenueCnt(long projectPromotionRevenueCnt) {
        this.projectPromotionRevenueCnt = projectPromotionRevenueCnt;
    }

    public String getFlowPromotionRevenue() {
        return flowPromotionRevenue;
    }

    public void setFlowPromotionRevenue(String flowPromotionRevenue) {
        this.flowPromotionRevenue = flowPromotionRevenue;
    }

    public long getFlowPromotionRevenueCnt() {
        return flowPromotionRevenueCnt;
    }

    public void setFlowPromotionRevenueCnt(long flowPromotionRevenueCnt) {
        this.flowPromotionRevenueCnt = flowPromotionRevenueCnt;
    }

    public String getReceiptSaleRevenue() {
        return receiptSaleRevenue;
    }

    public void setReceiptSaleRevenue(String receiptSaleRevenue) {
        this.receiptSaleRevenue = receiptSaleRevenue;
    }

    public long getReceiptSaleRevenueCnt() {
        return receiptSaleRevenueCnt;
    }

    public void setReceiptSaleRevenueCnt(long receiptSaleRevenueCnt) {
        this.receiptSaleRevenueCnt = receiptSaleRevenueCnt;
    }

    public String getMiddleSaleRevenue() {
        return middleSaleRevenue;
    }

    public void setMiddleSaleRevenue(String middleSaleRevenue) {
        this.middleSaleRevenue = middleSaleRevenue;
    }

    public long getMiddleSaleRevenueCnt() {
        return middleSaleRevenueCnt;
    }

    public void setMiddleSaleRevenueCnt(long middleSaleRevenueCnt) {
        this.middleSaleRevenueCnt = middleSaleRevenueCnt;
    }

    public String getAdTotalRevenue() {
        return adTotalRevenue;
    }

    public void setAdTotalRevenue(String adTotalRevenue) {
        this.adTotalRevenue = adTotalRevenue;
    }

    public long getAdTotalRevenueCnt() {
        return adTotalRevenueCnt;
    }

    public void setAdTotalRevenueCnt(long adTotalRevenueCnt) {
        this.adTotalRevenueCnt = adTotalRevenueCnt;
    }

    /**
     * Follows the same pairing: scanTgRevenue holds the amount as text and scanTgRevenueCnt below
     * holds its count.
     */
    public String getScanTgRevenue() {
        return scanTgRevenue;
    }

    public void setScanTgRevenue(String scanTgRevenue) {
        this.scanTgRevenue = scanTgRevenue;
    }

    public long getScanTgRevenueCnt() {
        return scanTgRevenueCnt;
    }

    public void setScanTgRevenueCnt(long scanTgRevenueCnt) {
        this.scanTgRevenueCnt = scanTgRevenueCnt;
    }

    public String getBusinessmanTotalRevenue() {
        return businessmanTotalRevenue;
    }

    public void setBusinessmanTotalRevenue(String businessmanTotalRevenue) {
        this.businessmanTotalRevenue = businessmanTotalRevenue;
    }

    public long getBusinessmanTotalRevenueCnt() {
        return businessmanTotalRevenueCnt;
    }

    public void setBusinessmanTotalRevenueCnt(long businessmanTotalRevenueCnt) {
        this.businessmanTotalRevenueCnt = businessmanTotalRevenueCnt;
    }

    public String getBusinessmanSuperiorTotalRevenue() {
        return businessmanSuperiorTotalRevenue;
    }

    public void setBusinessmanSuperiorTotalRevenue(String businessmanSuperiorTotalRevenue) {
        this.businessmanSuperiorTotalRevenue = businessmanSuperiorTotalRevenue;
    }

    public long getBusinessmanSuperiorTotalRevenueCnt() {
        return businessmanSuperiorTotalRevenueCnt;
    }

    public void setBusinessmanSuperiorTotalRevenueCnt(long businessmanSuperiorTotalRevenueCnt) {
        this.businessmanSuperiorTotalRevenueCnt = businessmanSuperiorTotalRevenueCnt;
    }

    public String getConsumerSuperiorTotalRevenue() {
        return consumerSuperiorTotalRevenue;
    }

    public void setConsumerSuperiorTotalRevenue(String consumerSuperiorTotalRevenue) {
        this.consumerSuperiorTotalRevenue = consumerSuperiorTotalRevenue;
    }

    public long getConsumerSuperiorTotalRevenueCnt() {
        return consumerSuperiorTotalRevenueCnt;
    }

    public void setConsumerSuperiorTotalRevenueCnt(long consumerSuperiorTotalRevenueCnt) {
        this.consumerSuperiorTotalRevenueCnt = consumerSuperiorTotalRevenueCnt;
    }

    /**
     * Returns null until the matching setter is called, like every String getter in this class.
     */
    public String getUnionConsumerSuperiorTotalRevenue() {
        return unionConsumerSuperiorTotalRevenue;
    }

    public void setUnionConsumerSuperiorTotalRevenue(String unionConsumerSuperiorTotalRevenue) {
        this.unionConsumerSuperiorTotalRevenue = unionConsumerSuperiorTotalRevenue;
    }

    public long getUnionConsumerSuperiorTotalRevenueCnt() {
        return unionConsumerSuperiorTotalRevenueCnt;
    }

    public void setUnionConsumerSuperiorTotalRevenueCnt(long unionConsumerSuperiorTotalRevenueCnt) {
        this.unionConsumerSuperiorTotalRevenueCnt = unionConsumerSuperiorTotalRevenueCnt;
    }

    public String getEnterpriseProjectSalesmanSuperiorTotalRevenue() {
        return enterpriseProjectSalesmanSuperiorTotalRevenue;
    }

    public void setEnterpriseProjectSalesmanSuperiorTotalRevenue(String enterpriseProjectSalesmanSuperiorTotalRevenue) {
        this.enterpriseProjectSalesmanSuperiorTotalRevenue = enterpriseProjectSalesmanSuperiorTotalRevenue;
    }

    /**
     * The last of the thirteen pairs. A new revenue kind fits the pattern only with its own String
     * field, long count field and four accessors.
     */
    public long getEnterpriseProjectSalesmanSuperiorTotalRevenueCnt() {
        return enterpriseProjectSalesmanSuperiorTotalRevenueCnt;
    }

    public void setEnterpriseProjectSalesmanSuperiorTotalRevenueCnt(long enterpriseProjectSalesmanSuperiorTotalRevenueCnt) {
        this.enterpriseProjectSalesmanSuperiorTotalRevenueCnt = enterpriseProjectSalesmanSuperiorTotalRevenueCnt;
    }

}
