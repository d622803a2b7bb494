/*
 * Carries one account's revenue statistics between Android components. It holds eighteen amount
 * fields followed by nineteen id-list fields, all kept as Strings, with no parsing or arithmetic
 * here. The Parcel constructor and writeToParcel form a pair that must read and write the same 37
 * values in the same order, because a Parcel stores them by position and not by name. CREATOR is
 * the entry point Android uses to rebuild an instance from a Parcel, and it simply hands off to
 * that constructor. Everything else is plain getters and setters that pass values through
 * unchanged, null included.
 */
package com.lorrabex.scan.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户账户详情统计
 */
public class WithdrawalStatisticBean implements Parcelable {

    /**
     * Amounts stay as the Strings received, and this class never converts them to numbers.
     * Formatting, decimal places and null handling are left to whoever displays or parses them.
     */
    private String accumulatedRevenue;//总累计盈收

    private String hasWithdrawalAccumulatedRevenue;//已提现累计金额

    private String projectRevenue;//项目盈收

    private String projectPromotionRevenue;//项目推广

    private String flowPromotionRevenue;//流水推广

    private String receiptSaleRevenue;//回单销售

    private String middleSaleRevenue;//中台销售

    /**
     * This is the only ad amount field, while the ad id lists below are split three ways, so
     * amounts and id lists do not pair one to one.
     */
    private String adTotalRevenue;//广告盈收

    private String scanTgRevenue;//扫码推广

    private String businessmanTotalRevenue;//商户盈收

    private String businessmanSuperiorTotalRevenue;//商户的上级盈收

    private String consumerSuperiorTotalRevenue;//C端的上级盈收

    private String unionConsumerSuperiorTotalRevenue;//联盟C端的上级盈收

    private String enterpriseProjectTotalRevenue;//企业端项目盈收

    private String salesmanRevenue;//业务员盈收

    private String salesmanSuperior1stRevenue;//业务员的直属上级盈收

    private String salesmanSuperior2ndRevenue;//业务员的上上级盈收

    private String salesmanSuperior3rdRevenue;//业务员的上上上级盈收

    /**
     * From here on, each field holds a whole id list in one String. Nothing in this class splits
     * it, so its separator and format are set by whoever produces or reads the value.
     */
    private String projectRevenueIds;//项目盈收详情ids

    private String projectPromotionRevenueIds;//项目推广盈收详情ids

    /**
     * This id list has no amount field of the same name above.
     */
    private String worksPromotionRevenueIds;//作品推广盈收详情ids

    private String flowPromotionRevenueIds;//流水推广盈收详情ids

    private String receiptSaleRevenueIds;//回单销售盈收详情ids

    private String middleSaleRevenueIds;//中台销售盈收详情ids

    private String adSaleFcRevenueIds;//分成率广告销售流水ids 广告销售

    private String adMgtFcRevenueIds;//分成率广告管理流水ids 广告管理

    private String adTgRevenueIds;//推广费广告管理流水ids 广告管理

    private String scanTgRevenueIds;//扫一扫推广流水ids

    private String businessmanTotalRevenueIds;//商户详情ids

    private String businessmanSuperiorTotalRevenueIds;//商户的上级盈收流水ids

    private String consumerSuperiorTotalRevenueIds;//C端的上级盈收流水ids

    private String unionConsumerSuperiorTotalRevenueIds;//联盟C端的上级盈收流水ids

    private String enterpriseProjectTotalRevenueIds;//企业端项目盈收详情ids

    private String salesmanRevenueIds;//业务员盈收详情ids

    private String salesmanSuperior1stRevenueIds;//业务员直属上级盈收详情ids

    private String salesmanSuperior2ndRevenueIds;// 业务员上上级盈收详情ids

    private String salesmanSuperior3rdRevenueIds;// 业务员上上上级盈收详情ids

    /**
     * Rebuilds an instance by reading 37 strings in exactly the order writeToParcel wrote them.
     * The Parcel holds no field names, so a read that is moved, added or dropped on one side only
     * shifts every later value into the wrong field. For example, swapping the first two reads
     * would put the withdrawn amount into accumulatedRevenue and the total into
     * hasWithdrawalAccumulatedRevenue. A null written by writeString comes back as null from
     * readString. Being protected, it is reached through CREATOR or a subclass.
     */
    protected WithdrawalStatisticBean(Parcel in) {
        accumulatedRevenue = in.readString();
        hasWithdrawalAccumulatedRevenue = in.readString();
        projectRevenue = in.readString();
        projectPromotionRevenue = in.readString();
        flowPromotionRevenue = in.readString();
        receiptSaleRevenue = in.readString();
        middleSaleRevenue = in.readString();
        adTotalRevenue = in.readString();
        scanTgRevenue = in.readString();
        businessmanTotalRevenue = in.readString();
        businessmanSuperiorTotalRevenue = in.readString();
        consumerSuperiorTotalRevenue = in.readString();
        unionConsumerSuperiorTotalRevenue = in.readString();
        enterpriseProjectTotalRevenue = in.readString();
        salesmanRevenue = in.readString();
        salesmanSuperior1stRevenue = in.readString();
        salesmanSuperior2ndRevenue = in.readString();
        salesmanSuperior3rdRevenue = in.readString();
        // The 19th read is the first id list: 18 amounts come before it and 19 id lists follow,
        // and this split must match writeToParcel.
        projectRevenueIds = in.readString();
        projectPromotionRevenueIds = in.readString();
        worksPromotionRevenueIds = in.readString();
        flowPromotionRevenueIds = in.readString();
        receiptSaleRevenueIds = in.readString();
        middleSaleRevenueIds = in.readString();
        adSaleFcRevenueIds = in.readString();
        adMgtFcRevenueIds = in.readString();
        adTgRevenueIds = in.readString();
        scanTgRevenueIds = in.readString();
        businessmanTotalRevenueIds = in.readString();
        businessmanSuperiorTotalRevenueIds = in.readString();
        consumerSuperiorTotalRevenueIds = in.readString();
        unionConsumerSuperiorTotalRevenueIds = in.readString();
        enterpriseProjectTotalRevenueIds = in.readString();
        salesmanRevenueIds = in.readString();
        salesmanSuperior1stRevenueIds = in.readString();
        salesmanSuperior2ndRevenueIds = in.readString();
        salesmanSuperior3rdRevenueIds = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, for example
     * when reading the bean back from an Intent extra or a Bundle. Renaming it or making it
     * non-static makes that lookup fail at runtime.
     */
    public static final Creator<WithdrawalStatisticBean> CREATOR = new Creator<WithdrawalStatisticBean>() {
        @Override
        public WithdrawalStatisticBean createFromParcel(Parcel in) {
            return new WithdrawalStatisticBean(in);
        }

        @Override
        public WithdrawalStatisticBean[] newArray(int size) {
            return new WithdrawalStatisticBean[size];
        }
    };

    /**
     * Returns 0 because the bean writes only Strings and holds no file descriptors, which are what
     * a nonzero value would report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the constructor's read order. The flags argument is unused because
     * nothing nested is written. Any new field needs a write here and a read at the same position
     * in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accumulatedRevenue);
        dest.writeString(hasWithdrawalAccumulatedRevenue);
        dest.writeString(projectRevenue);
        dest.writeString(projectPromotionRevenue);
        dest.writeString(flowPromotionRevenue);
        dest.writeString(receiptSaleRevenue);
        dest.writeString(middleSaleRevenue);
        dest.writeString(adTotalRevenue);
        dest.writeString(scanTgRevenue);
        dest.writeString(businessmanTotalRevenue);
        dest.writeString(businessmanSuperiorTotalRevenue);
        dest.writeString(consumerSuperiorTotalRevenue);
        dest.writeString(unionConsumerSuperiorTotalRevenue);
        dest.writeString(enterpriseProjectTotalRevenue);
        dest.writeString(salesmanRevenue);
        dest.writeString(salesmanSuperior1stRevenue);
        dest.writeString(salesmanSuperior2ndRevenue);
        dest.writeString(salesmanSuperior3rdRevenue);
        // The 19th write starts the id lists after the 18 amounts; keep this boundary aligned with
        // the constructor.
        dest.writeString(projectRevenueIds);
        dest.writeString(projectPromotionRevenueIds);
        dest.writeString(worksPromotionRevenueIds);
        dest.writeString(flowPromotionRevenueIds);
        dest.writeString(receiptSaleRevenueIds);
        dest.writeString(middleSaleRevenueIds);
        dest.writeString(adSaleFcRevenueIds);
        dest.writeString(adMgtFcRevenueIds);
        dest.writeString(adTgRevenueIds);
        dest.writeString(scanTgRevenueIds);
        dest.writeString(businessmanTotalRevenueIds);
        dest.writeString(businessmanSuperiorTotalRevenueIds);
        dest.writeString(consumerSuperiorTotalRevenueIds);
        dest.writeString(unionConsumerSuperiorTotalRevenueIds);
        dest.writeString(enterpriseProjectTotalRevenueIds);
        dest.writeString(salesmanRevenueIds);
        dest.writeString(salesmanSuperior1stRevenueIds);
        dest.writeString(salesmanSuperior2ndRevenueIds);
        dest.writeString(salesmanSuperior3rdRevenueIds);
    }

    /**
     * The accessors below store and return references unchanged, with no null checks or
     * validation. Callers therefore see exactly what came from the response or the Parcel,
     * including null.
     */
    public String getAccumulatedRevenue() {
        return accumulatedRevenue;
    }

    /**
     * A setter changes only this object; a copy already rebuilt from a Parcel keeps the values
     * that were written at that time.
     */
    public void setAccumulatedRevenue(String accumulatedRevenue) {
        this.accumulatedRevenue = accumulatedRevenue;
    }

    public String getHasWithdrawalAccumulatedRevenue() {
        return hasWithdrawalAccumulatedRevenue;
    }

    public void setHasWithdrawalAccumulatedRevenue(String hasWithdrawalAccumulatedRevenue) {
        this.hasWithdrawalAccumulatedRevenue = hasWithdrawalAccumulatedRevenue;
    }

    public String getProjectRevenue() {
        return projectRevenue;
    }

    public void setProjectRevenue(String projectRevenue) {
        this.projectRevenue = projectRevenue;
    }

    public String getProjectPromotionRevenue() {
        return projectPromotionRevenue;
    }

    public void setProjectPromotionRevenue(String projectPromotionRevenue) {
        this.projectPromotionRevenue = projectPromotionRevenue;
    }

    public String getFlowPromotionRevenue() {
        return flowPromotionRevenue;
    }

    public void setFlowPromotionRevenue(String flowPromotionRevenue) {
        this.flowPromotionRevenue = flowPromotionRevenue;
    }

    public String getReceiptSaleRevenue() {
        return receiptSaleRevenue;
    }

    public void setReceiptSaleRevenue(String receiptSaleRevenue) {
        this.receiptSaleRevenue = receiptSaleRevenue;
    }

    public String getMiddleSaleRevenue() {
        return middleSaleRevenue;
    }

    public void setMiddleSaleRevenue(String middleSaleRevenue) {
        this.middleSaleRevenue = middleSaleRevenue;
    }

    public String getAdTotalRevenue() {
        return adTotalRevenue;
    }

    public void setAdTotalRevenue(String adTotalRevenue) {
        this.adTotalRevenue = adTotalRevenue;
    }

    public String getScanTgRevenue() {
        return scanTgRevenue;
    }

    public void setScanTgRevenue(String scanTgRevenue) {
        this.scanTgRevenue = scanTgRevenue;
    }

    public String getBusinessmanTotalRevenue() {
        return businessmanTotalRevenue;
    }

    public void setBusinessmanTotalRevenue(String businessmanTotalRevenue) {
        this.businessmanTotalRevenue = businessmanTotalRevenue;
    }

    public String getBusinessmanSuperiorTotalRevenue() {
        return businessmanSuperiorTotalRevenue;
    }

    public void setBusinessmanSuperiorTotalRevenue(String businessmanSuperiorTotalRevenue) {
        this.businessmanSuperiorTotalRevenue = businessmanSuperiorTotalRevenue;
    }

    public String getConsumerSuperiorTotalRevenue() {
        return consumerSuperiorTotalRevenue;
    }

    public void setConsumerSuperiorTotalRevenue(String consumerSuperiorTotalRevenue) {
        this.consumerSuperiorTotalRevenue = consumerSuperiorTotalRevenue;
    }

    public String getUnionConsumerSuperiorTotalRevenue() {
        return unionConsumerSuperiorTotalRevenue;
    }

    public void setUnionConsumerSuperiorTotalRevenue(String unionConsumerSuperiorTotalRevenue) {
        this.unionConsumerSuperiorTotalRevenue = unionConsumerSuperiorTotalRevenue;
    }

    public String getEnterpriseProjectTotalRevenue() {
        return enterpriseProjectTotalRevenue;
    }

    public void setEnterpriseProjectTotalRevenue(String enterpriseProjectTotalRevenue) {
        this.enterpriseProjectTotalRevenue = enterpriseProjectTotalRevenue;
    }

    public String getSalesmanRevenue() {
        return salesmanRevenue;
    }

    public void setSalesmanRevenue(String salesmanRevenue) {
        this.salesmanRevenue = salesmanRevenue;
    }

    public String getSalesmanSuperior1stRevenue() {
        return salesmanSuperior1stRevenue;
    }

    public void setSalesmanSuperior1stRevenue(String salesmanSuperior1stRevenue) {
        this.salesmanSuperior1stRevenue = salesmanSuperior1stRevenue;
    }

    public String getSalesmanSuperior2ndRevenue() {
        return salesmanSuperior2ndRevenue;
    }

    public void setSalesmanSuperior2ndRevenue(String salesmanSuperior2ndRevenue) {
        this.salesmanSuperior2ndRevenue = salesmanSuperior2ndRevenue;
    }

    public String getSalesmanSuperior3rdRevenue() {
        return salesmanSuperior3rdRevenue;
    }

    public void setSalesmanSuperior3rdRevenue(String salesmanSuperior3rdRevenue) {
        this.salesmanSuperior3rdRevenue = salesmanSuperior3rdRevenue;
    }

    /**
     * The id-list accessors start here and follow the field order. Each returns the raw String, so
     * splitting it into separate ids is the caller's job.
     */
    public String getProjectRevenueIds() {
        return projectRevenueIds;
    }

    public void setProjectRevenueIds(String projectRevenueIds) {
        this.projectRevenueIds = projectRevenueIds;
    }

    public String getProjectPromotionRevenueIds() {
        return projectPromotionRevenueIds;
    }

    public void setProjectPromotionRevenueIds(String projectPromotionRevenueIds) {
        this.projectPromotionRevenueIds = projectPromotionRevenueIds;
    }

    /**
     * Returns the one id list that has no amount getter of the same name.
     */
    public String getWorksPromotionRevenueIds() {
        return worksPromotionRevenueIds;
    }

    public void setWorksPromotionRevenueIds(String worksPromotionRevenueIds) {
        this.worksPromotionRevenueIds = worksPromotionRevenueIds;
    }

    public String getFlowPromotionRevenueIds() {
        return flowPromotionRevenueIds;
    }

    public void setFlowPromotionRevenueIds(String flowPromotionRevenueIds) {
        this.flowPromotionRevenueIds = flowPromotionRevenueIds;
    }

    public String getReceiptSaleRevenueIds() {
        return receiptSaleRevenueIds;
    }

    public void setReceiptSaleRevenueIds(String receiptSaleRevenueIds) {
        this.receiptSaleRevenueIds = receiptSaleRevenueIds;
    }

    public String getMiddleSaleRevenueIds() {
        return middleSaleRevenueIds;
    }

    public void setMiddleSaleRevenueIds(String middleSaleRevenueIds) {
        this.middleSaleRevenueIds = middleSaleRevenueIds;
    }

    /**
     * The three ad id lists here have no amount getters of their own; the only ad amount is
     * getAdTotalRevenue.
     */
    public String getAdSaleFcRevenueIds() {
        return adSaleFcRevenueIds;
    }

    public void setAdSaleFcRevenueIds(String adSaleFcRevenueIds) {
        this.adSaleFcRevenueIds = adSaleFcRevenueIds;
    }

    public String getAdMgtFcRevenueIds() {
        return adMgtFcRevenueIds;
    }

    public void setAdMgtFcRevenueIds(String adMgtFcRevenueIds) {
        this.adMgtFcRevenueIds = adMgtFcRevenueIds;
    }

    public String getAdTgRevenueIds() {
        return adTgRevenueIds;
    }

    public void setAdTgRevenueIds(String adTgRevenueIds) {
        this.adTgRevenueIds = adTgRevenueIds;
    }

    public String getScanTgRevenueIds() {
        return scanTgRevenueIds;
    }

    public void setScanTgRevenueIds(String scanTgRevenueIds) {
        this.scanTgRevenueIds = scanTgRevenueIds;
    }

    public String getBusinessmanTotalRevenueIds() {
        return businessmanTotalRevenueIds;
    }

    public void setBusinessmanTotalRevenueIds(String businessmanTotalRevenueIds) {
        this.businessmanTotalRevenueIds = businessmanTotalRevenueIds;
    }

    public String getBusinessmanSuperiorTotalRevenueIds() {
        return businessmanSuperiorTotalRevenueIds;
    }

    public void setBusinessmanSuperiorTotalRevenueIds(String businessmanSuperiorTotalRevenueIds) {
        this.businessmanSuperiorTotalRevenueIds = businessmanSuperiorTotalRevenueIds;
    }

    public String getConsumerSuperiorTotalRevenueIds() {
        return consumerSuperiorTotalRevenueIds;
    }

    public void setConsumerSuperiorTotalRevenueIds(String consumerSuperiorTotalRevenueIds) {
        this.consumerSuperiorTotalRevenueIds = consumerSuperiorTotalRevenueIds;
    }

    public String getUnionConsumerSuperiorTotalRevenueIds() {
        return unionConsumerSuperiorTotalRevenueIds;
    }

    public void setUnionConsumerSuperiorTotalRevenueIds(String unionConsumerSuperiorTotalRevenueIds) {
        this.unionConsumerSuperiorTotalRevenueIds = unionConsumerSuperiorTotalRevenueIds;
    }

    public String getEnterpriseProjectTotalRevenueIds() {
        return enterpriseProjectTotalRevenueIds;
    }

    public void setEnterpriseProjectTotalRevenueIds(String enterpriseProjectTotalRevenueIds) {
        this.enterpriseProjectTotalRevenueIds = enterpriseProjectTotalRevenueIds;
    }

    public String getSalesmanRevenueIds() {
        return salesmanRevenueIds;
    }

    public void setSalesmanRevenueIds(String salesmanRevenueIds) {
        this.salesmanRevenueIds = salesmanRevenueIds;
    }

    /**
     * The first, second and third superior id lists are separate fields, one per level, with no
     * list or array grouping them. Adding a fourth level therefore means a new field, an accessor
     * pair, a read and a write.
     */
    public String getSalesmanSuperior1stRevenueIds() {
        return salesmanSuperior1stRevenueIds;
    }

    public void setSalesmanSuperior1stRevenueIds(String salesmanSuperior1stRevenueIds) {
        this.salesmanSuperior1stRevenueIds = salesmanSuperior1stRevenueIds;
    }

    public String getSalesmanSuperior2ndRevenueIds() {
        return salesmanSuperior2ndRevenueIds;
    }

    public void setSalesmanSuperior2ndRevenueIds(String salesmanSuperior2ndRevenueIds) {
        this.salesmanSuperior2ndRevenueIds = salesmanSuperior2ndRevenueIds;
    }

    /**
     * The order of the accessors has no effect on parcelling; only the order in the constructor
     * and writeToParcel must match.
     */
    public String getSalesmanSuperior3rdRevenueIds() {
        return salesmanSuperior3rdRevenueIds;
    }

    public void setSalesmanSuperior3rdRevenueIds(String salesmanSuperior3rdRevenueIds) {
        this.salesmanSuperior3rdRevenueIds = salesmanSuperior3rdRevenueIds;
    }
}
