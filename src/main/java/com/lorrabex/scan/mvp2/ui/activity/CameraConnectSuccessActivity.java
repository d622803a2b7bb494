/*
 * Confirms the connection by showing the stored camera's username. Confirm moves on to
 * ThetaMActivity and closes this screen; back only leaves it.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnevo.mvp.ui.activity.ThetaMActivity;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.utils.DeviceUtils;

import java.util.Locale;

public class CameraConnectSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    public int getResId() {
        return R.layout.activity_cameraconnectsuccess;
    }

    @Override
    public IPresenter setPresenter() {
        return null;
    }

    @Override
    public void initFragment() {
        // Reads the device stored while connecting. A null username is formatted as "null".
        tvDesc.setText(String.format(Locale.CHINA, "您已连接相机\n%s", DeviceUtils.getInstance().getThetaDevice().username));
    }

    @OnClick({R.id.btn_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // CameraConnectActivity finished itself before this screen opened, so back returns
                // to whatever screen lay beneath it.
                onBackPressed();
                break;
            case R.id.tv_confirm:
                // on to the connected camera's own screen: its pictures and shooting
                startActivity(new Intent(this, ThetaMActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
