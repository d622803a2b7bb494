/*
 * Drives the income screens end to end against the backend host the tests reach through TestHosts.
 * Each test books revenue records for a new account through the backend, then opens the summary,
 * record-list and detail activities in turn. Navigation is checked by reading the intent each tap
 * starts from the application shadow, and the next activity is built from that same intent, so its
 * extras reach the screen as they would in the app. Screens fill in asynchronously, so every read
 * that depends on loaded data first waits with idleUntil. The tests share only the backend,
 * application and phone that setUp assigns.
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

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Income records: the summary, the records of one kind and date range, a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class IncomesTest {

    private Backend backend;
    private Application app;
    private String phone;

    @Before
    public void setUp() {
        Screens.allowTaps();
        backend = TestHosts.backend();
        app = RuntimeEnvironment.getApplication();
        // The returned phone identifies the account that every addRevenue call in these tests
        // books records to.
        phone = TestHosts.newAccount("Wang");
    }

    /**
     * Books a PROJECT-type revenue of the given amount and returns the backend's id for it, which
     * no caller uses. goodsName is what the list and detail show as the title, tradeFee 100.0 is
     * what the detail shows as "100.00元", and outTradeNo "T-" plus the name becomes the trade
     * number.
     */
    private long project(String name, String amount) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("goodsName", name);
        fields.put("tradeFee", 100.0);
        fields.put("returnDesc", "分成 12.5%");
        fields.put("outTradeNo", "T-" + name);
        return backend.addRevenue(phone, IncomeType.PROJECT, amount, fields);
    }

    @Test
    public void summaryThenRecordsThenDetail() {
        // Two records, 12.50 and 3.00, so both the accumulated and the current-month totals are
        // expected to read 15.50.
        project("Harbour view", "12.50");
        project("Hill top", "3.00");

        IncomesActivity incomes = Robolectric.buildActivity(IncomesActivity.class).setup().get();
        // The summary loads asynchronously, so a single read right after setup could still see the
        // initial text; the current-month check below runs only once this wait has passed.
        TestHosts.idleUntil(() -> text(incomes.getWindow().getDecorView(), R.id.tv_accumulated_revenue).equals("15.50"));
        assertEquals("15.50", text(incomes.getWindow().getDecorView(), R.id.tv_current_month_revenue));
        ViewPager pager = incomes.findViewById(R.id.viewPager);
        // Page 0 is "today" in the pager order today, yesterday, this month, last month, which is
        // why the intent below carries dateType 0.
        View today = page(pager, 0);
        TestHosts.idleUntil(() -> text(today, R.id.tv_income_project).equals("15.50"));
        assertEquals(View.VISIBLE, today.findViewById(R.id.ll_income_project).getVisibility());

        // Tapping the project row of a page starts the record list with that page's date type and
        // the tapped income type as extras.
        tap(today.findViewById(R.id.ll_income_project));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomeRecordsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("dateType", -1));
        assertEquals(IncomeType.PROJECT, next.getIntExtra("incomeType", -1));

        IncomeRecordsActivity records = Robolectric.buildActivity(IncomeRecordsActivity.class, next).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        // Both records fall on today, so the list must reach exactly two rows.
        TestHosts.idleUntil(() -> count(list) == 2);
        // Row 0 is "Hill top", which was booked second, so the list shows the newest record first.
        View newest = row(list, 0);
        assertEquals("Hill top", text(newest, R.id.tv_title));
        assertEquals("+3.00元", text(newest, R.id.tv_income));

        // Row 1 is the older record, "Harbour view", whose detail fields were set in project.
        tap(row(list, 1));
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomeDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        IncomeDetailActivity detail = Robolectric.buildActivity(IncomeDetailActivity.class, detailIntent).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("Harbour view", text(root, R.id.tv_name));
        assertEquals("+12.50元", text(root, R.id.tv_income));
        assertEquals("100.00元", text(root, R.id.tv_price));
        assertEquals("T-Harbour view", text(root, R.id.tv_trade_no));
        // A project record carries no buyer, so the buyer row stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.ll_buyer).getVisibility());
    }

    @Test
    public void eachDateRangeHoldsOnlyItsDays() {
        project("Harbour view", "12.50");

        IncomesActivity incomes = Robolectric.buildActivity(IncomesActivity.class).setup().get();
        ViewPager pager = incomes.findViewById(R.id.viewPager);
        // today, yesterday, this month, last month
        String[] expected = {"12.50", "0.00", "12.50", "0.00"};
        for (int i = 0; i < expected.length; i++) {
            // page and want are copied into effectively final locals so the lambda below can
            // capture them.
            View page = page(pager, i);
            String want = expected[i];
            TestHosts.idleUntil(() -> text(page, R.id.tv_income_project).equals(want));
        }

        // The record counts follow the same date order; dateType is the index into it, matching
        // the extra the summary tap sends.
        int[] counts = {1, 0, 1, 0};
        for (int dateType = 0; dateType < counts.length; dateType++) {
            Intent intent = new Intent(app, IncomeRecordsActivity.class).putExtra("dateType", dateType)
                    .putExtra("incomeType", IncomeType.PROJECT);
            IncomeRecordsActivity records = Robolectric.buildActivity(IncomeRecordsActivity.class, intent).setup().get();
            RecyclerView list = records.findViewById(R.id.recyclerview);
            int want = counts[dateType];
            // The empty view must be visible exactly when the list is empty, so for dateType 1 the
            // wait needs count 0 and rl_empty VISIBLE.
            TestHosts.idleUntil(() -> count(list) == want
                    && records.findViewById(R.id.rl_empty).getVisibility() == (want == 0 ? View.VISIBLE : View.GONE));
        }
    }

    @Test
    public void advertisingAndGoodsSalesOpenTheirOwnDetail() {
        // Each income type keeps its title under its own field key: worksName for advertising,
        // title for a goods sale.
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("worksName", "Harbour view");
        ad.put("advertisingRegion", "Lobby");
        backend.addRevenue(phone, IncomeType.AD_PROMOTION, "8.00", ad);
        Map<String, Object> sale = new LinkedHashMap<>();
        sale.put("title", "Tripod");
        sale.put("user_name", "Zhao");
        backend.addRevenue(phone, IncomeType.GOODS_SALE, "6.00", sale);

        // Parallel arrays indexed by i: the income type, the detail activity its row must open,
        // and the title that screen must show.
        Class<?>[] screens = {IncomeDetailAdActivity.class, IncomeDetailGoodsSaleActivity.class};
        int[] types = {IncomeType.AD_PROMOTION, IncomeType.GOODS_SALE};
        String[] titles = {"Harbour view", "Tripod"};
        for (int i = 0; i < types.length; i++) {
            Intent intent = new Intent(app, IncomeRecordsActivity.class).putExtra("dateType", 0).putExtra("incomeType", types[i]);
            IncomeRecordsActivity records = Robolectric.buildActivity(IncomeRecordsActivity.class, intent).setup().get();
            RecyclerView list = records.findViewById(R.id.recyclerview);
            TestHosts.idleUntil(() -> count(list) == 1);
            tap(row(list, 0));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // asSubclass turns the Class<?> into the Class<? extends Activity> that buildActivity
            // requires.
            Activity detail = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            // hasText searches the whole window because the two detail screens do not share a view
            // id for the title.
            assertTrue(MoneySteps.hasText(detail.getWindow().getDecorView(), titles[i]));
        }
    }
}
