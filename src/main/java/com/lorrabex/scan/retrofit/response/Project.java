/*
 * Holds one project record in public mutable fields: ids and creator details, company, scan
 * location and colour as strings, and the project's workers and floor plan pictures as lists.
 * toString joins them into one line of text.
 */
package com.lorrabex.scan.retrofit.response;

import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.User;

import java.util.List;

public class Project {
    public String projectName;
    public String remark;
    public Long projectId;
    public Long createUserId;
    public String createUserName;
    public String companyName;
    public Long createTime;
    public String scanLocation;
    public String scanColor;
    public List<User> workers;
    public List<FloorPlanPicture> floorPlanPictures;
    /**
     * Selection flag that toString leaves out. Nothing here sets it, so a new instance starts
     * false.
     */
    public boolean isChecked;

    @Override
    public String toString() {
        // Each list is printed through its own toString, so a list that was never set shows as
        // null.
        return "Project{" +
                "floorPlanPictureId=" + projectId +
                ", projectName='" + projectName + '\'' +
                ", standingPositionCreateTime=" + createTime +
                ", companyName='" + companyName + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", createUserId=" + createUserId +
                ", scanColor='" + scanColor + '\'' +
                ", scanLocation='" + scanLocation + '\'' +
                ", remark='" + remark + '\'' +
                ", workers=" + workers +
                ", floorPlanPictures=" + floorPlanPictures +
                '}';
    }
}
