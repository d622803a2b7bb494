/*
 * Entry in a list of ply files waiting to be uploaded, carrying project, uploader and
 * standing-position ids. Values are set and read through plain accessors. Three fields are typed
 * Object, so callers must cast them after reading. Instances with the same fileDirName collapse
 * into one entry in sets and maps, and two null directory names count as equal.
 */
package com.lorrabex.scan.mvp.model.entity;

/**
 * <pre>
 *     desc   : 待传ply文件列表实体
 * </pre>
 */
public class FaroPersonter {
    private boolean upload;
    private int faroInfoId;
    /**
     * name, filePath and downloadName are typed Object, so nothing here checks what kind of value
     * they hold.
     */
    private Object name;
    private String projectName;
    private Object filePath;
    private String fileDirName;
    private int uploaderId;
    private String uploaderName;
    private Object downloadName;
    private int standingPositionId;

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public int getFaroInfoId() {
        return faroInfoId;
    }

    public void setFaroInfoId(int faroInfoId) {
        this.faroInfoId = faroInfoId;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Object getFilePath() {
        return filePath;
    }

    public void setFilePath(Object filePath) {
        this.filePath = filePath;
    }

    public String getFileDirName() {
        return fileDirName;
    }

    public void setFileDirName(String fileDirName) {
        this.fileDirName = fileDirName;
    }

    public int getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(int uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public Object getDownloadName() {
        return downloadName;
    }

    public void setDownloadName(Object downloadName) {
        this.downloadName = downloadName;
    }

    public int getStandingPositionId() {
        return standingPositionId;
    }

    public void setStandingPositionId(int standingPositionId) {
        this.standingPositionId = standingPositionId;
    }

    /**
     * Compares only fileDirName; hashCode is derived from the same field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof FaroPersonter) {
            FaroPersonter faroPersonter = (FaroPersonter) obj;
            // The null check picks the branch. A null fileDirName matches only another null, so
            // null against "a" gives false, while "a" against "a" falls through to String.equals.
            return this.fileDirName == null ? faroPersonter.getFileDirName() == null
                    : this.fileDirName.equals(faroPersonter.getFileDirName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null maps to 0, so a null directory name hashes without error and stays consistent with
        // equals, which treats two nulls as equal.
        return fileDirName == null ? 0 : fileDirName.hashCode();
    }
}
