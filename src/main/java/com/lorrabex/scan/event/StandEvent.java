/*
 * Holds a type code from 9 to 13 plus an optional image row set afterwards.
 */
package com.lorrabex.scan.event;

import com.jalnevo.bean.ImageRow;

//自动获取状态
public class StandEvent {
    public final static int AUTO_START = 9;
    /**
     * The values 10 and 11 match AutoUpPicEvent's START and STOP, so check the class first.
     */
    public final static int START = 10;
    public final static int STOP = 11;
    public final static int INSERT = 12;

    //获取相机剩余空间容量
    public final static int UPDATE = 13;

    public int type;
    public ImageRow mImageRow;

    public StandEvent(int type) {
        this.type = type;
    }

    public void setImageRow(ImageRow imageRow) {
        mImageRow = imageRow;
    }
}
