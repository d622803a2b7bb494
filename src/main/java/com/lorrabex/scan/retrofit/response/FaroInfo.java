/*
 * Holds one scan record's ids, names and file locations in public boxed and string fields, any of
 * which may be null.
 */
package com.lorrabex.scan.retrofit.response;

public class FaroInfo {
    public Long faroInfoId;
    public String name;
    public String projectName;
    /*该扫站点对应站点id*/
    public Long StandingPositionId;
    /*扫描缓存文件路径*/
    public String filePath;
    /*上传人id*/
    public Long uploaderId;
    /*上传人姓名*/
    public String uploaderName;
    /**
     * 临时字段,下载的ply新命名的文件名
     */
    public String downloadName;

    /**
     * Prints every field except downloadName, so that temporary name never appears in this text.
     */
    @Override
    public String toString() {
        return "FaroInfo{" +
                "faroInfoId=" + faroInfoId +
                ", name='" + name + '\'' +
                ", projectName='" + projectName + '\'' +
                ", StandingPositionId=" + StandingPositionId +
                ", filePath='" + filePath + '\'' +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                '}';
    }
}
