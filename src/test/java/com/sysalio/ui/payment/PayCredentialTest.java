/*
 * Buys one gift card as a member without vouchers and pays it by the convenience-store mode. The
 * intent the confirm starts must carry the order's barcode and order number as the test backend
 * recorded them. The credential screen is then opened from a copy of that intent and idled, and
 * must show its title, draw the barcode and order-detail images and show the QR view.
 */
package com.sysalio.ui.payment;

import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.ui.wallet.PayCredentialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pay at a convenience store by the pay credential: the order's barcode and QR, turned to read. */
@RunWith(RobolectricTestRunner.class)
public class PayCredentialTest {

    @Test
    public void credentialShowsTheOrdersCodes() throws Exception {
        // Without vouchers the 50.00 order keeps its full amount, so the chosen store mode, not
        // the vouchers, decides what confirming starts.
        PayFlow.member("PK1", false);
        PayConfirmActivity pay = PayFlow.giftOrder(1);
        PayFlow.pickPayMode(pay, "便利店付款");
        tap(pay.findViewById(R.id.b_confirm_pay));
        Intent shown = Screens.started(PayCredentialActivity.class);
        assertEquals(PayFlow.lastOrder().getString("Barcode"), shown.getStringExtra("Barcode"));
        assertEquals(PayFlow.lastOrder().getString("OrderNumber"), shown.getStringExtra("order_number"));

        // The screen is opened on a copy of the started intent, so reading extras above and
        // opening here do not share one object.
        PayCredentialActivity credential = Screens.open(PayCredentialActivity.class, new Intent(shown));
        // Runs the queued main-looper work, so whatever the screen posts while opening has run
        // before its views are read.
        Screens.idle();
        assertEquals("生成支付凭证", text(credential.findViewById(R.id.t_service)));
        assertNotNull(((ImageView) credential.findViewById(R.id.i_barcode)).getDrawable());
        assertEquals(View.VISIBLE, credential.findViewById(R.id.i_qr_display).getVisibility());
        assertNotNull(((ImageView) credential.findViewById(R.id.i_order_detail)).getDrawable());
    }
}
