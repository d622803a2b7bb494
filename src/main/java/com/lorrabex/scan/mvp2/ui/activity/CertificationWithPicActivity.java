/*
 * Collects a certification application. The title is chosen from the id extra, contact name and
 * phone are prefilled from the logged-in user's info, and the user may add a subject name and a
 * license image picked with ImageSelector. On commit, name and phone must be non-empty. With an
 * image, the file is uploaded first and uploadFileRet continues with its URL; otherwise the
 * application is sent directly. applyIdentity builds a JSON object and passes it with the id to
 * the presenter, and applyIdentityRet reports success, sets RESULT_OK and closes.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.mvp2.base.BaseEditActivity;
import com.lorrabex.scan.mvp2.contract.CertificationApplyContract;
import com.lorrabex.scan.mvp2.model.entity.CertificationID;
import com.lorrabex.scan.mvp2.presenter.CertificationApplyPresenter;
import com.lorrabex.scan.retrofit.response.UploadFileBean;
import com.lorrabex.scan.utils.GlideUtils;
import com.lorrabex.scan.utils.ToolUtils;
import com.zachary.imageselector.utils.ImageSelector;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class CertificationWithPicActivity extends BaseEditActivity<CertificationApplyContract.Presenter> implements CertificationApplyContract.View {

    /**
     * Request code that matches the image picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_GET_PIC = 88;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_img_add)
    TextView tvImgAdd;
    @BindView(R.id.tv_img_change)
    TextView tvImgChange;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_subject)
    EditText etSubject;
    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * Path of the picked image; it stays null until a picked file is confirmed to exist, and it
     * decides whether commit uploads first.
     */
    private String mImgPath;
    private String mName;
    private String mPhone;
    /**
     * Certification type from the "id" extra, defaulting to -1, and reused as the identity type in
     * the apply request.
     */
    private int mCertificationID;

    @Override
    public int getResId() {
        return R.layout.activity_certificationwithpic;
    }

    @Override
    public void initFragment() {
        ToolUtils.statusBarColor(this);
        mCertificationID = getIntent().getIntExtra("id", -1);
        // Title depends on the certification type id
        switch (mCertificationID) {
            case CertificationID.DECORATION_MERCHANT:
                tvTitle.setText("装修商家入驻");
                break;
            case CertificationID.DESIGNER:
                tvTitle.setText("设计师入驻");
                break;
            case CertificationID.DECORATION_LEAGUE:
                tvTitle.setText("快装联盟入驻");
                break;
        }

        // The prefilled values are only a starting point; whatever the fields hold at commit is
        // what gets submitted.
        etPhone.setText(AlpcerLoginManager.getInstance().getPersonalInfo().getPhone());
        etName.setText(AlpcerLoginManager.getInstance().getPersonalInfo().getName());
    }

    @Override
    public CertificationApplyContract.Presenter setPresenter() {
        return new CertificationApplyPresenter(this);
    }

    @OnClick({R.id.btn_back, R.id.rl_image, R.id.tv_commit})
    public void onClick(View view) {
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.rl_image:
                getPic();
                break;
            case R.id.tv_commit:
                // Name and phone are read at commit and kept in fields because the upload path
                // sends the application later, from uploadFileRet.
                mName = etName.getText().toString().trim();
                if (mName.isEmpty()) {
                    showMsg("请填写联系人姓名");
                    break;
                }
                mPhone = etPhone.getText().toString().trim();
                if (mPhone.isEmpty()) {
                    showMsg("请填写联系人手机号");
                    break;
                }

                if (!TextUtils.isEmpty(mImgPath)) {
                    File file = null;
                    try {
                        file = new File(mImgPath);
                        // A file deleted since it was picked stops the commit with a message.
                        if (!file.exists()) {
                            showMsg("营业执照文件不存在");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg(e.getMessage());
                        return;
                    }
                    // If checkNetwork returns false, no request is made and the form stays as it
                    // is.
                    if (ToolUtils.checkNetwork(this)) {
                        ToolUtils.showLoadingCanCancel(this);
                        // A loading dialog is shown here and again in applyIdentity when the
                        // upload result arrives.
                        presenter.uploadBusinessLicense(file);
                    }
                } else {
                    if (ToolUtils.checkNetwork(this)) {
                        applyIdentity(null);
                    }
                }
                break;
        }
    }

    private void getPic() {
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(true)
                .canPreview(true)
                .start(this, REQUEST_CODE_GET_PIC);
    }

    @Override
    public void uploadFileRet(UploadFileBean uploadFileBean) {
        applyIdentity(uploadFileBean);
    }

    /**
     * A null argument leaves out the license key, so a commit without an image sends only name,
     * phone and, when filled in, the subject.
     */
    private void applyIdentity(UploadFileBean uploadFileBean) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("姓名", mName); //联系人姓名
            obj.put("手机号", mPhone); //联系人手机
            if (uploadFileBean != null) {
                obj.put("证件", uploadFileBean.getUrl()); //公司执照
            }
            // Length is checked before trimming, so whitespace-only input adds an empty subject
            // value.
            if (etSubject.length() > 0) {
                obj.put("主体名称", etSubject.getText().toString().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMsg(e.getMessage());
            return;
        }
        ToolUtils.showLoadingCanCancel(this);
        presenter.applyIdentity(mCertificationID, obj.toString());
    }

    @Override
    public void applyIdentityRet() {
        showMsg("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GET_PIC && resultCode == RESULT_OK && data != null) {
            // Only the first path is used. A missing or empty list shows a message, while a path
            // whose file no longer exists is ignored silently.
            ArrayList<String> imgPathList = data.getStringArrayListExtra("select_result");
            if (imgPathList != null && imgPathList.size() > 0) {
                if (new File(imgPathList.get(0)).exists()) {
                    mImgPath = imgPathList.get(0);
                    // Swapping the add and change labels shows that an image is now attached.
                    tvImgAdd.setVisibility(View.GONE);
                    tvImgChange.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageViewNoCache(this, mImgPath, ivImage);
                }
            } else {
                showMsg("图片路径为空");
            }
        }
    }
}
