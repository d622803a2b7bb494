/*
 * Reads the position's details from the launching intent and fills the header. It then passes the
 * plan, project and position ids to the presenter, which provides the card adapter and loads local
 * panorama data. The presenter calls back through setAdapter, the dialog methods and
 * getAllStandData. The collect button opens the capture screen with a copy of this screen's
 * intent, and the cards are reloaded on return. resultCode is the state carried back to the
 * caller: it starts at LOCATION_CODE, can only move to ID_CHANGE_CODE, and is sent back on both
 * back press and killMyself.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerStandingPositionDetailComponent;
import com.lorrabex.scan.di.module.StandingPositionDetailModule;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.mvp.contract.StandingPositionDetailContract;
import com.lorrabex.scan.mvp.presenter.StandingPositionDetailPresenter;
import com.lorrabex.scan.mvp.ui.adapter.CardAdapter;
import com.lorrabex.scan.retrofit.response.StandThetaResponse;
import com.lorrabex.scan.widget.cardgallery.CardLinearSnapHelper;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

/**
 * One standing position of a plan: its number, who placed it and when, and the panoramas taken
 * in the project as cards. Capture goes on in LocationControlActivity with the same extras. The
 * result tells SiteNewActivity what to reload: LOCATION_CODE (10) the devices of the positions,
 * or ID_CHANGE_CODE (20) when the capture screen reports a changed position number.
 */
public class StandingPositionDetailActivity extends BaseActivity<StandingPositionDetailPresenter> implements StandingPositionDetailContract.View {

    /**
     * A request code, separate from the result codes sent back to the caller, even though
     * LOCATION_CODE has the same value.
     */
    private static final int CAPTURE_REQUEST = 10;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_stand_id)
    TextView tvStandId;
    @BindView(R.id.tv_upload_name)
    TextView tvUploadName;
    @BindView(R.id.tv_stand_time)
    TextView tvStandTime;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ProgressDialog mProgressDialog;
    /**
     * Never reset once it becomes ID_CHANGE_CODE. One capture that reports a changed number is
     * enough, even if later captures return something else.
     */
    private int resultCode = SiteNewActivity.LOCATION_CODE;

    /**
     * Builds the component with this activity as the contract's view and injects mPresenter
     * through it; initData relies on that field.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerStandingPositionDetailComponent
                .builder()
                .appComponent(appComponent)
                .standingPositionDetailModule(new StandingPositionDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_standing_position_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing "id" extra gives 0. An id of 7 puts "7" both in the formatted title and in
        // tvStandId.
        int viewId = intent.getIntExtra("id", 0);
        setSupportActionBar(mToolbar);
        setTitle(getString(R.string.stand_detail_title, String.valueOf(viewId)));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        tvStandId.setText(String.valueOf(viewId));
        // A missing extra yields null, which a TextView shows as empty text.
        tvUploadName.setText(intent.getStringExtra("uploadName"));
        tvStandTime.setText(intent.getStringExtra("time"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        new CardLinearSnapHelper().attachToRecyclerView(mRecyclerView);
        mPresenter.setActivity(this);
        // The first argument is passed as null. A missing floorPlanPictureId or projectId becomes
        // -1, and a missing standId becomes 0.
        mPresenter.setStandingPositionInfo(null, intent.getLongExtra("floorPlanPictureId", -1),
                intent.getStringExtra("projectName"), intent.getLongExtra("projectId", -1),
                intent.getLongExtra("standId", 0));
        mPresenter.initAdapter();
        mPresenter.getLocalThetaData();
    }

    @OnClick({R.id.btn_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_collect:
                // The capture screen takes the position as this screen got it, on the plan its row
                // is on now: a plan placed on the phone takes the server's id once it is uploaded.
                Intent intent = new Intent(getIntent());
                // If several rows share the UUID, the last one's plan id wins. If none match, the
                // copied intent keeps the floorPlanPictureId it arrived with.
                for (StandingEntity stand : new StandingsDao().getStandingsByStandUUIDId(intent.getStringExtra("standingPositionUUID"))) {
                    intent.putExtra("floorPlanPictureId", stand.getFloorPlanPictureId());
                }
                // Only the target class changes; every extra copied from this screen's intent goes
                // along.
                intent.setClass(this, LocationControlActivity.class);
                startActivityForResult(intent, CAPTURE_REQUEST);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cards are reloaded for every result from the capture screen, including
        // RESULT_CANCELED. Only the result code decides whether ID_CHANGE_CODE is remembered.
        if (requestCode == CAPTURE_REQUEST) {
            if (resultCode == SiteNewActivity.ID_CHANGE_CODE) {
                this.resultCode = SiteNewActivity.ID_CHANGE_CODE;
            }
            mPresenter.getLocalThetaData();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity and delivers
        // whatever result is set at that moment.
        setResult(resultCode);
        super.onBackPressed();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(String msg) {
        if (mProgressDialog == null) {
            // The first call creates an indeterminate dialog that the user cannot cancel. Later
            // calls reuse it and only change the text before showing it again.
            mProgressDialog = ProgressDialog.show(this, "", msg, true, false);
        } else {
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The cards are always redrawn from local data after the dialog closes, not from the response
     * passed in.
     */
    @Override
    public void getAllStandData(StandThetaResponse standingsBean) {
        dismissDialog();
        mPresenter.getLocalThetaData();
    }

    @Override
    public void setAdapter(CardAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Intentionally empty; progress appears only through showDialog, while both hideLoading and
     * dismissDialog close it.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        dismissDialog();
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

    /**
     * Sends the same result as a back press, so the caller reloads whichever way this screen
     * closes.
     */
    @Override
    public void killMyself() {
        setResult(resultCode);
        finish();
    }
}
