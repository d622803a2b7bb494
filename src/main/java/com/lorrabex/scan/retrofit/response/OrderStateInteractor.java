package com.lorrabex.scan.retrofit.response;

/**
 * Payment order state. It holds several separate code fields, so the state is fully known only
 * when all of them are read together.
 */
public class OrderStateInteractor {


    /**
     * return_code : SUCCESS
     * return_msg : OK
     * result_code : SUCCESS
     * trade_state : SUCCESS
     * trade_state_desc : 支付成功
     */

    public String return_code;
    public String return_msg;
    public String result_code;
    /**
     * trade_state is the code to check; trade_state_desc is text for display only.
     */
    public String trade_state;
    public String trade_state_desc;


}
