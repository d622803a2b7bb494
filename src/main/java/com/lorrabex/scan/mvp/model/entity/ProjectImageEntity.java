/*
 * Selectable project picture with a checked flag, project name and picture url.
 */
package com.lorrabex.scan.mvp.model.entity;

public class ProjectImageEntity {
    public boolean checked;
    public String projectName;
    public String picUrl;
}
