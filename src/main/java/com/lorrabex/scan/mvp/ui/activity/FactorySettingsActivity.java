/*
 * Fills six edit fields with the user's own equipment record when the screen opens. The user can
 * edit and save that record, fill the camera serial and MAC fields from a Theta camera, and look
 * up another owner's device by phone number. Button taps go through onClick to the presenter,
 * which answers through the matching Ret callbacks. The loading indicator is shown before the
 * load, the Theta read and the save, but not before the owner query.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerFactorySettingsComponent;
import com.lorrabex.scan.di.module.FactorySettingsModule;
import com.lorrabex.scan.mvp.contract.FactorySettingsContract;
import com.lorrabex.scan.mvp.presenter.FactorySettingsPresenter;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * 设备设置：登记或更新我的摄影设备（相机序列号、MAC 等；Ricoh Theta 可直接读取并设置热点），
 * 按手机号查询设备主人的设备
 */
public class FactorySettingsActivity extends BaseActivity<FactorySettingsPresenter> implements FactorySettingsContract.View {

    @BindView(R.id.et_equipment_name)
    EditText etEquipmentName;
    @BindView(R.id.et_imei)
    EditText etImei;
    @BindView(R.id.et_camera_mac)
    EditText etCameraMac;
    @BindView(R.id.et_camera_sn)
    EditText etCameraSn;
    @BindView(R.id.et_equipment_mac)
    EditText etEquipmentMac;
    @BindView(R.id.et_spare_equipment_mac)
    EditText etSpareEquipmentMac;
    @BindView(R.id.et_owner_phone)
    EditText etOwnerPhone;
    @BindView(R.id.tv_owner_device)
    TextView tvOwnerDevice;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerFactorySettingsComponent
                .builder()
                .appComponent(appComponent)
                .factorySettingsModule(new FactorySettingsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_factorysettings;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no network the request is skipped and the fields stay empty.
        if (Util.checkNetwork(this)) {
            showLoading();
            mPresenter.getMyPhotographicEquipment();
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_read_theta, R.id.tv_save, R.id.tv_query})
    public void onClick(View view) {
        // Taps that ToolUtils.isInvalidClick rejects return before any case runs.
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_read_theta:
                // The phone must be on the camera's own Wi-Fi; the presenter saves what it reads.
                showLoading();
                mPresenter.getThetaInfoAndSetAccessPoint();
                break;
            case R.id.tv_save:
                // All six values are sent trimmed; an empty field goes as an empty string, not
                // null.
                if (Util.checkNetwork(this)) {
                    showLoading();
                    mPresenter.saveMyPhotographicEquipment(text(etEquipmentName), text(etImei), text(etCameraMac),
                            text(etCameraSn), text(etEquipmentMac), text(etSpareEquipmentMac));
                }
                break;
            case R.id.tv_query:
                // Input of only spaces trims to empty and gets the prompt instead of a query.
                String phone = text(etOwnerPhone);
                if (phone.isEmpty()) {
                    showMessage(getString(R.string.money_fill_owner_phone));
                } else if (Util.checkNetwork(this)) {
                    mPresenter.getPhotographicEquipment(phone);
                }
                break;
        }
    }

    /**
     * Trims both ends, so " ab12 " becomes "ab12", and the result is never null for a bound field.
     */
    private static String text(EditText et) {
        return et.getText().toString().trim();
    }

    /**
     * Overwrites the six equipment fields from bean; the owner phone field and the query result
     * text are left as they are.
     */
    private void showMine(PhotographicEquipmentBean bean) {
        etEquipmentName.setText(bean.equipmentName);
        etImei.setText(bean.imei);
        etCameraMac.setText(bean.cameraMac);
        etCameraSn.setText(bean.cameraSerialNumber);
        etEquipmentMac.setText(bean.equipmentMac);
        etSpareEquipmentMac.setText(bean.spareEquipmentMac);
    }

    @Override
    public void getMyPhotographicEquipmentRet(PhotographicEquipmentBean photographicEquipmentBean) {
        // A null record leaves the fields as they were.
        if (photographicEquipmentBean != null) {
            showMine(photographicEquipmentBean);
        }
    }

    @Override
    public void saveMyPhotographicEquipmentRet(PhotographicEquipmentBean bean) {
        // The saved message shows even when bean is null; only the refill depends on it.
        showMessage(getString(R.string.money_device_saved));
        if (bean != null) {
            showMine(bean);
        }
    }

    @Override
    public void getPhotographicEquipmentRet(String photographicEquipmentId, PhotographicEquipmentBean bean) {
        // With no bean the text carries only the queried id. Otherwise the id, the camera serial
        // number and the camera MAC are passed as format arguments, in that order.
        tvOwnerDevice.setText(bean == null
                ? getString(R.string.money_owner_no_device, photographicEquipmentId)
                : getString(R.string.money_owner_device, photographicEquipmentId, bean.cameraSerialNumber, bean.cameraMac));
    }

    @Override
    public void getThetaInfoAndSetAccessPointRet(String ip, String channel) {
        // The presenter hands over the camera's serial number and its Wi-Fi MAC address.
        etCameraSn.setText(ip);
        etCameraMac.setText(channel);
    }

    /**
     * Shows a loading indicator the user can cancel, through ToolUtils.
     */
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
