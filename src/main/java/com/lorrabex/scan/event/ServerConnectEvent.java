/*
 * The constructor sets only state and stateCode; faroInfoResponse stays null until a sender
 * assigns it directly.
 */
package com.lorrabex.scan.event;

import com.lorrabex.scan.retrofit.response.FaroInfoResponse;

//服务器连接状态改变了
public class ServerConnectEvent {
    public String state;//连接成功时 为ip
    public int stateCode;//0：正在连接；1：连接成功；2：连接失败；3：已经有账号登录
    public FaroInfoResponse faroInfoResponse;


    public ServerConnectEvent(String state, int stateCode) {
        this.state = state;
        this.stateCode = stateCode;
    }
}
