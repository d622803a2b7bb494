/*
 * Edits the mini-program settings of an express entry: a type chosen with three image toggles and
 * three text fields for app id, origin id and path. initFragment selects the incoming type and
 * fills the fields from the incoming WxStoreBean before it attaches the text watchers, so filling
 * the fields does not mark the form as edited. Choices build up in mIntent, which confirm returns
 * with this screen's result code. A type is included only if a toggle was tapped, and the bean
 * only if a field changed.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.retrofit.response.WxStoreBean;
import com.lorrabex.scan.utils.GlideUtils;
import com.lorrabex.scan.utils.ToolUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProjectEditExpressMiniProgramActivity extends BaseActivity {

    private static final String TIPS_URL = "https://cdn.scanapp.example/panoramaWX/wxStore.png";
    /**
     * The parent screen checks for this code before it forwards the reply.
     */
    public static final int PROJECT_EDIT_EXPRESS_MINI_PROGRAM_RESULT_CODE = 1333;
    @BindView(R.id.iv_express)
    ImageView ivExpress;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.iv_reserve)
    ImageView ivReserve;
    @BindView(R.id.et_app_id)
    EditText etAppId;
    @BindView(R.id.et_origin_id)
    EditText etOriginId;
    @BindView(R.id.et_path)
    EditText etPath;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    /**
     * Reply data built up across clicks; it holds only keys the user actually changed.
     */
    private Intent mIntent = new Intent();
    /**
     * 1 means reserve, 2 store and 3 express, matching the toggles; -1 if no type extra is found.
     */
    private int mType;
    private WxStoreBean mWxStoreBean;
    /**
     * Set by any text change after initEditText; confirm uses it to decide whether to send the
     * bean back.
     */
    private boolean mHasEdited;

    public static void startForResult(Activity activity, Integer type, WxStoreBean wxStore, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ProjectEditExpressMiniProgramActivity.class).
                putExtra("type", type).putExtra("bean", wxStore), requestCode);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public int getResId() {
        return R.layout.activity_projecteditexpressminiprogram;
    }

    @Override
    public void initFragment() {
        GlideUtils.loadImageView(this, TIPS_URL, ivTips);
        // Any other value, including the -1 default, leaves all three toggles unselected.
        mType = getIntent().getIntExtra("type", -1);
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
        mWxStoreBean = getIntent().getParcelableExtra("bean");
        if (mWxStoreBean != null) {
            // These fields are filled before initEditText attaches the watchers, so filling them
            // does not set mHasEdited.
            etAppId.setText(mWxStoreBean.getAppId() == null ? "" : mWxStoreBean.getAppId());
            etOriginId.setText(mWxStoreBean.getOriginId() == null ? "" : mWxStoreBean.getOriginId());
            etPath.setText(mWxStoreBean.getPath() == null ? "" : mWxStoreBean.getPath());
        } else {
            // An empty bean is created so confirm can fill it without a null check.
            mWxStoreBean = new WxStoreBean();
        }
        initEditText();
    }

    /**
     * Marks the form as edited on any change to the three fields and keeps the path free of line
     * breaks.
     */
    private void initEditText() {
        etAppId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mHasEdited = true;
            }
        });
        etOriginId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mHasEdited = true;
            }
        });
        etPath.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mHasEdited = true;
            }
        });
        // The multi-line flag lets a long path wrap on screen, while the filter below blocks real
        // line breaks.
        etPath.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etPath.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any inserted text that contains a newline is rejected whole: returning "" drops
                // the insertion, so pasting "a\nb" inserts nothing, while null keeps the input as
                // typed.
                Pattern pattern = Pattern.compile("\n");
                Matcher matcher = pattern.matcher(source.toString());
                return matcher.find() ? "" : null;
            }
        }});
    }

    /**
     * Clears all three toggles so that exactly one is selected after a tap.
     */
    private void clearSelected() {
        ivExpress.setSelected(false);
        ivStore.setSelected(false);
        ivReserve.setSelected(false);
    }

    @OnClick({R.id.btn_back, R.id.iv_express, R.id.iv_store, R.id.iv_reserve, R.id.tv_confirm})
    public void onClick(View v) {
        // Applies to every button, including back and confirm.
        if (ToolUtils.isInvalidClick())
            return;
        switch (v.getId()) {
            case R.id.btn_back:
                KeyboardUtils.hideSoftInput(this);
                onBackPressed();
                break;
            case R.id.iv_express:
                // Each toggle writes its type into mIntent at once, even when it was already
                // selected.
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
            case R.id.tv_confirm:
                KeyboardUtils.hideSoftInput(this);
                // Without edits, no "wxStore" extra is sent and the caller gets at most the type.
                // With edits, all three trimmed fields are saved together, even if only one
                // changed.
                if (mHasEdited) {
                    mWxStoreBean.setAppId(etAppId.getText().toString().trim());
                    mWxStoreBean.setOriginId(etOriginId.getText().toString().trim());
                    mWxStoreBean.setPath(etPath.getText().toString().trim());
                    mIntent.putExtra("wxStore", mWxStoreBean);
                }
                // The result code is set even when nothing changed, so the parent always closes
                // after confirm.
                setResult(PROJECT_EDIT_EXPRESS_MINI_PROGRAM_RESULT_CODE, mIntent);
                finish();
                break;
        }
    }
}
