/*
 * Two public String fields, code_url and out_trade_no, with no accessors or checks.
 */
package com.lorrabex.scan.retrofit.response;

public class ManufactureUnifiedOrderInteractor {

    /**
     * code_url : weixin://wxpay/bizpayurl?pr=l13az61
     * out_trade_no : TL017050033090565
     */

    public String code_url;
    public String out_trade_no;
}
