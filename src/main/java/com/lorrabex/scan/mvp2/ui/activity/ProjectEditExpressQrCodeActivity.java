/*
 * Edits the QR-code settings of an express entry: the same three type toggles as the mini-program
 * screen, plus one QR image that can be picked or deleted. initFragment selects the incoming type
 * and shows the incoming image URL, with a delete button when an image exists. Picking hands off
 * to ImageSelector and comes back through onActivityResult, which shows the chosen file and
 * records its path. Deleting records an empty path. Confirm returns mIntent, which holds only the
 * keys changed during this visit, with the result code the parent accepts.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.utils.GlideUtils;
import com.lorrabex.scan.utils.ToolUtils;
import com.zachary.imageselector.utils.ImageSelector;

import java.util.List;

public class ProjectEditExpressQrCodeActivity extends BaseActivity {

    /**
     * The parent screen checks for this code before it forwards the reply.
     */
    public static final int PROJECT_EDIT_EXPRESS_QR_CODE_RESULT_CODE = 5443;
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int PROJECT_EDIT_EXPRESS_QR_CODE_REQUEST_CODE = 424;
    @BindView(R.id.iv_express)
    ImageView ivExpress;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.iv_reserve)
    ImageView ivReserve;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Collects "type" and "imgPath" only when the user changes them; a missing key means
     * unchanged.
     */
    private Intent mIntent = new Intent();
    private int mType;

    public static void startForResult(Activity activity, Integer type, String url, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ProjectEditExpressQrCodeActivity.class).
                putExtra("type", type).putExtra("url", url), requestCode);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public int getResId() {
        return R.layout.activity_projecteditexpressqrcode;
    }

    @Override
    public void initFragment() {
        // A missing type gives -1, which selects no toggle.
        mType = getIntent().getIntExtra("type", -1);
        String url = getIntent().getStringExtra("url");
        switch (mType) {
            case 1:
                ivReserve.setSelected(true);
                break;
            case 2:
                ivStore.setSelected(true);
                break;
            case 3:
                ivExpress.setSelected(true);
                break;
        }
        // A null or empty URL hides the delete button, since there is no image to remove.
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImageViewNoCache(this, url, ivQrCode);
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
    }

    private void clearSelected() {
        ivExpress.setSelected(false);
        ivStore.setSelected(false);
        ivReserve.setSelected(false);
    }

    @OnClick({R.id.btn_back, R.id.iv_express, R.id.iv_store, R.id.iv_reserve, R.id.iv_qr_code, R.id.iv_delete, R.id.tv_confirm})
    public void onClick(View v) {
        if (ToolUtils.isInvalidClick())
            return;
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.iv_express:
                mType = 3;
                clearSelected();
                ivExpress.setSelected(true);
                mIntent.putExtra("type", mType);
                break;
            case R.id.iv_store:
                mType = 2;
                clearSelected();
                ivStore.setSelected(true);
                mIntent.putExtra("type", mType);
                break;
            case R.id.iv_reserve:
                mType = 1;
                clearSelected();
                ivReserve.setSelected(true);
                mIntent.putExtra("type", mType);
                break;
            // The chosen image returns in onActivityResult under this screen's request code.
            case R.id.iv_qr_code:
                //选择二维码
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(true)
                        .canPreview(true)
                        .canChangeOriginalDrawing(false)//不可切换原图状态
                        .setOriginalDrawing(true)//原图状态
                        .start(this, PROJECT_EDIT_EXPRESS_QR_CODE_REQUEST_CODE);
                break;
            case R.id.iv_delete:
                // Deletion happens only after the dialog is confirmed. It blanks the image, hides
                // the button and records an empty "imgPath", so the caller can tell a deletion
                // from no change, where the key is missing.
                AlpcerDialogs.showConfirmDialogSingleton(this, "提示", "是否确认删除？",
                        null, new AlpcerDialogs.ConfirmCallback() {
                            @Override
                            public void onConfirmClick() {
                                ivQrCode.setImageResource(R.color.transparent);
                                ivDelete.setVisibility(View.GONE);
                                mIntent.putExtra("imgPath", "");
                            }
                        });
                break;
            case R.id.tv_confirm:
                // mIntent is returned even if empty, so the parent always closes after confirm.
                setResult(PROJECT_EDIT_EXPRESS_QR_CODE_RESULT_CODE, mIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current image and mIntent unchanged.
        if (requestCode == PROJECT_EDIT_EXPRESS_QR_CODE_REQUEST_CODE && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                // 得到选择的图片
                List<String> pathList = data.getStringArrayListExtra("select_result");
                // Single selection was requested, so only the first path is used; an empty list or
                // blank path changes nothing.
                if (pathList != null && pathList.size() > 0) {
                    String path = pathList.get(0);
                    if (!TextUtils.isEmpty(path)) {
                        // The path sent back is the local file path the picker returned.
                        GlideUtils.loadImageView(getApplicationContext(), path, ivQrCode);
                        ivDelete.setVisibility(View.VISIBLE);
                        mIntent.putExtra("imgPath", path);
                    }
                }
            }
        }
    }
}
