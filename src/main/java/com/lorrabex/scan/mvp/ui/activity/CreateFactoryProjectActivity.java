/*
 * Lets the user name a new project, pick its type from those their account permits, and choose a
 * location before asking the presenter to create it. Dagger injects the presenter in
 * setupActivityComponent. initData then sets a default type, asks the presenter for the location
 * and builds the type picker from the logged-in user's menu ids. The address screen is opened for
 * a result, and the POI it returns is passed to the presenter, while location text reaches the
 * screen only through setLocationDesc. Cancelling the progress dialog disposes the presenter's
 * mDisposable.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerCreateFactoryProjectComponent;
import com.lorrabex.scan.di.module.CreateFactoryProjectModule;
import com.lorrabex.scan.mvp.contract.CreateFactoryProjectContract;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.mvp.presenter.CreateFactoryProjectPresenter;
import com.lorrabex.scan.mvp2.ui.activity.CertificationWithPicActivity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建新项目
 */
public class CreateFactoryProjectActivity extends BaseActivity<CreateFactoryProjectPresenter> implements CreateFactoryProjectContract.View {

    /**
     * Filled by CreateFactoryProjectActivity_ViewBinding from the layout that initView returns.
     */
    @BindView(R.id.et_factory_project_name)
    EditText etFactoryProjectName;
    @BindView(R.id.et_imei)
    EditText etImei;
    @BindView(R.id.tv_gps)
    TextView tvGps;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_project_type)
    TextView tvProjectType;
    @BindView(R.id.ll_imei)
    LinearLayout llImei;

    private ProgressDialog mProgressDialog;
    private AlertDialog mProjectTypeSelector;
    /**
     * Parallel arrays: index i of each refers to the same type, and the selector's "which" index
     * reads both.
     */
    private ProjectType[] mSelectableTypes;
    private String[] mSelectableDescriptions;
    /**
     * Set to PROJECT_TYPE_SIMPLIFIED in initData and replaced when a row in the selector is
     * picked.
     */
    private ProjectType mProjectType;

    /**
     * Lets onActivityResult tell the address picker's reply apart from other results.
     */
    private static final int CREATE_FACTORY_PROJECT_REQUEST_CODE = 0xF5C;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The module is given this view, and inject fills mPresenter, which initData dereferences,
        // so injection must already have run by then.
        DaggerCreateFactoryProjectComponent
                .builder()
                .appComponent(appComponent)
                .createFactoryProjectModule(new CreateFactoryProjectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_create_factory_project;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Shows a type in the label before the user ever opens the selector.
        mProjectType = ProjectType.PROJECT_TYPE_SIMPLIFIED;
        tvProjectType.setText(mProjectType.getDescription());
        // The location text comes back later through setLocationDesc, not as a return value.
        mPresenter.getLocation();
        initSelectorData();
    }

    private void initSelectorData() {
        // Only offer the project types whose menu ids the user has been granted
        List<ProjectType> types = new ArrayList<>();
        // The order of these checks fixes the order of rows, so a user holding 482 and 473 sees
        // SKY first and COMPOSITION second.
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(481)) {
            types.add(ProjectType.PROJECT_TYPE_SIMPLIFIED);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(482)) {
            types.add(ProjectType.PROJECT_TYPE_SKY);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(472)) {
            types.add(ProjectType.PROJECT_TYPE_PLAN);
        }
        if (AlpcerLoginManager.getInstance().getPersonalInfo().getMenus().contains(473)) {
            types.add(ProjectType.PROJECT_TYPE_COMPOSITION);
        }
        // If none of the ids match, both arrays are empty and the selector has no rows.
        mSelectableTypes = types.toArray(new ProjectType[0]);
        mSelectableDescriptions = new String[types.size()];
        for (int i = 0; i < mSelectableTypes.length; i++) {
            mSelectableDescriptions[i] = mSelectableTypes[i].getDescription();
        }

        mProjectTypeSelector = MyAlertDialog.itemDialog(this, mSelectableDescriptions, 0, (dialog, which) -> {
            // Looks up the same index in both arrays, so the stored type and the label text stay
            // in step.
            mProjectType = mSelectableTypes[which];
            tvProjectType.setText(mSelectableDescriptions[which]);
            dialog.dismiss();
        });
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled, and a denied first permission just shows a message.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showMessage(getString(R.string.gps_without_permission));
            }
        }
    }

    @OnClick({R.id.ll_gps, R.id.btn_ok, R.id.tv_apply_cameraman_certification, R.id.ll_project_type, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_gps:
                // The reply is handled in onActivityResult under this request code.
                startActivityForResult(new Intent(this, ProjectEditAddressActivity.class), CREATE_FACTORY_PROJECT_REQUEST_CODE);
                break;
            case R.id.btn_ok:
                // Trimmed, so a name of only spaces counts as empty and is rejected.
                String name = etFactoryProjectName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showMessage(getString(R.string.input_project_name));
                    return;
                }

                if (mProjectType == null) {
                    showMessage(getString(R.string.project_type_hint));
                    return;
                }

                // Only the listed types reach the presenter; any other value falls to default and
                // does nothing.
                switch (mProjectType) {
                    case PROJECT_TYPE_MASTER:
                    case PROJECT_TYPE_SKY:
                    case PROJECT_TYPE_SIMPLIFIED:
                    case PROJECT_TYPE_PLAN:
                    case PROJECT_TYPE_COMPOSITION:
                        mPresenter.createFactoryProject(name, mProjectType);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.btn_back:
                killMyself();
                break;
            case R.id.tv_apply_cameraman_certification:
                // If identity id 6 is already held, a message is shown; otherwise the
                // certification screen opens with id 6 as its extra.
                if (AlpcerLoginManager.getInstance().getPersonalInfo().getAuthIdentityIds().contains(6))

                    showMessage("您已认证摄影师");
                else

                    startActivity(new Intent(this, CertificationWithPicActivity.class)
                            .putExtra("id", 6));
                break;
            case R.id.ll_project_type:
                // Null once onDestroy has run.
                if (mProjectTypeSelector != null) {
                    mProjectTypeSelector.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 106: the address picker returned a selected POI
        if (requestCode == CREATE_FACTORY_PROJECT_REQUEST_CODE && resultCode == ProjectEditAddressActivity.ADDRESS_EDIT_RESULT_CODE) {
            // The name and address extras are read only when a PoiItem came back.
            PoiItem poi = data.getParcelableExtra("poiItem");
            if (poi != null) {
                String poiName = data.getStringExtra("poiName");
                String city = data.getStringExtra("address");
                mPresenter.setPoi(poi, poiName, city);
            }
        }
    }

    @Override
    public void setLocationDesc(String desc) {
        tvGps.setText(desc);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a selector that is still showing so its window does not outlive the activity.
        if (mProjectTypeSelector != null && mProjectTypeSelector.isShowing()) {
            mProjectTypeSelector.dismiss();
        }
        mProjectTypeSelector = null;
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Built once and reused by later calls.
        if (mProgressDialog == null) {
            mProgressDialog = MyAlertDialog.progressDialog(this, 0, getString(R.string.project_creating));
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mPresenter.mDisposable != null)
                        mPresenter.mDisposable.dispose();
                }
            });
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Ties Rx streams to this activity's lifecycle so they end with it.
        return this.bindToLifecycle();
    }

    @Override
    public void notifyProjectAdded(long uid) {
        // Returns the new project's uid with result code 30; finish is not called here, so the
        // caller gets it only once the activity finishes.
        Intent data = new Intent();
        data.putExtra("uid", uid);
        setResult(30, data);
    }
}
