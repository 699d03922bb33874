/*
 * Opens NewAlipayActivity with the extras of a gift order Intent built by PayFlow, then waits for
 * the screen to finish by itself. Its result must be RESULT_OK with result_code 6001 and
 * result_desc 用户取消. The payments module must also hold an alipay entry for the last order's
 * number.
 */
package com.sysalio.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older Alipay screen (member recharge's) pays the order it gets and returns Alipay's answer. */
@RunWith(RobolectricTestRunner.class)
public class NewAlipayTest {

    @Test
    public void alipayAnswerGoesBackToTheCaller() throws Exception {
        PayFlow.member("NA1", false);
        Intent order = PayFlow.giftOrderIntent(1);
        NewAlipayActivity alipay = Screens.open(NewAlipayActivity.class, new Intent().putExtras(order.getExtras()));
        // Waits until the activity has called finish, so its result code and Intent are set before
        // they are read.
        TestBackend.await(alipay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(alipay).getResultCode());
        assertEquals("6001", shadowOf(alipay).getResultIntent().getStringExtra("result_code"));
        assertEquals("用户取消", shadowOf(alipay).getResultIntent().getStringExtra("result_desc"));
        String number = PayFlow.lastOrder().getString("OrderNumber");
        // findFirst().get() throws when no payment carries that OrderNumber, which fails the test
        // just as a wrong Provider would.
        assertEquals("alipay", PayFlow.payments().payments.stream().filter(p -> p.optString("OrderNumber").equals(number))
                .findFirst().get().getString("Provider"));
    }
}
