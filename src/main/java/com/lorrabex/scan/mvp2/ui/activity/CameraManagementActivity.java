/*
 * Lets the user pick one of three camera modes, shown as three switches, and stores the choice in
 * the shared CameraManager singleton. On start, the switch matching the stored mode is checked.
 * Each row click checks its own switch, unchecks the other two and saves the mode, which keeps the
 * switches and the stored mode in step. The connect action opens CameraConnectActivity only when
 * the stored mode is not XHW.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.utils.CameraManager;
import com.lorrabex.scan.utils.ToolUtils;

public class CameraManagementActivity extends BaseActivity {

    @BindView(R.id.switch_theta_ap)
    Switch switchThetaAp;
    @BindView(R.id.switch_theta_wlan)
    Switch switchThetaWlan;
    @BindView(R.id.switch_xhw)
    Switch switchXhw;

    @Override
    public int getResId() {
        return R.layout.activity_cameramanagement;
    }

    @Override
    public void initFragment() {
        // If the stored mode matches none of the three cases, all switches keep their layout
        // state.
        switch (CameraManager.getInstance().getCurMode()) {
            case CameraManager.CameraMode.THETA_AP:
                switchThetaAp.setChecked(true);
                break;
            case CameraManager.CameraMode.THETA_WLAN:
                switchThetaWlan.setChecked(true);
                break;
            case CameraManager.CameraMode.XHW:
                switchXhw.setChecked(true);
                break;
        }
    }

    @OnClick({R.id.btn_back, R.id.rl_theta_ap, R.id.rl_theta_wlan, R.id.rl_xhw, R.id.tv_connect})
    public void onClick(View view) {
        // Clicks that ToolUtils.isInvalidClick rejects are ignored before any switch or mode
        // changes.
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.rl_theta_ap:
                // Setting all three switches explicitly leaves exactly one checked, whichever one
                // was checked before.
                switchThetaAp.setChecked(true);
                switchThetaWlan.setChecked(false);
                switchXhw.setChecked(false);
                CameraManager.getInstance().setCurMode(CameraManager.CameraMode.THETA_AP);
                break;
            case R.id.rl_theta_wlan:
                switchThetaAp.setChecked(false);
                switchThetaWlan.setChecked(true);
                switchXhw.setChecked(false);
                CameraManager.getInstance().setCurMode(CameraManager.CameraMode.THETA_WLAN);
                break;
            case R.id.rl_xhw:
                switchThetaAp.setChecked(false);
                switchThetaWlan.setChecked(false);
                switchXhw.setChecked(true);
                CameraManager.getInstance().setCurMode(CameraManager.CameraMode.XHW);
                break;
            case R.id.tv_connect:
                // The connect screen serves the two Theta modes
                if (CameraManager.getInstance().getCurMode() != CameraManager.CameraMode.XHW) {
                    startActivity(new Intent(this, CameraConnectActivity.class));
                }
                break;
        }
    }

    @Override
    public IPresenter setPresenter() {
        // No presenter is created; this screen keeps its only state in CameraManager.
        return null;
    }
}
