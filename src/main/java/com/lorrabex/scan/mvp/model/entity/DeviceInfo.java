/*
 * Device record made of ip, mac, name and count strings; toString shows only ip and mac.
 */
package com.lorrabex.scan.mvp.model.entity;

public class DeviceInfo {
    public String ip;
    public String mac;//唯一标识
    public String username;//设备名称
    public String num;//设备的累计串门数据因为用户是单个，所以这里取自用户时间范围内的串门总数

    @Override
    public String toString() {
        return new StringBuffer()
                .append("ip='").append(ip)
                .append(", mac='").append(mac).toString();
    }
}
