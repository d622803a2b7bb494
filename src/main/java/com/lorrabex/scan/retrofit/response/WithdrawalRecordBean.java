/*
 * Maps one withdrawal record for display: trade and payment numbers, descriptive texts, amounts
 * and a nested summary, all read through getters.
 */
package com.lorrabex.scan.retrofit.response;

import com.lorrabex.scan.mvp.model.entity.WithdrawalSummary;

/**
 * A withdrawal and the incomes it took; amounts are texts as the server sends them.
 */
public class WithdrawalRecordBean {

    private String partnerTradeNo;
    private String paymentNo;
    private String bizTypeDesc;
    /**
     * Kept as strings so the display shows the server's figures unchanged; compute with them only
     * after parsing.
     */
    private String withdrawalAmount;
    private String actualAmount;
    private String stateDesc;
    private String remark;
    /**
     * Null when the reply has no summary object.
     */
    private WithdrawalSummary withdrawalSummary;

    public String getPartnerTradeNo() {
        return partnerTradeNo;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getBizTypeDesc() {
        return bizTypeDesc;
    }

    public String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public String getRemark() {
        return remark;
    }

    public WithdrawalSummary getWithdrawalSummary() {
        return withdrawalSummary;
    }
}
