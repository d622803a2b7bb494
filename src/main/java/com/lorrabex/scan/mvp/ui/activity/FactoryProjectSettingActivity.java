/*
 * Screen for editing one factory project's settings: phone number, description, open and online
 * switches, tags, background music, and a link to scene correlation settings. initData loads the
 * project named by the intent's projectId into the presenter, which holds the working project, the
 * BGM list adapter and the setters that apply changes. The activity reads values back from the
 * presenter, and the View methods here refresh text, tags and switch states. The settings list and
 * the BGM selection panel share the screen and are toggled by visibility; back closes the panel
 * before leaving. Tag editing runs in ProjectEditTagsActivity and returns through
 * onActivityResult.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerFactoryProjectSettingComponent;
import com.lorrabex.scan.di.module.FactoryProjectSettingModule;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.mvp.contract.FactoryProjectSettingContract;
import com.lorrabex.scan.mvp.presenter.FactoryProjectSettingPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FactoryProjectSettingActivity extends BaseActivity<FactoryProjectSettingPresenter>
        implements FactoryProjectSettingContract.View, MaterialSearchBar.OnSearchActionListener {

    /**
     * Created on the first showLoading() call and reused afterwards.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Request code for the tag editor. onActivityResult also checks that editor's result code
     * before reading the tags.
     */
    public static final int PROJECT_SETTING_REQUEST_CODE = 101;

    /* 缓存选定的标签列表 */
    private List<String> mTagList;

    /* 仅改变按钮界面状态，不执行按钮动作执行标志 */
    private boolean mIsOnlyChangeOpenedDispStatus = false;
    /**
     * When a flag is true, the next change event from the matching switch only clears the flag and
     * is not passed to the presenter. The ViewStatusOnly methods set the flag before moving a
     * switch in code, so mirroring a presenter state does not call setProjectOpened or
     * setProjectOnline again.
     */
    private boolean mIsOnlyChangeOnlineDispStatus = false;

    /**
     * Accepts or rejects each inserted chunk whole: returning null keeps it and returning an empty
     * string drops it. For example, "ab" is dropped, while "5" or "a5" is kept as typed, since one
     * digit is enough. A deletion arrives as an empty source and is replaced by the same empty
     * string, so deleting still works.
     */
    private InputFilter mNumFilter = new InputFilter(){
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Pattern numPattern = Pattern.compile("[0123456789]");
            Matcher matcher = numPattern.matcher(source.toString());
            if(!matcher.find()){
                return "";
            }

            return null;
        }
    };

    @BindView(R.id.ll_main)
    LinearLayout llMain;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.search_bar)
    MaterialSearchBar searchBar;

    @BindView(R.id.ll_selected_music)
    LinearLayout llSelectedMusic;

    @BindView(R.id.rl_background_music_select)
    RelativeLayout rlBackgroundMusicSelect;

    @BindView(R.id.tv_tags)
    TextView tvTags;

    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;

    @BindView(R.id.tv_background_music)
    TextView tvBackgroundMusic;

    @BindView(R.id.tv_selected_music)
    TextView tvSelectedMusic;

    @BindView(R.id.tv_project_description)
    TextView tvProjectDescription;

    @BindView(R.id.switch_project_opened)
    Switch switchProjectOpened;

    @BindView(R.id.switch_project_online)
    Switch switchProjectOnline;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerFactoryProjectSettingComponent.builder()
                .appComponent(appComponent)
                .factoryProjectSettingModule(new FactoryProjectSettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_factory_project_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The project must be set on the presenter before the list and views are built, because
        // both read from it. If the projectId extra is missing, the lookup uses id 0.
        Intent intent = getIntent();

        /* 根据intent传递的projectId，找到相应的projectModel */
        mPresenter.setWorkingProject(new FactoryProjectDb().findProjectById(
                intent.getLongExtra("projectId", 0)));

        /* 初始化列表 */
        initRecyclerViewAdapter();

        /* 设置搜索监听器 */
        searchBar.setOnSearchActionListener(this);

        /* 生成界面 */
        initView();
    }

    /**
     * The switches get their initial values before their listeners are attached. Loading the
     * project state therefore never calls setProjectOpened or setProjectOnline.
     */
    private void initView() {

        /* 设置电话号码 */
        tvPhoneNum.setText(mPresenter.getWorkingProject().getPhoneNum());

        /* 设置背景音乐 */
        tvBackgroundMusic.setText(mPresenter.getWorkingProject().getBgmSongName());

        /* 设置描述 */
        tvProjectDescription.setText(mPresenter.getWorkingProject().getProjectDescription());

        /* 设置项目是否开放 */
        switchProjectOpened.setChecked(mPresenter.getWorkingProject().getIsOpened());
        switchProjectOpened.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mIsOnlyChangeOpenedDispStatus) {
                mIsOnlyChangeOpenedDispStatus = false;
            }
            else {
                mPresenter.setProjectOpened(isChecked);
            }
        });

        /* 设置项目是否在线 */
        switchProjectOnline.setChecked(mPresenter.getWorkingProject().getIsOnline());
        switchProjectOnline.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mIsOnlyChangeOnlineDispStatus) {
                mIsOnlyChangeOnlineDispStatus = false;
            }
            else {
                mPresenter.setProjectOnline(isChecked);
            }
        });

        /* 设置标签 */
        mPresenter.initProjectTags();
    }

    /**
     * 初始化recyclerView的Adapter
     */
    private void initRecyclerViewAdapter() {
        // The list shows the adapter the presenter owns, and the BGM page methods all go through
        // the presenter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mPresenter.getAdapter());
    }

    @Override
    public void showLoading() {
        // The dialog can be cancelled with back, which asks the presenter to stop the running
        // task, but touching outside it does not cancel it.
        if (mProgressDialog == null) {
            mProgressDialog = MyAlertDialog.progressDialog(this, 0, null);
            mProgressDialog.setOnCancelListener(dialog -> mPresenter.terminateRunningTask());
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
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

    @OnClick({R.id.btn_back,
            R.id.btn_cancel,
            R.id.ll_phone_num,
            R.id.ll_background_music,
            R.id.ll_project_description,
            R.id.ll_project_label,
            R.id.tv_scene_correlation_setting})
    public void OnClick(View v){

        // btn_back and btn_cancel both go through onBackPressed, so while the BGM panel is showing
        // they close the panel rather than the screen.
        switch (v.getId()) {
            /* 返回图标 */
            case R.id.btn_back:
            case R.id.btn_cancel: {
                onBackPressed();

                break;
            }

            /* 修改手机号码 */
            case R.id.ll_phone_num: {
                new MaterialDialog.Builder(this)
                        .input(null, mPresenter.getWorkingProject().getPhoneNum(),
                                false, (dialog, input) -> {
                            /* 输入内容改变时会调用此回调，在这里可以做筛选或其他动作 */
                        })
                        .inputRange(0, 11) // 长度范围0~11位
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .positiveText(getString(R.string.dialog_positive_button))
                        .onPositive((dialog, which) -> {
                            // Only an empty value (clearing the number) or exactly 11 digits is
                            // accepted; for example, 7 digits shows the edit error and leaves the
                            // number unchanged. inputRange caps the length at 11, and the digit
                            // filter is attached after show() returns the dialog's edit text.
                            if (dialog.getInputEditText() != null) {
                                String newPhoneNum = dialog.getInputEditText().getText().toString();
                                if (newPhoneNum.length() == 0 || newPhoneNum.length() == 11) {
                                    mPresenter.setPhoneNum(newPhoneNum);
                                }
                                else {
                                    showMessage(getString(R.string.edit_error));
                                }
                            }
                        })
                        .show()
                        .getInputEditText()
                        .setFilters(new InputFilter[]{mNumFilter});

                break;
            }

            /* 选择BGM */
            case R.id.ll_background_music: {

                showBgmSelectPage();

                break;
            }

            /* 修改描述 */
            case R.id.ll_project_description: {
                new MaterialDialog.Builder(this)
                        .input(null, mPresenter.getWorkingProject().getProjectDescription(),
                                false, (dialog, input) -> {
                            /* 输入内容改变时会调用此回调，在这里可以做筛选或其他动作 */
                        })
                        .inputRange(0, 4096)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .positiveText(getString(R.string.dialog_positive_button))
                        .onPositive((dialog, which) -> {
                            if (dialog.getInputEditText() != null) {
                                String description = dialog.getInputEditText().getText().toString();
                                // An empty description is passed as null, not as an empty string.
                                mPresenter.setProjectDescription(TextUtils.isEmpty(description) ? null : description);
                            }
                        })
                        .show();

                break;
            }

            /* 选择标签 */
            case R.id.ll_project_label: {

                // The editor receives the project uid and a copy of the cached tags, if any. Its
                // answer comes back through onActivityResult.
                Intent intent = new Intent(this, ProjectEditTagsActivity.class);

                intent.putExtra("modelUid", mPresenter.getWorkingProject().getUid());

                if (mTagList != null) intent.putStringArrayListExtra("tags", new ArrayList<>(mTagList));

                startActivityForResult(intent, PROJECT_SETTING_REQUEST_CODE);

                break;
            }

            case R.id.tv_scene_correlation_setting: {
                startActivity(new Intent(this, SceneCorrelationActivity.class)
                        .putExtra("uid", mPresenter.getWorkingProject().getUid()));
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * 显示BGM选项画面
     */
    private void showBgmSelectPage() {

        /* 显示画面更改 */
        llMain.setVisibility(View.GONE);
        // Swaps the settings list for the BGM panel. The selected-music row shows only when the
        // project already has a song name. The first page is fetched with a null query, whereas a
        // confirmed search passes its text.
        rlBackgroundMusicSelect.setVisibility(View.VISIBLE);

        /* 设置选定的bgmName */
        tvSelectedMusic.setText(mPresenter.getWorkingProject().getBgmSongName());
        llSelectedMusic.setVisibility(mPresenter.getWorkingProject().getBgmSongName() != null ?
                View.VISIBLE : View.GONE);

        /* 获取第一页BGM列表 */
        mPresenter.getBgmListFirstPage(null);
    }

    /**
     * Works on two levels. With the BGM panel visible, back refreshes the music name from the
     * project, restores the settings list and clears the loaded BGM list. Only otherwise does it
     * leave the activity.
     */
    @Override
    public void onBackPressed() {
        /* 如果是显示选择背景音，则变成显示本页面（设置页面） */
        if (rlBackgroundMusicSelect.getVisibility() == View.VISIBLE) {

            /* 刷新Bgm背景音乐选择结果 */
            tvBackgroundMusic.setText(mPresenter.getWorkingProject().getBgmSongName());

            /* 显示画面处理 */
            llMain.setVisibility(View.VISIBLE);
            rlBackgroundMusicSelect.setVisibility(View.GONE);

            /* 清除之前的bgm列表 */
            mPresenter.clearBgmList();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSearchStateChanged(boolean enabled) {
    }

    @Override
    public void onSearchConfirmed(CharSequence text) {
        // A confirmed search reloads the BGM list from its first page using the typed text.
        mPresenter.getBgmListFirstPage(text.toString());
    }

    @Override
    public void onButtonClicked(int buttonCode) {
        // Button codes 1, 2 and 3 are only logged; any other code is ignored.
        switch (buttonCode) {
            case 2: {
                KLog.e("BUTTON_NAVIGATION");
                break;
            }
            case 1: {
                KLog.e("BUTTON_SPEECH");
                break;
            }
            case 3: {
                KLog.e("BUTTON_BACK");
                break;
            }
        }
    }

    @Override
    public void getProjectTagsRet(List<String> tagList) {
        // The list is cached even when null or empty, so the tag editor later gets the same list.
        // Tags are joined with a trailing space each; for example, [a, b] shows "a b ".
        mTagList = tagList;

        if (tagList != null && tagList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String tag : tagList) {
                sb.append(tag);
                sb.append(" ");
            }
            tvTags.setText(sb.toString());
        }
        else {
            tvTags.setText("");
        }
    }

    @Override
    public void setProjectDescription(String description) {
        tvProjectDescription.setText(description);
    }

    @Override
    public void setProjectOpenedViewStatusOnly(boolean isOpened) {
        // The flag is set first, then setChecked runs. If the state changes, the listener clears
        // the flag instead of calling the presenter.
        mIsOnlyChangeOpenedDispStatus = true;
        switchProjectOpened.setChecked(isOpened);
    }

    @Override
    public void setProjectOnlineViewStatusOnly(boolean isOnline) {
        mIsOnlyChangeOnlineDispStatus = true;
        switchProjectOnline.setChecked(isOnline);
    }

    @Override
    public void setProjectPhoneNum() {
        // Takes no parameter; it reads the number back from the presenter's working project.
        tvPhoneNum.setText(mPresenter.getWorkingProject().getPhoneNum());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the tag editor's own result code is read as carrying a tags list. Any other request
        // or result code leaves the tags as they were.
        if ((requestCode == PROJECT_SETTING_REQUEST_CODE) && (resultCode == ProjectEditTagsActivity.TAGS_EDIT_RESULT_CODE)) {
            getProjectTagsRet(data.getStringArrayListExtra("tags"));
        }
    }
}
