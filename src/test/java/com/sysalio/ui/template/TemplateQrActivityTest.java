/*
 * Opens the QR order page straight from an Intent with the order's extras. Checks that the page
 * saves the order as a WalletItem in the local database and shows the order number.
 */
package com.sysalio.ui.template;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sysalio.entity.WalletItem;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.util.DbHelp;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The QR page of an exchange order (from an Intent, as its H5 page would start it). */
@RunWith(RobolectricTestRunner.class)
public class TemplateQrActivityTest {

    @After
    public void pause() {
        Screens.closeAll();
    }

    @Test
    public void qrPageKeepsTheOrder() throws Exception {
        TestBackend.start();
        Screens.login("U1001");
        Intent intent = new Intent().putExtra("ordermoney", "20").putExtra("orderbarcode", "880000000001234")
                .putExtra("ordertime", "2024-05-01 10:00:00").putExtra("orderexpiretime", "2025-05-01 23:59:59")
                .putExtra("ordernumber", "QR0001").putExtra("orderTitle", "全家便利店").putExtra("json", "{}");
        TemplateQrActivity qr = Screens.open(TemplateQrActivity.class, intent);
        // The save can finish after the screen opens, so the database is polled. A query that
        // throws counts as not saved yet, so the wait goes on instead of failing.
        TestBackend.await(() -> {
            try {
                return DbHelp.getDbUtils(qr).findFirst(Selector.from(WalletItem.class).where("mOrderNumber", "=", "QR0001")) != null;
            } catch (Exception e) {
                return false;
            }
        });
        // The expected text is built from the same format resource the page uses, so the check
        // follows the wording in the resources.
        assertEquals(qr.getString(R.string.qr_order_number, "QR0001"), Screens.text(qr, R.id.t_point_order_number));
    }
}
