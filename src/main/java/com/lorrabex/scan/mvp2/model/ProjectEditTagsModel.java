/*
 * Wraps three tag-editing lookups on the shared API client: all categories, the tags under one
 * category, and the categories attached to one work.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.CategoryEntity;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.response.CategoryBean;

import io.reactivex.Flowable;

import java.util.List;

public class ProjectEditTagsModel {
    public Flowable<BaseAlpcerResponse<List<CategoryEntity>>> getCategories(){
        return BaseClient.getAlpcerApi().getCategories();
    }

    /**
     * The category string is forwarded unchanged and selects which tag names come back as plain
     * strings.
     */
    public Flowable<BaseAlpcerResponse<List<String>>> getTagsByCategory(String category){// category:类型分类
        return BaseClient.getAlpcerApi().getTagsByCategory(category);
    }

    /**
     * Same API call as getWorksCategories in the project setting model, returning category beans
     * rather than category entities.
     */
    public Flowable<BaseAlpcerResponse<List<CategoryBean>>> getWorksCategories(long worksId){
        return BaseClient.getAlpcerApi().getWorksCategories(worksId);
    }
}
