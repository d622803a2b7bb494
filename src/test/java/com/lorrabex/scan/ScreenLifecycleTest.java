package com.lorrabex.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.event.FlsListEvent;
import com.lorrabex.scan.greendao.FaroFlsDao;
import com.lorrabex.scan.greendao.entity.FlsEntity;
import com.lorrabex.scan.mvp.presenter.ProjectEditAddressCusPresenter;
import com.lorrabex.scan.mvp.ui.activity.ProjectEditAddressCusActivity;
import com.lorrabex.scan.mvp.ui.fragment.FlsDownListFragment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

/**
 * The screens' lifecycle as the base classes run it: the Dagger component injects the presenter,
 * ButterKnife binds the views and clicks, the EventBus reaches a screen's subscriber while it lives,
 * and destroying the screen releases the presenter and the subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLifecycleTest {

    @Test
    public void addressScreenIsInjectedBoundAndReleased() throws Exception {
        // As ProjectEditAddressActivity starts it, with the picked place
        PoiItem poi = new PoiItem("Tower", "Road 1", null, "Beijing", "Chaoyang", "110105");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectEditAddressCusActivity.class)
                .putExtra("poiItem", poi);
        ActivityController<ProjectEditAddressCusActivity> controller =
                Robolectric.buildActivity(ProjectEditAddressCusActivity.class, intent).setup();
        ProjectEditAddressCusActivity activity = controller.get();

        Object presenter = field(BaseActivity.class, "mPresenter").get(activity);
        assertTrue(presenter instanceof ProjectEditAddressCusPresenter);
        assertSame(activity, field(BasePresenter.class, "mRootView").get(presenter));
        assertNotNull(field(BasePresenter.class, "mModel").get(presenter));

        EditText poiName = activity.findViewById(R.id.et_poi);
        assertEquals("Tower", poiName.getText().toString());
        assertEquals("BeijingChaoyangRoad 1", ((EditText) activity.findViewById(R.id.et_address)).getText().toString());
        View poiDelete = activity.findViewById(R.id.iv_poi_delete);
        assertEquals(View.VISIBLE, poiDelete.getVisibility());
        poiDelete.performClick();
        assertEquals("", poiName.getText().toString());
        assertEquals(View.GONE, poiDelete.getVisibility());
        // ButterKnife takes the next click once the main thread has moved on
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_finish).performClick();
        assertEquals(ProjectEditAddressCusActivity.ADDRESS_CUSTOM_EDIT_RESULT_CODE, shadowOf(activity).getResultCode());
        assertEquals("BeijingChaoyangRoad 1", shadowOf(activity).getResultIntent().getStringExtra("address"));

        controller.pause().stop().destroy();
        assertNull(field(BaseActivity.class, "mPresenter").get(activity));
        assertNull(field(BasePresenter.class, "mModel").get(presenter));
    }

    @Test
    public void fileListFollowsItsEventsUntilDestroyed() throws Exception {
        // The scanner file list, in the plain host FlsDownActivity would be
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FlsDownListFragment.newInstance(5L, 1)).commitNow();
        RecyclerView list = host.get().findViewById(R.id.recyclerview);
        assertEquals(0, list.getAdapter().getItemCount());

        FaroFlsDao dao = new FaroFlsDao();
        dao.addFaroFls(fls(5L, "scan001.fls"));
        EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
        waitForItems(list, 1);

        host.pause().stop().destroy();
        dao.addFaroFls(fls(5L, "scan002.fls"));
        EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static FlsEntity fls(long projectId, String name) {
        FlsEntity entity = new FlsEntity();
        entity.projectId = projectId;
        entity.originalFileName = name;
        return entity;
    }

    /** The list reloads on an io thread and is shown from the main thread. */
    private static void waitForItems(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
