/*
 * Builds its whole view in code: a status text above a list of SSIDs. onStart registers a receiver
 * for scan-results broadcasts, shows the results already known and then asks WiFiUtil for a new
 * scan. Each broadcast reruns refresh. onStop unregisters the receiver, so onStart and onStop must
 * come in pairs. refresh rebuilds mResults and the adapter's names together, so a list position
 * indexes both.
 */
package com.lorrabex.scan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrabex.scan.utils.WiFiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the THETA cameras' Wi-Fi networks (SSID starting with "THETA") that a Wi-Fi scan finds,
 * refreshed as scan results come in; tapping one hands its ScanResult to the listener and closes
 * the dialog.
 */
public class ThetaScanDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(ScanResult scanResult);
    }

    /**
     * Holds the same entries in the same order as the adapter's rows, so the click handler can
     * turn a row position straight into its ScanResult.
     */
    private final List<ScanResult> mResults = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    private final TextView mEmptyView;
    private OnItemClickListener mListener;

    /**
     * Every scan-results broadcast rebuilds the whole list. The intent's extras are not read.
     */
    private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public ThetaScanDialog(Activity activity) {
        super(activity);
        setTitle("选择THETA相机");
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. On a screen density of 2.0 this gives 32 px, and the cast
        // drops any fraction.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        mEmptyView = new TextView(activity);
        mEmptyView.setPadding(padding, padding, padding, padding);
        mEmptyView.setText("正在搜索THETA相机…");
        ListView listView = new ListView(activity);
        mAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The result is read before dismiss. Dismissing runs onStop, which unregisters the
            // receiver, and the listener is then called once the dialog is closed.
            ScanResult result = mResults.get(position);
            dismiss();
            if (mListener != null) {
                mListener.onItemClick(result);
            }
        });
        content.addView(mEmptyView);
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is registered before the scan starts, so a broadcast from this scan cannot
        // arrive while nothing is listening.
        getContext().registerReceiver(mScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Shows the results of an earlier scan at once. Newer results arrive later through
        // mScanReceiver.
        refresh();
        WiFiUtil.getInstance(getContext()).startScan();
    }

    @Override
    protected void onStop() {
        getContext().unregisterReceiver(mScanReceiver);
        super.onStop();
    }

    private void refresh() {
        mResults.clear();
        List<String> names = new ArrayList<>();
        for (ScanResult result : WiFiUtil.getInstance(getContext()).getScanResults()) {
            // A null SSID is skipped, and only the first result for each SSID is kept. For
            // example, two access points both named THETA_A give one row, taken from the one
            // listed first.
            if (result.SSID != null && result.SSID.startsWith("THETA") && !names.contains(result.SSID)) {
                mResults.add(result);
                names.add(result.SSID);
            }
        }
        mAdapter.clear();
        mAdapter.addAll(names);
        // While no network matches, the text keeps saying the search is running.
        mEmptyView.setText(names.isEmpty() ? "正在搜索THETA相机…" : "选择要连接的相机");
    }
}
