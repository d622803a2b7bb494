/*
 * Drives the withdrawal flow end to end under Robolectric against the test backend. Revenue is
 * added for a fresh account, the withdrawal screen is built and polled until its withdrawable
 * amount shows, and a tap on withdraw is captured as an intent that builds the apply screen. The
 * result goes back by passing that same intent to receiveResult. The records screen is then built
 * on its own and its single row checked. Every screen loads from the server asynchronously, so
 * each check that depends on it waits with TestHosts.idleUntil rather than asserting at once.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static com.lorrabex.scan.Screens.row;
import static com.lorrabex.scan.Screens.tap;
import static com.lorrabex.scan.mvp.ui.activity.MoneySteps.count;
import static com.lorrabex.scan.mvp.ui.activity.MoneySteps.hasText;
import static com.lorrabex.scan.mvp.ui.activity.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.mvp.model.entity.IncomeType;

import hosts.backend.Backend;

import java.util.LinkedHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Withdrawal: the withdrawable income goes into an application that the records list. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    /**
     * Handle on the test server; revenue and the WeChat binding are set on it directly, keyed by
     * the account's phone.
     */
    private Backend backend;
    private Application app;
    private String phone;

    @Before
    public void setUp() {
        Screens.allowTaps();
        backend = TestHosts.backend();
        app = RuntimeEnvironment.getApplication();
        // Each test gets a new account, so its records list starts empty and records() can wait
        // for exactly one row.
        phone = TestHosts.newAccount("Wang");
    }

    private WithdrawalActivity withdrawal(String withdrawable) {
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // The figure arrives from the server after setup, so the expected amount is waited for
        // rather than asserted right after the build.
        TestHosts.idleUntil(() -> text(withdrawal.getWindow().getDecorView(), R.id.tv_withdrawable_income).equals(withdrawable));
        return withdrawal;
    }

    /** Opens the apply screen from the withdrawal screen, as a tap on withdraw does. */
    private WithdrawalApplyActivity apply(WithdrawalActivity withdrawal, Intent[] started) {
        tap(withdrawal.findViewById(R.id.tv_withdraw));
        // The intent goes into the caller's one-element array so the test can later hand this very
        // intent to receiveResult, which ties the result to this request.
        started[0] = shadowOf(withdrawal).getNextStartedActivityForResult().intent;
        assertEquals(WithdrawalApplyActivity.class.getName(), started[0].getComponent().getClassName());
        // The apply screen is built from the captured intent, so it gets whatever extras the
        // withdrawal screen put there.
        return Robolectric.buildActivity(WithdrawalApplyActivity.class, started[0]).setup().get();
    }

    private View records(String amount) {
        WithdrawalRecordsActivity records = Robolectric.buildActivity(WithdrawalRecordsActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        // Exactly one row is expected, because with a fresh account only the application made in
        // this test is listed.
        TestHosts.idleUntil(() -> count(list) == 1);
        View row = row(list, 0);
        // Record amounts carry the yuan character as a suffix, so 25.00 is shown as 25.00元.
        assertEquals(amount + "元", text(row, R.id.tv_withdrawal_amount));
        return row;
    }

    @Test
    public void applyToBankCardThenSeeItInTheRecords() {
        // Two kinds of revenue, 20.00 project and 5.00 receipt, add up to the 25.00 withdrawable
        // amount waited for below.
        backend.addRevenue(phone, IncomeType.PROJECT, "20.00", new LinkedHashMap<>());
        backend.addRevenue(phone, IncomeType.RECEIPT, "5.00", new LinkedHashMap<>());
        WithdrawalActivity withdrawal = withdrawal("25.00");
        assertEquals("20.00", text(withdrawal.getWindow().getDecorView(), R.id.tv_income_project));

        Intent[] started = new Intent[1];
        WithdrawalApplyActivity apply = apply(withdrawal, started);
        View root = apply.getWindow().getDecorView();
        assertEquals("25.00 yuan", text(root, R.id.tv_withdrawable_amount));
        // Picks the bank card way; the three fields set next are the account details it takes
        // before commit.
        tap(apply.findViewById(R.id.rb_bank));
        ((TextView) apply.findViewById(R.id.et_account_name)).setText("Wang");
        ((TextView) apply.findViewById(R.id.et_bank_name)).setText("ICBC");
        ((TextView) apply.findViewById(R.id.et_bank_card_no)).setText("6222020000001234");
        tap(apply.findViewById(R.id.tv_commit));
        // Commit goes to the server first, so the test waits until the screen finishes by itself
        // and only then checks that it set RESULT_OK.
        TestHosts.idleUntil(apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());

        // Back on the withdrawal screen the balance has gone into the application
        shadowOf(withdrawal).receiveResult(started[0], Activity.RESULT_OK, null);
        // Withdrawable 0.00 and total withdrawn 25.00 together show that the whole balance moved,
        // not part of it.
        TestHosts.idleUntil(() -> text(withdrawal.getWindow().getDecorView(), R.id.tv_withdrawable_income).equals("0.00"));
        assertEquals("25.00", text(withdrawal.getWindow().getDecorView(), R.id.tv_total_withdrawal));

        tap(withdrawal.findViewById(R.id.tv_withdrawal_records));
        // The records screen is started without a result, so it shows up on the application's
        // started-activity queue and is then built separately by records().
        assertEquals(WithdrawalRecordsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        View row = records("25.00");
        // The applied 25.00 shows an actual amount of 24.75, which is 0.25 lower. The row also
        // gives the bank card way and the under-review state, and keeps the 20.00 project and 5.00
        // receipt split.
        assertEquals("24.75元", text(row, R.id.tv_actual_amount));
        assertEquals("银行卡", text(row, R.id.tv_withdrawal_way));
        assertEquals("审核中", text(row, R.id.tv_audit_state));
        assertEquals("20.00元", text(row, R.id.tv_income_project));
        assertEquals("5.00元", text(row, R.id.tv_income_receipt));
    }

    @Test
    public void lessThanOneYuanIsNotOffered() {
        backend.addRevenue(phone, IncomeType.PROJECT, "0.50", new LinkedHashMap<>());
        WithdrawalActivity withdrawal = withdrawal("0.50");
        tap(withdrawal.findViewById(R.id.tv_withdraw));
        // 0.50 is below one yuan, so no apply screen is started for a result and a dialog with the
        // below-1-yuan text appears instead.
        assertNull(shadowOf(withdrawal).getNextStartedActivityForResult());
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "低于1元"));
    }

    @Test
    public void weChatNeedsABoundAccount() {
        backend.addRevenue(phone, IncomeType.PROJECT, "8.00", new LinkedHashMap<>());
        WithdrawalActivity withdrawal = withdrawal("8.00");
        Intent[] started = new Intent[1];
        WithdrawalApplyActivity apply = apply(withdrawal, started);
        // WeChat is the default way; with no account bound nothing is sent
        tap(apply.findViewById(R.id.tv_commit));
        // The screen stays open, which shows the commit was refused before anything could finish
        // it.
        assertFalse(apply.isFinishing());

        // The user binds WeChat from the account screen, and comes back
        backend.bindWx(phone, "Wang on WeChat", "http://127.0.0.1/avatar.png");
        // Tapping the WeChat row opens the account screen for a result.
        tap(apply.findViewById(R.id.ll_wx));
        Intent account = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(WithdrawalAccountActivity.class.getName(), account.getComponent().getClassName());
        // Even a cancelled result makes the apply screen load the account again, and that is how
        // the newly bound name reaches it.
        shadowOf(apply).receiveResult(account, Activity.RESULT_CANCELED, null);
        TestHosts.idleUntil(() -> text(apply.getWindow().getDecorView(), R.id.tv_wx_name).equals("Wang on WeChat"));
        tap(apply.findViewById(R.id.tv_commit));
        TestHosts.idleUntil(apply::isFinishing);
        // The record's way reads WeChat change, the default way carried through to the
        // application.
        assertEquals("微信零钱", text(records("8.00"), R.id.tv_withdrawal_way));
    }
}
