/*
 * Checks the app's web screens against a test backend: the page each one loads, the udid cookie
 * given to X5 pages, the JavaScript interfaces pages call, and buttons such as send,
 * add-to-package and tapped links. Helpers set the member through WebFlow, then reach a screen the
 * way a user would. meTab opens main tab 3, and helpPage continues from there to the help page.
 * ticketPage turns a seeded card into a web-page card and opens it from the wallet tab. Each test
 * uses its own member ID, WV1 through WV9, so data seeded for one test never touches another.
 */
package com.sysalio.ui.common;

import static com.sysalio.Hybird.WebFlow.page;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.Hybird.WebFlow;
import com.sysalio.entity.GiftOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.template.TemplateQrActivity;
import com.sysalio.ui.template.h5.TemplateH5Activity;
import com.sysalio.ui.user.AboutUsActivity;
import com.sysalio.ui.user.SysalioMember;
import com.sysalio.ui.user.UserCenterNewActivity;
import com.sysalio.ui.wallet.PayForChannelActivity;
import com.sysalio.ui.wallet.VoucherActivity;
import com.sysalio.ui.wallet.VoucherExchangedActivity;
import com.sysalio.ui.wallet.WalletActivity;
import com.sysalio.ui.wallet.WalletFlow;
import com.sysalio.ui.wallet.adapter.CardDetailsAdapter;
import com.sysalio.view.PresentationDialog;

import java.lang.reflect.Method;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import backendstub.UserActions;

/** The app's web screens, the pages they are given, their cookie, their JS hooks and their buttons. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private static UserCenterNewActivity meTab(String member) throws Exception {
        WebFlow.member(member);
        // Tab index 3 of the main screen is the user center screen.
        return WalletFlow.tab(Screens.main(), 3, UserCenterNewActivity.class);
    }

    /** The Me tab's 使用帮助 page in the system web view. */
    private static WebViewActivity helpPage(String member) throws Exception {
        UserCenterNewActivity me = meTab(member);
        tap(me.findViewById(R.id.r_about_product));
        return Screens.next(WebViewActivity.class);
    }

    /** A member's first card (电影票兑换券) made a web-page card, as the wallet tab's card package opens it. */
    private static H5WebViewActivity ticketPage(String member) throws Exception {
        WebFlow.member(member);
        // Picks the card whose ID is the member ID followed by CP1001. get() throws if no such
        // card was seeded, which fails the test during setup.
        JSONObject card = WalletFlow.wallet().cards.stream().filter(c -> c.optString("CardPackageID").equals(member + "CP1001")).findFirst().get();
        // With IsTemplate set to 0 and a CardDetailUrl on the backend's note page, the card opens
        // as a web page rather than as a template.
        card.put("IsTemplate", "0").put("CardDetailUrl", TestBackend.start().url() + "h5/note.html?title=ticket");
        WalletActivity wallet = WalletFlow.tab(Screens.main(), 1, WalletActivity.class);
        tap(wallet.findViewById(R.id.r_ticket));
        ListView list = wallet.findViewById(R.id.lv_costicket);
        // The ticket list loads from the backend, and 3 is the number of rows this member's seeded
        // cards produce. Waiting for it avoids tapping a partly filled list.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Builds a fresh row view for position 0 and taps its layout_bg, which opens the card's
        // page.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.layout_bg));
        return Screens.next(H5WebViewActivity.class);
    }

    private static String cookie(String url) {
        // Returns whatever cookie string CookieManager holds for the URL, or null if none is set.
        return CookieManager.getInstance().getCookie(url);
    }

    /** The Me tab's help opens its page in the system web view, under its title. */
    @Test
    public void helpPageLoadsInTheSystemWebView() throws Exception {
        WebViewActivity help = helpPage("WV1");
        assertEquals("使用帮助", text(help.findViewById(R.id.t_service)));
        // The last URL loaded must be exactly the url extra, so the screen loads the page it is
        // given without changing it.
        assertEquals(help.getIntent().getStringExtra("url"), page(help.findViewById(R.id.mywebview)).getLastLoadedUrl());
        assertTrue(help.getIntent().getStringExtra("url").startsWith(TestBackend.start().url()));
        // Opening a stream confirms that the backend actually serves the page; it throws if the
        // URL is unreachable.
        new URL(help.getIntent().getStringExtra("url")).openStream().close();
    }

    /** The page's script copies a WeChat id and writes a mail, the member's mobile in its subject. */
    @Test
    public void pageScriptCopiesAndMails() throws Exception {
        WebViewActivity help = helpPage("WV2");
        // lxwm_java is the name under which the screen exposes its JavaScript object. The test
        // holds that object only as an Object, so its methods are called by reflection.
        Object js = page(help.findViewById(R.id.mywebview)).getJavascriptInterface("lxwm_java");
        js.getClass().getMethod("copWeChatNo", String.class).invoke(js, "sysalio_wx");
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("sysalio_wx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Registers a fake mail app that resolves mailto intents. This gives sendEmail an app to
        // offer, so it starts a chooser.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@example.com")), mail);
        // The #mobile# placeholder in the subject is replaced by the logged-in member's mobile
        // number, so the subject becomes 反馈 followed by that number.
        js.getClass().getMethod("sendEmail", String.class, String.class).invoke(js, "help@example.com", "反馈 #mobile#");
        Intent chooser = Screens.started(null);
        // The chooser carries the real compose intent in EXTRA_INTENT.
        Intent compose = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("反馈 " + FusionField.user.getMobile(), compose.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** 关于 → 功能介绍 opens in the X5 web view, with the member's udid as the page's cookie. */
    @Test
    public void aboutPageLoadsInTheX5WebViewWithTheUdid() throws Exception {
        UserCenterNewActivity me = meTab("WV3");
        tap(me.findViewById(R.id.r_about_sysalio));
        AboutUsActivity about = Screens.next(AboutUsActivity.class);
        tap(about.findViewById(R.id.r_about_product));
        XWebViewActivity page = Screens.next(XWebViewActivity.class);
        // The about page's URL is the backend's base URL plus the fixed ProductDesc path.
        String url = TestBackend.start().url() + "ProductDesc/Sysalio_cc.html";
        assertEquals("功能介绍", text(page.findViewById(R.id.t_service)));
        assertEquals(url, page(page.findViewById(R.id.webView1)).getLastLoadedUrl());
        // The X5 page stores the member's udid as a cookie for the URL it loads, so the cookie for
        // that URL must contain it.
        assertTrue(cookie(url).contains(FusionField.user.getUdid()));
        new URL(url).openStream().close();
    }

    /** A link tapped in the member page's tips opens in its own X5 page. */
    @Test
    public void memberPageLinkOpensItsOwnPage() throws Exception {
        UserCenterNewActivity me = meTab("WV4");
        tap(me.findViewById(R.id.r_user_msg_info1));
        SysalioMember member = Screens.next(SysalioMember.class);
        ShadowWebView tips = page(member.findViewById(R.id.webview_tip));
        String link = TestBackend.start().url() + "h5/note.html?title=member";
        // Calls the tips web view's client directly, as the web view does for a tapped link. The
        // client opens a new X5 page rather than navigating in place.
        tips.getWebViewClient().shouldOverrideUrlLoading((WebView) member.findViewById(R.id.webview_tip), link);
        XxWebViewActivity page = Screens.next(XxWebViewActivity.class);
        assertEquals(link, page(page.findViewById(R.id.webView1)).getLastLoadedUrl());
        // The new page sets the udid cookie for the link's URL as well.
        assertTrue(cookie(link).contains(FusionField.user.getUdid()));
    }

    /** A web-page card of the card package opens as its H5 page, which offers to send it. */
    @Test
    public void webCardOpensAsItsH5Page() throws Exception {
        H5WebViewActivity ticket = ticketPage("WV5");
        assertEquals("票券", text(ticket.findViewById(R.id.t_service)));
        assertEquals(TestBackend.start().url() + "h5/note.html?title=ticket", page(ticket.findViewById(R.id.webView1)).getLastLoadedUrl());
        // b_func2 is the send button; being visible means the card can be sent from this page.
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.b_func2).getVisibility());
    }

    /** The card is sent by SMS: the stand-in holds it as being sent, and the SMS composer opens. */
    @Test
    public void cardIsSentBySms() throws Exception {
        H5WebViewActivity ticket = ticketPage("WV6");
        // Grants the storage permissions beforehand so that the send flow is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(ticket.findViewById(R.id.b_func2));
        // The share sheet opens after asynchronous work, so the test waits until the latest dialog
        // is a PresentationDialog.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof PresentationDialog);
        PresentationDialog share = (PresentationDialog) ShadowDialog.getLatestDialog();
        // Position 2 of the sheet's grid is the SMS entry, as in the card share sheet.
        share.mGridView.performItemClick(null, 2, 2);
        Intent sms = Screens.started(null);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The backend's own card WV6CP1001 now carries SendStatus 1, marking it as being sent.
        assertEquals("1", WalletFlow.wallet().cards.stream().filter(c -> c.optString("CardPackageID").equals("WV6CP1001")).findFirst().get()
                .getString("SendStatus"));
    }

    /** A web-page card of an exchange record's card list opens with "+", which puts the card into the card package. */
    @Test
    public void cardIsAddedToTheCardPackage() throws Exception {
        WebFlow.member("WV7");
        // The member's coffee card made a web-page card, and the exchange order that issued it, as the record list opens it.
        JSONObject card = WalletFlow.wallet().cards.stream().filter(c -> c.optString("CardPackageID").equals("WV7CP1002")).findFirst().get();
        card.put("IsTemplate", "0").put("CardDetailUrl", TestBackend.start().url() + "h5/note.html?title=card");
        UserActions users = TestBackend.start().module(UserActions.class);
        // Copies seeded order O202405050003 and reassigns it to member WV7, to the card's order
        // number and to business type 90. The record screen then finds the order that issued the
        // card.
        users.addOrder(new JSONObject(users.order("O202405050003", "U1001").toString()).put("UserID", "WV7")
                .put("OrderNumber", card.getString("OrderNumber")).put("BussinessType", "90"));
        // The GiftOrder extra carries the same order number and business type as the backend order
        // added above.
        GiftOrder order = new GiftOrder();
        order.orderNumber = card.getString("OrderNumber");
        order.bussinesstype = "90";
        order.tradeType = "6002";
        VoucherExchangedActivity record = Screens.open(VoucherExchangedActivity.class, new Intent().putExtra("order", order)
                .putExtra("fromdb", "0").putExtra("orderStatus", "交易成功").putExtra("pagefrom", "page_from_transvoucher"));
        ListView cards = record.findViewById(R.id.lv_voucher_list);
        // Waits until the list shows a CardDetailsAdapter holding exactly the one card.
        TestBackend.await(() -> cards.getAdapter() instanceof CardDetailsAdapter && cards.getAdapter().getCount() == 1);
        tap(cards.getAdapter().getView(0, null, cards).findViewById(R.id.layout_bg));
        WebViewActivity page = Screens.next(WebViewActivity.class);
        // A screenBrightness of 1 is full brightness, and the delta of 0 requires an exact match.
        assertEquals(1f, page.getWindow().getAttributes().screenBrightness, 0);
        tap(page.findViewById(R.id.b_func_plus));
        // Tapping b_func_plus shows a message confirming the card was added to the card package.
        assertEquals("已加入卡包", Screens.message());
        // Joined being true on the backend's card shows that the add reached the backend, not just
        // the message.
        assertTrue(WalletFlow.wallet().cards.stream().anyMatch(c -> c.optString("CardPackageID").equals("WV7CP1002") && c.optBoolean("Joined")));
    }

    /** A link in the rules of a merchant's pay code opens in the browser when a finger taps it. */
    @Test
    public void payCodeRuleLinkOpensInTheBrowser() throws Exception {
        WebFlow.member("WV9");
        WalletActivity wallet = WalletFlow.tab(Screens.main(), 1, WalletActivity.class);
        // Waits for the pay header to be enabled before tapping it, so the tap is not lost.
        TestBackend.await(() -> wallet.findViewById(R.id.layout_header_pay).isEnabled());
        tap(wallet.findViewById(R.id.layout_header_pay));
        ListView list = Screens.next(PayForChannelActivity.class).findViewById(R.id.lv_cos);
        // The seeded data yields six merchants; the one at position 2 has rules that contain a
        // link.
        TestBackend.await(() -> list.getAdapter().getCount() == 6);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        TextView rules = Screens.next(VoucherActivity.class).findViewById(R.id.product_rule_details);
        Spanned text = (Spanned) rules.getText();
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
        // Aims at the middle character of the link's span and the line holding it, so the touch
        // lands inside the link. For example, a span from 10 to 20 gives offset 15.
        int at = (text.getSpanStart(link) + text.getSpanEnd(link)) / 2, line = rules.getLayout().getLineForOffset(at);
        // The horizontal position of that offset plus the left padding gives x. The vertical
        // middle of its line plus the top padding gives y.
        float x = rules.getTotalPaddingLeft() + rules.getLayout().getPrimaryHorizontal(at);
        float y = rules.getTotalPaddingTop() + (rules.getLayout().getLineTop(line) + rules.getLayout().getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event at the same spot, 50 ms apart, make a tap, which the text
        // view's link handling turns into a click on the span.
        rules.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rules.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent open = Screens.started(null);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The browser intent's data must be exactly the link in the rules.
        assertEquals(TestBackend.start().url() + "h5/note.html?title=pay", open.getDataString());
    }

    /** The template H5 page, which nothing in the app starts, gets the member and hands over its order's QR. */
    @Test
    public void templatePageOpensTheOrdersQr() throws Exception {
        WebFlow.member("WV8");
        // TemplateH5Activity is opened directly with a json_config extra, because no screen starts
        // it.
        String url = TestBackend.start().url() + "h5/note.html";
        TemplateH5Activity template = Screens.open(TemplateH5Activity.class,
                new Intent().putExtra("json_config", new JSONObject().put("TemplateURL", url).toString()));
        ShadowWebView page = page(template.findViewById(R.id.w_web_view));
        // The screen appends udid, memberid and platform=2 as query parameters. The base URL has
        // no query of its own, so they start with ?.
        assertEquals(url + "?udid=" + FusionField.user.getUdid() + "&memberid=WV8&platform=2", page.getLastLoadedUrl());

        Object js = page.getJavascriptInterface("sysalio");
        // Looks the method up by its seven-String signature. setAccessible lets the call go
        // through even if the class or method is not public.
        Method qr = js.getClass().getMethod("jumpToQrActivity", String.class, String.class, String.class, String.class, String.class, String.class, String.class);
        qr.setAccessible(true);
        qr.invoke(js, "20.00", "TP0001", "2024-01-01 10:00:00", "2024-01-31 10:00:00", "8800001", "模板券", "3101");
        Intent open = Screens.started(TemplateQrActivity.class);
        // Of the seven arguments, only the second and sixth are checked, as the ordernumber and
        // orderTitle extras.
        assertEquals("TP0001", open.getStringExtra("ordernumber"));
        assertEquals("模板券", open.getStringExtra("orderTitle"));
    }
}
