package com.sysalio.ui.payment;

import static com.sysalio.testing.Screens.message;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.ui.payment.PayFlow.pickPayMode;
import static org.junit.Assert.assertEquals;

import com.sysalio.mobclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * WeChat Pay, on a phone without WeChat (the real SDK finds none). The SDK's classes carry no stack
 * maps, which a JVM refuses unless Robolectric rewrites them, so they are instrumented here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class WeChatPayTest {

    @Test
    public void weChatPayWantsWeChatInstalled() throws Exception {
        PayFlow.member("PC3", false);
        PayConfirmActivity pay = PayFlow.giftOrder(1);
        pickPayMode(pay, "微信支付");
        tap(pay.findViewById(R.id.b_confirm_pay));
        assertEquals("你还没有安装微信", message());
        assertEquals("0", PayFlow.lastOrder().getString("Status"));
    }
}
