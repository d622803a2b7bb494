/*
 * Shows the images found in device storage in a three-column grid and lets the user select and
 * delete them. Once storage-write permission is granted, getPhoto reads the files on a worker
 * thread and PhotoHandler puts them into imgList on the main thread. A long press turns on
 * selection mode. The adapter is rebuilt with checkboxes, deleteFiles collects the chosen paths,
 * and the host hears of the mode and the count through DeviceFragmentListener. The host calls
 * hideCheck, chooseAll and deleteImages, and the shared ThetaMActivity.photoChange_loca flag makes
 * onResume reload the list.
 */
package com.jalnevo.mvp.ui.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseFragment;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.google.android.material.snackbar.Snackbar;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.utils.SpaceItemDecoration;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalnevo.adapter.ImageAdapter;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.listener.DialogListener;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DeviceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DeviceFragment extends BaseFragment implements ImageAdapter.ImgListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private DeviceFragmentListener mListener;
    /**
     * Created in onCreate on the main thread, so its messages run there. onDestroy removes any
     * that are still queued.
     */
    private PhotoHandler photoHandler;
    private static final int FILE_FINISH = 10;

    private List<ImageRow> imgList = new ArrayList<>();
    /**
     * Paths of the files chosen for deletion. Its size is the count that fileNum reports after
     * every change.
     */
    private List<String> deleteFiles = new ArrayList<>();

    @BindView(R.id.recycler) RecyclerView mRecycler;

    /**
     * When true, taps toggle a file's selection instead of picking the photo, and new adapters are
     * built in checkbox mode.
     */
    public boolean isLongClick;
    private ImageAdapter mImageAdapter;

    private ProgressDialog mProgressDialog;
    /**
     * Set by chooseAll after it selects everything, so the next call clears the selection instead.
     */
    private boolean isAllChoose;
    ImageLoader mImageLoader;

    public DeviceFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DeviceFragment.
     */
    public static DeviceFragment newInstance(String param1, String param2) {
        DeviceFragment fragment = new DeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        photoHandler = new PhotoHandler(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_device_layout,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

        // Reading starts only after the permission is granted. If it is denied, a toast is shown
        // and the grid stays empty.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    KLog.e("granted");
                    getPhoto();
                } else {
                    // Oups permission denied
                    Toast.makeText(getActivity(),R.string.please_give_permission,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the adapter over imgList using the current selection mode and a gap of dp_2 between
     * the three columns. It clears photoChange_loca so that only later changes cause a reload, and
     * creates the dialog that deleteImages shows.
     */
    private void init() {
        MyAppclication application = (MyAppclication) getActivity().getApplicationContext();
        mImageLoader = application.getAppComponent().imageLoader();
        mImageAdapter = new ImageAdapter(getContext(), imgList, this, isLongClick, false, -1, mImageLoader);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        int h_v = getResources().getDimensionPixelSize(R.dimen.dp_2);
        mRecycler.addItemDecoration(new SpaceItemDecoration(3,h_v,false));
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mImageAdapter);

        ThetaMActivity.photoChange_loca=false;

        mProgressDialog = MyAlertDialog.progressDialog(getActivity(),0,getString(R.string.take_photo_later));
    }

    /**
     * The files are read on a worker thread; the list is replaced and the adapter told only when
     * FILE_FINISH reaches the handler on the main thread.
     */
    private void getPhoto() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ImageRow> files = GetFileImg.getImagePathFromSD();
                // The list travels in msg.obj, and handleMessage casts it back to List<ImageRow>.
                photoHandler.obtainMessage(FILE_FINISH, files).sendToTarget();
            }
        }).start();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DeviceFragmentListener, or attaching fails with a
        // RuntimeException.
        if (context instanceof DeviceFragmentListener) {
            mListener = (DeviceFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reading, so each change causes one reload.
        if (ThetaMActivity.photoChange_loca) {
            ThetaMActivity.photoChange_loca = false;
            getPhoto();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every queued message and callback for this handler.
        photoHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void imgItemClick(ImageRow row, View v,int position) {

        // In selection mode a tap adds or removes the path; for example, with [a, b] selected,
        // tapping a leaves [b] and reports 1. Outside that mode the row's thumbnail is stored in
        // ThetaMActivity.photoBytes. The count is reported on every tap, even outside selection
        // mode.
        if (row.isPhoto()) {
            if (isLongClick) {
                if (deleteFiles.contains(row.getFilePath())) {
                    deleteFiles.remove(row.getFilePath());
                } else {
                    deleteFiles.add(row.getFilePath());
                }
            } else {
                ThetaMActivity.photoBytes = row.getThumbnail();
            }
        } else {
            Snackbar.make(v, "This isn't a photo.", Snackbar.LENGTH_LONG)
                    .setAction("Action",null).show();
        }
        mListener.fileNum(deleteFiles.size());
    }

    @Override
    public void imgItemLongClick(ImageRow row, int position) {
        // Only the first long press acts. It rebuilds the adapter with the pressed position marked
        // and adds that row's path as the first selection.
        if (!isLongClick) {
            isLongClick = true;
            mListener.changeTool(isLongClick);
            mImageAdapter = new ImageAdapter(getContext(), imgList, this, isLongClick, false, position, mImageLoader);
            mRecycler.setAdapter(mImageAdapter);

                deleteFiles.add(row.getFilePath());

            mListener.fileNum(deleteFiles.size());
        }
    }

    /**
     * Leaves selection mode, tells the host, rebuilds the adapter with nothing marked and empties
     * deleteFiles.
     */
    public void hideCheck() {
        isLongClick = false;
        mListener.changeTool(isLongClick);
        mImageAdapter = new ImageAdapter(getContext(), imgList, this, isLongClick, false, -1, mImageLoader);
        mRecycler.setAdapter(mImageAdapter);
        deleteFiles.clear();
    }

    public void deleteImages() {
        // With nothing selected no dialog opens. Otherwise the confirm dialog is shown with no
        // file detail.
        if (deleteFiles.size() > 0) {
            MyAlertDialog.chooseDialog(getActivity(), R.string.delete_dialog_message, null, new DialogListener() {
                @Override
                public void okListener() {
                    // This dialog is closed when the reloaded list arrives in PhotoHandler.
                    mProgressDialog.show();

                    // Files are deleted in order and the loop stops at the first failure; the
                    // selection is then cleared and the list reloaded, as after the last file.
                    for (int i = 0; i < deleteFiles.size(); i++) {
                        File file = new File(deleteFiles.get(i));
                        if (!CustomUtils.deleteFile(file)) {
                            Snackbar.make(mRecycler,R.string.are_you_sure_file_right,Snackbar.LENGTH_LONG)
                                    .setAction("Action",null).show();
                            hideCheck();
                            getPhoto();
                            break;
                        }
                        // On the last index, for example i = 2 with three paths, hideCheck empties
                        // deleteFiles, so the loop test 3 < 0 ends the loop.
                        if (i+1 == deleteFiles.size()) {
                            hideCheck();
                            getPhoto();
                        }
                    }
                }

                @Override
                public void cancelListener() {

                }
            });
        }
    }

    /**
     * Works as a toggle. If everything is already chosen, or the count has reached the list size,
     * the selection is cleared. Otherwise every path not yet present is added; for example, with 5
     * images and 2 chosen it adds 3 and reports 5, and the next call reports 0. In both cases the
     * adapter is rebuilt to match.
     */
    public void chooseAll() {
        if (isAllChoose || deleteFiles.size() >= imgList.size()) {
            mImageAdapter = new ImageAdapter(getContext(), imgList, this, isLongClick, false, -1, mImageLoader);
            mRecycler.setAdapter(mImageAdapter);
            mImageAdapter.notifyDataSetChanged();
            deleteFiles.clear();
            isAllChoose = false;
        } else {
            mImageAdapter = new ImageAdapter(getContext(), imgList, this, isLongClick, true, -1, mImageLoader);
            mRecycler.setAdapter(mImageAdapter);
            mImageAdapter.notifyDataSetChanged();
            for (int i = 0; i < imgList.size(); i++) {
                if (!deleteFiles.contains(imgList.get(i).getFilePath())) {
                    deleteFiles.add(imgList.get(i).getFilePath());
                }
            }
            isAllChoose = true;
        }
        mListener.fileNum(deleteFiles.size());
    }

    /**
     * changeTool receives the new selection mode and fileNum the current selection count.
     */
    public interface DeviceFragmentListener {
        void changeTool(boolean check);
        void fileNum(int size);
    }

    /**
     * Static, with only a weak reference to the fragment, so queued messages do not hold the
     * fragment strongly. The no-argument Handler constructor uses the looper of the creating
     * thread.
     */
    private static class PhotoHandler extends Handler {

        private WeakReference reference;

        PhotoHandler(Fragment fragment) {
            this.reference = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DeviceFragment fragment = (DeviceFragment) reference.get();
            if (msg.what == FILE_FINISH) {
                // The list is refilled in place because the adapter was given this same list
                // object.
                fragment.imgList.clear();
                fragment.imgList.addAll((List<ImageRow>) msg.obj);
                fragment.mProgressDialog.dismiss();
                fragment.mImageAdapter.notifyDataSetChanged();
            }
        }
    }
}
