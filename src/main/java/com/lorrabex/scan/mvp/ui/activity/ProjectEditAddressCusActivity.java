/*
 * Lets the user edit a place name and an address as free text and hands both back to the screen
 * that opened it. initData first attaches a text watcher to each field, then pre-fills both fields
 * from an optional PoiItem extra. Each watcher shows that field's clear icon only while the field
 * holds non-blank text. Tapping finish trims both fields, adds them as "poiName" and "address"
 * extras to the launch intent, and returns that intent with ADDRESS_CUSTOM_EDIT_RESULT_CODE. Back
 * leaves through onBackPressed, and this code sets no result on that path.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerProjectEditAddressCusComponent;
import com.lorrabex.scan.di.module.ProjectEditAddressCusModule;
import com.lorrabex.scan.mvp.contract.ProjectEditAddressCusContract;
import com.lorrabex.scan.mvp.presenter.ProjectEditAddressCusPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

/**
 * 项目编辑检索地址自定义输入界面
 *
 */
public class ProjectEditAddressCusActivity extends BaseActivity<ProjectEditAddressCusPresenter> implements ProjectEditAddressCusContract.View {
    /**
     * Result code used when finish is tapped. It is a custom value, not RESULT_OK, so the caller
     * must check for this exact number to read the extras.
     */
    public static final int ADDRESS_CUSTOM_EDIT_RESULT_CODE = 1011;
    @BindView(R.id.et_poi)
    EditText etPoi;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_poi_delete)
    ImageView btnPoiDelete;
    @BindView(R.id.iv_address_delete)
    ImageView btnAddressDelete;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds this screen's Dagger component from the app-wide component and a module that
        // holds this view, then injects the presenter into this activity.
        DaggerProjectEditAddressCusComponent.builder()
                .appComponent(appComponent)
                .projectEditAddressCusModule(new ProjectEditAddressCusModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout that the base activity inflates; the @BindView fields can only be used after this
        // layout is bound.
        return R.layout.activity_project_edit_address_cus;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Watchers are attached before the pre-fill, so the setText calls below fire them and the
        // clear icons match the starting text.
        initEditText();

        // The extra is optional. Without "poiItem", both fields stay empty, no watcher fires, and
        // the icons keep the visibility set in the layout.
        PoiItem poiItem = getIntent().getParcelableExtra("poiItem");
        if (poiItem != null) {
            // A null title becomes "", so the field is simply left blank.
            String poiStr = poiItem.getTitle() == null ? "" : poiItem.getTitle();
            etPoi.setText(poiStr);

            // Joins city name, district name and snippet with no separator, treating each null
            // part as empty. For example, city "A", a null district and snippet "B" give "AB".
            String addressStr = (poiItem.getCityName() == null ? "" : poiItem.getCityName())
                    + (poiItem.getAdName() == null ? "" : poiItem.getAdName())
                    + (poiItem.getSnippet() == null ? "" : poiItem.getSnippet());
            etAddress.setText(addressStr);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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

    private void initEditText() {
        etPoi.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the trimmed length, so a field that holds only spaces counts as empty and
                // hides its clear icon.
                if (etPoi.getText().toString().trim().length() > 0) {
                    btnPoiDelete.setVisibility(View.VISIBLE);
                } else {
                    btnPoiDelete.setVisibility(View.GONE);
                }
            }
        });

        etAddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etAddress.getText().toString().trim().length() > 0) {
                    btnAddressDelete.setVisibility(View.VISIBLE);
                } else {
                    btnAddressDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * One handler serves all four tappable views and branches on the view id. The binding class
     * routes clicks here through debouncing listeners.
     */
    @OnClick({R.id.btn_back, R.id.tv_finish, R.id.iv_poi_delete, R.id.iv_address_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_finish:
                // Both values are trimmed, so whitespace-only input comes back as an empty string.
                String poiStr = etPoi.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                // Reuses the launch intent, so any extras the caller passed in, such as "poiItem",
                // are returned along with the two new ones.
                Intent intent = getIntent();
                intent.putExtra("poiName", poiStr);
                intent.putExtra("address", address);
                setResult(ADDRESS_CUSTOM_EDIT_RESULT_CODE, intent);
                finish();
                break;
            case R.id.iv_poi_delete:
                // setText("") already fires the watcher, which hides the icon; this line sets the
                // same state directly.
                etPoi.setText("");
                btnPoiDelete.setVisibility(View.GONE);
                break;
            case R.id.iv_address_delete:
                etAddress.setText("");
                btnAddressDelete.setVisibility(View.GONE);
                break;
        }
    }
}
