package com.lorrabex.scan.retrofit.response;

/**
 * A scene of the project the work was made from (guest/model/{uid}/preScenes): another work that
 * may be linked to it as a scene.
 */
public class PreSceneBean {

    /**
     * The uid of the other work to be linked, not of the work asked about.
     */
    private long slaveModelUid;
    private String modelName;

    public long getSlaveModelUid() {
        return slaveModelUid;
    }

    public String getModelName() {
        return modelName;
    }
}
