/*
 * Holds one info record as public fields: id, names, owning standing position id, file path,
 * download name and uploader. toString builds these into one line of text.
 */
package com.lorrabex.scan.retrofit.response;

public class ThetaInfo {
    public Long thetaInfoId;
    public String name;
    public String projectName;
    public Long StandingPositionId;
    public String filePath;
    /**
     * Left out of toString, unlike the other fields.
     */
    public String downloadName;
    public Long uploaderId;
    public String uploaderName;

    @Override
    public String toString() {
        return "ThetaInfo{" +
                "thetaInfoId=" + thetaInfoId +
                ", name='" + name + '\'' +
                ", projectName='" + projectName + '\'' +
                ", StandingPositionId=" + StandingPositionId +
                ", filePath='" + filePath + '\'' +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                '}';
    }
}
