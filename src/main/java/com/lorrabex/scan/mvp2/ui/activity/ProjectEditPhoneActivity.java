/*
 * Edits the contact number in one text field. It puts the cursor after the starting text, hides
 * the keyboard before leaving, and returns the trimmed text only when finish is tapped.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.utils.ToolUtils;

/**
 * 联系电话: edits the project's contact number. The number comes in and goes back as "phoneNum"
 * under result code 101; an empty number clears it. The settings screen saves it.
 */
public class ProjectEditPhoneActivity extends BaseActivity {

    public static final int PHONE_EDIT_RESULT_CODE = 101;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @Override
    public int getResId() {
        return R.layout.activity_projecteditphone;
    }

    @Override
    public void initFragment() {
        ToolUtils.statusBarColor(this);
        String phoneNum = getIntent().getStringExtra("phoneNum");
        etPhone.setText(phoneNum == null ? "" : phoneNum);
        // Places the cursor after the existing number so typing continues at the end.
        etPhone.setSelection(etPhone.getText().length());
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @OnClick({R.id.btn_back, R.id.tv_finish})
    public void onClick(View v) {
        // The keyboard is hidden first so it does not stay open over the screen being returned to.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_finish:
                // The text is trimmed, so blanks alone come back as an empty number.
                setResult(PHONE_EDIT_RESULT_CODE, new Intent().putExtra("phoneNum", etPhone.getText().toString().trim()));
                finish();
                break;
        }
    }
}
