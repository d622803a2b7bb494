/*
 * Drives the account screens through their real views against the backend from TestHosts:
 * registering with an SMS code, resetting a password, refusing bad input, and closing an account.
 * Each test fills fields with type, taps through Screens, then waits with TestHosts.idleUntil on a
 * view state or on isFinishing, since the requests finish asynchronously. Results are checked on
 * the backend itself, by signing in with TestHosts.login, reading the issued code with
 * lastVerifyCode, or asking c/profile about a token, not only on screen state.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.base.AlpcerLoginManager;

import hosts.backend.Backend;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account screens against the backend stand-in: registering, resetting the password with an
 * SMS code, and closing the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private Backend backend;
    private String phone;

    @Before
    public void setUp() {
        Screens.allowTaps();
        backend = TestHosts.backend();
        // A new 11-digit number per test, because a number that is already registered gets no
        // code: microseconds modulo 10^8, zero-padded to eight digits after 139. For example,
        // 123456789012 µs gives 56789012 and the phone 13956789012.
        phone = String.format("139%08d", System.nanoTime() / 1000 % 100000000);
    }

    /** Opens a screen through its link on the sign-in screen, as a user reaches it. */
    private static <T extends Activity> T fromLogin(int link, Class<T> type) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.tap(login, link);
        // The link must have started exactly the expected screen, and building it from that intent
        // carries over any extras the sign-in screen put on it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void registeredAccountSignsIn() {
        RegisterAccountActivity register = fromLogin(R.id.tv_register, RegisterAccountActivity.class);
        type(register, R.id.et_phone, phone);
        Screens.tap(register, R.id.tv_get_verification_code);
        // The code button turning disabled signals that the request went through; only then does
        // the backend hold a code for lastVerifyCode to return.
        TestHosts.idleUntil(() -> !register.findViewById(R.id.tv_get_verification_code).isEnabled());
        type(register, R.id.et_verification_code, backend.lastVerifyCode(phone));
        type(register, R.id.et_password, "secret-1");
        type(register, R.id.et_verify_password, "secret-1");
        type(register, R.id.et_name, "Wang");
        Screens.tap(register, R.id.btn_commit);
        TestHosts.idleUntil(register::isFinishing);

        // Success is proved on the backend: the new password signs in, and the profile carries the
        // entered name.
        assertEquals("Wang", TestHosts.login(phone, "secret-1").getName());
    }

    @Test
    public void resetPasswordSignsInWithTheNewOneOnly() {
        backend.addUser(phone, "old-pass", "Zhao");
        ResetPasswordActivity reset = fromLogin(R.id.tv_forget_password, ResetPasswordActivity.class);
        type(reset, R.id.et_phone, phone);
        Screens.tap(reset, R.id.tv_get_verification_code);
        TestHosts.idleUntil(() -> !reset.findViewById(R.id.tv_get_verification_code).isEnabled());
        type(reset, R.id.et_verification_code, backend.lastVerifyCode(phone));
        type(reset, R.id.et_password, "new-pass");
        type(reset, R.id.et_verify_password, "new-pass");
        Screens.tap(reset, R.id.btn_commit);
        TestHosts.idleUntil(reset::isFinishing);

        assertEquals(phone, TestHosts.login(phone, "new-pass").getPhone());
        // The old password must now be refused, so the reset replaced it rather than adding a
        // second one.
        assertLoginRefused(phone, "old-pass");
    }

    @Test
    public void resetIsRefusedWithoutTheRightCode() {
        backend.addUser(phone, "old-pass", "Zhao");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.et_phone, phone);
        type(reset, R.id.et_verification_code, "123456");
        type(reset, R.id.et_password, "new-pass");
        type(reset, R.id.et_verify_password, "new-pass");
        // no code asked for yet: nothing is sent
        Screens.tap(reset, R.id.btn_commit);
        // The screen checks on its own that a code was requested before sending anything, and
        // reports the problem in the message bar.
        assertEquals(reset.getString(R.string.account_get_code_first), snackbar(reset));

        Screens.tap(reset, R.id.tv_get_verification_code);
        TestHosts.idleUntil(() -> !reset.findViewById(R.id.tv_get_verification_code).isEnabled());
        String code = backend.lastVerifyCode(phone);
        // Picks a code certain to differ from the issued one: if the backend issued 000000 the
        // test types 000001, otherwise it types 000000.
        type(reset, R.id.et_verification_code, code.equals("000000") ? "000001" : "000000");
        // the two passwords differ: nothing is sent
        type(reset, R.id.et_verify_password, "other-pass");
        Screens.tap(reset, R.id.btn_commit);
        assertEquals(reset.getString(R.string.account_password_mismatch), snackbar(reset));

        // a wrong code: the server refuses and the screen stays
        type(reset, R.id.et_verify_password, "new-pass");
        Screens.tap(reset, R.id.btn_commit);
        // This message comes back from the server, so waiting for it shows the request was made
        // and refused.
        TestHosts.idleUntil(() -> "验证码错误".equals(snackbar(reset)));
        assertFalse(reset.isFinishing());
        // The old password still works, so the refused request changed nothing.
        assertEquals(phone, TestHosts.login(phone, "old-pass").getPhone());
    }

    @Test
    public void registeredPhoneGetsNoCode() {
        backend.addUser(phone, "pass", "Qian");
        RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        type(register, R.id.et_phone, phone);
        Screens.tap(register, R.id.tv_get_verification_code);
        // For a number already registered, the backend sends no code; the button stays enabled and
        // no code is recorded for the phone.
        TestHosts.idleUntil(() -> "该手机号已注册".equals(snackbar(register)));
        assertTrue(register.findViewById(R.id.tv_get_verification_code).isEnabled());
        assertNull(backend.lastVerifyCode(phone));
    }

    @Test
    public void closingTheAccountReturnsToLoginAndEndsTheSession() throws Exception {
        backend.addUser(phone, "pass-2", "Sun");
        TestHosts.login(phone, "pass-2");
        // The token is kept before closing the account, because the manager clears it afterwards
        // and the test then asks the backend whether it still works.
        String token = AlpcerLoginManager.getInstance().getToken();
        assertEquals(0, profileCode(token));

        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        Screens.tap(settings, R.id.tv_logoff);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHosts.idleUntil(settings::isFinishing);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.lorrabex.scan.mvp.ui.activity.LoginActivity", next.getComponent().getClassName());
        // The login screen is started with CLEAR_TASK, so no signed-in screen stays on the back
        // stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", AlpcerLoginManager.getInstance().getToken());
        assertNull(AlpcerLoginManager.getInstance().getPersonalInfo());
        // A 401 from c/profile for the old token shows the backend ended the session, not only the
        // app.
        assertEquals(401, profileCode(token));
        assertLoginRefused(phone, "pass-2");
    }

    /**
     * A refused sign-in is expected to come out of TestHosts.login as IllegalStateException. A
     * successful sign-in fails the test, and any other exception propagates and fails it too.
     */
    private static void assertLoginRefused(String phone, String password) {
        try {
            TestHosts.login(phone, password);
            fail("signed in with " + password);
        } catch (IllegalStateException expected) {
        }
    }

    /** The code c/profile answers to the token. */
    private int profileCode(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "c/profile").openConnection();
        c.setRequestProperty(AlpcerLoginManager.ALPCER_TOKEN_HEADER, token);
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Takes the number after a leading {"code": in the body, with (?s) letting the rest
            // span lines, so {"code":401,"msg":...} gives 401. A body that doesn't start that way
            // is left whole, and parseInt throws.
            return Integer.parseInt(body.replaceAll("(?s)^\\{\"code\":(-?\\d+).*", "$1"));
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the message bar the screen shows, or null. */
    private static String snackbar(Activity activity) {
        TextView text = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched from last to first, so when several match, the one added
            // latest is returned.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
