/*
 * Edits a project's renting details. When the network is open the presenter loads them and the
 * form is filled; rent and area are typed, and the other fields come from bottom-sheet pickers
 * that write straight into the loaded bean. updateConfirmState runs after each text change, after
 * loading and after the rental mode and house type pickers, so confirm is enabled only when the
 * required parts are set. Confirm checks rent and area with Util.isValidPrice, stores them as
 * floats and sends every field to the presenter, whose answer, setRentingDetailRet, closes the
 * screen. Until the bean arrives, every tap except back does nothing.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerRentingHouseComponent;
import com.lorrabex.scan.di.module.RentingHouseModule;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.mvp.contract.RentingHouseContract;
import com.lorrabex.scan.mvp.model.entity.RentingDetailBean;
import com.lorrabex.scan.mvp.presenter.RentingHousePresenter;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.utils.WiFiUtil;

import java.util.Locale;

/**
 * 出租房源信息: the renting details of one project ("modelUid"): rent, area, rental mode, house
 * type, orientation and renovation. The presenter loads them; confirming saves them and closes
 * with RESULT_OK.
 */
public class RentingHouseActivity extends BaseActivity<RentingHousePresenter> implements RentingHouseContract.View {

    /**
     * The pickers return a row index; the label at that index is what is stored and shown.
     */
    private static final String[] RENTAL_MODE_ARRAY = {"整租", "合租"};
    /**
     * Room labels start at 1 while hall and bath labels start at 0, so only the room index needs
     * adding one.
     */
    private static final String[] HOUSE_TYPE_ROOM_ARRAY = {"1室", "2室", "3室", "4室", "5室"};
    private static final String[] HOUSE_TYPE_HALL_ARRAY = {"0厅", "1厅", "2厅", "3厅", "4厅"};
    private static final String[] HOUSE_TYPE_BATH_ARRAY = {"0卫", "1卫", "2卫", "3卫", "4卫"};
    /**
     * The chosen label is stored as the orientation; it is optional for confirm.
     */
    private static final String[] ORIENTATION_ARRAY = {"东", "南", "西", "北", "南北"};
    /**
     * The chosen label is stored as the renovation; it is optional for confirm.
     */
    private static final String[] DECORATION_ARRAY = {"毛坯", "简单装修", "精装修", "豪华装修"};

    @BindView(R.id.et_rental_price)
    EditText etRentalPrice;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.tv_rental_mode)
    TextView tvRentalMode;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;
    @BindView(R.id.tv_decoration)
    TextView tvDecoration;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /** Null until the details arrive; the pickers write into it. */
    private RentingDetailBean mRentingDetailBean;
    /**
     * Each picker is built by the first tap on its row and reused after that, its dialog shown
     * again.
     */
    private BottomSheetDialog mRentalModePicker;
    private BottomSheetDialog mHouseTypePicker;
    private BottomSheetDialog mOrientationPicker;
    private BottomSheetDialog mDecorationPicker;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRentingHouseComponent.builder()
                .appComponent(appComponent)
                .rentingHouseModule(new RentingHouseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_renting_house;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // One watcher serves both fields; only the change after the text is set matters.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmState();
            }
        };
        etRentalPrice.addTextChangedListener(watcher);
        etArea.addTextChangedListener(watcher);
        // Runs once before loading so confirm starts off, since the bean is still null.
        updateConfirmState();
        // Without a network only a message shows; the bean stays null, so confirm stays off and
        // the pickers never open.
        if (WiFiUtil.isOpenNetwork(this)) {
            // A missing "modelUid" extra is sent as 0.
            mPresenter.getRentingDetail(getIntent().getLongExtra("modelUid", 0L));
        } else {
            showMessage("网络连接错误");
        }
    }

    @Override
    public void getRentingDetailRet(RentingDetailBean rentingDetailBean) {
        mRentingDetailBean = rentingDetailBean;
        // Null fields show as empty. Numbers are shown with String.valueOf, so a rent of 3500
        // shows as "3500.0". Setting the text fires the watcher, which already sees the bean
        // because it was assigned first.
        etRentalPrice.setText(rentingDetailBean.getRentalPrice() == null ? "" : String.valueOf(rentingDetailBean.getRentalPrice()));
        etArea.setText(rentingDetailBean.getArea() == null ? "" : String.valueOf(rentingDetailBean.getArea()));
        tvRentalMode.setText(rentingDetailBean.getRentalMode() == null ? "" : rentingDetailBean.getRentalMode());
        // The house type text is shown as stored, but confirm checks the room, hall and bath
        // counts, so a stored text with any count missing still leaves confirm off.
        tvHouseType.setText(rentingDetailBean.getHouseType() == null ? "" : rentingDetailBean.getHouseType());
        tvOrientation.setText(rentingDetailBean.getOrientation() == null ? "" : rentingDetailBean.getOrientation());
        tvDecoration.setText(rentingDetailBean.getRenovation() == null ? "" : rentingDetailBean.getRenovation());
        updateConfirmState();
    }

    @Override
    public void setRentingDetailRet() {
        setResult(Activity.RESULT_OK);
        killMyself();
    }

    /** Confirm needs the details loaded, a rent, an area, a rental mode and the house type. */
    private void updateConfirmState() {
        // Text is trimmed first, so a field of only spaces counts as empty. Orientation and
        // renovation are not required.
        tvConfirm.setEnabled(mRentingDetailBean != null
                && !TextUtils.isEmpty(etRentalPrice.getText().toString().trim())
                && !TextUtils.isEmpty(etArea.getText().toString().trim())
                && mRentingDetailBean.getRentalMode() != null
                && mRentingDetailBean.getRoomNum() != null
                && mRentingDetailBean.getHallNum() != null
                && mRentingDetailBean.getBathroomNum() != null);
    }

    @OnClick({R.id.btn_back, R.id.tv_confirm, R.id.ll_rental_mode, R.id.ll_house_type, R.id.ll_orientation, R.id.ll_decoration})
    public void onClick(View view) {
        // The keyboard is hidden first so it does not cover the sheet or stay open after back.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
            return;
        }
        // Pickers and confirm all write into the bean, so nothing runs before it has loaded.
        if (mRentingDetailBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_confirm:
                String rentalPrice = etRentalPrice.getText().toString().trim();
                // A value failing the check shows a message and nothing is sent or changed.
                if (!Util.isValidPrice(rentalPrice)) {
                    showMessage("无效的租金，请重新输入");
                    return;
                }
                String area = etArea.getText().toString().trim();
                if (!Util.isValidPrice(area)) {
                    showMessage("无效的面积，请重新输入");
                    return;
                }
                // Both values are written back into the bean before sending, so the bean keeps
                // them even if saving fails.
                mRentingDetailBean.setRentalPrice(Float.valueOf(rentalPrice));
                mRentingDetailBean.setArea(Float.valueOf(area));
                // Orientation and renovation may still be null here.
                mPresenter.setRentingDetail(mRentingDetailBean.getUid(),
                        mRentingDetailBean.getRentalPrice(),
                        mRentingDetailBean.getArea(),
                        mRentingDetailBean.getRentalMode(),
                        mRentingDetailBean.getRoomNum(),
                        mRentingDetailBean.getHallNum(),
                        mRentingDetailBean.getBathroomNum(),
                        mRentingDetailBean.getOrientation(),
                        mRentingDetailBean.getRenovation());
                break;
            case R.id.ll_rental_mode:
                if (mRentalModePicker == null) {
                    mRentalModePicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int position) {
                            // Stores the label, not the index, and rechecks confirm since the
                            // rental mode is required.
                            mRentingDetailBean.setRentalMode(RENTAL_MODE_ARRAY[position]);
                            tvRentalMode.setText(mRentingDetailBean.getRentalMode());
                            updateConfirmState();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, RENTAL_MODE_ARRAY);
                } else {
                    mRentalModePicker.show();
                }
                break;
            case R.id.ll_house_type:
                if (mHouseTypePicker == null) {
                    mHouseTypePicker = AlpcerDialogs.showTriplePicker(this, new AlpcerDialogs.TriplePickerCallback() {
                        @Override
                        public void onConfirm(int rooms, int halls, int baths) {
                            // The room column starts at 1, the hall and bath columns at 0.
                            mRentingDetailBean.setRoomNum(rooms + 1);
                            mRentingDetailBean.setHallNum(halls);
                            mRentingDetailBean.setBathroomNum(baths);
                            // For example, picking rows 1, 2 and 0 stores 2 rooms, 2 halls and 0
                            // baths and shows "2室2厅0卫".
                            tvHouseType.setText(String.format(Locale.CHINA, "%d室%d厅%d卫", rooms + 1, halls, baths));
                            updateConfirmState();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, HOUSE_TYPE_ROOM_ARRAY, HOUSE_TYPE_HALL_ARRAY, HOUSE_TYPE_BATH_ARRAY);
                } else {
                    mHouseTypePicker.show();
                }
                break;
            case R.id.ll_orientation:
                if (mOrientationPicker == null) {
                    mOrientationPicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int position) {
                            mRentingDetailBean.setOrientation(ORIENTATION_ARRAY[position]);
                            // No confirm recheck here, since the orientation is not required.
                            tvOrientation.setText(mRentingDetailBean.getOrientation());
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, ORIENTATION_ARRAY);
                } else {
                    mOrientationPicker.show();
                }
                break;
            case R.id.ll_decoration:
                if (mDecorationPicker == null) {
                    mDecorationPicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int position) {
                            mRentingDetailBean.setRenovation(DECORATION_ARRAY[position]);
                            // No confirm recheck here either; renovation is optional.
                            tvDecoration.setText(mRentingDetailBean.getRenovation());
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, DECORATION_ARRAY);
                } else {
                    mDecorationPicker.show();
                }
                break;
            default:
                break;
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
        // Messages here show as a snackbar.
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
}
