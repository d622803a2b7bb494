/*
 * Project summary holding a name, description, picture url, count, creation date string and time
 * value.
 */
package com.lorrabex.scan.mvp.model.entity;

public class ProjectEntity {
    public String projectName;
    public String description;
    public String picUrl;
    public int num;
    public String createDate;
    public long createTime;

}
