/*
 * Carries START or STOP in type; the values 6000 and 6001 differ from AutoUpPicEvent's 10 and 11.
 */
package com.lorrabex.scan.event;

//工厂自动上传图集
public class FactoryAutoUploadEvent {
    public final static int START = 6000;
    public final static int STOP = 6001;
    public int type;

    public FactoryAutoUploadEvent(int type) {
        this.type = type;
    }
}
