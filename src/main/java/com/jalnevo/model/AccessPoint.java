/*
 * Plain data holder mirroring a JSON reply that lists wireless access points. The reply holds a
 * command name, a state, and a results object with a list of entries. Each entry carries an SSID,
 * a security type, an address-allocation mode, a priority and a hidden-SSID flag. Field names
 * match the JSON keys in the sample comment, and toString prints the top level for logging.
 */
package com.jalnevo.model;

import java.util.List;

public class AccessPoint {

    /**
     * name : wlan-access-points
     * results : {"accessPoints":[...]}
     * state : done
     */

    private String name;
    /**
     * Stays null until set or parsed, and toString then prints null.
     */
    private ResultsBean results;
    /**
     * The sample reply carries done here; this class checks no values.
     */
    private String state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Results print through ResultsBean's inherited Object.toString, showing the class name
        // and hash rather than the list.
        return "AccessPoint{" +
                "name='" + name + '\'' +
                ", results=" + results +
                "', state='" + state + '\'' +
                '}';
    }

    /**
     * Wraps the list so the nested shape results.accessPoints maps directly; the list stays null
     * when never set.
     */
    public static class ResultsBean {
        private List<AccessPointsBean> accessPoints;

        public List<AccessPointsBean> getAccessPoints() {
            return accessPoints;
        }

        public void setAccessPoints(List<AccessPointsBean> accessPoints) {
            this.accessPoints = accessPoints;
        }

        public static class AccessPointsBean {
            /**
             * A primitive int, so it reads 0 when never set.
             */
            private int connectionPriority;
            private String ipAddressAllocation;
            private String security;
            private String ssid;
            /**
             * Defaults to false when never set; its getter uses the is prefix.
             */
            private boolean ssidStealth;

            public int getConnectionPriority() {
                return connectionPriority;
            }

            public void setConnectionPriority(int connectionPriority) {
                this.connectionPriority = connectionPriority;
            }

            public String getIpAddressAllocation() {
                return ipAddressAllocation;
            }

            public void setIpAddressAllocation(String ipAddressAllocation) {
                this.ipAddressAllocation = ipAddressAllocation;
            }

            public String getSecurity() {
                return security;
            }

            public void setSecurity(String security) {
                this.security = security;
            }

            public String getSsid() {
                return ssid;
            }

            public void setSsid(String ssid) {
                this.ssid = ssid;
            }

            public boolean isSsidStealth() {
                return ssidStealth;
            }

            public void setSsidStealth(boolean ssidStealth) {
                this.ssidStealth = ssidStealth;
            }

            @Override
            public String toString() {
                return "AccessPointsBean{" +
                        "connectionPriority=" + connectionPriority +
                        ", ipAddressAllocation='" + ipAddressAllocation + '\'' +
                        ", security='" + security + '\'' +
                        ", ssid='" + ssid + '\'' +
                        ", ssidStealth=" + ssidStealth +
                        '}';
            }
        }
    }
}
