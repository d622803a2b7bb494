package com.lorrabex.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.core.PoiItem;
import com.lorrabex.scan.mvp.ui.activity.ProjectEditAddressCusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A screen as the base classes run it: ButterKnife binds the views and clicks of the custom address
 * screen (an event reaching a screen's subscriber: FlsDownActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLifecycleTest {

    @Test
    public void addressScreenShowsThePlaceAndReturnsTheAddress() throws Exception {
        // As ProjectEditAddressActivity starts it, with the picked place
        PoiItem poi = new PoiItem("Tower", "Road 1", null, "Beijing", "Chaoyang", "110105");
        // The expected address below joins "Beijing", "Chaoyang" and "Road 1" with no separator.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectEditAddressCusActivity.class)
                .putExtra("poiItem", poi);
        ProjectEditAddressCusActivity activity = Robolectric.buildActivity(ProjectEditAddressCusActivity.class, intent).setup().get();

        EditText poiName = activity.findViewById(R.id.et_poi);
        assertEquals("Tower", poiName.getText().toString());
        assertEquals("BeijingChaoyangRoad 1", ((EditText) activity.findViewById(R.id.et_address)).getText().toString());
        View poiDelete = activity.findViewById(R.id.iv_poi_delete);
        assertEquals(View.VISIBLE, poiDelete.getVisibility());
        poiDelete.performClick();
        // Deleting clears only the place name and hides its own button; the address stays.
        assertEquals("", poiName.getText().toString());
        assertEquals(View.GONE, poiDelete.getVisibility());
        // ButterKnife takes the next click once the main thread has moved on
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_finish).performClick();
        // The returned address is the one shown at start, not affected by clearing the place name.
        assertEquals(ProjectEditAddressCusActivity.ADDRESS_CUSTOM_EDIT_RESULT_CODE, shadowOf(activity).getResultCode());
        assertEquals("BeijingChaoyangRoad 1", shadowOf(activity).getResultIntent().getStringExtra("address"));
    }
}
