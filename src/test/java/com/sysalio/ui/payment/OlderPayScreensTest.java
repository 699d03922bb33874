/*
 * Opens two pay screens directly under Robolectric and checks the texts they show. For
 * PaySuccessActivity2 it also checks that the confirm button starts MainActivity on tab 1.
 */
package com.sysalio.ui.payment;

import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens that nothing in the app starts, run from an Intent to their declared activity. */
@RunWith(RobolectricTestRunner.class)
public class OlderPayScreensTest {

    @Test
    public void dataBoundConfirmFillsItsFields() {
        // No extras are passed, so 票务 and the order title shown after btn_sure come from the
        // screen itself.
        PayConfirm62Activity screen = Screens.open(PayConfirm62Activity.class, new Intent());
        assertEquals("票务", text(screen.findViewById(R.id.tv_title)));
        tap(screen.findViewById(R.id.btn_sure));
        assertEquals("测试商品啦啦啦啦", text(screen.findViewById(R.id.t_order_title)));
    }

    @Test
    public void oldSuccessPageShowsItsTipsAndGoesToTheWallet() {
        PaySuccessActivity2 screen = Screens.open(PaySuccessActivity2.class, new Intent().putExtra("tips", "兑换成功"));
        assertEquals("交易成功", text(screen.findViewById(R.id.t_service)));
        assertEquals("兑换成功", text(screen.findViewById(R.id.txt_tip)));
        tap(screen.findViewById(R.id.b_confirm));
        // The default of -1 makes a missing tab_index extra fail the check instead of matching by
        // chance.
        assertEquals(1, Screens.started(MainActivity.class).getIntExtra("tab_index", -1));
    }
}
