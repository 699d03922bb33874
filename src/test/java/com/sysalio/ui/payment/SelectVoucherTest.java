/*
 * Checks the pay confirm's voucher block on a 50-yuan gift order. First the member's vouchers
 * deduct the whole order, then choosing one voucher on the select screen lowers the deduction. The
 * select screen is opened from the intent the confirm started, and its result is handed back to
 * the confirm through the shadow.
 */
package com.sysalio.ui.payment;

import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay-confirm screen's 阿拉兑 block; the vouchers chosen deduct what the stand-in computes. */
@RunWith(RobolectricTestRunner.class)
public class SelectVoucherTest {

    @Test
    public void chosenVoucherDeductsItsMoney() throws Exception {
        PayFlow.member("SV1", true);
        PayConfirmActivity pay = PayFlow.giftOrder(1);
        // Waits for the voucher fee label, since the deduction appears only after the vouchers
        // load; they cover all 50.00, so nothing is left to pay.
        TestBackend.await(() -> text(pay.findViewById(R.id.txt_aladui_fee)).equals("实扣50.00元"));
        assertEquals("0.00", text(pay.findViewById(R.id.t_should_pay)));

        tap(pay.findViewById(R.id.r_alapay_block));
        Intent ask = Screens.started(SelectVoucherActivity.class);
        SelectVoucherActivity select = Screens.open(SelectVoucherActivity.class, new Intent(ask));
        ListView list = select.mRawListView;
        List<String> offered = new ArrayList<>();
        // Rows from position 1 on are read as vouchers, and only the dining voucher's row is
        // clicked.
        for (int position = 1; position < list.getAdapter().getCount(); position++) {
            View row = list.getAdapter().getView(position, null, list);
            offered.add(text(row.findViewById(R.id.i_voucher_title)));
            if (offered.get(offered.size() - 1).equals("餐饮抵用券")) {
                list.performItemClick(row, position, 0);
            }
        }
        // The spent 阿拉兑购物券 and the expired 节日礼券 are not offered.
        assertEquals(Arrays.asList("餐饮抵用券", "阿拉兑通用券"), offered);
        // The dining voucher alone sums to 30.00.
        assertEquals("30.00", text(select.findViewById(R.id.txt_aladui_sum)));
        tap(select.findViewById(R.id.btn_exchange_ok));
        TestBackend.await(select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // Robolectric starts no real activity, so the select screen's result is delivered to the
        // confirm's onActivityResult by hand.
        shadowOf(pay).receiveResult(ask, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // 50.00 minus the 30.00 chosen leaves 20.00 to pay.
        assertEquals("20.00", text(pay.findViewById(R.id.t_should_pay)));
        TestBackend.await(() -> text(pay.findViewById(R.id.txt_aladui_fee)).equals("实扣30.00元"));
    }
}
