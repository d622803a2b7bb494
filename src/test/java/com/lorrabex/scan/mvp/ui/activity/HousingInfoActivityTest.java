/*
 * Walks from ProjectEditTagsActivity through HousingInfoActivity to RentingHouseActivity, building
 * each next screen by hand from the intent the previous tap recorded, then reads the saved details
 * back through BaseClient's API. Two further tests seed rent or second-hand details with
 * fractional values through that API, confirm the form without edits, and check that the fractions
 * survive. Setup creates an account and a project whose uid keys every request.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.mvp.model.entity.RentingDetailBean;
import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.lorrabex.scan.mvp2.base.BaseClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * House info of a project tagged as a rental: reached from the tag editor's rental category, the
 * renting form saves the rent and the area each as entered.
 */
@RunWith(RobolectricTestRunner.class)
public class HousingInfoActivityTest {

    private Application app;
    private long uid;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestHosts.newAccount("Li");
        uid = Screens.newProject("Harbour view");
        Screens.allowTaps();
    }

    @Test
    public void rentAndAreaOfARentalAreSavedAsEntered() {
        // The tag editor as the older settings screen opens it
        ProjectEditTagsActivity tags = Robolectric.buildActivity(ProjectEditTagsActivity.class,
                new Intent(app, ProjectEditTagsActivity.class).putExtra("modelUid", uid)).setup().get();
        RecyclerView categories = tags.findViewById(R.id.categories_recyclerview);
        TestHosts.idleUntil(() -> {
            // The rental category is the last one, off the screen until the row scrolls to it
            categories.scrollToPosition(Math.max(0, categories.getAdapter().getItemCount() - 1));
            return Screens.withText(categories, "房屋租赁") != null;
        });
        // The click goes to the row that contains the label, not to the label view itself.
        categories.findContainingItemView(Screens.withText(categories, "房屋租赁")).performClick();
        View housing = tags.findViewById(R.id.ll_housing_info);
        // Choosing that category reveals the house-info entry.
        assertEquals(View.VISIBLE, housing.getVisibility());
        // Drains the main looper so work posted by the category choice runs before the entry is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        housing.performClick();
        // Robolectric records started activities without launching them, so the recorded intent is
        // used to build the next screen.
        HousingInfoActivity info = Robolectric.buildActivity(HousingInfoActivity.class, next()).setup().get();
        info.findViewById(R.id.ll_renting_house).performClick();
        RentingHouseActivity renting = Robolectric.buildActivity(RentingHouseActivity.class, next()).setup().get();
        // The uid must arrive through both hops as the modelUid extra.
        assertEquals(uid, renting.getIntent().getLongExtra("modelUid", 0));

        EditText rent = renting.findViewById(R.id.et_rental_price);
        View confirm = renting.findViewById(R.id.tv_confirm);
        // The rental-mode row is tapped again on every poll until a dialog appears.
        TestHosts.idleUntil(() -> {
            renting.findViewById(R.id.ll_rental_mode).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog() != null;
        });
        // Entry 1 of the single wheel, expected to save as the mode string asserted below.
        pick(ShadowDialog.getLatestDialog(), 1);
        renting.findViewById(R.id.ll_house_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Three wheels set to 2, 1 and 1, expected to save as the house-type string asserted
        // below.
        pick(ShadowDialog.getLatestDialog(), 2, 1, 1);
        rent.setText("3500");
        ((EditText) renting.findViewById(R.id.et_area)).setText("88.5");
        shadowOf(Looper.getMainLooper()).idle();
        confirm.performClick();
        TestHosts.idleUntil(renting::isFinishing);

        // Reads back through the same API, blocking for the first response.
        RentingDetailBean saved = BaseClient.getAlpcerApi().getRentingDetail(uid).blockingFirst().getData();
        // Compared with zero tolerance: 3500 and 88.5 must come back unchanged.
        assertEquals(3500f, saved.getRentalPrice(), 0f);
        assertEquals(88.5f, saved.getArea(), 0f);
        assertEquals("合租", saved.getRentalMode());
        assertEquals("3室1厅1卫", saved.getHouseType());
    }

    @Test
    public void anUneditedRentKeepsItsFraction() {
        // Seeds a rent of 3500.5, which the form loads and must keep when confirmed without edits.
        BaseClient.getAlpcerApi().setRentingDetail(uid, 3500.5f, 88.5f, "合租", 3, 1, 1, null, null).blockingFirst();
        RentingHouseActivity renting = Robolectric.buildActivity(RentingHouseActivity.class,
                new Intent(app, RentingHouseActivity.class).putExtra("modelUid", uid)).setup().get();
        View confirm = renting.findViewById(R.id.tv_confirm);
        // The tap waits until confirm is enabled, taken here as the point where the stored details
        // are shown.
        TestHosts.idleUntil(confirm::isEnabled);
        confirm.performClick();
        TestHosts.idleUntil(renting::isFinishing);

        RentingDetailBean saved = BaseClient.getAlpcerApi().getRentingDetail(uid).blockingFirst().getData();
        assertEquals(3500.5f, saved.getRentalPrice(), 0f);
        assertEquals(88.5f, saved.getArea(), 0f);
    }

    @Test
    public void anUneditedSecondHandPriceKeepsItsFraction() {
        // Seeds a total price of 123.9, which the second-hand form must keep when confirmed
        // untouched.
        BaseClient.getAlpcerApi().setSecondHandDetail(uid, 123.9f, 88.5f, 3, 1, 1, null, null, null, null, null, null).blockingFirst();
        SecondHandHouseActivity house = Robolectric.buildActivity(SecondHandHouseActivity.class,
                new Intent(app, SecondHandHouseActivity.class).putExtra("modelUid", uid)).setup().get();
        View confirm = house.findViewById(R.id.tv_confirm);
        TestHosts.idleUntil(confirm::isEnabled);
        confirm.performClick();
        TestHosts.idleUntil(house::isFinishing);

        SecondHandDetailBean saved = BaseClient.getAlpcerApi().getSecondHandDetail(uid).blockingFirst().getData();
        assertEquals(123.9f, saved.getTotalPrice(), 0f);
        assertEquals(88.5f, saved.getArea(), 0f);
    }

    /** The screen the last tap started. */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Turns the picker's wheels to the given entries and confirms. */
    private static void pick(Dialog dialog, int... values) {
        // One value selects the single-wheel id; any other count uses the three wheel ids in
        // order, so callers pass one or three values, e.g. 2, 1, 1 sets picker1 to 2 and picker2
        // and picker3 to 1.
        int[] ids = values.length == 1 ? new int[]{R.id.picker} : new int[]{R.id.picker1, R.id.picker2, R.id.picker3};
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) dialog.findViewById(ids[i])).setValue(values[i]);
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Drains the main looper so the confirmed choice reaches the form before the caller's next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
