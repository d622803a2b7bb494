package com.lorrabex.scan.greendao.entity;

import java.util.Objects;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A file listed by the scanner's FlashAir card, and its download state.
 * fileName, parent, fileSize, createTime and isDir come from the card listing; url, filePath,
 * picId and uuid are set when it is queued for download.
 */
@Entity
public class FaroFile {
    @Id
    private Long id;
    public String fileName;
    public String filePath;
    public String parent;
    public String url;
    public String uuid;
    public String fileSize;
    public long picId;
    public long createTime;
    public boolean isDir;
    public boolean downFinish;

    @Generated
    public FaroFile(Long id, String fileName, String filePath, String parent, String url,
            String uuid, String fileSize, long picId, long createTime, boolean isDir,
            boolean downFinish) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.parent = parent;
        this.url = url;
        this.uuid = uuid;
        this.fileSize = fileSize;
        this.picId = picId;
        this.createTime = createTime;
        this.isDir = isDir;
        this.downFinish = downFinish;
    }

    @Generated
    public FaroFile() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getParent() {
        return this.parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public long getPicId() {
        return this.picId;
    }

    public void setPicId(long picId) {
        this.picId = picId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean getIsDir() {
        return this.isDir;
    }

    public void setIsDir(boolean isDir) {
        this.isDir = isDir;
    }

    public boolean getDownFinish() {
        return this.downFinish;
    }

    public void setDownFinish(boolean downFinish) {
        this.downFinish = downFinish;
    }

    // The same file of the same floor plan, as FaroFileDownDao.saveNotSaveData matches it
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FaroFile faroFile = (FaroFile) o;
        return picId == faroFile.picId && Objects.equals(url, faroFile.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(picId, url);
    }
}
