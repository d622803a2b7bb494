/*
 * Lets the user view and edit the details of a second-hand house listing. initData fetches the
 * listing through the presenter, using the uid from the launching intent. The presenter answers in
 * getSecondHandDetailRet, which stores the returned bean and fills the views. Text edits and
 * bottom-sheet picker choices write into that shared bean, and updateConfirmState enables the
 * confirm button once price, area and the room, hall and bath counts are present. Confirm
 * validates the numbers and sends the bean's fields through the presenter; setSecondHandDetailRet
 * then sets a result code and closes the screen.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerSecondHandHouseComponent;
import com.lorrabex.scan.di.module.SecondHandHouseModule;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.mvp.contract.SecondHandHouseContract;
import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.lorrabex.scan.mvp.presenter.SecondHandHousePresenter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.utils.WiFiUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

import java.util.Locale;

public class SecondHandHouseActivity extends BaseActivity<SecondHandHousePresenter> implements SecondHandHouseContract.View {

    @BindView(R.id.et_total_price)
    EditText etTotalPrice;
    @BindView(R.id.tv_total_price_unit)
    TextView tvTotalPriceUnit;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.tv_area_unit)
    TextView tvAreaUnit;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;
    @BindView(R.id.tv_property_right)
    TextView tvPropertyRight;
    @BindView(R.id.tv_property_type)
    TextView tvPropertyType;
    @BindView(R.id.et_property_age)
    EditText etPropertyAge;
    @BindView(R.id.tv_property_age_unit)
    TextView tvPropertyAgeUnit;
    @BindView(R.id.tv_decoration)
    TextView tvDecoration;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Listing being edited; it stays null until getSecondHandDetailRet runs, and until then every
     * picker row ignores taps.
     */
    private SecondHandDetailBean mSecondHandDetailBean;
    /**
     * Number of floor entries, so FLOOR_ARRAY positions run from 0 to 49.
     */
    private static final int MAX_FLOOR_NUM = 50;

    private BottomSheetDialog mHouseTypePicker;
    /**
     * Picker positions map to counts: room position 0 means one room, while hall and bath position
     * 0 means zero, matching these labels; see the house type onConfirm.
     */
    private static final String[] HOUSE_TYPE_ROOM_ARRAY = {"1室", "2室", "3室", "4室", "5室"};
    private static final String[] HOUSE_TYPE_HALL_ARRAY = {"0厅", "1厅", "2厅", "3厅", "4厅"};
    private static final String[] HOUSE_TYPE_BATH_ARRAY = {"0卫", "1卫", "2卫", "3卫", "4卫"};

    private BottomSheetDialog mFloorPicker;
    /**
     * Not final: initFloorArray rebuilds it on each initData, and the floor picker position
     * indexes it.
     */
    private static String[] FLOOR_ARRAY;

    private BottomSheetDialog mOrientationPicker;
    private static final String[] ORIENTATION_ARRAY = {"东", "南", "西", "北", "南北"};

    private BottomSheetDialog mPropertyRightPicker;
    private static final String[] PROPERTY_RIGHT_ARRAY = {"商品房", "经济适用房", "公房", "其他"};

    private BottomSheetDialog mPropertyTypePicker;
    private static final String[] PROPERTY_TYPE_ARRAY = {"普通住宅", "公寓", "别墅", "平房", "新里洋房", "老公房", "四合院", "排屋", "其他"};

    private BottomSheetDialog mDecorationPicker;
    private static final String[] DECORATION_ARRAY = {"毛坯", "简单装修", "精装修", "豪华装修"};

    /**
     * Passed to setResult after a successful save so the caller can tell the edit went through.
     */
    public static final int SECOND_HAND_HOUSE_RESULT_CODE = 858;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection graph from the app component and a module bound to this activity,
        // then injects mPresenter, which initData and onClick rely on.
        DaggerSecondHandHouseComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .secondHandHouseModule(new SecondHandHouseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_second_hand_house;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both run before the fetch, so the floor labels exist and the watchers are attached when
        // getSecondHandDetailRet fills the fields; setting that text fires the watchers, which
        // show the units and recompute the confirm state.
        initFloorArray();
        initEditText();
        // Defaults to 0 when the launching intent carries no uid extra; the value is passed to the
        // presenter unchanged.
        long uid = getIntent().getLongExtra("modelUid", 0L);
        // Without a network only a message is shown, so the bean stays null and the picker rows
        // stay inert.
        if (WiFiUtil.isOpenNetwork(this)) {
            mPresenter.getSecondHandDetail(uid);
        } else {
            showMessage("网络连接错误");
        }
    }

    /**
     * Position 0 stands for basement floor -1 and positions 1 to 49 for floors 1 to 49; no label
     * exists for floor 0. For example, position 3 gives the label for floor 3.
     */
    private void initFloorArray() {
        FLOOR_ARRAY = new String[MAX_FLOOR_NUM];
        for (int i = 0; i < MAX_FLOOR_NUM; i++) {
            if (i == 0) {
                FLOOR_ARRAY[i] = "-1层";
            } else {
                FLOOR_ARRAY[i] = i + "层";
            }
        }
    }

    private void initEditText() {
        etTotalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The unit label shows only while the trimmed text is non-empty, so whitespace
                // alone hides it; the confirm state is then recomputed.
                if (etTotalPrice.getText().toString().trim().length() > 0) {
                    tvTotalPriceUnit.setVisibility(View.VISIBLE);
                } else {
                    tvTotalPriceUnit.setVisibility(View.GONE);
                }
                updateConfirmState();
            }
        });
        etArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etArea.getText().toString().trim().length() > 0) {
                    tvAreaUnit.setVisibility(View.VISIBLE);
                } else {
                    tvAreaUnit.setVisibility(View.GONE);
                }
                updateConfirmState();
            }
        });
        etPropertyAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Property age is optional, so unlike price and area it only toggles its unit and
                // leaves the confirm state alone.
                if (etPropertyAge.getText().toString().trim().length() > 0) {
                    tvPropertyAgeUnit.setVisibility(View.VISIBLE);
                } else {
                    tvPropertyAgeUnit.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Rejects a null message before handing it to the snackbar helper.
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * One handler serves the back button, the confirm button and six picker rows, dispatched by
     * view id.
     */
    @OnClick({R.id.btn_back, R.id.ll_floor, R.id.ll_house_type, R.id.tv_confirm, R.id.ll_decoration, R.id.ll_orientation, R.id.ll_property_type, R.id.ll_property_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Hides the keyboard first so it does not stay open after leaving this screen.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                onBackPressed();
                break;

            case R.id.tv_confirm:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                String strTotalPrice = etTotalPrice.getText().toString().trim();
                // Price and area go through the same Util.isValidPrice check; either failure shows
                // a message and returns before the bean is touched.
                if (!Util.isValidPrice(strTotalPrice)) {
                    showMessage("无效的价格，请重新输入");
                    return;
                }
                String strArea = etArea.getText().toString().trim();
                if (!Util.isValidPrice(strArea)) {
                    showMessage("无效的面积，请重新输入");
                    return;
                }
                String strPropertyAge = etPropertyAge.getText().toString().trim();
                // If parsing still throws after validation, the exception message is shown and
                // nothing is sent. Price and area are written before the age is parsed, so a bad
                // age leaves them already updated in the bean. An empty age keeps the bean's
                // existing value.
                try {
                    mSecondHandDetailBean.setTotalPrice(Float.valueOf(strTotalPrice));
                    mSecondHandDetailBean.setArea(Float.valueOf(strArea));
                    if (!TextUtils.isEmpty(strPropertyAge)) {
                        mSecondHandDetailBean.setPropertyAge(Integer.valueOf(strPropertyAge));
                    }
                } catch (Exception e) {
                    showMessage(e.getMessage());
                    return;
                }
                // Sends the values from the bean rather than from the views, so picker choices
                // made earlier are included; success comes back through setSecondHandDetailRet.
                mPresenter.setSecondHandDetail(
                        mSecondHandDetailBean.getUid(),
                        mSecondHandDetailBean.getTotalPrice(), //售价
                        mSecondHandDetailBean.getArea(), //面积
                        mSecondHandDetailBean.getRoomNum(), //室
                        mSecondHandDetailBean.getHallNum(), //厅
                        mSecondHandDetailBean.getBathroomNum(), //卫，
                        mSecondHandDetailBean.getOrientation(), //朝向
                        mSecondHandDetailBean.getRenovation(), //装修
                        mSecondHandDetailBean.getFloor(), //楼层
                        mSecondHandDetailBean.getPropertyRight(), //产权性质
                        mSecondHandDetailBean.getPropertyType(), //房屋类型
                        mSecondHandDetailBean.getPropertyAge() //产权年限
                );
                break;

            case R.id.ll_floor:
                // Each picker row needs the loaded bean, because its callback writes into it.
                if (mSecondHandDetailBean == null) {
                    return;
                }
                // The dialog is built through AlpcerDialogs on the first tap and cached; later
                // taps re-show the same dialog instead of creating another.
                if (mFloorPicker == null) {
                    mFloorPicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int position) {
                            // Maps the position back to a floor number: position 0 becomes -1 and
                            // any other position is used as is, so position 12 saves floor 12 and
                            // shows its label.
                            mSecondHandDetailBean.setFloor(position == 0 ? -1 : position);
                            tvFloor.setText(FLOOR_ARRAY[position]);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, FLOOR_ARRAY);
                } else {
                    mFloorPicker.show();
                }
                break;

            case R.id.ll_house_type:
                if (mSecondHandDetailBean == null) {
                    return;
                }
                if (mHouseTypePicker == null) {
                    mHouseTypePicker = AlpcerDialogs.showTriplePicker(this, new AlpcerDialogs.TriplePickerCallback() {
                        @Override
                        public void onConfirm(int firstPosition, int secondPosition, int thirdPosition) {
                            // Room position is shifted by one because the room list starts at one
                            // room, while the hall and bath lists start at zero. For example,
                            // positions 2, 1, 0 give 3 rooms, 1 hall and 0 baths.
                            mSecondHandDetailBean.setRoomNum(firstPosition + 1);
                            mSecondHandDetailBean.setHallNum(secondPosition);
                            mSecondHandDetailBean.setBathroomNum(thirdPosition);
                            tvHouseType.setText(String.format(Locale.CHINA, "%d室%d厅%d卫", mSecondHandDetailBean.getRoomNum(), mSecondHandDetailBean.getHallNum(), mSecondHandDetailBean.getBathroomNum()));
                            // Only this picker recomputes the confirm state, because the room,
                            // hall and bath counts are among the required values.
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

            case R.id.ll_decoration:
                if (mSecondHandDetailBean == null) {
                    return;
                }
                if (mDecorationPicker == null) {
                    mDecorationPicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int position) {
                            // Stores the chosen label text itself in the bean and displays the
                            // stored value.
                            mSecondHandDetailBean.setRenovation(DECORATION_ARRAY[position]);
                            tvDecoration.setText(mSecondHandDetailBean.getRenovation());
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, DECORATION_ARRAY);
                } else {
                    mDecorationPicker.show();
                }
                break;

            case R.id.ll_property_right:
                if (mSecondHandDetailBean == null) {
                    return;
                }
                if (mPropertyRightPicker == null) {
                    mPropertyRightPicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int position) {
                            mSecondHandDetailBean.setPropertyRight(PROPERTY_RIGHT_ARRAY[position]);
                            tvPropertyRight.setText(mSecondHandDetailBean.getPropertyRight());
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, PROPERTY_RIGHT_ARRAY);
                } else {
                    mPropertyRightPicker.show();
                }
                break;

            case R.id.ll_property_type:
                if (mSecondHandDetailBean == null) {
                    return;
                }
                if (mPropertyTypePicker == null) {
                    mPropertyTypePicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int position) {
                            mSecondHandDetailBean.setPropertyType(PROPERTY_TYPE_ARRAY[position]);
                            tvPropertyType.setText(mSecondHandDetailBean.getPropertyType());
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, PROPERTY_TYPE_ARRAY);
                } else {
                    mPropertyTypePicker.show();
                }
                break;

            case R.id.ll_orientation:
                if (mSecondHandDetailBean == null) {
                    return;
                }
                if (mOrientationPicker == null) {
                    mOrientationPicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int position) {
                            mSecondHandDetailBean.setOrientation(ORIENTATION_ARRAY[position]);
                            tvOrientation.setText(mSecondHandDetailBean.getOrientation());
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, ORIENTATION_ARRAY);
                } else {
                    mOrientationPicker.show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Confirm needs non-blank price and area text plus non-null room, hall and bath counts; floor,
     * orientation, decoration, both property fields and age are optional.
     */
    private void updateConfirmState() {
        if (mSecondHandDetailBean == null) {
            tvConfirm.setEnabled(false);
            return;
        }

        if (TextUtils.isEmpty(etTotalPrice.getText().toString().trim())
                || TextUtils.isEmpty(etArea.getText().toString().trim())
                || mSecondHandDetailBean.getRoomNum() == null
                || mSecondHandDetailBean.getHallNum() == null
                || mSecondHandDetailBean.getBathroomNum() == null) {
            tvConfirm.setEnabled(false);
        } else {
            tvConfirm.setEnabled(true);
        }
    }

    @Override
    public void getSecondHandDetailRet(SecondHandDetailBean secondHandDetailBean) {
        // Assigned before the setText calls below, because the text watchers call
        // updateConfirmState, which reads this bean.
        mSecondHandDetailBean = secondHandDetailBean;
        // The total price is shown in full, like the area, so saving without editing sends the
        // stored value.
        etTotalPrice.setText(secondHandDetailBean.getTotalPrice() == null ? "" : String.valueOf(secondHandDetailBean.getTotalPrice()));
        etArea.setText(secondHandDetailBean.getArea() == null ? "" : String.valueOf(secondHandDetailBean.getArea()));
        // Shows the bean's own house type text, whereas a picker change rebuilds the text from the
        // three counts.
        tvHouseType.setText(secondHandDetailBean.getHouseType() == null ? "" : secondHandDetailBean.getHouseType());
        // Shows the stored floor number directly, so a stored -1 gets the same label as picker
        // position 0.
        tvFloor.setText(secondHandDetailBean.getFloor() == null ? "" : String.format(Locale.CHINA, "%d层", secondHandDetailBean.getFloor()));
        tvOrientation.setText(secondHandDetailBean.getOrientation() == null ? "" : secondHandDetailBean.getOrientation());
        tvPropertyRight.setText(secondHandDetailBean.getPropertyRight() == null ? "" : secondHandDetailBean.getPropertyRight());
        tvPropertyType.setText(secondHandDetailBean.getPropertyType() == null ? "" : secondHandDetailBean.getPropertyType());
        tvDecoration.setText(secondHandDetailBean.getRenovation() == null ? "" : secondHandDetailBean.getRenovation());
        etPropertyAge.setText(secondHandDetailBean.getPropertyAge() == null ? "" : String.valueOf(secondHandDetailBean.getPropertyAge()));
        // Recomputes the confirm state once every field has been filled.
        updateConfirmState();
    }

    @Override
    public void setSecondHandDetailRet() {
        // Reports success with SECOND_HAND_HOUSE_RESULT_CODE before finishing.
        setResult(SECOND_HAND_HOUSE_RESULT_CODE);
        killMyself();
    }
}
