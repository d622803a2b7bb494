/*
 * Maps the geocoder's JSON reply: a numeric status, and a result object whose only field is the
 * readable address, read through getters only.
 */
package com.lorrabex.scan.retrofit.response;

/**
 * Reply of the Baidu geocoder: status 0 means success.
 */
public class BaiduLocationResult {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }

        @Override
        public String toString() {
            // Prints only the address; a null address shows as the text null.
            return "ResultBean{formatted_address='" + formatted_address + "'}";
        }
    }
}
