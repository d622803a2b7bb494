/*
 * Wraps one id string, set once at construction, for use as a request body.
 */
package com.lorrabex.scan.retrofit.request.theta;

public class CommandStatusReqData {
    public String id;

    public CommandStatusReqData(String id) {
        this.id = id;
    }
}
