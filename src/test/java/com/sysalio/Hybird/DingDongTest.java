/*
 * Drives the partner pages the way a member reaches them, under Robolectric against the test
 * backend. The helpers chain together: intro logs a member in and opens a home-grid partner, shop
 * seeds an earlier authorisation and taps through to the hybrid page, and checkout calls the
 * page's bridge handler to hand that page's order to the pay screen. The shared state is the
 * backend's WebActions lists (auths, orders, trades) and GiftActions vouchers, which tests change
 * directly before or after acting. A refund test opens its detail screen straight from an Intent,
 * and the last test feeds prompt commands to the Me tab's H5 page.
 */
package com.sysalio.Hybird;

import static com.sysalio.Hybird.WebFlow.page;
import static com.sysalio.Hybird.WebFlow.web;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sysalio.Hybird.jsbridge.BridgeWebView;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.payment.PaySuccessActivity;
import com.sysalio.ui.user.UserCenterNewActivity;
import com.sysalio.ui.wallet.WalletFlow;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import backendstub.GiftActions;
import backendstub.PaymentActions;

/** The partners of the home grid, their shop pages in the app, paying their orders, refunds. */
@RunWith(RobolectricTestRunner.class)
public class DingDongTest {

    /** The home grid's partner as a logged-in member taps it: its introduction, once the stand-in answered. */
    private static IntroduceDingDongActivity intro(String member, String menu) throws Exception {
        // The member has to be logged in before the grid is tapped, because the introduction and
        // the authorisation are tied to the logged-in member.
        WebFlow.member(member);
        IntroduceDingDongActivity intro = Screens.menu(menu, IntroduceDingDongActivity.class);
        // The title only equals the menu name once the backend's partner data has arrived;
        // returning earlier would let tests read empty views.
        TestBackend.await(() -> text(intro.findViewById(R.id.t_service)).equals(menu));
        return intro;
    }

    /** A member who authorised 叮咚买菜 before (with the demo member's 阿拉兑 or none), in its shop page. */
    private static HybridActivity shop(String member, boolean aladui) throws Exception {
        // The key member + "/dingdong" is the same form the authorisation test finds after its
        // tap, so this member counts as having authorised already.
        web().auths.add(member + "/dingdong");
        IntroduceDingDongActivity intro = intro(member, "叮咚买菜");
        // The vouchers are removed only after intro, because WebFlow.member inside intro is what
        // gives the member the demo vouchers; removing them earlier would have no effect.
        if (!aladui) {
            TestBackend.start().module(GiftActions.class).vouchers.removeIf(v -> v.optString("MemberID").equals(member));
        }
        tap(intro.findViewById(R.id.btn_ok));
        return Screens.next(HybridActivity.class);
    }

    private static BridgeWebView bridge(HybridActivity shop) {
        // page() descends to the platform web view, where the bridge view registered itself under
        // this JavaScript interface name; calling its handlers stands in for the page's own
        // script.
        return (BridgeWebView) page(shop.findViewById(R.id.hybrid_webView)).getJavascriptInterface("WebViewJavascriptBridge");
    }

    /** The partner's order that the shop page opened. */
    private static String trade(HybridActivity shop) throws Exception {
        // The shop page is fetched again over its own URL from the backend and read as UTF-8, so
        // the order number can be taken from its script.
        String html = new String(new URL(page(shop.findViewById(R.id.hybrid_webView)).getLastLoadedUrl()).openStream().readAllBytes(), UTF_8);
        // \w+ stops at the closing quote, so a line tradeNo: 'AB12' yields AB12.
        Matcher trade = Pattern.compile("tradeNo: '(\\w+)'").matcher(html);
        // The page's HTML is the failure message, so a missing trade number shows what was served.
        assertTrue(html, trade.find());
        return trade.group(1);
    }

    /** What the shop page does in the web view: it opens the partner's order and hands it to the app to pay. */
    private static HybirdPayConfirmActivity checkout(HybridActivity shop) throws Exception {
        // The JSON data and the callback id "pay" go through the same handler the page's script
        // calls.
        bridge(shop).callHandler("SysalioHybrid.orderPay", new JSONObject().put("tradeNo", trade(shop)).toString(), "pay");
        return Screens.next(HybirdPayConfirmActivity.class);
    }

    private static JSONObject lastOrder() {
        // The test's own order is taken to be the newest one; an empty list throws here.
        return web().orders.get(web().orders.size() - 1);
    }

    private static void pickPayMode(HybirdPayConfirmActivity pay, String name) {
        ViewGroup list = pay.findViewById(R.id.l_pay_mode);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched on their shown pay-type name, and the first match is tapped.
            if (text(list.getChildAt(i).findViewById(R.id.t_pay_type_name)).equals(name)) {
                tap(list.getChildAt(i));
                return;
            }
        }
        // Reached only when no row carries that name.
        throw new AssertionError("no pay mode " + name);
    }

    /** The introduction of a partner, and the authorisation that opens its shop. */
    @Test
    public void introductionAuthorisesTheMemberAndOpensTheShop() throws Exception {
        IntroduceDingDongActivity intro = intro("DD1", "叮咚买菜");
        assertTrue(text(intro.findViewById(R.id.txtContent)).startsWith("授权叮咚买菜"));
        // The indicator group has two children for this partner, against the single default banner
        // of the partner in the next test.
        assertEquals(2, ((ViewGroup) intro.findViewById(R.id.indicator_group)).getChildCount());
        // Opening the introduction records nothing; only the tap below adds the authorisation.
        assertFalse(web().auths.contains("DD1/dingdong"));

        tap(intro.findViewById(R.id.btn_ok));
        Intent shop = Screens.started(HybridActivity.class);
        assertEquals(TestBackend.start().url() + "h5/dingdong.html?memberid=DD1", shop.getStringExtra("url"));
        assertEquals("dingdong", shop.getStringExtra("bussinesscode"));
        assertTrue(web().auths.contains("DD1/dingdong"));
    }

    /** A partner with one banner shows it alone; a tap opens its detail page. */
    @Test
    public void bannerOpensItsDetailPage() throws Exception {
        IntroduceDingDongActivity intro = intro("DD2", "饿了么");
        assertEquals(View.VISIBLE, intro.findViewById(R.id.default_ad).getVisibility());
        tap(intro.findViewById(R.id.default_ad));
        WebViewDingDongActivity detail = Screens.next(WebViewDingDongActivity.class);
        // The expected link is read from the backend's partners table, entry at index 1, its first
        // banner.
        String link = TestBackend.start().table("partners").getJSONObject(1).getJSONArray("Banners").getJSONObject(0).getString("LinkUrl");
        assertEquals(link, page(detail.findViewById(R.id.mywebview)).getLastLoadedUrl());
    }

    /** The shop page in the bridge web view sets the title, asks for the location, hides and shows the bar and closes the page. */
    @Test
    public void shopPageTalksToTheAppThroughTheBridge() throws Exception {
        HybridActivity shop = shop("DD3", true);
        ShadowWebView page = page(shop.findViewById(R.id.hybrid_webView));
        assertEquals(TestBackend.start().url() + "h5/dingdong.html?memberid=DD3", page.getLastLoadedUrl());

        // callHandler takes the handler name, its data and a callback id; the idle that follows
        // lets the main looper run the handler.
        bridge(shop).callHandler("SysalioHybrid.setTitle", "叮咚买菜购物车", "t1");
        Screens.idle();
        assertEquals("叮咚买菜购物车", text(shop.findViewById(R.id.t_service)));
        // Without the location permission the page gets the default place.
        bridge(shop).callHandler("SysalioHybrid.getMyLocation", "", "loc");
        Screens.idle();
        assertEquals("javascript:window.WebViewJavascriptBridge_callback(\"loc\",\"{\\\"latitude\\\":31.236896, \\\"longitude\\\": 121.500814}\")",
                page.getLastLoadedUrl());
        // The data is the text "false" or "true", hiding or showing the title bar.
        bridge(shop).callHandler("SysalioHybrid.showToolBar", "false", "h");
        Screens.idle();
        assertEquals(View.GONE, shop.findViewById(R.id.hybrid_title_bar).getVisibility());
        bridge(shop).callHandler("SysalioHybrid.showToolBar", "true", "s");
        Screens.idle();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.hybrid_title_bar).getVisibility());
        bridge(shop).callHandler("SysalioHybrid.closeHybrid", "", "c");
        Screens.idle();
        assertTrue(shop.isFinishing());
    }

    /** The member's 阿拉兑 cover the order; paying it settles it at the stand-in and opens the success page. */
    @Test
    public void orderPaidWithAladuiOpensTheSuccessPage() throws Exception {
        HybirdPayConfirmActivity pay = checkout(shop("DD4", true));
        assertEquals("确认订单", text(pay.findViewById(R.id.t_service)));
        // Nothing is left to pay because the two vouchers listed below cover the whole order.
        assertEquals("0.00", text(pay.findViewById(R.id.t_should_pay)));
        assertEquals(2, ((ListView) pay.findViewById(R.id.lv_gift)).getAdapter().getCount());

        // A pay mode is still picked before confirming, even with 0.00 due.
        pickPayMode(pay, "支付宝");
        tap(pay.findViewById(R.id.b_confirm_pay));
        Intent success = Screens.started(PaySuccessActivity.class);
        // BusinessType "70" is the same business type the refund test passes to its detail screen.
        assertEquals("70", success.getStringExtra("BusinessType"));
        assertEquals("1", lastOrder().getString("Status"));
        // The whole order, 32.40, is settled from 阿拉兑, the same amount that is due in full when
        // the member has none.
        assertEquals(32.40, lastOrder().getDouble("AladuiMoney"), 0.001);
    }

    /** Without 阿拉兑 the rest goes to Alipay, whose stand-in answers unpaid: the order stays open. */
    @Test
    public void alipayUnpaidLeavesTheOrderOpen() throws Exception {
        HybirdPayConfirmActivity pay = checkout(shop("DD5", false));
        assertEquals("32.40", text(pay.findViewById(R.id.t_should_pay)));
        pickPayMode(pay, "支付宝");
        tap(pay.findViewById(R.id.b_confirm_pay));
        PaymentActions payments = TestBackend.start().module(PaymentActions.class);
        String number = lastOrder().getString("OrderNumber");
        // The payment record for this order number shows the Alipay request reached the backend;
        // the idle that follows lets the app handle its unpaid reply.
        TestBackend.await(() -> payments.payments.stream().anyMatch(p -> p.optString("OrderNumber").equals(number)));
        Screens.idle();
        // Drains every started activity until null is returned, checking that none of them is the
        // success page.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(RuntimeEnvironment.getApplication(), PaySuccessActivity.class), next.getComponent());
        }
        // Status "0" means the order is still open, against "1" once paid.
        assertEquals("0", lastOrder().getString("Status"));
    }

    /** An order already paid is refused; when the member comes back to the page, it is not told the order was paid. */
    @Test
    public void refusedOrderIsNotReportedPaid() throws Exception {
        HybridActivity shop = shop("DD7", true);
        String trade = trade(shop);
        // The trade is marked paid at the backend before the page asks to pay it; get() throws if
        // the page's trade is not listed.
        web().trades.stream().filter(t -> t.optString("TradeNo").equals(trade)).findFirst().get().put("Status", "1");
        bridge(shop).callHandler("SysalioHybrid.orderPay", new JSONObject().put("tradeNo", trade).toString(), "pay");
        // Dialogs without the content view are skipped by the null check before their text is
        // compared.
        TestBackend.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(R.id.t_dialog_content) != null && text(d.findViewById(R.id.t_dialog_content)).equals("订单已支付")));
        ShadowWebView page = page(shop.findViewById(R.id.hybrid_webView));
        String shown = page.getLastLoadedUrl();
        // A pause and resume cycle must not load a new URL, such as a paid-order callback to the
        // page.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(shop);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(shop);
        Screens.idle();
        assertEquals(shown, page.getLastLoadedUrl());
    }

    /** The partner refunds a paid order; its detail shows the refund and the 阿拉兑 returned. */
    @Test
    public void refundDetailShowsTheRefund() throws Exception {
        HybirdPayConfirmActivity pay = checkout(shop("DD6", true));
        pickPayMode(pay, "支付宝");
        tap(pay.findViewById(R.id.b_confirm_pay));
        Screens.started(PaySuccessActivity.class);
        // The refund is made at the backend for the paid order's trade, and its refund order
        // number is what the detail screen is opened with.
        JSONObject refund = web().refund(lastOrder().getString("TradeNo"));

        // The flag is static and can keep its value from an earlier run, so it is cleared for the
        // list to start collapsed, as the count of 1 below needs.
        RefundDetailActivity.isListExpanded = false;
        RefundDetailActivity detail = Screens.open(RefundDetailActivity.class, new Intent().putExtra("ordernumber", refund.getString("RefundOrderNumber"))
                .putExtra("bussinesstype", "70").putExtra("tradeTrye", "7001"));
        ListView list = detail.findViewById(R.id.lv_voucher_list);
        View header = list.getAdapter().getView(0, null, list);
        TestBackend.await(() -> text(header.findViewById(R.id.details_header_orderid)).equals(refund.optString("RefundOrderNumber")));
        assertEquals("退款成功", text(header.findViewById(R.id.details_header_type)));
        assertEquals("+ ¥32.40", text(header.findViewById(R.id.header_userdmoney)));
        assertEquals(1, list.getAdapter().getCount());
        // The tap on the used-money row expands the list from one row to two, adding the returned
        // 阿拉兑.
        tap(header.findViewById(R.id.layout_header_usedmoney));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("退款返还的阿拉兑", text(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_item_title)));
    }

    /** The Me tab's H5 test page comes from the stand-in and hands its commands over prompt(). */
    @Test
    public void h5TestPageHandsItsCommandsToTheApp() throws Exception {
        MainActivity main = Screens.main();
        // Tab index 3 is the one holding UserCenterNewActivity.
        UserCenterNewActivity me = WalletFlow.tab(main, 3, UserCenterNewActivity.class);
        tap(me.findViewById(R.id.textHfive));
        NativeWebview h5 = Screens.next(NativeWebview.class);
        ShadowWebView page = page(h5.findViewById(R.id.webview));
        assertEquals(TestBackend.start().url() + "h5test/index.html", page.getLastLoadedUrl());

        // The webview id names a container whose first child is the WebView the chrome client is
        // called with.
        WebView view = (WebView) ((ViewGroup) h5.findViewById(R.id.webview)).getChildAt(0);
        // The command travels in the prompt's default-value argument with an empty message; the
        // JsPromptResult receiver does nothing.
        page.getWebChromeClient().onJsPrompt(view, page.getLastLoadedUrl(), "", "showToolBar", new JsPromptResult(r -> { }));
        assertEquals(View.INVISIBLE, h5.findViewById(R.id.tvshow).getVisibility());
        page.getWebChromeClient().onJsPrompt(view, page.getLastLoadedUrl(), "", "back", new JsPromptResult(r -> { }));
        assertTrue(h5.isFinishing());
    }
}
