/*
 * Drives FlsDownActivity under Robolectric to check how its two pager pages react when scans are
 * stored or updated through FaroFlsDao and a FlsListEvent REFRESH is then posted on the default
 * EventBus. Each test builds the activity with a nested "bundle" extra that carries projectId. It
 * reaches each page's RecyclerView through the pager's AdapterViewPager, changes the stored scans
 * and posts the event. Row counts are polled with TestHosts.idleUntil, because the lists change
 * after the event is handled rather than during the post call.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jess.arms.base.AdapterViewPager;
import com.lorrabex.scan.R;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.event.FlsListEvent;
import com.lorrabex.scan.greendao.FaroFlsDao;
import com.lorrabex.scan.greendao.entity.FlsEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

/**
 * The list of the scans coming down from the scanner: the screen SiteNewActivity opens shows a
 * scan once the download service's refresh event tells it, under downloading, not under done.
 */
@RunWith(RobolectricTestRunner.class)
public class FlsDownActivityTest {

    @Test
    public void aScanComingDownJoinsTheDownloadingTabOnTheRefreshEvent() {
        // As SiteNewActivity starts it
        Bundle bundle = new Bundle();
        // The id is 5 so that the scan saved further down, also with projectId 5, belongs to this
        // screen.
        bundle.putLong("projectId", 5L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlsDownActivity.class).putExtra("bundle", bundle);
        FlsDownActivity activity = Robolectric.buildActivity(FlsDownActivity.class, intent).setup().get();
        AdapterViewPager pages = (AdapterViewPager) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        // Page 0 holds the downloading list and page 1 the done list.
        RecyclerView downloading = pages.getItem(0).getView().findViewById(R.id.recyclerview);
        RecyclerView done = pages.getItem(1).getView().findViewById(R.id.recyclerview);
        assertEquals(0, downloading.getAdapter().getItemCount());

        FlsEntity scan = new FlsEntity();
        scan.projectId = 5L;
        scan.originalFileName = "scan001.fls";
        // The scan is stored after the activity has already loaded its list, so it can only appear
        // if the REFRESH event makes the screen read the store again.
        new FaroFlsDao().addFaroFls(scan);
        EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
        TestHosts.idleUntil(() -> downloading.getAdapter().getItemCount() == 1);
        // The new scan has no notify-point flag set, so it counts as downloading and the done page
        // stays empty.
        assertEquals(0, done.getAdapter().getItemCount());
    }

    @Test
    public void scansLeavingTheScrolledDownloadingTabOnARefreshKeepItsRowsInStep() throws Exception {
        FaroFlsDao scans = new FaroFlsDao();
        List<FlsEntity> coming = new ArrayList<>();
        // Thirty rows for project 6 are more than one screen holds, which gives the list room to
        // scroll.
        for (int i = 0; i < 30; i++) {
            FlsEntity scan = new FlsEntity();
            scan.projectId = 6L;
            scan.originalFileName = "scan" + i + ".fls";
            scans.addFaroFls(scan);
            coming.add(scan);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", 6L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlsDownActivity.class).putExtra("bundle", bundle);
        FlsDownActivity activity = Robolectric.buildActivity(FlsDownActivity.class, intent).setup().get();
        AdapterViewPager pages = (AdapterViewPager) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        RecyclerView downloading = pages.getItem(0).getView().findViewById(R.id.recyclerview);
        assertEquals(30, downloading.getAdapter().getItemCount());

        // all but one are through; the service tells the list, which the user then scrolls
        for (FlsEntity scan : coming.subList(1, 30)) {
            scan.setNotifyPointOk(true);
        }
        // subList(1, 30) covers indices 1 to 29, so scan 0 is left as the only scan still
        // downloading.
        scans.updateFlss(coming.subList(1, 30));
        EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper runs the queued main-thread work, and the half-second real sleep
        // leaves time for work off the main thread before the scroll.
        Thread.sleep(500);
        downloading.scrollBy(0, 5000);
        // Scrolling 5000 px while rows are removed must still leave exactly one laid-out child,
        // matching the adapter's single row.
        TestHosts.idleUntil(() -> downloading.getAdapter().getItemCount() == 1 && downloading.getChildCount() == 1);
    }
}
