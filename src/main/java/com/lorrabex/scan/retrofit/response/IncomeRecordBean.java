/*
 * Holds one income record with 42 fields of its own on top of what IncomeRecBean carries, and
 * moves the whole record across Android Parcel boundaries. CREATOR hands a Parcel to the protected
 * constructor, which reads the parent's data first and then each field of this class.
 * writeToParcel writes the same data in exactly that sequence. The two methods therefore share one
 * fixed layout: adding, removing, reordering or retyping a field in one of them without the same
 * change in the other corrupts every value after that point. The remaining methods are plain
 * getters and setters with no checks.
 */
package com.lorrabex.scan.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收益记录Bean，扩展{@link IncomeRecBean}
 */
public class IncomeRecordBean extends IncomeRecBean implements Parcelable {

    /**
     * Every field below is read in the constructor and written in writeToParcel at the same
     * position, so a new field needs a line in both places at matching spots, for example appended
     * after recvTaskScanFee in each.
     */
    private String buyerName;
    private long id;
    private String type;
    private String transactionId;
    private String tradeTime;
    private String tradeType;
    /**
     * The amounts here (tradeFee, returnRatio, returnAmount, the shoot totals, takerTradeFee,
     * worksPromotion1stReturnAmount) are doubles moved with readDouble and writeDouble; nothing in
     * this class rounds or formats them.
     */
    private double tradeFee;
    private double returnRatio;
    private double returnAmount;
    private String returnDesc;
    private String returnAmountDesc;
    private String statusMsg;
    private String goodsNames;
    private String demanderName;
    private String goodsName;
    private String fromName;
    private String toName;
    private String sellerName;
    private String outTradeNo;
    private String shootVersionDetail;
    private double shootVersionTotal;
    private String shootSynthetiseDetail;
    private double shootSynthetiseTotal;
    private double shootTotal;
    /**
     * discountRate is kept as a String rather than a number, so it passes through the parcel as
     * text, and any arithmetic on it must parse it first.
     */
    private String discountRate;
    private String discountRateDesc;
    private String customerName;
    private String takerName;
    private double takerTradeFee;
    private double worksPromotion1stReturnAmount;
    private String ownerName;
    private String worksName;
    /**
     * orderId, recvId and taskId are primitive longs, so unlike the String fields they can never
     * be null, and they travel with readLong and writeLong.
     */
    private long orderId;
    private String advertisingTime;
    private String advertisingRegion;
    private long recvId;
    private String recvTime;
    private long taskId;
    private String taskName;
    private String taskEndTime;
    private long recvTaskScanNum;
    /**
     * recvTaskScanFee is a String while recvTaskScanNum is a long, so the two use different Parcel
     * calls; keep readString and writeString for this one.
     */
    private String recvTaskScanFee;


    /**
     * Protected, so code outside this package and its subclasses gets instances through CREATOR;
     * the Parcel must be positioned at data produced by writeToParcel.
     */
    protected IncomeRecordBean(Parcel in) {
        // The parent's fields are read first because writeToParcel calls super.writeToParcel
        // before writing this class's fields; moving this line lower would make the reads below
        // pick up the parent's data instead of their own.
        super(in);
        buyerName = in.readString();
        // Each read must match the type of the write at the same position. id was written with
        // writeLong, so it is read with readLong; reading it with readString instead would
        // misalign every field after it.
        id = in.readLong();
        type = in.readString();
        transactionId = in.readString();
        tradeTime = in.readString();
        tradeType = in.readString();
        tradeFee = in.readDouble();
        returnRatio = in.readDouble();
        returnAmount = in.readDouble();
        returnDesc = in.readString();
        returnAmountDesc = in.readString();
        statusMsg = in.readString();
        goodsNames = in.readString();
        demanderName = in.readString();
        goodsName = in.readString();
        fromName = in.readString();
        toName = in.readString();
        sellerName = in.readString();
        outTradeNo = in.readString();
        shootVersionDetail = in.readString();
        shootVersionTotal = in.readDouble();
        shootSynthetiseDetail = in.readString();
        shootSynthetiseTotal = in.readDouble();
        shootTotal = in.readDouble();
        discountRate = in.readString();
        discountRateDesc = in.readString();
        customerName = in.readString();
        takerName = in.readString();
        takerTradeFee = in.readDouble();
        worksPromotion1stReturnAmount = in.readDouble();
        ownerName = in.readString();
        worksName = in.readString();
        orderId = in.readLong();
        advertisingTime = in.readString();
        advertisingRegion = in.readString();
        recvId = in.readLong();
        recvTime = in.readString();
        taskId = in.readLong();
        taskName = in.readString();
        taskEndTime = in.readString();
        recvTaskScanNum = in.readLong();
        recvTaskScanFee = in.readString();
    }


    /**
     * Android's Parcelable support looks up this public static final field by the name CREATOR to
     * rebuild records, for example when one is read back from a Bundle or Intent extra; without
     * it, unparceling this class fails.
     */
    public static final Creator<IncomeRecordBean> CREATOR = new Creator<IncomeRecordBean>() {
        @Override
        public IncomeRecordBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the parent's data and then
            // this class's fields in order.
            return new IncomeRecordBean(in);
        }

        // Only allocates an array of the requested length filled with nulls, so a size of 3 gives
        // {null, null, null}; the caller fills in the elements.
        @Override
        public IncomeRecordBean[] newArray(int size) {
            return new IncomeRecordBean[size];
        }
    };


    /**
     * Writes the parent's data and then all 42 fields of this class, in the exact order the
     * constructor reads them; flags are only passed on to the parent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must stay first so that the parent's block leads the parcel, matching
        // super(in) at the top of the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(buyerName);
        dest.writeLong(id);
        dest.writeString(type);
        dest.writeString(transactionId);
        dest.writeString(tradeTime);
        dest.writeString(tradeType);
        dest.writeDouble(tradeFee);
        dest.writeDouble(returnRatio);
        dest.writeDouble(returnAmount);
        dest.writeString(returnDesc);
        dest.writeString(returnAmountDesc);
        dest.writeString(statusMsg);
        dest.writeString(goodsNames);
        dest.writeString(demanderName);
        dest.writeString(goodsName);
        dest.writeString(fromName);
        dest.writeString(toName);
        dest.writeString(sellerName);
        dest.writeString(outTradeNo);
        dest.writeString(shootVersionDetail);
        dest.writeDouble(shootVersionTotal);
        dest.writeString(shootSynthetiseDetail);
        dest.writeDouble(shootSynthetiseTotal);
        dest.writeDouble(shootTotal);
        dest.writeString(discountRate);
        dest.writeString(discountRateDesc);
        dest.writeString(customerName);
        dest.writeString(takerName);
        dest.writeDouble(takerTradeFee);
        dest.writeDouble(worksPromotion1stReturnAmount);
        dest.writeString(ownerName);
        dest.writeString(worksName);
        dest.writeLong(orderId);
        dest.writeString(advertisingTime);
        dest.writeString(advertisingRegion);
        dest.writeLong(recvId);
        dest.writeString(recvTime);
        dest.writeLong(taskId);
        dest.writeString(taskName);
        dest.writeString(taskEndTime);
        dest.writeLong(recvTaskScanNum);
        dest.writeString(recvTaskScanFee);
    }


    /**
     * Returns 0 because no field of this class holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The accessors below read and write fields directly with no validation. String setters accept
     * null, and writeString and readString carry a null through the parcel as null.
     */
    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public double getTradeFee() {
        return tradeFee;
    }

    public void setTradeFee(double tradeFee) {
        this.tradeFee = tradeFee;
    }

    public double getReturnRatio() {
        return returnRatio;
    }

    public void setReturnRatio(double returnRatio) {
        this.returnRatio = returnRatio;
    }

    public double getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(double returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public String getReturnAmountDesc() {
        return returnAmountDesc;
    }

    public void setReturnAmountDesc(String returnAmountDesc) {
        this.returnAmountDesc = returnAmountDesc;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getGoodsNames() {
        return goodsNames;
    }

    public void setGoodsNames(String goodsNames) {
        this.goodsNames = goodsNames;
    }

    public String getDemanderName() {
        return demanderName;
    }

    public void setDemanderName(String demanderName) {
        this.demanderName = demanderName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getShootVersionDetail() {
        return shootVersionDetail;
    }

    public void setShootVersionDetail(String shootVersionDetail) {
        this.shootVersionDetail = shootVersionDetail;
    }

    public double getShootVersionTotal() {
        return shootVersionTotal;
    }

    public void setShootVersionTotal(double shootVersionTotal) {
        this.shootVersionTotal = shootVersionTotal;
    }

    public String getShootSynthetiseDetail() {
        return shootSynthetiseDetail;
    }

    public void setShootSynthetiseDetail(String shootSynthetiseDetail) {
        this.shootSynthetiseDetail = shootSynthetiseDetail;
    }

    public double getShootSynthetiseTotal() {
        return shootSynthetiseTotal;
    }

    public void setShootSynthetiseTotal(double shootSynthetiseTotal) {
        this.shootSynthetiseTotal = shootSynthetiseTotal;
    }

    public double getShootTotal() {
        return shootTotal;
    }

    public void setShootTotal(double shootTotal) {
        this.shootTotal = shootTotal;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getDiscountRateDesc() {
        return discountRateDesc;
    }

    public void setDiscountRateDesc(String discountRateDesc) {
        this.discountRateDesc = discountRateDesc;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTakerName() {
        return takerName;
    }

    public void setTakerName(String takerName) {
        this.takerName = takerName;
    }

    public double getTakerTradeFee() {
        return takerTradeFee;
    }

    public void setTakerTradeFee(double takerTradeFee) {
        this.takerTradeFee = takerTradeFee;
    }

    public double getWorksPromotion1stReturnAmount() {
        return worksPromotion1stReturnAmount;
    }

    public void setWorksPromotion1stReturnAmount(double worksPromotion1stReturnAmount) {
        this.worksPromotion1stReturnAmount = worksPromotion1stReturnAmount;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getWorksName() {
        return worksName;
    }

    public void setWorksName(String worksName) {
        this.worksName = worksName;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getAdvertisingTime() {
        return advertisingTime;
    }

    public void setAdvertisingTime(String advertisingTime) {
        this.advertisingTime = advertisingTime;
    }

    public String getAdvertisingRegion() {
        return advertisingRegion;
    }

    public void setAdvertisingRegion(String advertisingRegion) {
        this.advertisingRegion = advertisingRegion;
    }

    public long getRecvId() {
        return recvId;
    }

    public void setRecvId(long recvId) {
        this.recvId = recvId;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public void setRecvTime(String recvTime) {
        this.recvTime = recvTime;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public long getRecvTaskScanNum() {
        return recvTaskScanNum;
    }

    public void setRecvTaskScanNum(long recvTaskScanNum) {
        this.recvTaskScanNum = recvTaskScanNum;
    }

    public String getRecvTaskScanFee() {
        return recvTaskScanFee;
    }

    /**
     * The fee is stored exactly as given, as text, and nothing here checks that it holds a number.
     */
    public void setRecvTaskScanFee(String recvTaskScanFee) {
        this.recvTaskScanFee = recvTaskScanFee;
    }
}
