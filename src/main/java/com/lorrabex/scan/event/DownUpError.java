/*
 * Pairs a numeric state with a free-form type string; neither is validated.
 */
package com.lorrabex.scan.event;

//下载出错
public class DownUpError {
    public int state;//1：下载，2：上传
    public String type;

    public DownUpError(int state,String type) {
        this.state = state;
        this.type = type;
    }
}
