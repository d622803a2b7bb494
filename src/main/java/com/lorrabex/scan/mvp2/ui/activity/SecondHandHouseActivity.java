/*
 * Backs a form for a second-hand house listing: total price, area, room/hall/bath counts, floor,
 * orientation, decoration, property right, property type and age, plus a set of selectable tags.
 * initFragment picks the mode from the "modelUid" extra. Zero fills the form from a fresh empty
 * SecondHandDetailBean; any other value asks the presenter to load the record, which returns
 * through getSecondHandDetailRet. The picker dialogs write straight into that one shared bean and
 * their text views. Confirm parses the edit texts into the bean and, in edit mode, sends every
 * field to the presenter. A successful save hands the tag lists back to the caller.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.manager.FlowLayoutManager;
import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.contract.SecondHandHouseContract;
import com.lorrabex.scan.mvp2.model.entity.TagEntity;
import com.lorrabex.scan.mvp2.presenter.SecondHandHousePresenter;
import com.lorrabex.scan.mvp2.ui.adapter.ProjectEditTagsAdapter;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.WiFiUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 填写房源信息页面
 */
public class SecondHandHouseActivity extends BaseActivity<SecondHandHouseContract.Presenter> implements SecondHandHouseContract.View, ProjectEditTagsAdapter.OnItemClickListener {
    /**
     * Passed to setResult only after a successful save, together with the tag lists, so the caller
     * can tell a saved edit from a plain back press.
     */
    public static final int SECOND_HAND_HOUSE_RESULT_CODE = 858;

    /**
     * Picker indexes map to counts as follows: the room index is stored plus one, while the hall
     * and bath indexes are stored as they are. For example, room index 2 ("3室") is stored as 3.
     */
    private static final String[] HOUSE_TYPE_ROOM_ARRAY = {"1室", "2室", "3室", "4室", "5室"};
    private static final String[] HOUSE_TYPE_HALL_ARRAY = {"0厅", "1厅", "2厅", "3厅", "4厅"};
    private static final String[] HOUSE_TYPE_BATH_ARRAY = {"0卫", "1卫", "2卫", "3卫", "4卫"};
    /**
     * For these lists the picker index selects an element, and the Chinese string itself is what
     * gets stored in the bean.
     */
    private static final String[] ORIENTATION_ARRAY = {"东", "南", "西", "北", "南北"};
    private static final String[] DECORATION_ARRAY = {"毛坯", "简单装修", "精装修", "豪华装修",};
    private static final String[] PROPERTY_RIGHT_ARRAY = {"商品房", "经济适用房", "公房", "其他",};
    private static final String[] PROPERTY_TYPE_ARRAY = {"普通住宅", "公寓", "别墅", "平房", "新里洋房", "老公房", "四合院", "排屋", "其他",};
    /**
     * Not final: initFloorArray rebuilds it with MAX_FLOOR_NUM labels each time initFragment runs,
     * and the floor picker and its callback both index into it.
     */
    private static String[] FLOOR_ARRAY;
    /**
     * Count of floor entries. Index 0 stands for floor -1, so the picker offers -1 and 1 to 49,
     * and floor 0 never appears.
     */
    private static final int MAX_FLOOR_NUM = 50;

    @BindView(R.id.et_total_price)
    EditText etTotalPrice;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_property_age)
    EditText etPropertyAge;

    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;
    @BindView(R.id.tv_decoration)
    TextView tvDecoration;
    @BindView(R.id.tv_property_right)
    TextView tvPropertyRight;
    @BindView(R.id.tv_property_type)
    TextView tvPropertyType;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tags_recyclerview)
    RecyclerView mTagsRecyclerView;

    // true : 作为创建作品时来填写信息，后续在根据情况设置是否在进行修改
    // false : 作为修改已存在信息来使用
    private boolean mInputForCreateWork;

    /**
     * The single record that every picker, the confirm click and delete read or write. It stays
     * null in edit mode until the presenter's load succeeds, so the picker and delete clicks
     * return early until then.
     */
    private SecondHandDetailBean mSecondHandDetailBean;
    /**
     * Created once in initTagsRecyclerview and reused if that method runs again.
     */
    private ProjectEditTagsAdapter mTagsAdapter;

    //记录选中的标签和未选中的标签
    private ArrayList<TagEntity> mTagList;
    /**
     * Names of the selected tags, taken from the intent. onTagsItemClick adds and removes entries
     * by name, and setSecondHandDetailRet sends the list back unchanged in form.
     */
    private ArrayList<String> mSelectedTagList;

    @Override
    public void initFragment() {
        initFloorArray();
        initEditText();
        // When the extra is missing the default of 0 applies, which selects create mode.
        long modelUid = getIntent().getLongExtra("modelUid", 0);
        mInputForCreateWork = modelUid == 0;
        // Both lists come from the caller's extras and are handed to the adapter as they are. The
        // same list objects are returned in the result intent.
        mTagList = getIntent().getParcelableArrayListExtra("tags");
        mSelectedTagList = getIntent().getStringArrayListExtra("selectedTags");
        initTagsRecyclerview();
        if (mInputForCreateWork) {
            // Create mode sends an empty bean through the same path as a loaded record, so every
            // field is cleared and the confirm state is computed once.
            getSecondHandDetailRet(new SecondHandDetailBean());
        } else if (WiFiUtil.isOpenNetwork(this)) {
            // The reply arrives later through getSecondHandDetailRet. Until it does,
            // mSecondHandDetailBean stays null.
            presenter.getSecondHandDetail(modelUid);
        } else {
            // Without a network the bean is never set, so the pickers, delete and the enable check
            // all treat the form as not loaded.
            showMsg("网络连接错误");
        }
    }

    @Override
    public SecondHandHouseContract.Presenter setPresenter() {
        return new SecondHandHousePresenter(this);
    }


    /**
     * Index 0 becomes "-1层" and any other index i becomes "i层"; for example, index 12 gives "12层".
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
        // Price and area are both required, so every edit to either one re-runs
        // updateConfirmState.
        etTotalPrice.addTextChangedListener(new TextWatcher() {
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
                updateConfirmState();
            }
        });

        // Age is optional and plays no part in the enable rule, so its watcher does nothing.
        etPropertyAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initTagsRecyclerview() {
        if (mTagsAdapter == null) {
            mTagsAdapter = new ProjectEditTagsAdapter(mTagList);
            mTagsAdapter.setOnItemClickListener(this);
        }
        // A new FlowLayoutManager is attached on every call, while the adapter is kept.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        mTagsRecyclerView.setLayoutManager(flowLayoutManager);
        mTagsRecyclerView.setAdapter(mTagsAdapter);
    }

    @Override
    public void getSecondHandDetailRet(SecondHandDetailBean secondHandDetailBean) {
        // Assigned before the setText calls below, because those calls fire the price and area
        // watchers and updateConfirmState must see the new bean rather than null.
        mSecondHandDetailBean = secondHandDetailBean;

        // The total price is shown in full, like the area, so 123.9 is displayed as "123.9" and
        // confirming saves the same figure.
        etTotalPrice.setText(secondHandDetailBean.getTotalPrice() == null ? "" : String.valueOf(secondHandDetailBean.getTotalPrice()));
        etArea.setText(secondHandDetailBean.getArea() == null ? "" : String.valueOf(secondHandDetailBean.getArea()));
        // Shows the bean's stored house-type string, not a label built from the three counts as
        // the house-type picker does.
        tvHouseType.setText(secondHandDetailBean.getHouseType() == null ? "" : secondHandDetailBean.getHouseType());
        // Built from the number, so a stored -1 shows as "-1层" and matches FLOOR_ARRAY[0].
        tvFloor.setText(secondHandDetailBean.getFloor() == null ? "" : String.format(Locale.CHINA, "%d层", secondHandDetailBean.getFloor()));
        tvOrientation.setText(secondHandDetailBean.getOrientation() == null ? "" : secondHandDetailBean.getOrientation());
        tvPropertyRight.setText(secondHandDetailBean.getPropertyRight() == null ? "" : secondHandDetailBean.getPropertyRight());
        tvPropertyType.setText(secondHandDetailBean.getPropertyType() == null ? "" : secondHandDetailBean.getPropertyType());
        tvDecoration.setText(secondHandDetailBean.getRenovation() == null ? "" : secondHandDetailBean.getRenovation());
        etPropertyAge.setText(secondHandDetailBean.getPropertyAge() == null ? "" : String.valueOf(secondHandDetailBean.getPropertyAge()));
        // Runs once more after every field is filled, because the house-type counts have no
        // watcher of their own.
        updateConfirmState();
    }

    @Override
    public void deleteSecondHandDetailRet() {
        // Deletion closes the screen without calling setResult, so the caller gets no
        // SECOND_HAND_HOUSE_RESULT_CODE.
        showMsg("删除成功");
        finish();
    }

    @Override
    public void setSecondHandDetailRet() {
        showMsg("修改成功");

        // The result carries both tag lists so the caller receives any selection changes made on
        // this screen.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("tags", mTagList);
        intent.putStringArrayListExtra("selectedTags", mSelectedTagList);
        setResult(SECOND_HAND_HOUSE_RESULT_CODE, intent);

        finish();
    }

    @OnClick({
            R.id.btn_back, R.id.tv_confirm,
            R.id.tv_clean, R.id.ll_orientation,
            R.id.ll_floor, R.id.ll_decoration,
            R.id.ll_house_type, R.id.ll_property_right,
            R.id.ll_property_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clean:
                // With no record loaded there is no uid to delete, so the tap is ignored.
                if (mSecondHandDetailBean == null) {
                    return;
                }
                AlpcerDialogs.showConfirmDialogSingleton(this, "提示", "是否删除该房源信息", "确认", new AlpcerDialogs.ConfirmCallback() {
                    @Override
                    public void onConfirmClick() {
                        // The delete request goes out only after the user accepts the confirm
                        // dialog, and it uses the uid of the loaded bean.
                        presenter.deleteSecondHandDetail(mSecondHandDetailBean.getUid());
                    }
                });
                break;
            case R.id.btn_back:
                // Hides the soft keyboard before navigating back so it does not stay on screen
                // after leaving.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                onBackPressed();
                break;
            case R.id.tv_confirm:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }

                String totalPriceStr = etTotalPrice.getText().toString().trim();
                // ToolUtils.isValidPrice decides what counts as a valid price, and area is checked
                // with the same rule below.
                if (!ToolUtils.isValidPrice(totalPriceStr)) {
                    showMsg("无效的价格，请重新输入");
                    return;
                }

                String areaStr = etArea.getText().toString().trim();
                if (!ToolUtils.isValidPrice(areaStr)) {
                    showMsg("无效的面积，请重新输入");
                    return;
                }

                // Age is optional: an empty field leaves the bean's current age as it is instead
                // of clearing it.
                String ageStr = etPropertyAge.getText().toString().trim();
                // Any parse failure, such as a NumberFormatException, shows the exception message
                // and stops before anything is saved.
                try {
                    mSecondHandDetailBean.setTotalPrice(Float.valueOf(totalPriceStr));
                    mSecondHandDetailBean.setArea(Float.valueOf(areaStr));
                    if (!TextUtils.isEmpty(ageStr)) {
                        mSecondHandDetailBean.setPropertyAge(Integer.valueOf(ageStr));
                    }
                } catch (Exception e) {
                    showMsg(e.getMessage());
                    return;
                }

                // In create mode this branch is empty. The parsed values stay only in the bean and
                // the screen stays open.
                if (mInputForCreateWork) {
                    // 创建作品时只保留填写的数据
                } else {
                    // 走修改接口
                    presenter.setSecondHandDetail(mSecondHandDetailBean.getUid(),
                            mSecondHandDetailBean.getTotalPrice(),
                            mSecondHandDetailBean.getArea(),
                            mSecondHandDetailBean.getRoomNum(),
                            mSecondHandDetailBean.getHallNum(),
                            mSecondHandDetailBean.getBathroomNum(),
                            mSecondHandDetailBean.getOrientation(),
                            mSecondHandDetailBean.getRenovation(),
                            mSecondHandDetailBean.getFloor(),
                            mSecondHandDetailBean.getPropertyRight(),
                            mSecondHandDetailBean.getPropertyType(),
                            mSecondHandDetailBean.getPropertyAge());
                }
                break;

            case R.id.ll_orientation:
                if (mSecondHandDetailBean == null) {
                    return;
                }
                // Each picker dialog is built through AlpcerDialogs on the first tap and kept in
                // its field; later taps call show on the stored dialog.
                if (mOrientationPicker == null) {
                    mOrientationPicker = AlpcerDialogs.showSinglePicker(this, 0, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int selectNum) {
                            mSecondHandDetailBean.setOrientation(ORIENTATION_ARRAY[selectNum]);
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

            case R.id.ll_floor:
                if (mSecondHandDetailBean == null) {
                    return;
                }
                if (mFloorPicker == null) {
                    mFloorPicker = AlpcerDialogs.showSinglePicker(this, 0, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int selectNum) {
                            // Index 0 maps to floor -1 and every other index maps to itself, so
                            // selecting index 5 stores 5 and shows "5层".
                            mSecondHandDetailBean.setFloor(selectNum == 0 ? -1 : selectNum);
                            tvFloor.setText(FLOOR_ARRAY[selectNum]);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, FLOOR_ARRAY);
                } else {
                    mFloorPicker.show();
                }
                break;

            case R.id.ll_decoration:
                if (mSecondHandDetailBean == null) {
                    return;
                }
                if (mDecorationPicker == null) {
                    mDecorationPicker = AlpcerDialogs.showSinglePicker(this, 0, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int selectNum) {
                            mSecondHandDetailBean.setRenovation(DECORATION_ARRAY[selectNum]);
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

            case R.id.ll_house_type:
                if (mSecondHandDetailBean == null) {
                    return;
                }

                if (mHouseTypePicker == null) {
                    mHouseTypePicker = AlpcerDialogs.showTriplePicker(this, new AlpcerDialogs.TriplePickerCallback() {
                        @Override
                        public void onConfirm(int roomIndex, int hallIndex, int bathIndex) {
                            // For example, indexes (1, 2, 0) store 2 rooms, 2 halls and 0 baths
                            // and display "2室2厅0卫".
                            mSecondHandDetailBean.setRoomNum(roomIndex + 1);
                            mSecondHandDetailBean.setHallNum(hallIndex);
                            mSecondHandDetailBean.setBathroomNum(bathIndex);
                            tvHouseType.setText(String.format(Locale.CHINA, "%d室%d厅%d卫", mSecondHandDetailBean.getRoomNum(), mSecondHandDetailBean.getHallNum(), mSecondHandDetailBean.getBathroomNum()));
                            // The three counts are part of the enable rule, so the confirm state
                            // has to be re-checked here.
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

            case R.id.ll_property_right:
                if (mSecondHandDetailBean == null) {
                    return;
                }
                if (mPropertyRightPicker == null) {
                    mPropertyRightPicker = AlpcerDialogs.showSinglePicker(this, 0, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int selectNum) {
                            mSecondHandDetailBean.setPropertyRight(PROPERTY_RIGHT_ARRAY[selectNum]);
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
                    mPropertyTypePicker = AlpcerDialogs.showSinglePicker(this, 0, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int selectNum) {
                            mSecondHandDetailBean.setPropertyType(PROPERTY_TYPE_ARRAY[selectNum]);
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
            default:
                break;
        }
    }

    /**
     * 价格、面积、户型的任意一项未填写时，置灰底部按钮
     */
    private void updateConfirmState() {
        // A missing record, as in edit mode before loading finishes, keeps confirm disabled
        // whatever the fields contain.
        if (mSecondHandDetailBean == null) {
            tvConfirm.setEnabled(false);
            return;
        }

        // All three house-type counts must be non-null, and these counts are set only by the
        // house-type picker.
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
    public void onTagsItemClick(int position, boolean isSelected) {
        // Selection is tracked by tag name. ArrayList.remove(Object) drops only the first equal
        // string, and add does not check for duplicates.
        if (isSelected) {
            mSelectedTagList.add(mTagList.get(position).name);
        } else {
            mSelectedTagList.remove(mTagList.get(position).name);
        }
    }

    /**
     * One lazily created picker per field, each kept for the life of the activity so later taps
     * reuse it.
     */
    private BottomSheetDialog mHouseTypePicker;
    private BottomSheetDialog mFloorPicker;
    private BottomSheetDialog mPropertyTypePicker;
    private BottomSheetDialog mOrientationPicker;
    private BottomSheetDialog mPropertyRightPicker;
    private BottomSheetDialog mDecorationPicker;


    @Override
    public int getResId() {
        // Layout inflated for this screen, including the views bound by @BindView above.
        return R.layout.activity_secondhandhouse;
    }
}
