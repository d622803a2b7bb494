package com.lorrabex.scan.mvp.model.entity;

/**
 * <pre>
 *   desc: 收入type
 * </pre>
 */
public interface IncomeType {

    /**
     * Income type codes run from 0 to 11 and are compared by number, so do not reorder them.
     */
    int PROJECT = 0;//项目
    int PROJECT_PROMOTION = 1;//项目推广
    int FLOW_PROMOTION = 2;//流量推广
    int MIDDLE_SALE = 3;//中介出售
    int RECEIPT = 4;//营业额
    int AD_PROMOTION = 5;//广告宣传
    int AD_PROMOTION_TASK = 6;//广告宣传-任务明细
    int GOODS_SALE = 7;//商品销售
    int MERCHANT_PROMOTION = 8;//商户推广
    int GOODS_PROMOTION = 9;//商品推广
    int ALLIED_GOODS_PROMOTION = 10;//合作商品推广
    int ENTERPRISE_PROJECT = 11;//政企项目

}
