package com.sysalio.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.sysalio.mobclient.wxapi.WBShareActivity;
import com.sysalio.mobclient.wxapi.WXEntryActivity;
import com.sysalio.mobclient.wxapi.WXPayEntryActivity;
import com.sysalio.testing.Screens;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.security.MessageDigest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The screens WeChat and Weibo open in the app: the pay result and the share returns. */
@RunWith(RobolectricTestRunner.class)
// The WeChat SDK's classes carry no stack map frames, which the JVM's verifier requires: instrumenting them
// (Robolectric rewrites them with frames) lets them load.
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class WeChatEntryTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    /** A pay result sent the way WeChat sends it (here: the user cancelled) is kept for the pay screens, and the screen closes. */
    @Test
    public void aPayResultIsKeptAndTheScreenCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "wx-prepay-19";
        Bundle result = new Bundle();
        resp.toBundle(result);
        result.putString("wx_token_key", "com.tencent.mm.openapi.token");
        app.startActivity(fromWeChat(new Intent(app, WXPayEntryActivity.class).putExtras(result)));

        WXPayEntryActivity pay = Screens.next(WXPayEntryActivity.class);
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, WXPayEntryActivity.baseRsp.getType());
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, WXPayEntryActivity.baseRsp.errCode);
        assertEquals("wx-prepay-19", ((PayResp) WXPayEntryActivity.baseRsp).prepayId);
        assertTrue(pay.isFinishing());
    }

    /** The intent as WeChat's side of its SDK sends it: the message fields and their checksum (MD5 over part of them). */
    private static Intent fromWeChat(Intent intent) throws Exception {
        String content = "weixin://sendresp", sender = "com.tencent.mm";
        int version = 638067200;
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest((content + version + sender + "mMcShCsTr").substring(1, 9).getBytes())) {
            hex.append(String.format("%02x", b));
        }
        return intent.putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", sender).putExtra("_mmessage_checksum", hex.toString().getBytes())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The WeChat and Weibo share returns close at once, handing back to the screen that shared. */
    @Test
    public void theShareReturnsClose() {
        for (Class<? extends Activity> type : new Class[]{WXEntryActivity.class, WBShareActivity.class}) {
            Activity entry = Screens.open(new Intent(RuntimeEnvironment.getApplication(), type));
            assertTrue(type.getName(), entry.isFinishing());
            assertEquals(null, shadowOf(entry).getNextStartedActivity());
        }
    }
}
