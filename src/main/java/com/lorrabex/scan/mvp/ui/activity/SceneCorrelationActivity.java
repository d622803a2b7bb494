/*
 * Lists the scenes linked to one model, chosen by the "uid" intent extra, and lets the user add,
 * rename, delete and reorder them. The presenter does the requests and answers through the ...Ret
 * methods, which patch mList and notify the adapter; mList is given to the adapter once and only
 * changed in place. Reordering goes through an ItemTouchHelper: a long click starts a drag, each
 * move swaps ranks and entries in mList and marks the touched positions in mUpdateMap, and when
 * the drag ends those positions are sent to the presenter, whose reply triggers a reload of the
 * list.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerSceneCorrelationComponent;
import com.lorrabex.scan.di.module.SceneCorrelationModule;
import com.lorrabex.scan.mvp.contract.SceneCorrelationContract;
import com.lorrabex.scan.mvp.presenter.SceneCorrelationPresenter;
import com.lorrabex.scan.mvp.ui.adapter.SceneCorrelationAdapter;
import com.lorrabex.scan.retrofit.response.SceneBean;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.jalnevo.listener.DialogListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SceneCorrelationActivity extends BaseActivity<SceneCorrelationPresenter> implements SceneCorrelationContract.View, SceneCorrelationAdapter.OnItemClickListener {
    /**
     * Lets onActivityResult recognise the result coming back from the add screen.
     */
    private static final int SCENE_CORRELATION_REQUEST_CODE = 0x157;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private ProgressDialog mProgressDialog;

    private SceneCorrelationAdapter mAdapter;
    /**
     * Passed to the adapter when it is built and afterwards only cleared, filled or edited in
     * place, never reassigned.
     */
    private List<SceneBean> mList = new ArrayList<>();
    /**
     * Positions in mList whose rank changed during the current drag; cleared when a drag starts
     * and read when it ends.
     */
    private SparseBooleanArray mUpdateMap = new SparseBooleanArray();
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Model whose scenes are shown; -1 when the intent carries no "uid" extra.
     */
    private long mModelUid;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSceneCorrelationComponent
                .builder()
                .appComponent(appComponent)
                .sceneCorrelationModule(new SceneCorrelationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_scene_correlation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before the load below, because getModelScenesRet notifies it.
        initRecyclerview();

        mModelUid = getIntent().getLongExtra("uid", -1);
        // With no network nothing is requested and the list stays empty.
        if (Util.checkNetwork(this)) {
            mPresenter.getModelScenes(mModelUid);
        }
    }

    @OnClick({R.id.btn_back,
            R.id.tv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_add:
                // The add screen gets the same model uid; its outcome is handled in
                // onActivityResult.
                startActivityForResult(new Intent(SceneCorrelationActivity.this, AddCorrelatedSceneActivity.class).putExtra("uid", mModelUid), SCENE_CORRELATION_REQUEST_CODE);
                break;
        }
    }

    private void initRecyclerview() {
        // The adapter and its listener are created only on the first call.
        if (mAdapter == null) {
            mAdapter = new SceneCorrelationAdapter(mList);
            mAdapter.setOnItemClickListener(this);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlag;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }

                // All four drag directions for a grid, otherwise only up and down, which applies
                // here because a LinearLayoutManager is set. The END swipe flag has no effect
                // while isItemViewSwipeEnabled returns false.
                return makeMovementFlags(dragFlag, ItemTouchHelper.END);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                // The dragged item is moved one step at a time, swapping both rank values and list
                // entries, so ranks stay in position order. Example: A, B, C with ranks 10, 20, 30
                // dragged from 0 to 2: step one gives B10, A20, C30; step two gives B10, C20, A30;
                // positions 0, 1 and 2 are marked for update.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Integer cache = mList.get(i).getRank();
                        mList.get(i).setRank(mList.get(i + 1).getRank());
                        mList.get(i + 1).setRank(cache);

                        mUpdateMap.put(i, true);
                        mUpdateMap.put(i + 1, true);

                        Collections.swap(mList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Integer cache = mList.get(i).getRank();
                        mList.get(i).setRank(mList.get(i - 1).getRank());
                        mList.get(i - 1).setRank(cache);

                        mUpdateMap.put(i, true);
                        mUpdateMap.put(i - 1, true);

                        Collections.swap(mList, i, i - 1);
                    }
                }

                // One notify covers the net move of the adjacent swaps; returning true tells the
                // helper the move was applied.
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The idle callback carries no holder, so it is skipped; a starting drag clears
                // the marks of the previous one, so each update sends only the positions it
                // touched.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setSelected(true);

                    mUpdateMap.clear();
                }

                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // clearView runs when the drag ends, which is where the new order gets sent.
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setSelected(false);

                updateScenesRank();// 更新联动场景顺序
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Dragging is started by hand from onItemLongClick, so the helper's own long-press
                // trigger stays off.
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }
        });
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    private void updateScenesRank() {
        // A drag that ended without any move leaves the map empty and sends no request.
        if (mUpdateMap.size() == 0) {
            return;
        }

        mPresenter.updateModelScenesRank(mList, mUpdateMap);
    }

    @Override
    public void showLoading() {
        // Built once and reused; the back key can cancel it, a touch outside cannot.
        if (mProgressDialog == null) {
            mProgressDialog = MyAlertDialog.progressDialog(SceneCorrelationActivity.this, 0, null);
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

    @Override
    public void getModelScenesRet(List<SceneBean> scenes) {
        // Refilled in place rather than replaced, so the list the adapter was given stays the one
        // it shows.
        mList.clear();
        mList.addAll(scenes);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteModelSceneRet(int position) {
        // Removes at the position the presenter hands back, so the list must not have shifted
        // since the delete was requested.
        mList.remove(position);
        mAdapter.notifyItemRemoved(position);
        showMessage("删除成功");
    }

    @Override
    public void updateModelSceneRet(int position, SceneBean scene) {
        // Only the name is copied from the returned scene; rank and model uids stay as they were.
        mList.get(position).setSceneName(scene.getSceneName());
        mAdapter.notifyItemChanged(position);
        showMessage("更改成功");
    }

    @Override
    public void updateModelScenesRankRet() {
        // After ranks are saved the list is loaded again, so the shown order matches what was
        // stored.
        if (Util.checkNetwork(this)) {
            mPresenter.getModelScenes(mModelUid);
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Negative positions are ignored before any mList lookup could throw on them.
        if (position < 0) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_delete:
                MyAlertDialog.chooseDialog(SceneCorrelationActivity.this, R.string.delete_confirmation,
                        null, new DialogListener() {
                            @Override
                            public void okListener() {
                                if (Util.checkNetwork(SceneCorrelationActivity.this)) {
                                    // position is captured when the row is clicked and read again
                                    // when OK is pressed; the master and slave model uids identify
                                    // the link to delete.
                                    mPresenter.deleteModelScene(position, mList.get(position).getMasterModelUid(), mList.get(position).getSlaveModelUid());
                                }
                            }

                            @Override
                            public void cancelListener() {
                                KLog.i("Cancel delete!");
                            }
                        });
                break;

            case R.id.item:
                // The name must be 1 to 20 characters and not empty; the input callback stays
                // empty because the text is read in onPositive, and mTextFilter is set on the edit
                // text after the dialog is shown.
                new MaterialDialog.Builder(this)
                        .title(getString(R.string.edit_scene_name))
                        .input(getString(R.string.please_input_scene_name), mList.get(position).getSceneName(), false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {

                            }
                        }).inputRange(1, 20).inputType(InputType.TYPE_CLASS_TEXT)
                        .positiveText(getString(R.string.dialog_positive_button))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                if (dialog.getInputEditText() != null) {
                                    // The name is taken from the edit text at the moment OK is
                                    // pressed, then loading is shown before the request.
                                    String name = dialog.getInputEditText().getText().toString();
                                    showLoading();
                                    mPresenter.updateModelScene(position, mList.get(position).getMasterModelUid(), mList.get(position).getSlaveModelUid(), name, null);
                                }
                            }
                        }).show().getInputEditText().setFilters(new InputFilter[]{mTextFilter});
                break;

        }
    }

    @Override
    public boolean onItemLongClick(RecyclerView.ViewHolder holder) {
        if (Util.checkNetwork(this)) {
            // A drag starts only with network, since its end sends the new ranks.
            mItemTouchHelper.startDrag(holder);
        }

        return false;
    }

    private InputFilter mTextFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Rejects the whole inserted chunk when it contains any listed ASCII or full-width
            // punctuation: returning "" drops it, null keeps it as typed. Pasting "ab!c" inserts
            // nothing, while "abc" goes through.
            String pattern = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(source.toString());

            if (m.find()) {
                return "";
            } else {
                return null;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen closed with its own result code, so backing out of it
        // sends no request.
        if (requestCode == SCENE_CORRELATION_REQUEST_CODE && resultCode == AddCorrelatedSceneActivity.ADD_CORRELATED_SCENE_RESULT_CODE) {
            if (Util.checkNetwork(this)) {
                mPresenter.getModelScenes(mModelUid);
            }
        }
    }
}
