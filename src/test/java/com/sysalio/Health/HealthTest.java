package com.sysalio.Health;

import static com.sysalio.Hybird.WebFlow.web;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarDataSet;
import com.sysalio.Hybird.WebFlow;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainGiftActivity;
import com.sysalio.ui.common.XWebViewActivity;
import com.sysalio.view.SysalioCheckDialog;
import com.today.step.lib.TodayStepService;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.GiftActions;

/** The day's steps, their exchange for health coupons, the charts, the records, the data source. */
@RunWith(RobolectricTestRunner.class)
public class HealthTest {

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /**
     * A member whose step counter read that many steps today opens 健康步数 on the home grid, with the step
     * permission granted; the page counts, uploads and shows them.
     */
    private static HealthMain health(String member, int steps) throws Exception {
        WebFlow.member(member);
        return visit(Screens.home(), steps);
    }

    private static HealthMain visit(MainGiftActivity home, int steps) {
        TodayStepService.setTodaySteps(steps);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACTIVITY_RECOGNITION");
        // The step service runs in the app's process: binding it hands over its own binder.
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), service.onBind(new Intent()));
        HealthMain health = Screens.menu(home, "健康步数", HealthMain.class);
        TestBackend.await(() -> !text(health.findViewById(R.id.tv_mbbs)).isEmpty());
        // A second later the page reads the counter and uploads the steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.await(() -> text(health.findViewById(R.id.tv_basestep)).equals(String.valueOf(steps)));
        return health;
    }

    /** Taps an item of the page's "更多" menu and opens the screen it starts. */
    private static <T extends Activity> T more(HealthMain health, int item, Class<T> type) throws Exception {
        tap(health.findViewById(R.id.b_func3));
        Field menu = HealthMain.class.getDeclaredField("topPopupWindows");
        menu.setAccessible(true);
        tap(((PopupWindow) menu.get(health)).getContentView().findViewById(item));
        return Screens.next(type);
    }

    /** The counted steps reach the stand-in and the page shows the day's counts. */
    @Test
    public void stepsAreCountedUploadedAndShown() throws Exception {
        HealthMain health = health("HM1", 7000);
        assertEquals(7000, web().steps.get("HM1").get(today()).getInt("Total"));
        assertEquals("目标步数: 6000", text(health.findViewById(R.id.tv_mbbs)));
        assertEquals("0", text(health.findViewById(R.id.tv_yybs)));
        assertEquals("6000", text(health.findViewById(R.id.tv_kybs)));
        // The stand-in had no steps when the page asked for them: the upload's reply enables the exchange.
        assertTrue(health.findViewById(R.id.btn_purchase).isEnabled());
    }

    /** Confirming the exchange turns 6000 steps into a health coupon among the member's 阿拉兑. */
    @Test
    public void stepsAreExchangedForAHealthCoupon() throws Exception {
        WebFlow.member("HM2");
        MainGiftActivity home = Screens.home();
        visit(home, 13000).finish();
        // The next visit, past the grid's one-second guard against double taps, starts with the uploaded steps.
        Thread.sleep(1100);
        HealthMain health = Screens.menu(home, "健康步数", HealthMain.class);
        TestBackend.await(() -> health.findViewById(R.id.btn_purchase).isEnabled());
        assertEquals("12000", text(health.findViewById(R.id.tv_kybs)));
        tap(health.findViewById(R.id.btn_purchase));
        Dialog check = Screens.dialog(SysalioCheckDialog.class);
        assertEquals("确定用6000步兑换1.00元健康券吗？", text(check.findViewById(R.id.t_dialog_content)));
        tap(check.findViewById(R.id.t_positive_text));
        TestBackend.await(() -> text(health.findViewById(R.id.tv_yybs)).equals("6000"));
        assertEquals("6000", text(health.findViewById(R.id.tv_kybs)));
        assertTrue(TestBackend.start().module(GiftActions.class).vouchers.stream()
                .anyMatch(v -> v.optString("MemberID").equals("HM2") && v.optString("IsHealthyCoin").equals("1")));
    }

    /** The charts show today's steps by hour and one bar a day for 90 days, today's last. */
    @Test
    public void chartsShowTheHoursAndTheDays() throws Exception {
        HealthCharActivity charts = more(health("HM3", 4000), R.id.zhu_layout, HealthCharActivity.class);
        BarChart hours = charts.findViewById(R.id.chart1), days = charts.findViewById(R.id.chart2);
        TestBackend.await(() -> hours.getData() != null && days.getData() != null);
        assertEquals(24, ((BarDataSet) hours.getData().getDataSets().get(0)).getEntries().size());
        // 4000 steps: the axis follows the data, so no bar is cut at a fixed top.
        assertNull(hours.getAxisLeft().maximum);
        List<BarEntry> daily = ((BarDataSet) days.getData().getDataSets().get(0)).getEntries();
        assertEquals(90, daily.size());
        assertEquals(4000f, daily.get(89).getY(), 0);
        assertEquals("今日", days.getXAxis().label(89));
    }

    /** The records of the last 90 days first; 查看更多 reads on into the older ones. */
    @Test
    public void exchangeRecordsPageIntoTheOlderOnes() throws Exception {
        HealthMain health = health("HM4", 100);
        String[][] rows = {{"HC9001", "2001-01-01 08:00:00"}, {"HC9002", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date())}};
        for (String[] row : rows) {
            web().exchanges.add(new JSONObject().put("MemberID", "HM4").put("TransactionRecordID", "TR" + row[0]).put("OrderNumber", row[0])
                    .put("DisplayName", "健康券").put("CreatedOn", row[1]).put("ExchangeMoney", "1.00").put("TransactionMoney", "1.00")
                    .put("TransactionType", "0").put("TransactionTypeName", "兑换").put("TransactionCategory", "0").put("status", "兑换成功")
                    .put("CardFrom", ""));
        }
        HealthCionRecord records = more(health, R.id.zhexian_layout, HealthCionRecord.class);
        ListView list = records.findViewById(R.id.lv_cos);
        TestBackend.await(() -> list.getFooterViewsCount() == 1);
        assertEquals("兑换记录", text(records.findViewById(R.id.t_service)));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(rows[1][1], text(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_details_time)));
        assertEquals("+¥1.00", text(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_details_money)));

        tap(list.getAdapter().getView(2, null, list).findViewById(R.id.btn_more));
        TestBackend.await(() -> list.getFooterViewsCount() == 0 && list.getAdapter().getCount() == 3);
        assertEquals(rows[0][1], text(list.getAdapter().getView(2, null, list).findViewById(R.id.tv_details_time)));
    }

    /** A record of a kind that has no detail screen, in either category, opens nothing when tapped. */
    @Test
    public void recordWithoutDetailScreenOpensNothing() throws Exception {
        HealthMain health = health("HM6", 100);
        for (String[] kind : new String[][] {{"6", "1"}, {"6", "0"}}) {
            web().exchanges.add(new JSONObject().put("MemberID", "HM6").put("TransactionRecordID", "TRHC9003" + kind[1]).put("OrderNumber", "HC9003")
                    .put("DisplayName", "健康券").put("CreatedOn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()))
                    .put("ExchangeMoney", "1.00").put("TransactionMoney", "1.00").put("TransactionType", kind[0]).put("TransactionTypeName", "赠送")
                    .put("TransactionCategory", kind[1]).put("status", "成功").put("CardFrom", ""));
        }
        HealthCionRecord records = more(health, R.id.zhexian_layout, HealthCionRecord.class);
        ListView list = records.findViewById(R.id.lv_cos);
        TestBackend.await(() -> list.getAdapter().getCount() == 3);
        for (int position = 1; position <= 2; position++) {
            list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
            Screens.idle();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    /** The data source page shows the step permission granted and opens its help page. */
    @Test
    public void dataSourceShowsThePermissionAndItsHelp() throws Exception {
        DateFromActivity source = more(health("HM5", 100), R.id.zhexian_layout2, DateFromActivity.class);
        assertEquals("我的数据源", text(source.findViewById(R.id.t_service)));
        assertEquals("已开启", text(source.findViewById(R.id.tv_statue)));
        tap(source.findViewById(R.id.b_func3));
        Intent help = Screens.started(XWebViewActivity.class);
        assertEquals(TestBackend.start().url() + "h5/note.html?title=%E6%95%B0%E6%8D%AE%E6%BA%90%E5%B8%AE%E5%8A%A9", help.getStringExtra("url"));
        assertEquals("使用帮助", help.getStringExtra("ad_title"));
    }

    /** A tap on the step counter's notification opens the health page when the app is in the background. */
    @Test
    public void notificationOpensHealthFromTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(TodayStepService.class).create();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        Intent open = Screens.started(HealthMain.class);
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
