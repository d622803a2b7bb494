/*
 * Shows the panoramas of one standing position as a sideways strip of cards, and sends each button
 * either to the host activity or to LocThetaPresenter. newInstance stores the position's
 * identifiers as arguments. initData hands them to the presenter before it builds the adapter and
 * loads the stored pictures. The presenter then answers through the LocThetaContract.View methods,
 * which set the adapter, the file name label, the camera address, the progress dialog and the
 * client list. Download events reach the main thread through the event bus and only ask the
 * presenter to redraw or reload.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalnevo.bean.ImageRow;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerLocThetaComponent;
import com.lorrabex.scan.di.module.LocThetaModule;
import com.lorrabex.scan.event.LoadThetaEvent;
import com.lorrabex.scan.mvp.contract.LocThetaContract;
import com.lorrabex.scan.mvp.presenter.LocThetaPresenter;
import com.lorrabex.scan.mvp.ui.adapter.CardAdapter;
import com.jalnevo.model.AccessPoint;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * The Theta tab of a standing position: the panoramas taken there as cards, shooting (the host
 * joins the camera's Wi-Fi and opens the capture screen), importing the newest picture, finding
 * the camera on the phone's hotspot, and the Wi-Fi networks the camera joins as a client.
 */
public class LocThetaFragment extends BaseFragment<LocThetaPresenter> implements LocThetaContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tv_theta_ip)
    TextView tvThetaIp;

    /**
     * The attached host, set once in onAttach. Shooting and pull-to-refresh go through it, not
     * through the presenter.
     */
    private ThetaFragmentListen mListen;
    /**
     * The one progress dialog this fragment shows at a time. showProgress replaces it, and
     * hideProgress and onDestroyView clear it.
     */
    private ProgressDialog mProgressDialog;

    /** Implemented by the host: joins the camera's Wi-Fi (a chosen one when checked) and refreshes the position. */
    public interface ThetaFragmentListen {
        /**
         * The shoot button always passes false with an empty name.
         */
        void connectThetaWifi(boolean checked, String wifiName);

        void thetaRefresh();
    }

    /**
     * The five identifiers are stored under fixed keys that initData reads back, so the two places
     * must change together. Arguments survive the fragment being recreated, unlike constructor
     * parameters.
     */
    public static LocThetaFragment newInstance(String standingPositionUUID, long floorPlanPictureId, String projectName, long projectId, long locationId) {
        LocThetaFragment fragment = new LocThetaFragment();
        Bundle args = new Bundle();
        args.putString("standingPositionUUID", standingPositionUUID);
        args.putLong("floorPlanPictureId", floorPlanPictureId);
        args.putString("projectName", projectName);
        args.putLong("projectId", projectId);
        args.putLong("locationId", locationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails when the tab is attached, not later at the first
        // button press.
        if (!(context instanceof ThetaFragmentListen)) {
            throw new RuntimeException(context + " must implement ThetaFragmentListen");
        }
        mListen = (ThetaFragmentListen) context;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLocThetaComponent
                .builder()
                .appComponent(appComponent)
                .locThetaModule(new LocThetaModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loc_theta, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Cards scroll sideways in one row, and move(pos) scrolls this list to the card the
        // presenter picks.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The presenter needs the activity and the position identifiers before initAdapter, which
        // builds the CardAdapter and returns it through setAdapter.
        mPresenter.setActivity(getActivity());
        mPresenter.setUUid(args.getString("standingPositionUUID"), args.getLong("floorPlanPictureId"),
                args.getString("projectName"), args.getLong("projectId"), args.getLong("locationId"));
        mPresenter.initAdapter();
        // The spinner is turned on before the stored pictures are read with getDbDataNoUpload(0).
        // setData with null, or hideLoading, turns it off again.
        showLoading();
        mPresenter.getDbDataNoUpload(0);
    }

    /**
     * Passes a changed floor plan id to the presenter without rebuilding the fragment or its
     * arguments.
     */
    public void refreshFloorId(long floorPlanPictureId) {
        mPresenter.refreshFloorId(floorPlanPictureId);
    }

    /** The position's pictures on the server (List of ImageRow), or null when there are none to show. */
    @Override
    public void setData(@Nullable Object data) {
        // Null leaves nothing to merge, so only the spinner is stopped. Otherwise the data is cast
        // to a List of ImageRow and given to the presenter from index 0.
        if (data == null) {
            hideLoading();
            return;
        }
        mPresenter.refreshData((List<ImageRow>) data, 0);
    }

    /** A picture the capture screen returned. */
    public void addThumb(ImageRow imageRow) {
        // The presenter adds the card, and the label then shows the picture's original file name.
        mPresenter.addThumb(imageRow);
        setThetaFileName(imageRow.getOriginalFileName());
    }

    /** The download of a picture shot here: its progress, then the stored pictures, which go on to upload. */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(LoadThetaEvent event) {
        // PROGRESS only redraws the existing cards, while GET_THETA rereads the stored pictures
        // with getDbData rather than the NoUpload call used by initData. Other event types are
        // ignored.
        if (event.type == LoadThetaEvent.PROGRESS) {
            mPresenter.notifyDatas();
        } else if (event.type == LoadThetaEvent.GET_THETA) {
            mPresenter.getDbData(0);
        }
    }

    @OnClick({R.id.btn_take_theta, R.id.btn_import_theta, R.id.btn_theta_ip, R.id.btn_theta_clients, R.id.btn_add_theta_client})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take_theta:
                // Shooting goes through the host, which changes the phone's Wi-Fi, so false with
                // an empty name means no chosen network.
                mListen.connectThetaWifi(false, "");
                break;
            case R.id.btn_import_theta:
                // Import, address lookup and client listing are presenter calls. Their results
                // come back through setThetaFileName, getThetaIp, showClients or getThetaError.
                mPresenter.getThetaFile();
                break;
            case R.id.btn_theta_ip:
                mPresenter.getThetaIp();
                break;
            case R.id.btn_theta_clients:
                mPresenter.getListThetaClient();
                break;
            case R.id.btn_add_theta_client:
                // Asks for one line holding the network name and the password. The false passed to
                // input means an empty entry is not accepted.
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.theta_client_add)
                        .input(getString(R.string.theta_client_hint), "", false, (dialog, input) -> {
                            // "ssid password"
                            String[] parts = input.toString().trim().split("\\s+", 2);
                            // After trimming, the split limit of 2 keeps spaces inside the
                            // password. "home  my pass" gives ssid "home" and password "my pass",
                            // and a single word gives that ssid with an empty password.
                            mPresenter.addThetaClient(parts[0], parts.length > 1 ? parts[1] : "");
                        })
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is handled by the host, so the spinner stops only when something calls
        // hideLoading.
        mListen.thetaRefresh();
    }

    @Override
    public void setThetaFileName(String shootResultDir) {
        tvFileName.setText(shootResultDir);
    }

    @Override
    public void getThetaName(String id) {
        // Uses the same label as setThetaFileName, so the label shows whichever of the two was
        // called last.
        tvFileName.setText(id);
    }

    @Override
    public void getThetaIp(String ip, String wifiName) {
        // R.string.theta_found is formatted with the network name first and the address second.
        tvThetaIp.setText(getString(R.string.theta_found, wifiName, ip));
    }

    @Override
    public void getThetaError(String s) {
        showMessage(s);
    }

    @Override
    public void showProgress(String s) {
        // Any dialog still open is closed first so two never stack. This one can be cancelled, and
        // cancelling it stops the presenter's discovery.
        hideProgress();
        mProgressDialog = ProgressDialog.show(getActivity(), "", s, true, true, dialog -> mPresenter.stopDiscovery());
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null) {
            // Setting the field to null lets later calls and onDestroyView skip a dialog that is
            // already dismissed.
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /** The networks the camera joins as a client; choosing one removes it. */
    @Override
    public void showClients(AccessPoint client) {
        // Either level of the response may be null, and the dialog then opens with no items.
        List<String> ssids = new ArrayList<>();
        if (client.getResults() != null && client.getResults().getAccessPoints() != null) {
            for (AccessPoint.ResultsBean.AccessPointsBean ap : client.getResults().getAccessPoints()) {
                ssids.add(ap.getSsid());
            }
        }
        new MaterialDialog.Builder(getActivity())
                .title(R.string.theta_clients)
                .items(ssids)
                .itemsCallback((dialog, itemView, position, text) -> mPresenter.deleteClient(ssids.get(position)))
                .negativeText(R.string.cancel)
                .show();
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Lets the presenter tie its Rx streams to this fragment's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void setAdapter(CardAdapter cardAdapter) {
        mRecyclerView.setAdapter(cardAdapter);
    }

    @Override
    public void move(int pos) {
        mRecyclerView.scrollToPosition(pos);
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Unlike showLoading, this tolerates an unbound view, so a late presenter callback does
        // nothing.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Posted to the UI thread so that presenter callbacks from background threads can still
        // show the toast.
        getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void onDestroyView() {
        // The progress dialog is closed together with the view, so it does not stay on screen
        // after the tab is gone.
        hideProgress();
        super.onDestroyView();
    }
}
