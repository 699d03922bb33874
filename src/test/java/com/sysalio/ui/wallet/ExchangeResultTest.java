/*
 * Redeems an exchange code from the wallet tab's exchange-code link and follows the success screen
 * until the voucher lands in the wallet. The exchange helper signs the member in, types the code
 * and taps confirm. It leaves the screen the code leads to for the test to take.
 */
package com.sysalio.ui.wallet;

import static com.sysalio.testing.Screens.confirm;
import static com.sysalio.testing.Screens.main;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.ui.wallet.WalletFlow.member;
import static com.sysalio.ui.wallet.WalletFlow.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.pointexchange.ExChangeCodeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What an exchange code gives, reached from the wallet tab's exchange-code link (the multi-use code is TemplateActivateMultipleConfirmActivityTest's). */
@RunWith(RobolectricTestRunner.class)
public class ExchangeResultTest {

    /**
     * Returns the code screen after the confirm tap. The caller takes the following screen with
     * Screens.next.
     */
    private static ExChangeCodeActivity exchange(String id, String code) throws Exception {
        member(id);
        WalletActivity wallet = tab(main(), 1, WalletActivity.class);
        tap(wallet.findViewById(R.id.layout_header_exchange));
        ExChangeCodeActivity screen = Screens.next(ExChangeCodeActivity.class);
        ((EditText) screen.findViewById(R.id.exchange_code)).setText(code);
        tap(screen.findViewById(R.id.btn_confirm));
        return screen;
    }

    /** A code with a warm tip is confirmed once the tip is ticked; its voucher joins the wallet. */
    @Test
    public void redemptionIsConfirmedAfterTheWarmTip() throws Exception {
        ExChangeCodeActivity screen = exchange("U3602", "JHM100004");
        ActivationCodeSuccessActivity success = Screens.next(ActivationCodeSuccessActivity.class);
        // Confirm starts disabled and only becomes enabled once the tip box is ticked, as the two
        // assertions around the tick show.
        assertFalse(success.findViewById(R.id.btn_confirm).isEnabled());
        ((CheckBox) success.findViewById(R.id.c_select_from_delivery)).setChecked(true);
        assertTrue(success.findViewById(R.id.btn_confirm).isEnabled());
        tap(success.findViewById(R.id.btn_confirm));
        // Accepts the confirmation dialog that the confirm tap raises.
        confirm();
        // Redemption is asynchronous, so this waits until the member holds five vouchers. The
        // lambda cannot throw checked exceptions, so a failure is rethrown as an AssertionError.
        TestBackend.await(() -> {
            try {
                return WalletFlow.wallet().vouchers("U3602").size() == 5;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The new voucher is expected first in the member's list, with its name and an available
        // amount of 10.00.
        JSONObject got = WalletFlow.wallet().vouchers("U3602").get(0);
        assertEquals("星巴克", got.getString("DisplayName"));
        assertEquals("10.00", got.getString("AvailableAmount"));
    }
}
