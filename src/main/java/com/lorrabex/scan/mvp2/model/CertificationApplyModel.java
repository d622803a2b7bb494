/*
 * Wraps two certification calls on the shared API client: one uploads a business-licence file
 * part, the other submits an identity application that carries a licence URL.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.response.UploadFileBean;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

public class CertificationApplyModel {
    public Flowable<BaseAlpcerResponse<UploadFileBean>> uploadBusinessLicense(MultipartBody.Part file){
        return BaseClient.getAlpcerApi().uploadBusinessLicense(file);
    }

    /**
     * The licence URL is a plain string, and nothing here ties it to an earlier upload, so the
     * caller supplies it, for example from the upload response.
     */
    public Flowable<BaseAlpcerResponse> applyIdentity(long userId, String businessLicenseUrl){
        return BaseClient.getAlpcerApi().applyIdentity(userId, businessLicenseUrl);
    }
}
