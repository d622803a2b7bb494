/*
 * Runs the screen where labels are placed on a project's pictures, acting as the View for
 * PlanLabelOperationPresenter. initData reads projectId from the intent and gives the presenter
 * the project, this activity and the PictureOperationView. It then fills the label option picker
 * and asks the presenter for the image list. Every click reaches the single OnClick handler:
 * picking an option stores its data string, adding starts a label and shows the OK/cancel buttons,
 * and OK either just confirms or, in position-only mode, checks and saves the label's position in
 * percent. Two separate progress dialogs exist, one for presenter loading with a cancel hook and
 * one with a timeout.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerPlanLabelOperationComponent;
import com.lorrabex.scan.di.module.PlanLabelOperationModule;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.mvp.contract.PlanLabelOperationContract;
import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;
import com.lorrabex.scan.mvp.presenter.PlanLabelOperationPresenter;
import com.lorrabex.scan.mvp.ui.adapter.PlanLabelOperationListAdapter;
import com.lorrabex.scan.mvp.ui.adapter.PopupWinImgAdapter;
import com.lorrabex.scan.widget.PictureOperationView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class PlanLabelOperationActivity extends BaseActivity<PlanLabelOperationPresenter> implements PlanLabelOperationContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.btn_cancel)
    ImageView btnCancel;
    @BindView(R.id.btn_label_select)
    ImageView btnLabelSelect;
    @BindView(R.id.tv_head_img)
    TextView tvHeadImg;
    @BindView(R.id.tv_working_img)
    TextView tvWorkingImg;
    @BindView(R.id.picture_operation_view)
    PictureOperationView pictureOperationView;

    /**
     * Recreated on every open of the label picker; frameLayout and popupRecyclerView are inflated
     * once and reused as its content.
     */
    private PopupWindow popupWindow;
    private LinearLayout frameLayout;
    private RecyclerView popupRecyclerView;
    private PopupWinImgAdapter labelOptionAdapter;

    /**
     * Loading dialog driven by showLoading and hideLoading, kept apart from progressDialog, which
     * has its own message and timeout.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Read from the "projectId" intent extra, 0 when the extra is absent; the presenter can read
     * it back through getProjectId.
     */
    private long projectId;

    /**
     * Data string of the chosen label option; while it is null, adding a label is refused with a
     * hint.
     */
    private String mLabelOptionSelected = null;
    private List<PopupWindowAdapterData> labelOptionDatas;
    private ProgressDialog progressDialog;
    /**
     * Holds the pending timeout of the current progressDialog and is set to null once that timeout
     * is cleared.
     */
    private Handler progressHandler;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module that receives this
        // activity as the view, then injects the presenter into this activity.
        DaggerPlanLabelOperationComponent
                .builder()
                .appComponent(appComponent)
                .planLabelOperationModule(new PlanLabelOperationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_plan_label_operation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        projectId = getIntent().getLongExtra("projectId", 0);
        // The presenter must hold the project before initView runs, because initView reads the
        // project's head image name.
        mPresenter.setWorkingProject(new FactoryProjectDb().findProjectById(getProjectId()));

        mPresenter.setActivity(this);
        mPresenter.setPictureOperationView(pictureOperationView);
        mPresenter.initAdapter();
        initView();
        // The image list is requested only after the label options and listeners are wired to the
        // picture view.
        mPresenter.getOperationImgList();
    }

    private void initView() {
        setHeadImgName(mPresenter.getWorkingProject().getHeadImgName());
        mPresenter.initLabelOptionsData();
        // The first option becomes the default; with no options the selection stays null.
        // imgDrawableId is a numeric string parsed as a drawable resource id, so a non-numeric
        // value throws NumberFormatException.
        if (mPresenter.getLabelOptionDatas().size() > 0) {
            mLabelOptionSelected = mPresenter.getLabelOptionDatas().get(0).data;                                            //默认
            btnLabelSelect.setImageResource(Integer.parseInt(mPresenter.getLabelOptionDatas().get(0).imgDrawableId));
        }

        //需要展示出来的label类型
        pictureOperationView.initLabelImagesMap(mPresenter.getLabelImagesMap());
        // The presenter receives both label-change and label-click events from the picture view.
        pictureOperationView.setLabelChangedListener(mPresenter);
        pictureOperationView.setLabelClickedListener(mPresenter);

    }


    @Override
    public void showLoading() {
        // Built once and reused. Cancelling with the back key runs terminateRunningTask on the
        // presenter, while a touch outside does not cancel.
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
        // Does nothing when the dialog was never built or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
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
    public void setAdapter(PlanLabelOperationListAdapter planLabelOperationListAdapter) {
        // A horizontal layout manager is set each time, before the adapter is attached.
        initRecyclerView();
        mRecyclerView.setAdapter(planLabelOperationListAdapter);
    }

    @Override
    public long getProjectId() {
        return projectId;
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }


    @OnClick({R.id.btn_back, R.id.ll_label_add, R.id.btn_ok, R.id.ll_label_select, R.id.btn_cancel})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_label_add:
                // Adding a label needs a selected option; otherwise only a hint is shown.
                if (mLabelOptionSelected == null) {
                    showMessage(getString(R.string.please_choose_label));
                    return;
                }
                // addLabel reports whether a label was started, and only then do the OK/cancel
                // buttons appear.
                if (mPresenter.addLabel(mLabelOptionSelected)) {
                    showConfirmMenu(true);
                }
                break;
            case R.id.ll_label_select:
                // The popup content is inflated once and reused on later opens.
                if (frameLayout == null) {
                    frameLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_window_custom_layout, null);
                    popupRecyclerView = frameLayout.findViewById(R.id.recyclerView);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    UiUtils.configRecycleView(popupRecyclerView, linearLayoutManager);
                }
                // The adapter is built once over the option list held at first open. Picking an
                // entry dismisses the popup, stores the entry's data string and shows its icon on
                // the select button.
                if (labelOptionAdapter == null) {
                    labelOptionDatas = mPresenter.getLabelOptionDatas();
                    labelOptionAdapter = new PopupWinImgAdapter(this, labelOptionDatas, position -> {
                        KLog.e("点击：" + position);
                        popupWindow.dismiss();
                        mLabelOptionSelected = labelOptionDatas.get(position).data;
                        btnLabelSelect.setImageResource(Integer.valueOf(labelOptionDatas.get(position).imgDrawableId));
                    });
                }
                popupRecyclerView.setAdapter(labelOptionAdapter);
                // A new focusable window as wide as the select button; because a background is set
                // and outside touch is enabled, a tap outside dismisses it.
                popupWindow = new PopupWindow(frameLayout, btnLabelSelect.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(getDrawable(R.drawable.shape_label_popup_bg));
                popupWindow.showAsDropDown(btnLabelSelect);
                break;
            case R.id.btn_ok:
                // Position-only mode: the label's position is read as percent strings before
                // operationConfirm runs, and it is checked only when confirmation succeeds.
                if (pictureOperationView.getIsJustForGetPosition()) {
                    String[] SelectedLabelPosition = pictureOperationView.getSelectedLabelPosInPicAsPct();
                    if (pictureOperationView.operationConfirm()) {
                        showConfirmMenu(false);
                        KLog.e("zachary test get pos in pic as pct:" + SelectedLabelPosition[0] + "," + SelectedLabelPosition[1]);
                        //限制测量区域，防止越界
                        if (Float.valueOf(SelectedLabelPosition[1]) < 50.0f || (Float.valueOf(SelectedLabelPosition[0])) <= 0
                                || (Float.valueOf(SelectedLabelPosition[0])) >= 100) {
                            new MaterialDialog.Builder(this)
                                    .content(getString(R.string.acquire_fail))
                                    .show();
                        } else {
                            mPresenter.saveMarkMessage(SelectedLabelPosition[0], SelectedLabelPosition[1]);
                            showMessage(getString(R.string.acquire_success));
                            mPresenter.getOperationImgList();//刷新图片
                        }
                    }
                } else {
                    // Normal mode: the OK/cancel buttons hide only when confirmation succeeds;
                    // otherwise they stay visible for another try.
                    if (pictureOperationView.operationConfirm()) {
                        showConfirmMenu(false);
                    }
                }
                break;
            case R.id.btn_cancel:
                // Cancel always hides the buttons, then tells the picture view to cancel the
                // current operation.
                showConfirmMenu(false);
                pictureOperationView.operationCancel();
                break;
        }
    }

    @Override
    public void showConfirmMenu(boolean isShow) {
        if (isShow) {
            btnOk.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the buttons' space in the layout, so the views around them do not
            // move.
            btnOk.setVisibility(View.INVISIBLE);
            btnCancel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Streams composed with this RxLifecycle transformer are ended at the matching lifecycle
        // event of this activity.
        return bindToLifecycle();
    }

    @Override
    public void mark(String label) {
        // Starts placing the given label with the flag set to true, then shows the buttons so the
        // user can confirm or cancel it.
        pictureOperationView.addLabelStart(label, true);
        showConfirmMenu(true);
    }

    @Override
    public void setHeadImgName(String headImgName) {
        // Shows the original-point caption, a colon and the name, so a name "a.jpg" ends the text
        // with ":a.jpg"; the presenter also receives the name for its adapter.
        tvHeadImg.setText(String.format("%s:%s", getString(R.string.original_point), headImgName));
        mPresenter.setHeadImgToAdapter(headImgName);
    }

    @Override
    public void setWorkingImgName(String fileName) {
        tvWorkingImg.setText(fileName);
    }

    @Override
    public void showProgressDialog(String message, int timeout, DialogInterface.OnCancelListener cancelListener) {
        // Built once; the message and cancel listener are replaced on every call, so only the
        // latest caller's listener runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        // On cancel, whether by the back key or by the timeout below, the caller's listener runs
        // first and then any pending timeout is dropped.
        progressDialog.setOnCancelListener(dialog -> {
            cancelListener.onCancel(dialog);
            if (progressHandler != null) {
                progressHandler.removeCallbacksAndMessages(null);
                progressHandler = null;
            }
        });
        progressDialog.show();
        // An earlier call's timeout is dropped before the new Handler is made. It runs on the
        // thread that calls this method.
        if (progressHandler != null) progressHandler.removeCallbacksAndMessages(null);
        progressHandler = new Handler();
        // After timeout seconds, a still-showing dialog is cancelled, which runs the cancel
        // listener above, and the device-not-found message is shown. For example, a timeout of 10
        // gives a 10000 ms delay. The int product overflows for timeout above 2147483.
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                    showMessage(getString(R.string.bt_device_not_found));
                }
            }
        }, timeout*1000); // 延时timeout秒
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null) {
            // The timeout is cleared before dismissing. dismiss does not run the cancel listener,
            // so the caller's listener is skipped on a normal hide.
            if (progressHandler != null) {
                progressHandler.removeCallbacksAndMessages(null);
                progressHandler = null;
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The picture view is recycled before the base class runs its own teardown.
        if(pictureOperationView!=null){
            pictureOperationView.recycle();
        }
        super.onDestroy();
    }
}
