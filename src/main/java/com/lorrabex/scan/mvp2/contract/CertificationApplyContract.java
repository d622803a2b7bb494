/*
 * Declares a two-step identity application. uploadBusinessLicense sends a File, and the view gets
 * an UploadFileBean back. applyIdentity then takes a licence id as a long with the ID card number,
 * and applyIdentityRet carries no data.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;
import com.lorrabex.scan.retrofit.response.UploadFileBean;

import java.io.File;

/**
 * Applying for an identity with an uploaded business licence.
 */
public interface CertificationApplyContract {

    interface View extends IView {
        void uploadFileRet(UploadFileBean uploadFileBean);

        void applyIdentityRet();
    }

    interface Presenter extends IPresenter {
        void uploadBusinessLicense(File file);

        void applyIdentity(long bussLicenseId, String idCardNumber);
    }
}
