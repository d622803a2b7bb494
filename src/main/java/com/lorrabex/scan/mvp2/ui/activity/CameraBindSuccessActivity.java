/*
 * Shows the newly bound camera's username, read from DeviceUtils. It returns RESULT_OK to
 * CameraBindActivity whether the user taps back or confirm, and it has no presenter.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.utils.DeviceUtils;

import java.util.Locale;

public class CameraBindSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    public int getResId() {
        return R.layout.activity_camerabindsuccess;
    }

    @Override
    public IPresenter setPresenter() {
        return null;
    }

    @Override
    public void initFragment() {
        // Reads the camera that CameraBindActivity stored before opening this screen. A null
        // username is printed as "null" by String.format.
        tvDesc.setText(String.format(Locale.CHINA, "您已成功绑定相机\n%s", DeviceUtils.getInstance().getThetaDevice().username));
    }

    @OnClick({R.id.btn_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.tv_confirm:
                // The camera is bound either way: CameraBindActivity closes on RESULT_OK and its
                // caller goes on to connect.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
}
