/*
 * Drives a screen that either creates a new project or edits an existing one, chosen by the "type"
 * string ("create" or "edit") read from the intent's "bundle" extra. initData(Bundle) reads the
 * intent, restores the saved user from preferences and sets up the views. It then hands the mode,
 * user, creator id and project id to the presenter before asking it to build the adapters. The
 * presenter answers through the View methods such as setAdapter, setLocationDesc, editSuccess and
 * editData. Two flags steer leaving the screen: editMember makes back, cancel and navigation only
 * leave member editing, and editData makes closing return MainActivity.CREATE_OK through
 * killMyself.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.custom.RLoopRecyclerView;
import com.lorrabex.scan.di.component.DaggerCreateProjectComponent;
import com.lorrabex.scan.di.module.CreateProjectModule;
import com.lorrabex.scan.greendao.WorkerDao;
import com.lorrabex.scan.greendao.entity.ProjectWorker;
import com.lorrabex.scan.mvp.contract.CreateProjectContract;
import com.lorrabex.scan.mvp.presenter.CreateProjectPresenter;
import com.lorrabex.scan.mvp.ui.adapter.LoopAdapter;
import com.lorrabex.scan.utils.SpfManager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DateTimeUtil;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SpaceItemDecoration;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class CreateProjectActivity extends BaseActivity<CreateProjectPresenter> implements CreateProjectContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Mode string from the intent, compared with "create" or "edit" throughout, so initData() must
     * set it before the toolbar, views or presenter are set up.
     */
    private String type;

    @BindView(R.id.et_project_name)
    EditText projectNameEdit;
    @BindView(R.id.tv_time)
    TextView timeText;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.switch_view)
    Switch mSwitch;
    @BindView(R.id.company_name)
    TextView companyTv;

    @BindView(R.id.member_recycler)
    RecyclerView memberRecycler;
    @BindView(R.id.ok_button)
    Button okBtn;
    @BindView(R.id.cancel_button)
    Button cancleBtn;
    @BindView(R.id.loop_recycler)
    RLoopRecyclerView loopRecycler;
    @BindView(R.id.create_name)
    TextView createNameTv;

    /**
     * Logged-in user restored from the "USER" preference; its userId is compared with createUserId
     * to decide who may rename the project, edit members or save.
     */
    private Constant mConstant;
    /**
     * These fields are filled only in edit mode from the intent bundle; in create mode they keep
     * their defaults (null or 0).
     */
    private String projectName;
    private String location;
    private long createTime;
    private long createUserId;
    /**
     * Members of the edited project loaded from WorkerDao; a user who is not the creator may save
     * only if listed here.
     */
    private List<ProjectWorker> workers;
    private String companyName;
    private long projectId;


    private ProgressDialog progressDialog;
    /**
     * Once-per-second clock subscription, started only in create mode and disposed in onDestroy.
     */
    Disposable disposable;
    /**
     * Set once a change has been saved; leaving the screen then goes through killMyself so the
     * caller receives CREATE_OK.
     */
    private boolean editData;
    /**
     * True while the member grid shows the editable adapter; back, cancel and toolbar navigation
     * first leave this mode instead of closing the screen.
     */
    private boolean editMember;
    private String createName;



    /**
     * Builds the injection component with this activity as the view given to the module and
     * injects it; mPresenter exists only after this.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCreateProjectComponent
                .builder()
                .appComponent(appComponent)
                .createProjectModule(new CreateProjectModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_create_project;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //切换服务器环境
        if(BaseUrl.APP_STATUS!=1){
            BaseUrl.changeNet(CreateProjectActivity.this);
        }

        // Intent extras are read first because initToolBar, initView and the branch below all
        // depend on type and the edit-mode fields.
        initData();
        initToolBar();
        try {
            // If deserialization fails, the error is only printed and mConstant is left unset.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), "USER"));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        initView();
        // Mode, user, creator id and project id are handed over before any other presenter call.
        mPresenter.setInfo(type, mConstant,createUserId,projectId);
        mPresenter.initAdapter();
        if (type.equals("create")) {
            //获取位置信息
            mPresenter.getLocation();
            //请求自己公司的用户
            mPresenter.getCompanyWorkers(mConstant.companyId);
            // Emits at once and then every second on the main thread, so the label shows the
            // current time from the first frame and keeps ticking.
            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> timeText.setText(DateTimeUtil.getNowTime("yyyy/MM/dd HH:mm:ss")));
            okBtn.setText(R.string.create);
            createNameTv.setText(mConstant.userName);
        } else {
            // Edit mode shows the stored location, creation time and creator, seeds the presenter
            // with the existing workers and asks it for their colours.
            tvLocation.setHint("");
            tvLocation.setText(location);
            timeText.setText(DateTimeUtil.getTimeFromMillisecond(createTime, "yyyy/MM/dd HH:mm:ss"));
            okBtn.setText(R.string.save);
            mPresenter.setHaveWorker(workers);
            createNameTv.setText(createName);
            mPresenter.getProjectWorkersColor();
        }
    }


    /**
     * Reads the "bundle" extra; only in edit mode are the project fields copied and the workers
     * loaded from the local database, so in create mode workers stays null.
     */
    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        type = bundle.getString("type");
        if (type.equals("edit")) {
            projectName = bundle.getString("projectName");
            companyName = bundle.getString("companyName");
            projectId = bundle.getLong("projectId");
            location = bundle.getString("location");
            createTime = bundle.getLong("createTime");
            createUserId = bundle.getLong("createUserId");
            createName = bundle.getString("createUserName");
            workers = new WorkerDao().getWorkersByProjectId(projectId);
        }
    }

    /**
     * Stops the clock so it no longer writes to the view after destruction; disposable is null in
     * edit mode, hence the check.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The title follows the mode; the navigation click repeats the onBackPressed logic, except
     * that with no saved change it calls finish() directly.
     */
    private void initToolBar() {
        setSupportActionBar(mToolbar);
        if (type.equals("create")) {
            setTitle(R.string.creat_project);
        } else {
            setTitle(R.string.edit_project);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> {
            if (editMember) {
                mPresenter.changeMemberAdapter(false);
                editMember = false;
                if (type.equals("create")) {
                    okBtn.setText(R.string.create);
                } else {
                    okBtn.setText(R.string.save);
                }
            } else {
                if (editData) {
                    killMyself();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * In member-edit mode this restores the normal member adapter and the create or save label and
     * stays on screen; otherwise a saved change closes with CREATE_OK, and without one the default
     * back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (editMember) {
            mPresenter.changeMemberAdapter(false);
            editMember = false;
            if (type.equals("create")) {
                okBtn.setText(R.string.create);
            } else {
                okBtn.setText(R.string.save);
            }
        } else {
            if (editData) {
                killMyself();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The switch starts checked; in edit mode a user other than the creator gets a disabled name
     * field.
     */
    private void initView() {
        mSwitch.setChecked(true);

        if (type.equals("create")) {
            companyTv.setText(mConstant.companyName);
        } else {
            companyTv.setText(companyName);
            projectNameEdit.setText(projectName);
            if(mConstant.userId != createUserId){
                projectNameEdit.setEnabled(false);
            }
        }

        KLog.d(companyTv.getText() + "  " + companyName);

        // The member grid has 3 vertical columns spaced by the dp_5 dimension; the loop list is a
        // one-row horizontal grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getApplicationContext(),
                3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_5);
        memberRecycler.addItemDecoration(new SpaceItemDecoration(3, spacingInPixels, false));
        memberRecycler.setLayoutManager(gridLayoutManager);

        GridLayoutManager loopLayoutManager = new GridLayoutManager(this.getApplicationContext(),1);
        loopLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        loopRecycler.setLayoutManager(loopLayoutManager);

    }

    @OnClick({R.id.cancel_button, R.id.edit_member, R.id.ok_button, R.id.tv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel behaves like back: it first leaves member editing, then closes with or
            // without CREATE_OK.
            case R.id.cancel_button:
                if (editMember) {
                    mPresenter.changeMemberAdapter(false);
                    editMember = false;
                    if (type.equals("create")) {
                        okBtn.setText(R.string.create);
                    } else {
                        okBtn.setText(R.string.save);
                    }
                } else {
                    if (editData) {
                        killMyself();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.edit_member:
                // In edit mode only the creator may enter member editing; a tap while already
                // editing does nothing.
                if(type.equals("edit")){
                    if(mConstant.userId != createUserId){
                        showMessage(getString(R.string.create_can_edit));
                        return;
                    }
                }

                if (!editMember) {
                    //隐藏轮播图，修改数据
                    loopRecycler.setVisibility(View.INVISIBLE);
                    // While the editable adapter is shown, the OK button becomes a confirm button
                    // instead of create or save.
                    mPresenter.changeEditAdapter();
                    editMember = true;
                    okBtn.setText(R.string.define);
                }
                break;
            case R.id.ok_button:
                // In member editing, OK confirms: edit mode sends the changes through editWorkers,
                // whose JSONException is only logged, while create mode switches the adapter back
                // with true, unlike the false used when cancelling.
                if (editMember) {
                    //修改并保存
                    try {
                        if (type.equals("edit")) {
                            mPresenter.editWorkers();
                        } else {
                            mPresenter.changeMemberAdapter(true);
                            editMember = false;
                            okBtn.setText(R.string.create);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        KLog.e(e);
                    }
                } else {
                    // A user who is not the creator may save only if their userId is among the
                    // workers; e.g. creator 5 and user 7 passes with workers 3 and 7, but with
                    // workers 3 and 4 the this_user_no message is shown.
                    boolean flag = true;
                    if (type.equals("edit")) {
                        if (mConstant.userId != createUserId) {
                            flag = false;
                            for (ProjectWorker worker : workers) {
                                if (mConstant.userId == worker.getUserId()) {
                                    flag = true;
                                    break;
                                }
                            }
                        }
                        if (!flag) {
                            showMessage(getString(R.string.this_user_no));
                            return;
                        }
                    }

                    // The name is trimmed and stripped of every newline and carriage return, so a
                    // pasted "A\r\nB" becomes "AB"; the location is sent as displayed.
                    String s = projectNameEdit.getText().toString().trim().replaceAll("[\n]","").replaceAll("[\r]","");
                    String l = tvLocation.getText().toString();

                    mPresenter.createProject(s, l, mConstant.companyName, mSwitch.isChecked());
                }
                break;
            case R.id.tv_location:
                // The shown location is cleared before a new request, so the old text is gone
                // until setLocationDesc writes the result.
                tvLocation.setText("");
                mPresenter.getLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Called after saved member changes: marks the data changed so that leaving returns CREATE_OK,
     * ends member editing and restores the button label.
     */
    @Override
    public void editSuccess() {
        showMessage("修改成功");
        editData = true;
        editMember = false;
        if (type.equals("create")) {
            okBtn.setText(R.string.create);
        } else {
            okBtn.setText(R.string.save);
        }

    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        // The message depends on the mode; the dialog is indeterminate and not cancelable, and it
        // is kept so hideLoading can dismiss it.
        String content = getString(R.string.creating_project);
        progressDialog = ProgressDialog.show(this, "", type.equals("edit") ? getString(R.string.saving_project) : content, true, false, null);
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        // The null check covers hideLoading running before any showLoading.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message is rejected before it reaches the snackbar.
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
        // Reports MainActivity.CREATE_OK on every call, whether reached from a saved change or
        // from the presenter.
        setResult(MainActivity.CREATE_OK);
        finish();
    }

    @Override
    public void setLocationDesc(String desc) {
        tvLocation.setText(desc);
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        return this.bindToLifecycle();
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        memberRecycler.setAdapter(adapter);
    }

    @Override
    public void setLoopAdapter(LoopAdapter adapter) {
        loopRecycler.setAdapter(adapter);
    }

    @Override
    public void showLoop() {
        // INVISIBLE rather than GONE keeps the slideshow's space in the layout, so the member grid
        // does not shift.
        loopRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoop() {
        loopRecycler.setVisibility(View.INVISIBLE);
    }

    @Override
    public void editData() {
        editData = true;
    }

}
