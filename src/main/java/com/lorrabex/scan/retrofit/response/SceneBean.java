/*
 * Describes one scene: a nullable id, two model uids, model and scene names and an optional rank.
 * It has plain accessors and a toString that yields only the scene name.
 */
package com.lorrabex.scan.retrofit.response;

public class SceneBean {

    /**
     * Boxed, so the id can be null, while the two uids are primitives that default to 0.
     */
    private Long id;
    private long masterModelUid;
    private long slaveModelUid;
    private String modelName;
    private String sceneName;
    private Integer rank;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMasterModelUid() {
        return masterModelUid;
    }

    public void setMasterModelUid(long masterModelUid) {
        this.masterModelUid = masterModelUid;
    }

    public long getSlaveModelUid() {
        return slaveModelUid;
    }

    public void setSlaveModelUid(long slaveModelUid) {
        this.slaveModelUid = slaveModelUid;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /**
     * 只返回场景名称
     */
    @Override
    public String toString() {
        // When sceneName is null this returns null, and string concatenation then shows the text
        // null.
        return sceneName;
    }

}
