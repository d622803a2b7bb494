/*
 * Reads the default settings of one project by id through the shared API client.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.response.ProjectDefaultSettingBean;

import io.reactivex.Flowable;

public class ProjectEditDefaultSettingModel {

    public Flowable<BaseAlpcerResponse<ProjectDefaultSettingBean>> getProjectDefaultSettings(long id){
        // Only reads; the matching write is setProjectDefaultSettings in the project setting
        // model.
        return BaseClient.getAlpcerApi().getProjectDefaultSettings(id);
    }
}
