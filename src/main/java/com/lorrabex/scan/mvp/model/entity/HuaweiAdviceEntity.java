/*
 * Holds an IP address and a host name returned by an advert service, each with its own accessors;
 * toString prints both values.
 */
package com.lorrabex.scan.mvp.model.entity;

/**
 * <pre>
 *   @desc : 华为广告返回数据
 * </pre>
 */
public class HuaweiAdviceEntity {
    private String IpAddress;

    public String getIpAddress() {
        return IpAddress;
    }

    public void setIpAddress(String ipAddress) {
        IpAddress = ipAddress;
    }

    private String HostName;

    public String getHostName() {
        return HostName;
    }

    public void setHostName(String hostName) {
        HostName = hostName;
    }

    @Override
    public String toString() {
        // Each value is printed inside quotes, and an unset value appears as IpAddress='null'.
        return "HuaweiAdviceEntity{" +
                "IpAddress='" + IpAddress + '\'' +
                ", HostName='" + HostName + '\'' +
                '}';
    }
}
