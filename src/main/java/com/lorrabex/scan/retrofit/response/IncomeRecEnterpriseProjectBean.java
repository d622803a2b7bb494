/*
 * Carries one income record of the enterprise-project kind, adding nine fields to those of
 * IncomeRecBean, and flattens it to and from an Android Parcel. Both directions handle the
 * parent's part first and then the same nine fields in the same order, so CREATOR can rebuild an
 * instance from what writeToParcel produced. The accessors only store and return values.
 */
package com.lorrabex.scan.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

public class IncomeRecEnterpriseProjectBean extends IncomeRecBean implements Parcelable {

    private long recordId;
    private String enterpriseName;
    private String projectName;
    private long salesmanUid;
    private String salesmanName;
    private String payTime;
    private String payment;
    private String returnDesc;
    private String returnFormulaDesc;

    /**
     * Reads in exactly the order writeToParcel writes: the parent's part via super(in), then two
     * longs and seven strings interleaved as declared. Moving or adding a field on only one side
     * shifts every later read, for example reading a string where a long was written.
     */
    protected IncomeRecEnterpriseProjectBean(Parcel in) {
        super(in);
        recordId = in.readLong();
        enterpriseName = in.readString();
        projectName = in.readString();
        salesmanUid = in.readLong();
        salesmanName = in.readString();
        payTime = in.readString();
        payment = in.readString();
        returnDesc = in.readString();
        returnFormulaDesc = in.readString();
    }

    /**
     * The platform uses this to rebuild instances, and newArray only sizes an array of nulls for
     * typed array unmarshalling.
     */
    public static final Creator<IncomeRecEnterpriseProjectBean> CREATOR = new Creator<IncomeRecEnterpriseProjectBean>() {
        @Override
        public IncomeRecEnterpriseProjectBean createFromParcel(Parcel in) {
            return new IncomeRecEnterpriseProjectBean(in);
        }

        @Override
        public IncomeRecEnterpriseProjectBean[] newArray(int size) {
            return new IncomeRecEnterpriseProjectBean[size];
        }
    };

    /**
     * Returning 0 declares that the parcel carries no file descriptors needing special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parent first so that its bytes precede recordId, mirroring the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(recordId);
        dest.writeString(enterpriseName);
        dest.writeString(projectName);
        dest.writeLong(salesmanUid);
        dest.writeString(salesmanName);
        dest.writeString(payTime);
        dest.writeString(payment);
        dest.writeString(returnDesc);
        dest.writeString(returnFormulaDesc);
    }

    /**
     * The accessors neither copy nor check values, and null strings round-trip as null through the
     * parcel.
     */
    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getSalesmanUid() {
        return salesmanUid;
    }

    public void setSalesmanUid(long salesmanUid) {
        this.salesmanUid = salesmanUid;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public String getReturnFormulaDesc() {
        return returnFormulaDesc;
    }

    public void setReturnFormulaDesc(String returnFormulaDesc) {
        this.returnFormulaDesc = returnFormulaDesc;
    }
}
