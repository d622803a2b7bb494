/*
 * Shows the pictures stored on a Theta camera in a four-column grid. The first visible call on the
 * camera's WiFi fetches the device info off the main thread and keeps its version and the auth
 * header, which every task then receives. LoadObjectListTask lists the pictures and
 * loadFinish(List) fills the grid. Tapping a photo downloads it with LoadPhotoTask and opens
 * GLPhotoActivity. A long press confirms and deletes it with DeleteObjectTask, and the list is
 * then loaded again. init, run from onActivityCreated, must have built the adapter and the
 * progress dialog before the visibility and click paths use them.
 */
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
import com.jalnevo.model.Photo;
import com.jalnevo.mvp.ui.activity.GLPhotoActivity;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;
import com.jalnevo.network.HttpConnector;
import com.jalnevo.task.DeleteObjectTask;
import com.jalnevo.task.LoadObjectListTask;
import com.jalnevo.task.LoadPhotoTask;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.ThetaManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraFragment extends BaseFragment implements ImageAdapter.ImgListener, LoadObjectListTask.LoadImgListener,
        LoadPhotoTask.LoadPhotoListener, DeleteObjectTask.DeleteListener {

    /**
     * Set by ButterKnife view binding from R.id.recycler and null until the view is bound.
     */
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
    /**
     * Stays true until a device-info request is started, and goes back to true if that request
     * fails, so a later visible call retries it.
     */
    private boolean isFirst = true;

    /**
     * Holds the most recent listing task, the one onDestroy cancels. Each loadImages call replaces
     * it.
     */
    private LoadObjectListTask loadImgTask = null;
    /**
     * Null until the device info arrives. While it is null, the reload on photoChange_theta is
     * skipped.
     */
    private String thetaVersion;
    private String thetaHeader;

    /**
     * The adapter is built over this same list object, so every change to it must be followed by a
     * notify call.
     */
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
        // Visibility hints can arrive before createView has made the view. In that case nothing
        // below runs, because the grid and the dialog are not ready yet.
        if (rootView == null) {
            return;
        }
        // The camera's pictures are loaded once, on the first visible call while the device is on
        // the Theta camera's WiFi.
        if (isVisibleToUser && isFirst) {
            //加载数据
            if (WifiUtils.isWiFiOpen(getContext()) && WifiUtils.isTheta(getContext())) {
                isFirst = false;
                mProgressDialog.show();
                // the firmware version decides which of the camera's APIs the tasks use
                thetaHeader = ThetaManager.getInstance().getAuthHeader();
                // getThetaIp is passed 192.168.43.11. The request runs on the io scheduler and its
                // result is handled on the main thread, where the dialog and the tasks are used.
                Observable.fromCallable(() -> new HttpConnector("http://" + DeviceUtils.getInstance().getThetaIp("192.168.43.11") + "/",
                        thetaHeader).getDeviceInfo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(info -> {
                            thetaVersion = info.getDeviceVersion();
                            loadImages();
                        }, e -> {
                            KLog.e(e);
                            mProgressDialog.dismiss();
                            // Resetting the flag lets the next visible call on the camera WiFi try
                            // the device request again.
                            isFirst = true;
                        });
            }
        }
        KLog.e("isVisibleToUser:"+isVisibleToUser+",photoChange_theta:"+ThetaMActivity.photoChange_theta);
        // The shared flag is cleared here so a change is handled once; the grid is emptied and
        // the camera's pictures are listed again.
        if (ThetaMActivity.photoChange_theta) {
            ThetaMActivity.photoChange_theta=false;
            imgList.clear();
            imgAdapter.notifyDataSetChanged();
            // Without a version the listing is skipped; the first-visit path starts a load once
            // the device info comes back.
            if (thetaVersion != null) {
                loadImages();
            }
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

    /**
     * The inflated view is kept, and later calls return the same rootView instead of inflating a
     * new one.
     */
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

    /**
     * Builds the adapter over imgList, with no row marked (-1) and a gap of dp_2 between the four
     * columns. It clears photoChange_theta so that only changes made after this point cause a
     * reload. It also creates the dialog that the loads and clicks show.
     */
    private void init() {
        mApplication = (MyAppclication)getActivity().getApplicationContext();
        mImageLoader = mApplication.getAppComponent().imageLoader();
        imgAdapter = new ImageAdapter(getContext(), imgList, this, false, false, -1, mImageLoader);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        int h_v = getResources().getDimensionPixelSize(R.dimen.dp_2);
        recyclerView.addItemDecoration(new SpaceItemDecoration(4,h_v,false));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(imgAdapter);

        ThetaMActivity.photoChange_theta=false;

        mProgressDialog = MyAlertDialog.progressDialog(getActivity(),0,getString(R.string.take_photo_later));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CameraFragmentListener, or attaching fails with a
        // RuntimeException.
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
        // Only the listing task is cancelled; photo and delete tasks started from clicks are not
        // tracked here.
        if (loadImgTask != null) {
            loadImgTask.cancel(true);
        }
    }

    @Override
    public void loadFinish(List<ImageRow> row) {
        imgList.clear();
        imgAdapter.notifyDataSetChanged();
        mProgressDialog.dismiss();
        imgList.addAll(row);
        imgAdapter.notifyDataSetChanged();
    }

    @Override
    public void imgItemClick(ImageRow row, View v,int position) {
        // A non-photo row only shows a snackbar. A photo is downloaded by file id and name with
        // the stored version and header, and the dialog stays up until loadFinish(Photo).
        if (!row.isPhoto()) {
            Snackbar.make(v, "This isn't a photo.", Snackbar.LENGTH_LONG)
                    .setAction("Action",null).show();
        } else {
            mProgressDialog.show();
            new LoadPhotoTask(row.getFileId(), this, thetaVersion, "", row.getFileName(), thetaHeader).execute();
        }
    }

    @Override
    public void loadFinish(Photo photo) {
        mProgressDialog.dismiss();
        GLPhotoActivity.startActivity(getActivity(), new File(photo.getPhotoPath()).getName(), photo.getPhotoPath());
    }

    @Override
    public void uploadProgress(int value) {
    }

    @Override
    public void imgItemLongClick(ImageRow row, int position) {
        // The file name is passed to the confirm dialog along with the message.
        String path = row.getFileName();
        MyAlertDialog.chooseDialog(getActivity(), R.string.delete_dialog_message, path, new DialogListener() {
            @Override
            public void okListener() {
                mProgressDialog.show();
                // Deletes by file id. deleteFinish then reloads the list, and the load's
                // loadFinish closes the dialog shown here.
                new DeleteObjectTask(getActivity(), getContext(), CameraFragment.this, thetaVersion, thetaHeader).execute(row.getFileId());
            }

            @Override
            public void cancelListener() {

            }
        });
    }

    @Override
    public void deleteFinish() {
        loadImages();
    }

    /**
     * Lists the camera's pictures; loadFinish shows them.
     */
    private void loadImages() {
        loadImgTask = new LoadObjectListTask(getActivity(), getContext(), this, thetaVersion, thetaHeader);
        loadImgTask.execute();
    }

    /**
     * Host activities must implement this; onAttach checks it.
     */
    public interface CameraFragmentListener {
        void cameraListen(Uri uri);
    }

}
