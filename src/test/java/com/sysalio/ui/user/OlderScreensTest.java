/*
 * Walks legacy screens by opening them directly with hand-built intents. It covers mobile binding
 * and quick registration, the old password reset, transaction detail, gift resending, an Alipay
 * top-up, the old record and message lists, and static pages. Most tests make a fresh member with
 * UserFlow.newMember so their changes leave U1001's data alone. Results are checked both on screen
 * and in the UserActions module's codes, users and orders. Fragments are attached by hosted() into
 * an activity's r_container, and unwrap() strips HeaderViewListAdapter so counts exclude list
 * headers.
 */
package com.sysalio.ui.user;

import static com.sysalio.testing.Screens.confirm;
import static com.sysalio.testing.Screens.message;
import static com.sysalio.testing.Screens.next;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.BulletinBoard;
import com.sysalio.entity.TransactionRecords;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.payment.NewAlipayActivity;
import com.sysalio.ui.payment.PaidAlipay;
import com.sysalio.ui.user.fragment.AllTransRecordFragment;
import com.sysalio.ui.user.fragment.SysalioMessageNewFragment;

import java.util.function.Supplier;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import backendstub.UserActions;

/**
 * The screens nothing in the app starts any more, each opened by an Intent to its declared
 * activity (fragments inside the screen that would hold them); SettingsActivity's is MainShellTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Test
    public void bindingAMobileLogsItsAccountIn() throws Exception {
        UserActions users = UserFlow.users();
        UserFlow.newMember("U2501", "13700000501");
        // U2501 already owns this mobile, so a correct code logs that account in rather than
        // registering it.
        BindUserMobileActivity bind = open(BindUserMobileActivity.class, new Intent().putExtra("unique_id", "QUICK-1"));
        type(bind, R.id.e_user_mobile, "13700000501");
        tap(bind, R.id.c_sysalio_agreement);
        tap(bind, R.id.b_bind);
        InputValidateCodeActivity input = next(InputValidateCodeActivity.class);
        // The code is stored after the screen switches, so the test waits for its key before
        // typing it.
        TestBackend.await(() -> users.codes.containsKey("100:13700000501"));
        type(input, R.id.v_sms_validateCode, users.codes.get("100:13700000501"));
        tap(input, R.id.next);
        TestBackend.await(() -> FusionField.user.isUserLogin());
        assertEquals("U2501", FusionField.user.getMemberID());
        assertEquals(3, Screens.started(MainActivity.class).getIntExtra("tab_index", -1));
    }

    @Test
    public void unregisteredMobileFinishesItsQuickRegistration() throws Exception {
        UserActions users = UserFlow.users();
        BindUserMobileActivity bind = open(BindUserMobileActivity.class, new Intent().putExtra("unique_id", "QUICK-2"));
        type(bind, R.id.e_user_mobile, "13700000502");
        tap(bind, R.id.c_sysalio_agreement);
        tap(bind, R.id.b_bind);
        InputValidateCodeActivity input = next(InputValidateCodeActivity.class);
        TestBackend.await(() -> users.codes.containsKey("100:13700000502"));
        type(input, R.id.v_sms_validateCode, users.codes.get("100:13700000502"));
        tap(input, R.id.next);
        // No member has 13700000502, so the code step ends with the not-registered message.
        // Registration then finishes on FinishRegisterActivity, opened with the same unique_id and
        // mobile.
        assertTrue(message().contains("尚未注册"));

        FinishRegisterActivity finish = open(FinishRegisterActivity.class,
                new Intent().putExtra("unique_id", "QUICK-2").putExtra("user_mobile", "13700000502"));
        type(finish, R.id.e_password, "abc1234");
        type(finish, R.id.e_confirm_password, "abc1234");
        tap(finish, R.id.b_commit);
        TestBackend.await(() -> FusionField.user.isUserLogin());
        // The password is checked on the record found by mobile, since the test knows no member id
        // for the new account.
        assertEquals("abc1234", users.byMobile("13700000502").getString("Password"));
        assertEquals(3, Screens.started(MainActivity.class).getIntExtra("tab_index", -1));
    }

    @Test
    public void oldForgottenPasswordFlowSetsANewPassword() throws Exception {
        UserActions users = UserFlow.users();
        UserFlow.newMember("U2601", "13700000601");
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        type(forget, R.id.e_user_account, "13700000601");
        tap(forget, R.id.getValidateCode);
        InputValidateCodeActivity input = next(InputValidateCodeActivity.class);
        type(input, R.id.v_sms_validateCode, users.codes.get("100:13700000601"));
        tap(input, R.id.next);
        // InputValidateCodeActivity finishes once the code is accepted; only then is
        // SetNewPasswordActivity the next started screen.
        TestBackend.await(() -> input.isFinishing());
        SetNewPasswordActivity set = next(SetNewPasswordActivity.class);
        type(set, R.id.e_validation_code, "again123");
        type(set, R.id.v_confirm_password, "again123");
        tap(set, R.id.OK);
        assertEquals("密码修改成功。", message());
        assertEquals("again123", users.users.get("U2601").getString("Password"));
    }

    @Test
    public void oldTransactionDetailShowsTheOrder() throws Exception {
        UserFlow.users();
        UserFlow.login("U1001");
        GiftOrder order = new GiftOrder();
        order.orderNumber = "O202405040002";
        order.bussinesstype = "5";
        order.tradeType = "501";
        TransactionDetailsActivity details = open(TransactionDetailsActivity.class,
                new Intent().putExtra("order", order).putExtra("orderStatus", "待支付"));
        // The screen fetches details by order number, so the title is checked only after the
        // number has arrived.
        TestBackend.await(() -> text(details, R.id.t_trannum_value).equals("O202405040002"));
        assertEquals("手机话费100元", text(details, R.id.t_title));
    }

    @Test
    public void giftIsSentOnToAnotherReceiver() throws Exception {
        UserActions users = UserFlow.users();
        UserFlow.newMember("U2801", "13700000801");
        // Clones U1001's seeded order as JSON under U2801 with its own number, so resending writes
        // to the copy and the seeded order stays unchanged.
        users.addOrder(new JSONObject(users.order("O202405030001", "U1001").toString()).put("UserID", "U2801")
                .put("OrderNumber", "U2801-1"));
        UserFlow.login("U2801");
        TransactionRecords record = new TransactionRecords();
        record.orderNumber = "U2801-1";
        record.bussinessType = "7";
        record.tradetype = "701";
        record.displayName = "通用礼品卡";
        record.sendGiftStatus = "0";
        record.PayType = "2";
        record.transAmount = "50.00";
        record.transDate = "2024-05-03 12:00:00";
        record.allowUseEndTime = "2099-12-31";
        ContinueSendGiftActivity send = open(ContinueSendGiftActivity.class, new Intent().putExtra("order", record));
        type(send, R.id.e_phoneNumber, "13900000001");
        tap(send, R.id.b_confirm);
        TestBackend.await(() -> send.isFinishing());
        // The backend order now carries the new receiver's mobile in ReceiveMobile.
        assertEquals("13900000001", users.order("U2801-1", "U2801").getString("ReceiveMobile"));
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void topUpPaidByAlipayAddsToTheAccount() throws Exception {
        UserActions users = UserFlow.users();
        UserFlow.newMember("U2901", "13700000901");
        UserFlow.login("U2901");
        // The last sub-business id in the default prefs selects which pay types the recharge
        // screen lists; for 705 the list holds four.
        PrefFactory.getDefaultPref().setLastSubBusinessId("705");
        SysalioRechargeActivity recharge = open(SysalioRechargeActivity.class);
        // The balance and the pay-mode fragment load separately, so both are awaited together;
        // "60" is U2901's starting balance as shown.
        TestBackend.await(() -> text(recharge, R.id.e_balance).equals("60")
                && recharge.getSupportFragmentManager().findFragmentById(R.id.r_pay_mode) != null);
        // The pay types that the stand-in's data lists for sub-business 705, not all seven.
        assertEquals(4, recharge.getSupportFragmentManager().findFragmentById(R.id.r_pay_mode).getArguments()
                .getParcelableArrayList("payList").size());
        // An amount of 2000 is refused with the user_recharge_accountmoney message, while 200
        // below goes through to payment.
        type(recharge, R.id.e_regmoney, "2000");
        tap(recharge, R.id.b_aladingreg);
        assertEquals(recharge.getString(R.string.user_recharge_accountmoney), message());
        confirm();

        type(recharge, R.id.e_regmoney, "200");
        tap(recharge, R.id.b_aladingreg);
        // Screens.pick runs the given check on the started NewAlipayActivity; waiting for it to
        // finish lets the purchase dialog appear.
        Screens.pick(recharge, NewAlipayActivity.class, pay -> TestBackend.await(pay::isFinishing));
        assertEquals("购买成功", message());
        // 60 + 200 = 260, stored with two decimals as "260.00".
        assertEquals("260.00", users.users.get("U2901").getString("RechargeMoney"));
    }

    @Test
    public void oldListsShowTheRecordsAndTheSystemMessages() throws Exception {
        UserFlow.users();
        UserFlow.login("U1001");
        TransactionRecordsActivity records = open(TransactionRecordsActivity.class);
        ListView old = hosted(records, AllTransRecordFragment.newInstance(), R.id.p_ticket_list);
        // The count is taken on the wrapped adapter, so the header is not counted;
        // getItemAtPosition(1) skips that header at position 0 to reach the single record.
        TestBackend.await(() -> old.getAdapter() != null && unwrap(old.getAdapter()).getCount() == 1);
        assertEquals("O202405040002", ((TransactionRecords) old.getItemAtPosition(1)).orderNumber);

        MessageActivity host = open(MessageActivity.class);
        ListView messages = hosted(host, SysalioMessageNewFragment.newInstance(), R.id.p_sysalio_message);
        TestBackend.await(() -> messages.getAdapter() != null && unwrap(messages.getAdapter()).getCount() == 2);

        SysalioMessageActivity screen = open(SysalioMessageActivity.class);
        // SysalioMessageActivity has its own pull-to-refresh list, so no hosting is needed; its
        // inner ListView is read directly.
        ListView list = ((com.sysalio.view.pulltorefresh.library.PullToRefreshListView) screen.findViewById(R.id.p_sysalio_message))
                .getRefreshableView();
        // The adapter is read again on every poll, because it is null until loading sets it.
        Supplier<ListAdapter> adapter = list::getAdapter;
        TestBackend.await(() -> adapter.get() != null && unwrap(adapter.get()).getCount() == 2);
    }

    @Test
    public void staticPagesShowTheirTexts() {
        UserFlow.users();
        SysalioAgreementActivity agreement = open(SysalioAgreementActivity.class);
        assertTrue(text(agreement, R.id.t_agreement).contains("服务条款"));
        SysalioMsgH5 h5 = open(SysalioMsgH5.class, new Intent().putExtra("request_url", TestBackend.start().url() + "note/msg.html")
                .putExtra("title", "活动"));
        // ShadowWebView records the last URL passed to the web view, so this checks that
        // request_url reached it unchanged.
        assertEquals(TestBackend.start().url() + "note/msg.html",
                ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(h5.findViewById(R.id.w_web_view))).getLastLoadedUrl());
        BulletinBoard bulletin = new BulletinBoard();
        bulletin.bulletinTitle = "系统维护通知";
        bulletin.bulletinContent = "本周日凌晨系统维护";
        bulletin.bulletinDate = "2024-05-01";
        assertEquals("系统维护通知", text(open(BulletinDetailActivity.class, new Intent().putExtra("bulletin", bulletin)), R.id.t_bulletin_title));
        assertEquals("个人消息", text(open(PersonalMessageDetailsActivity.class, new Intent().putExtra("isno", false)), R.id.t_service));
        // HelpActivity and SysalioStoryActivity are only opened; the test fails only if starting
        // them throws.
        open(HelpActivity.class);
        open(SysalioStoryActivity.class);
    }

    private static ListView hosted(androidx.fragment.app.FragmentActivity host, Fragment fragment, int listId) {
        // commitNow attaches the fragment synchronously, so its view exists on the next line. The
        // host must have an r_container.
        host.getSupportFragmentManager().beginTransaction().add(R.id.r_container, fragment).commitNow();
        android.view.View list = fragment.getView().findViewById(listId);
        // A PullToRefreshListView is unwrapped to its inner ListView; any other view is cast,
        // which throws ClassCastException if it is not a ListView.
        if (list instanceof com.sysalio.view.pulltorefresh.library.PullToRefreshListView) {
            return ((com.sysalio.view.pulltorefresh.library.PullToRefreshListView) list).getRefreshableView();
        }
        return (ListView) list;
    }

    private static ListAdapter unwrap(ListAdapter adapter) {
        // Returns the wrapped adapter when headers or footers surround it and the adapter itself
        // otherwise, so getCount() counts data rows only.
        return adapter instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
