/*
 * Walks one shooting order through its lifecycle on the backend host. A test publishes a demand,
 * opens the orders screen, whose three pager pages hold the open, unfinished and finished lists,
 * grabs the order from its detail screen, and then either completes it or gives it up. startOrders
 * sets the list fields that positionOf, grab and inProgress read, so it must run before them.
 * Orders are located by the id at the end of each row's order-id text rather than by position.
 * Completion is also checked on the income side, where the finished order appears as a
 * receipt-sale record with its costs.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static com.lorrabex.scan.Screens.row;
import static com.lorrabex.scan.Screens.tap;
import static com.lorrabex.scan.mvp.ui.activity.MoneySteps.count;
import static com.lorrabex.scan.mvp.ui.activity.MoneySteps.page;
import static com.lorrabex.scan.mvp.ui.activity.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.mvp.model.entity.IncomeType;

import hosts.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shooting orders: an open order is grabbed, goes in progress, and is completed. */
@RunWith(RobolectricTestRunner.class)
public class ShootingOrdersTest {

    private Backend backend;
    private Application app;
    private String phone;
    /**
     * Set by startOrders and null until it runs; each holds the RecyclerView of one pager page.
     */
    private RecyclerView open;
    private RecyclerView unfinished;
    private RecyclerView finished;
    private AssignedOrdersActivity orders;

    @Before
    public void setUp() {
        Screens.allowTaps();
        backend = TestHosts.backend();
        app = RuntimeEnvironment.getApplication();
        phone = TestHosts.newAccount("Wang");
    }

    /** The orders screen with its three lists, once each has loaded: orders are open, none is the user's. */
    private void startOrders() {
        orders = Robolectric.buildActivity(AssignedOrdersActivity.class).setup().get();
        ViewPager pager = orders.findViewById(R.id.viewPager);
        this.open = page(pager, 0).findViewById(R.id.recyclerview);
        this.unfinished = page(pager, 1).findViewById(R.id.recyclerview);
        this.finished = page(pager, 2).findViewById(R.id.recyclerview);
        // For a new account the unfinished and finished lists must be empty, while the open list
        // must already show published orders.
        TestHosts.idleUntil(() -> count(open) > 0 && count(unfinished) == 0 && count(finished) == 0);
    }

    /** The position of the order in the list. */
    private int positionOf(RecyclerView list, long id) {
        for (int i = 0; i < count(list); i++) {
            // The full-width colon before the id keeps id 2 from matching a row that ends in
            // "：12".
            if (text(row(list, i), R.id.tv_order_id).endsWith("：" + id)) {
                return i;
            }
        }
        // Fails the test when the order is absent; indexIn turns this into -1 for callers that
        // expect absence.
        throw new AssertionError("order " + id + " not listed");
    }

    /**
     * Opens the order's unassigned detail, checks that the intent carries its id, waits until the
     * grab button is enabled because the detail has then loaded, and grabs. It returns the screen
     * once it is finishing.
     */
    private OrderDetailUnassignedActivity grab(long id) {
        tap(row(open, positionOf(open, id)));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailUnassignedActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getLongExtra("id", -1));
        OrderDetailUnassignedActivity screen = Robolectric.buildActivity(OrderDetailUnassignedActivity.class, detail).setup().get();
        TestHosts.idleUntil(() -> screen.findViewById(R.id.tv_grab).isEnabled());
        assertEquals("Harbour view", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("Zhang", text(screen.getWindow().getDecorView(), R.id.tv_demander));
        tap(screen.findViewById(R.id.tv_grab));
        TestHosts.idleUntil(screen::isFinishing);
        return screen;
    }

    /** Opens the order in progress, as a tap on it in the unfinished list does. */
    private OrderDetailAssignedActivity inProgress(long id) {
        tap(row(unfinished, positionOf(unfinished, id)));
        // The orders activity starts this detail for a result, so the intent is read from its
        // shadow rather than from the application's.
        Intent detail = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(OrderDetailAssignedActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailAssignedActivity screen = Robolectric.buildActivity(OrderDetailAssignedActivity.class, detail).setup().get();
        // The operation bar becomes visible only after the detail has loaded, so the caller gets a
        // screen ready for taps.
        TestHosts.idleUntil(() -> screen.findViewById(R.id.ll_operation).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void grabThenCompleteMovesTheOrderAlong() {
        // The two amounts 300.00 and 50.00 reappear as the detail's cost items, and their sum
        // 350.00 is the expected income.
        long id = backend.publishShootDemand("Zhang", "Harbour view", "Three floors, 40 sites", "300.00", "50.00");
        startOrders();

        grab(id);
        // The grab tells the open and in-progress lists to reload
        TestHosts.idleUntil(() -> indexIn(open, id) == -1 && count(unfinished) == 1);

        OrderDetailAssignedActivity detail = inProgress(id);
        assertTrue(MoneySteps.hasText(detail.findViewById(R.id.ll_costs), "300.00元"));
        tap(detail.findViewById(R.id.tv_complete));
        TestHosts.idleUntil(detail::isFinishing);
        // The completed detail finishes with RESULT_OK; the lists are then polled until the order
        // moves from unfinished to finished.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        TestHosts.idleUntil(() -> count(unfinished) == 0 && count(finished) == 1);
        // The only finished order, so it must sit at position 0.
        assertEquals(0, positionOf(finished, id));

        // The finished order is the photographer's receipt-sale income, with its costs
        Intent intent = new Intent(app, IncomeRecordsActivity.class).putExtra("dateType", 0).putExtra("incomeType", IncomeType.RECEIPT);
        IncomeRecordsActivity records = Robolectric.buildActivity(IncomeRecordsActivity.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        TestHosts.idleUntil(() -> count(list) == 1);
        // 300.00 + 50.00 = 350.00, shown with a plus sign and the currency suffix.
        assertEquals("+350.00元", text(row(list, 0), R.id.tv_income));
        tap(row(list, 0));
        IncomeDetailActivity income = Robolectric.buildActivity(IncomeDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = income.getWindow().getDecorView();
        assertEquals("Zhang", text(root, R.id.tv_buyer_name));
        assertEquals("300.00元", text(root, R.id.tv_income_type_item1_value));
        assertEquals("50.00元", text(root, R.id.tv_income_type_item2_value));
    }

    @Test
    public void givingUpReopensTheOrder() {
        long id = backend.publishShootDemand("Zhang", "Harbour view", "Three floors", "300.00", "50.00");
        startOrders();
        grab(id);
        TestHosts.idleUntil(() -> count(unfinished) == 1);

        OrderDetailAssignedActivity detail = inProgress(id);
        tap(detail.findViewById(R.id.tv_cancel));
        TestHosts.idleUntil(detail::isFinishing);
        // Giving up must put the order back in the open list and empty the unfinished one.
        TestHosts.idleUntil(() -> indexIn(open, id) >= 0 && count(unfinished) == 0);
    }

    /**
     * Returns -1 instead of failing, so a wait condition can test for absence as a plain boolean.
     */
    private int indexIn(RecyclerView list, long id) {
        try {
            return positionOf(list, id);
        } catch (AssertionError e) {
            return -1;
        }
    }
}
