/*
 * Checks the join-agreement screen: it loads the account's sign state and agreement parameters,
 * does not save while the agree box is unchecked, and after saving shows the signed state with the
 * signer. A second launch of the screen has to read the signed state back. start is the shared
 * wait used for both launches.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static com.lorrabex.scan.Screens.tap;
import static com.lorrabex.scan.mvp.ui.activity.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Join agreement: the photographer signs the agreement, which the server then holds. */
@RunWith(RobolectricTestRunner.class)
public class JoinAgreementTest {

    private String phone;

    @Before
    public void setUp() {
        Screens.allowTaps();
        phone = TestHosts.newAccount("Wang");
    }

    /**
     * Builds the screen and returns once the sign state begins with the given prefix and the
     * parameters text has loaded. The prefix match lets "Signed on" match a state that continues
     * with a date.
     */
    private JoinAgreementActivity start(String signState) {
        JoinAgreementActivity screen = Robolectric.buildActivity(JoinAgreementActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        TestHosts.idleUntil(() -> text(root, R.id.tv_sign_state).startsWith(signState) && !text(root, R.id.tv_params).isEmpty());
        return screen;
    }

    @Test
    public void signAndSave() {
        JoinAgreementActivity screen = start("Not signed");
        View root = screen.getWindow().getDecorView();
        assertTrue(text(root, R.id.tv_params).contains("甲方："));
        assertEquals("Wang", text(root, R.id.et_name));

        // Not agreed yet: nothing is saved
        tap(screen.findViewById(R.id.tv_save));
        // Checked straight after the tap, with no wait, so the state must still be the unsigned
        // text.
        assertEquals("Not signed yet", text(root, R.id.tv_sign_state));

        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        tap(screen.findViewById(R.id.tv_save));
        TestHosts.idleUntil(() -> text(root, R.id.tv_sign_state).startsWith("Signed on"));
        assertTrue(text(root, R.id.tv_signer).startsWith("Signed by Wang on "));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_agreement).getVisibility());

        // The next visit finds it signed
        start("Signed on");
    }
}
