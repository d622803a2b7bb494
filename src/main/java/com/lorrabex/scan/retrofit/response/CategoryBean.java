package com.lorrabex.scan.retrofit.response;

import com.lorrabex.scan.mvp.model.entity.CategoryEntity;

import java.util.List;

/**
 * A category of a work with its tags; the selected categories go on as CategoryEntity.
 */
public class CategoryBean extends CategoryEntity {

    /**
     * Only on this reply type. Code holding a CategoryEntity cannot reach the tags, and the field
     * is null when the key is missing.
     */
    private List<TagBean> tags;

    public List<TagBean> getTags() {
        return tags;
    }
}
