/*
 * Lists the Fls entities stored for one project in a pull-to-refresh RecyclerView, reading them
 * through a FaroFlsDao. newInstance packs a project id and an entry type into the arguments, and
 * onActivityCreated reads them back, builds the adapter over mFlsEntities and does the first load.
 * A swipe reloads on the main thread. A FlsListEvent from the event bus either swaps one matching
 * entry or reloads the whole list from the io scheduler. Each load clears and refills mFlsEntities
 * in place, the same object passed to the adapter, instead of assigning a new list.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseFragment;
import com.lorrabex.scan.event.FlsListEvent;
import com.lorrabex.scan.greendao.FaroFlsDao;
import com.lorrabex.scan.greendao.entity.FlsEntity;
import com.lorrabex.scan.mvp.ui.adapter.FlsDownAdapter;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FlsDownListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private FlsDownAdapter mFlsDownAdapter;

    /**
     * Backing list passed to the adapter constructor; later loads clear and refill this object
     * rather than reassigning the field, then notify the adapter.
     */
    private List<FlsEntity> mFlsEntities = new ArrayList<>();

    /**
     * Latest DAO result; each load replaces it by reassignment and then copies it into
     * mFlsEntities.
     */
    private List<FlsEntity> mDbList = new ArrayList<>();

    private FaroFlsDao mFaroFlsDao;

    private long projectId;

    /**
     * Selects the DAO flag for every load: 1 queries with false, any other value with true.
     */
    private int intoType;



    /**
     * Stores both values under the keys projectId and intoType, which are the keys
     * onActivityCreated reads back.
     */
    public static FlsDownListFragment newInstance(long projectId,int intoType) {
        FlsDownListFragment fragment = new FlsDownListFragment();
        Bundle args = new Bundle();
        args.putLong("projectId", projectId);
        args.putInt("intoType", intoType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fls_down_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments must be non-null here, so create the fragment through newInstance; a
        // missing key reads back as 0.
        projectId = getArguments().getLong("projectId");
        intoType = getArguments().getInt("intoType");
        mFaroFlsDao = new FaroFlsDao();
        //init swiperefreshlayout
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The indicator is shown for the synchronous first load below and cleared at the end of
        // this method.
        mSwipeRefreshLayout.setRefreshing(true);
        UiUtils.configRecycleView(mRecyclerView, new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mFlsDownAdapter =
                new FlsDownAdapter(getActivity().getApplicationContext(), mFlsEntities);
        mRecyclerView.setAdapter(mFlsDownAdapter);
        if(intoType==1) {
            mDbList = mFaroFlsDao.getFaroFlssByProjectId(projectId,false);
        }else{
            mDbList = mFaroFlsDao.getFaroFlssByProjectId(projectId,true);
        }
        mFlsEntities.clear();
        mFlsEntities.addAll(mDbList);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onRefresh() {
        // Reloads synchronously on the main thread, so the indicator set here is cleared again
        // before the call returns.
        mSwipeRefreshLayout.setRefreshing(true);
        if(intoType==1) {
            mDbList = mFaroFlsDao.getFaroFlssByProjectId(projectId,false);
        }else{
            mDbList = mFaroFlsDao.getFaroFlssByProjectId(projectId,true);
        }
        mFlsEntities.clear();
        mFlsEntities.addAll(mDbList);
        mFlsDownAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Event-bus handler delivered on the main thread; ONE updates a single row and REFRESH reloads
     * the whole list.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(FlsListEvent mFlsListEvent){
        switch (mFlsListEvent.type){
            case FlsListEvent.ONE:
                // Acts only when the event's projectId equals this fragment's, and replaces the
                // first entry with the same originalFileName. It emits that index, or -1 when the
                // project differs or no name matches. Example: a match at position 3 emits 3, and
                // only row 3 is redrawn.
                Observable.create(emitter -> {
                    FlsEntity mFlsEntity = mFlsListEvent.mFlsEntity;
                    if (mFlsEntity.projectId == projectId) {
                        for (int i = 0; i < mFlsEntities.size(); i++) {
                            if (mFlsEntities.get(i).originalFileName.equals(mFlsEntity.originalFileName)) {
                                mFlsEntities.set(i,mFlsEntity);
                                // The return ends the lambda, so -1 is not also emitted after a
                                // hit.
                                emitter.onNext(i);
                                return;
                            }
                        }
                    }
                    emitter.onNext(-1);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            int position = (int)o;
                            if (position != -1)
                                mFlsDownAdapter.notifyItemChanged(position);
                        }, throwable -> {
                            KLog.e(throwable);
                            throwable.printStackTrace();
                        });
                break;
            case FlsListEvent.REFRESH:
                // The database query runs on the io scheduler; the adapter's list is refilled and
                // the adapter notified back on the main thread.
                Observable.create(emitter -> {
                    if(intoType==1) {
                        mDbList = mFaroFlsDao.getFaroFlssByProjectId(projectId,false);
                    }else{
                        mDbList = mFaroFlsDao.getFaroFlssByProjectId(projectId,true);
                    }
                    // The value 1 only signals that the query finished; the subscriber reads
                    // mDbList directly.
                    emitter.onNext(1);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            mFlsEntities.clear();
                            Log.e("test","onReceive:mDbList "+mDbList.size()+" mFlsEntities "+mFlsEntities.size());
                            mFlsEntities.addAll(mDbList);
                            mFlsDownAdapter.notifyDataSetChanged();
                        }, throwable -> {
                            KLog.e(throwable);
                        });
                break;
        }
    }

}
