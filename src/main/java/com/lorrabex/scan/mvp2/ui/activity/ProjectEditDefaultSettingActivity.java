/*
 * Edits a project's five boolean viewer defaults. The switches are filled from a five-element
 * array, taken from the extra or built from the server bean in the same order. On finish they are
 * read back in that order, so the index meaning stays the same both ways.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.contract.ProjectEditDefaultSettingContract;
import com.lorrabex.scan.mvp2.presenter.ProjectEditDefaultSettingPresenter;
import com.lorrabex.scan.retrofit.response.ProjectDefaultSettingBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.WiFiUtil;

/**
 * 项目默认设置: the five viewer switches of a project. They start from the "settings" extra when
 * the settings screen already holds edited ones, else from the server. Finishing returns them as
 * "settings" under result code 105, in the order the settings screen sends them on:
 * [0] gravity sensing, [1] show icons, [2] auto rotate, [3] auto move, [4] moved.
 */
public class ProjectEditDefaultSettingActivity extends BaseActivity<ProjectEditDefaultSettingContract.Presenter> implements ProjectEditDefaultSettingContract.View {

    public static final int DEFAULT_SETTING_RESULT_CODE = 105;

    @BindView(R.id.switch_gy)
    Switch switchGy;
    @BindView(R.id.switch_thumb)
    Switch switchThumb;
    @BindView(R.id.switch_auto_rotate)
    Switch switchAutoRotate;
    @BindView(R.id.switch_auto_move)
    Switch switchAutoMove;
    @BindView(R.id.switch_moved)
    Switch switchMoved;

    @Override
    public int getResId() {
        return R.layout.activity_projecteditdefaultsetting;
    }

    @Override
    public void initFragment() {
        ToolUtils.statusBarColor(this);
        boolean[] settings = getIntent().getBooleanArrayExtra("settings");
        // An array of any other length is ignored and the server is asked instead, so a caller
        // cannot pass a partial set.
        if (settings != null && settings.length == 5) {
            showSettings(settings);
        } else if (WiFiUtil.isOpenNetwork(this)) {
            // Without a "modelUid" extra the request is sent with 0.
            presenter.getProjectDefaultSettings(getIntent().getLongExtra("modelUid", 0));
        } else {
            // The switches then stay at their layout defaults, and finishing would return those.
            showMsg("网络连接错误");
        }
    }

    @Override
    public ProjectEditDefaultSettingContract.Presenter setPresenter() {
        return new ProjectEditDefaultSettingPresenter(this);
    }

    private void showSettings(boolean[] settings) {
        switchGy.setChecked(settings[0]);
        switchThumb.setChecked(settings[1]);
        switchAutoRotate.setChecked(settings[2]);
        switchAutoMove.setChecked(settings[3]);
        switchMoved.setChecked(settings[4]);
    }

    @Override
    public void getProjectDefaultSettingsRet(ProjectDefaultSettingBean bean) {
        showSettings(new boolean[]{bean.isGyEnabled(), bean.isThumbEnabled(), bean.isAutoRotateEnabled(),
                bean.isAutoMoveEnabled(), bean.isMoved()});
    }

    @OnClick({R.id.btn_back, R.id.tv_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Back sets no result, so the caller keeps the values it already had.
                onBackPressed();
                break;
            case R.id.tv_finish:
                boolean[] settings = {switchGy.isChecked(), switchThumb.isChecked(), switchAutoRotate.isChecked(),
                        switchAutoMove.isChecked(), switchMoved.isChecked()};
                setResult(DEFAULT_SETTING_RESULT_CODE, new Intent().putExtra("settings", settings));
                finish();
                break;
        }
    }
}
