package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jess.arms.base.AdapterViewPager;
import com.lorrabex.scan.R;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.mvp.ui.fragment.FaroErrorFragment;
import com.lorrabex.scan.mvp.ui.fragment.FaroHistoryFragment;
import com.lorrabex.scan.mvp.ui.fragment.FaroRunningFragment;

import hosts.backend.Backend;
import hosts.winserver.ProcessingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The device screens of capture on site against their stand-ins: the processing server's monitor.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    private ProcessingServer server;

    @Before
    public void setUp() throws Exception {
        TestHosts.login(Backend.SEED_PHONE, Backend.SEED_PASSWORD);
        server = ProcessingServer.start("127.0.0.1");
        BaseUrl.wifiIp = "127.0.0.1";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void processingServerMonitorListsJobsAndRetriesAFailedOne() {
        server.addScan("uuid-run", "Scan_001.fls", "Plant", 7, 3);
        server.addScan("uuid-done", "Scan_002.fls", "Plant", 7, 3);
        server.finish("uuid-done");
        server.addScan("uuid-err", "Scan_003.fls", "Plant", 7, 3);
        server.fail("uuid-err", 3, "PLY failed");

        DeviceConnectActivity activity = Robolectric.buildActivity(DeviceConnectActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        AdapterViewPager pages = (AdapterViewPager) pager.getAdapter();
        FaroRunningFragment running = (FaroRunningFragment) pages.getItem(0);
        FaroHistoryFragment history = (FaroHistoryFragment) pages.getItem(1);
        FaroErrorFragment errors = (FaroErrorFragment) pages.getItem(2);

        RecyclerView historyList = history.getView().findViewById(R.id.recyclerView);
        RecyclerView errorList = errors.getView().findViewById(R.id.recyclerView);
        TestHosts.idleUntil(() -> historyList.getAdapter().getItemCount() == 3 && errorList.getAdapter().getItemCount() == 1);

        // the running tab loads on pull to refresh
        RecyclerView runningList = running.getView().findViewById(R.id.recyclerView);
        running.onRefresh();
        TestHosts.idleUntil(() -> runningList.getAdapter().getItemCount() == 1);

        // retry the failed step from the error row's button
        errorList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        errorList.layout(0, 0, 1080, 1920);
        errorList.getChildAt(0).findViewById(R.id.btn_reoperate).performClick();
        TestHosts.idleUntil(() -> errorList.getAdapter().getItemCount() == 0);
        assertEquals(0, server.job("uuid-err").commonErrorCode);
        assertEquals(1, server.job("uuid-err").retries);
        assertTrue(server.job("uuid-err").plyProducing);
    }
}
