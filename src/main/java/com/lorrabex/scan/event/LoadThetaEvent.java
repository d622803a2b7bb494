/*
 * Pairs a stand id and an image row with one of four type codes, 1 to 4.
 */
package com.lorrabex.scan.event;

import com.jalnevo.bean.ImageRow;

public class LoadThetaEvent {
    public final static int GET_THUMB=1;
    public final static int PROGRESS=2;
    public final static int GET_THETA=3;
    public final static int START_DOWN=4;//开始下载
    public String standUuid;
    public int type;
    public ImageRow mImageRow;
    /**
     * All three fields are assigned directly; a null image row passes through unchecked.
     */
    public LoadThetaEvent(String standUuid,int type,ImageRow mImageRow){
        this.standUuid=standUuid;
        this.type=type;
        this.mImageRow=mImageRow;
    }
}
