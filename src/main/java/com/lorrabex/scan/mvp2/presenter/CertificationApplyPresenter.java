/*
 * Uploads a business-license file as a multipart part and submits an identity application, passing
 * each server reply to the view. Both requests run on an IO thread, deliver on the main thread
 * through AlpcerSubscriber, and are added to the base presenter's mSubscription.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.CertificationApplyContract;
import com.lorrabex.scan.mvp2.model.CertificationApplyModel;
import com.lorrabex.scan.retrofit.response.UploadFileBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CertificationApplyPresenter extends BasePresenter<CertificationApplyContract.View> implements CertificationApplyContract.Presenter {

    private CertificationApplyModel model = new CertificationApplyModel();

    public CertificationApplyPresenter(CertificationApplyContract.View view) {
        super(view);
    }

    @Override
    public void uploadBusinessLicense(File file) {
        // The whole file becomes the request body under the form field "file" with the file's own
        // name, using the generic multipart/form-data type instead of one derived from the file.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        mSubscription.add(model.uploadBusinessLicense(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<UploadFileBean>>(new AlpcerNetListener<BaseAlpcerResponse<UploadFileBean>>() {
                    @Override
                    public void onNext(BaseAlpcerResponse<UploadFileBean> response) {
                        // A reply with null data is dropped, so the view gets no uploadFileRet
                        // call.
                        if (response.data != null) {
                            mView.uploadFileRet(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }, mContext)));
    }

    @Override
    public void applyIdentity(long bussLicenseId, String idCardNumber) {
        mSubscription.add(model.applyIdentity(bussLicenseId, idCardNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse>(new AlpcerNetListener<BaseAlpcerResponse>() {
                    @Override
                    public void onNext( BaseAlpcerResponse response) {
                        mView.applyIdentityRet();
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }, mContext)));
    }

}
