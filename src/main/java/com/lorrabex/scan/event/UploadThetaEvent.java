/*
 * Carries an upload type code from 1000 to 1002 and an image row that stays null unless
 * setImageRow is called.
 */
package com.lorrabex.scan.event;

import com.jalnevo.bean.ImageRow;

public class UploadThetaEvent {
    public final static int UPLOAD_START=1000;
    public final static int UPLOAD_DONE=1001;
    public final static int UPLOAD_UPDATE_PROGRESS=1002;

    public int type;
    public ImageRow mImageRow;
    public UploadThetaEvent(int type) {
        this.type = type;
    }

    public void setImageRow(ImageRow imageRow) {
        mImageRow=imageRow;
    }
}
