/*
 * Hosts a three-column grid for choosing pictures of one project, while the presenter owns the
 * adapter, the selection logic and the outcome. The caller's intent supplies a project id, a
 * selection type and a location id. initData passes these to the presenter, looks up the project,
 * attaches the presenter's adapter and then asks the presenter to fill the selector. Each of the
 * three buttons forwards to one presenter action. showLoading, hideLoading and killMyself are the
 * contract the presenter can call, and killMyself finishes with a result that carries the type.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerPictureSelectorComponent;
import com.lorrabex.scan.di.module.PictureSelectorModule;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.mvp.contract.PictureSelectorContract;
import com.lorrabex.scan.mvp.presenter.PictureSelectorPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class PictureSelectorActivity extends BaseActivity<PictureSelectorPresenter> implements PictureSelectorContract.View {

    /**
     * Selection modes read from the "type" extra. 0, the default when the extra is absent, is
     * TYPE_NORMAL; plan and composition modes hide the auto-select row and the OK button.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PLAN = 1;
    public static final int TYPE_COMPOSITION = 2;

    /**
     * Result code set in killMyself; the returned intent carries the mode under "type" so the
     * caller can tell which mode closed.
     */
    public static final int RESULT_PICTURE_SELECTOR = 6000;
    @BindView(R.id.selectorRecyclerView)
    RecyclerView mSelectorRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_auto_select)
    LinearLayout llAutoSelect;
    @BindView(R.id.btn_ok)
    ImageView btnOk;

    private ProgressDialog mProgressDialog;


    /**
     * Builds the graph with a module that receives this view and injects the presenter into
     * mPresenter; initData relies on mPresenter already being set.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPictureSelectorComponent
                .builder()
                .appComponent(appComponent)
                .pictureSelectorModule(new PictureSelectorModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_picture_selector;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, and that 0 is then passed to the project
        // lookup.
        long projectId = intent.getLongExtra("projectId", 0);
        mPresenter.setType(intent.getIntExtra("type", 0));
        // Defaults to -1 when the extra is absent.
        mPresenter.setLocationId(intent.getLongExtra("locationId",-1));

        // In plan or composition mode btn_auto_select's row and btn_ok are gone, so those two
        // click branches cannot fire.
        if (mPresenter.getType() == TYPE_PLAN || mPresenter.getType() == TYPE_COMPOSITION) {
            llAutoSelect.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);
        }
        // The project must be stored before the title below reads its name from it.
        mPresenter.setWorkingProject(new FactoryProjectDb().findProjectById(projectId));

        // The adapter is attached before initPictureSelector, so whatever the presenter loads has
        // a list to appear in.
        initAdapter();

        tvTitle.setText(mPresenter.getWorkingProject().getProjectName());
        mPresenter.initPictureSelector();
    }


    private void initAdapter() {
        // Three pictures per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mSelectorRecyclerView.setLayoutManager(layoutManager);
        mSelectorRecyclerView.setAdapter(mPresenter.getPictureSelectorAdapter());
    }

    @Override
    public void showLoading() {
        // The dialog is created on the first call and reused on later ones.
        if (null == mProgressDialog) {
            mProgressDialog = MyAlertDialog.progressDialog(this, 0, null);
            // Backing out cancels the dialog and tells the presenter to stop its running task;
            // touches outside it do not cancel it.
            mProgressDialog.setOnCancelListener(dialog -> mPresenter.terminateRunningTask());
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }

    @Override
    public void showMessage(String message) {
        // Throws at once on a null message instead of showing an empty snackbar.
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
        // The result code is the same for every close, so the "type" extra is what tells the
        // caller which mode ended.
        setResult(RESULT_PICTURE_SELECTOR, new Intent().putExtra("type", mPresenter.getType()));
        finish();
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Lets the presenter's streams end with this activity's lifecycle.
        return this.bindToLifecycle();
    }

    /**
     * Each button maps to exactly one presenter call; the presenter decides what happens next.
     */
    @OnClick({R.id.btn_auto_select, R.id.btn_cancel, R.id.btn_ok})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_auto_select:
                mPresenter.autoSelectByAddedTime();
                break;
            case R.id.btn_cancel:
                mPresenter.closePictureSelector();
                break;
            case R.id.btn_ok:
                mPresenter.selectPictures();
                break;
            default:
                break;
        }

    }

}
