/*
 * Serves as a hub screen for editing a work's express settings. It receives a WorkExpressBean from
 * its caller and lets the user open either the mini-program editor or the QR-code editor, passing
 * each the bean's type and data. Any confirmed reply from either editor goes straight back to this
 * screen's caller. Both editors are launched with the same request code, so onActivityResult tells
 * a confirmed reply apart only by the editor's result code.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.retrofit.response.WorkExpressBean;

public class ProjectEditExpressActivity extends BaseActivity {

    /**
     * Result code sent to the caller when either editor confirms; the editor's Intent is passed on
     * as the result data.
     */
    public static final int PROJECT_EDIT_EXPRESS_RESULT_CODE = 4545;
    /**
     * Shared by both editors; onActivityResult needs the editors' result codes as well to accept a
     * reply.
     */
    private static final int PROJECT_EDIT_EXPRESS_REQUEST_CODE = 323;
    private WorkExpressBean mWorkExpressBean;

    /**
     * The bean travels under the "bean" extra, which initFragment reads back with
     * getParcelableExtra.
     */
    public static void startForResult(Activity activity, WorkExpressBean expressBean, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ProjectEditExpressActivity.class).
                putExtra("bean", expressBean), requestCode);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public int getResId() {
        return R.layout.activity_projecteditexpress;
    }

    @Override
    public void initFragment() {
        // Null when no bean was passed; the two editor rows then do nothing when clicked.
        mWorkExpressBean = getIntent().getParcelableExtra("bean");
    }

    @OnClick({R.id.btn_back, R.id.ll_mini_program, R.id.ll_qr_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            // The mini-program editor receives the bean's WxStoreBean together with the type.
            case R.id.ll_mini_program:
                if (mWorkExpressBean == null)
                    return;
                //小程序
                ProjectEditExpressMiniProgramActivity.startForResult(this, mWorkExpressBean.getExpressType(), mWorkExpressBean.getWxStore(), PROJECT_EDIT_EXPRESS_REQUEST_CODE);
                break;
            // The QR editor receives only the logo URL and the type.
            case R.id.ll_qr_code:
                if (mWorkExpressBean == null)
                    return;
                //二维码
                ProjectEditExpressQrCodeActivity.startForResult(this, mWorkExpressBean.getExpressType(), mWorkExpressBean.getExpressLogoUrl(), PROJECT_EDIT_EXPRESS_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirm in either editor closes this screen; a back press there returns a
        // different result code and leaves this screen open.
        if (requestCode == PROJECT_EDIT_EXPRESS_REQUEST_CODE &&
                (resultCode == ProjectEditExpressQrCodeActivity.PROJECT_EDIT_EXPRESS_QR_CODE_RESULT_CODE ||
                        resultCode == ProjectEditExpressMiniProgramActivity.PROJECT_EDIT_EXPRESS_MINI_PROGRAM_RESULT_CODE)) {
            setResult(PROJECT_EDIT_EXPRESS_RESULT_CODE, data);
            finish();
        }
    }
}
