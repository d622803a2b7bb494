/*
 * Shows the electronic entry agreement with the platform parameters and lets the user sign it.
 * initData prefills the signer name from the logged-in profile and requests both the parameter
 * list and the stored agreement. The presenter answers through getRetainedParamListRet and
 * getJoinAgreementRet. save checks the name, the consent box and the network, writes the signer
 * and date into the page, renders the agreement layout to a JPEG in the cache directory and passes
 * that file to the presenter. After saveJoinAgreementRet the agreement is requested again, so the
 * signed state and image are refreshed.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.di.component.DaggerJoinAgreementComponent;
import com.lorrabex.scan.di.module.JoinAgreementModule;
import com.lorrabex.scan.mvp.contract.JoinAgreementContract;
import com.lorrabex.scan.mvp.presenter.JoinAgreementPresenter;
import com.lorrabex.scan.retrofit.response.JoinAgreementBean;
import com.lorrabex.scan.retrofit.response.RetainedParamBean;
import com.lorrabex.scan.utils.GlideUtils;
import com.lorrabex.scan.utils.PicUtils;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 电子进驻协议：显示协议和平台参数，签署人同意后把签好的协议页存成图片上传；已签署的协议显示签署时间和图片
 */
public class JoinAgreementActivity extends BaseActivity<JoinAgreementPresenter> implements JoinAgreementContract.View {

    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.tv_params)
    TextView tvParams;
    @BindView(R.id.tv_signer)
    TextView tvSigner;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_sign_state)
    TextView tvSignState;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerJoinAgreementComponent
                .builder()
                .appComponent(appComponent)
                .joinAgreementModule(new JoinAgreementModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_joinagreement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getPersonalInfo must return a profile here, since getName is called on it directly; the
        // prefilled name stays editable.
        etName.setText(AlpcerLoginManager.getInstance().getPersonalInfo().getName());
        if (Util.checkNetwork(this)) {
            showLoading();
            // Both requests start together under one loading dialog.
            mPresenter.getRetainedParamList();
            mPresenter.getJoinAgreement();
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_save})
    public void onClick(View view) {
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * Signs the agreement page with the signer's name and today's date and uploads it as a JPEG.
     */
    private void save() {
        // Trimmed, so a name made only of spaces counts as empty.
        String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            showMessage(getString(R.string.money_fill_signer));
            return;
        }
        if (!cbAgree.isChecked()) {
            showMessage(getString(R.string.money_agree_first));
            return;
        }
        // The checks run in order (name, consent, network), and the first failure stops before the
        // page is changed or rendered.
        if (!Util.checkNetwork(this)) {
            return;
        }
        // The signer line is set before rendering so it appears in the image; the date is today's,
        // formatted as yyyy-MM-dd.
        tvSigner.setText(getString(R.string.money_signer, name,
                new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));
        // The file name is fixed, so every save targets the same path in the cache directory.
        File file = new File(getCacheDir(), "join_agreement.jpg");
        // If rendering or writing fails, an upload-error message is shown and nothing is sent.
        if (!savePage(file)) {
            showMessage(getString(R.string.up_error));
            return;
        }
        showLoading();
        mPresenter.saveJoinAgreement(file);
    }

    private boolean savePage(File file) {
        // Uses the current width, or the screen width while the layout still has width 0 (not yet
        // laid out).
        int width = llAgreement.getWidth() > 0 ? llAgreement.getWidth() : getResources().getDisplayMetrics().widthPixels;
        // An exact width with an unspecified height lets the layout report the full height of its
        // content, not just the space its parent gives it.
        llAgreement.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Keeps the current left and top but applies the new size, so draw uses positions that
        // include the signer text set just before.
        llAgreement.layout(llAgreement.getLeft(), llAgreement.getTop(),
                llAgreement.getLeft() + width, llAgreement.getTop() + llAgreement.getMeasuredHeight());
        // Height is at least 1 because Bitmap.createBitmap rejects a zero size. ARGB_8888 uses 4
        // bytes per pixel, so a 1080 × 3000 page needs about 13 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, llAgreement.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Paints a white background first; JPEG has no alpha, and transparent areas would not stay
        // white.
        canvas.drawColor(Color.WHITE);
        llAgreement.draw(canvas);
        boolean saved = PicUtils.saveBitmapToFile(bitmap, file.getPath(), Bitmap.CompressFormat.JPEG);
        // The bitmap's pixel memory is released as soon as the file is written; only the file is
        // used after this.
        bitmap.recycle();
        return saved;
    }

    @Override
    public void getRetainedParamListRet(List<RetainedParamBean> retainedParamList) {
        StringBuilder sb = new StringBuilder();
        if (retainedParamList != null) {
            for (RetainedParamBean param : retainedParamList) {
                // A newline goes before every entry except the first; for example, params A=1 and
                // B=2 give "A：1\nB：2". A null list leaves the text empty.
                if (sb.length() > 0) sb.append('\n');
                sb.append(param.getName()).append("：").append(param.getValue());
            }
        }
        tvParams.setText(sb.toString());
    }

    @Override
    public void getJoinAgreementRet(JoinAgreementBean joinAgreement) {
        // A null result is shown as unsigned and the image is hidden.
        if (joinAgreement == null) {
            tvSignState.setText(R.string.money_agreement_unsigned);
            ivAgreement.setVisibility(View.GONE);
        } else {
            tvSignState.setText(getString(R.string.money_agreement_signed, joinAgreement.getSignTime()));
            ivAgreement.setVisibility(View.VISIBLE);
            // Loaded with GlideUtils' no-cache helper into the now visible image view.
            GlideUtils.loadImageViewNoCache(this, joinAgreement.getPicUrl(), ivAgreement);
        }
    }

    @Override
    public void saveJoinAgreementRet() {
        showMessage(getString(R.string.money_agreement_saved));
        // Fetches the agreement again so the sign state and image reflect the upload.
        showLoading();
        mPresenter.getJoinAgreement();
    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(this);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
