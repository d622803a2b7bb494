package com.jalnevo.mvp.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseFragment;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.google.android.material.snackbar.Snackbar;
import com.jess.arms.utils.SpaceItemDecoration;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.adapter.ImageAdapter;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.listener.DialogListener;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;
import com.jalnevo.task.LoadObjectListTask;

import java.util.ArrayList;
import java.util.List;

public class CameraFragment extends BaseFragment implements ImageAdapter.ImgListener, LoadObjectListTask.LoadImgListener {

    @BindView(R.id.recycler) RecyclerView recyclerView;

    protected View rootView;

    public ImageAdapter imgAdapter;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ProgressDialog mProgressDialog;
    private MyAppclication mApplication;
    private ImageLoader mImageLoader;

    private CameraFragmentListener mListener;
    private boolean isFirst = true;

    private LoadObjectListTask loadImgTask = null;

    public List<ImageRow> imgList = new ArrayList<>();

    public static CameraFragment newInstance(String param1, String param2) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before createView has run there is no layout yet, so visibility changes are ignored
        // until then.
        if (rootView == null) {
            return;
        }
        // The image loader is fetched on every visible call until the device is on WiFi and
        // reports a Theta camera; only then does isFirst go false and stop further attempts.
        if (isVisibleToUser && isFirst) {
            //加载数据
            mApplication = (MyAppclication)getActivity().getApplicationContext();
            mImageLoader = mApplication.getAppComponent().imageLoader();
            if (WifiUtils.isWiFiOpen(getContext()) && WifiUtils.isTheta(getContext())) {
                isFirst = false;
            }
        }
        KLog.e("isVisibleToUser:"+isVisibleToUser+",photoChange_theta:"+ThetaMActivity.photoChange_theta);
        // The shared flag is cleared here so a change is handled once; clearing imgList does not
        // notify the adapter, so the grid may still show old rows until the next refresh.
        if (ThetaMActivity.photoChange_theta) {
            ThetaMActivity.photoChange_theta=false;
            imgList.clear();
        }
    }

    public CameraFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_camera_layout,container,false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // mImageLoader is only set in setUserVisibleHint, so the adapter gets null if that has not
        // run before onActivityCreated.
        imgAdapter = new ImageAdapter(getContext(), imgList, this, false, false, -1, mImageLoader);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        int h_v = getResources().getDimensionPixelSize(R.dimen.dp_2);
        // The span count of 4 must match the grid layout manager, or the item spacing is worked
        // out for the wrong number of columns.
        recyclerView.addItemDecoration(new SpaceItemDecoration(4,h_v,false));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(imgAdapter);

        // Resets the shared change flag at setup so an earlier change is not treated as new on the
        // first visible call.
        ThetaMActivity.photoChange_theta=false;

        mProgressDialog = MyAlertDialog.progressDialog(getActivity(),0,getString(R.string.take_photo_later));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CameraFragmentListener; attaching to anything else
        // throws at once.
        if (context instanceof CameraFragmentListener) {
            mListener = (CameraFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a running list load so its callback does not touch views after the fragment is
        // gone.
        if (loadImgTask != null) {
            loadImgTask.cancel(true);
        }
    }

    @Override
    public void loadFinish(List<ImageRow> row) {
        // The list is cleared and the adapter told before the new rows are added, so the grid
        // empties first and then shows exactly the rows passed in.
        imgList.clear();
        imgAdapter.notifyDataSetChanged();
        mProgressDialog.dismiss();
        imgList.addAll(row);
        imgAdapter.notifyDataSetChanged();
    }

    @Override
    public void imgItemClick(ImageRow row, View v,int position) {
        if (!row.isPhoto()) {
            Snackbar.make(v, "This isn't a photo.", Snackbar.LENGTH_LONG)
                    .setAction("Action",null).show();
        }
    }

    @Override
    public void imgItemLongClick(ImageRow row, int position) {
        row.getFileId();
        String path = row.getFileName();
        MyAlertDialog.chooseDialog(getActivity(), R.string.delete_dialog_message, path, new DialogListener() {
            @Override
            public void okListener() {
                mProgressDialog.show();
            }

            @Override
            public void cancleListener() {

            }
        });
    }

    public interface CameraFragmentListener {
        void cameraListen(Uri uri);
    }

}
