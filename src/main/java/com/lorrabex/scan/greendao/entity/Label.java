package com.lorrabex.scan.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Property;

//标注
@Entity(indexes = {
        @Index(value = "id DESC", unique = true)
})
public class Label {

    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "project_id")
    private Long projectUid;
    @Property(nameInDb = "image_name")
    private String imageName;//标注所在背景图名称
    @Property(nameInDb = "width_percent")
    private String widthPercent;//标注距离图片左侧距离的宽度百分比
    @Property(nameInDb = "height_percent")
    private String heightPercent;//标注距离图片顶部距离的高度百分比
    @Property(nameInDb = "label_style")
    private String labelStyle;//标注样式
    @Property(nameInDb = "description")
    private String description;//标注说明
    @Property(nameInDb = "function_type")
    private int functionType = 0;//标注功能类型
    @Property(nameInDb = "version_2")
    private String functionDescription;//标注功能说明
    @Property(nameInDb = "x")
    private float coordX;//标注的x坐标
    @Property(nameInDb = "y")
    private float coordY;//标注的y坐标
    @Property(nameInDb = "degree")
    private float degrees;//标注的旋转角度
    @Property(nameInDb = "index_in_project")
    private int indexInProject;//标注在项目中的序号

    @Generated(hash = 541036158)
    public Label(Long id, Long projectUid, String imageName, String widthPercent,
                 String heightPercent, String labelStyle, String description, int functionType,
                 String functionDescription, float coordX, float coordY, float degrees,
                 int indexInProject) {
        this.id = id;
        this.projectUid = projectUid;
        this.imageName = imageName;
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;
        this.labelStyle = labelStyle;
        this.description = description;
        this.functionType = functionType;
        this.functionDescription = functionDescription;
        this.coordX = coordX;
        this.coordY = coordY;
        this.degrees = degrees;
        this.indexInProject = indexInProject;
    }

    @Generated(hash = 669714404)
    public Label() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageName() {
        return this.imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getLabelStyle() {
        return this.labelStyle;
    }

    public void setLabelStyle(String labelStyle) {
        this.labelStyle = labelStyle;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getProjectUid() {
        return this.projectUid;
    }

    public void setProjectUid(Long projectUid) {
        this.projectUid = projectUid;
    }

    public String getWidthPercent() {
        return this.widthPercent;
    }

    public void setWidthPercent(String widthPercent) {
        this.widthPercent = widthPercent;
    }

    public String getHeightPercent() {
        return this.heightPercent;
    }

    public void setHeightPercent(String heightPercent) {
        this.heightPercent = heightPercent;
    }

    public String getFunctionDescription() {
        return this.functionDescription;
    }

    public void setFunctionDescription(String functionDescription) {
        this.functionDescription = functionDescription;
    }

    public int getFunctionType() {
        return this.functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public float getCoordX() {
        return this.coordX;
    }

    public void setCoordX(float coordX) {
        this.coordX = coordX;
    }

    public float getCoordY() {
        return this.coordY;
    }

    public void setCoordY(float coordY) {
        this.coordY = coordY;
    }

    public float getDegrees() {
        return this.degrees;
    }

    public void setDegrees(float degrees) {
        this.degrees = degrees;
    }

    public int getIndexInProject() {
        return this.indexInProject;
    }

    public void setIndexInProject(int indexInProject) {
        this.indexInProject = indexInProject;
    }
}
