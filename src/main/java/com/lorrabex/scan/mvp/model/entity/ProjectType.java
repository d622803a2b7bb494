/*
 * Project editions, each carrying a display label; getDescriptionList returns those labels in
 * declaration order.
 */
package com.lorrabex.scan.mvp.model.entity;

public enum ProjectType {

    PROJECT_TYPE_MASTER("旗舰漫游版"),
    PROJECT_TYPE_SIMPLIFIED("标准漫游版"),
    PROJECT_TYPE_SKY("空中漫游版"),
    PROJECT_TYPE_PLAN("专业版"),
    PROJECT_TYPE_COMPOSITION("全景融合版");

    ProjectType(String description) {
        mDescription = description;
    }


    public static String[] getDescriptionList() {
        // Builds a new array on each call, with one label per constant in ordinal order, so index
        // 0 holds PROJECT_TYPE_MASTER's label.
        String[] strings = new String[values().length];
        ProjectType[] dataTypes = ProjectType.values();
        for (int i = 0; i < dataTypes.length; i++) {
            strings[i] = dataTypes[i].getDescription();
        }
        return strings;
    }


    private String mDescription;

    public String getDescription() {
        return mDescription;
    }
}
