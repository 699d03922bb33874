package com.sysalio.ui.recharge;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.sysalio.entity.Menu;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.UtilityBillManager;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.DbHelp;

import org.robolectric.RuntimeEnvironment;

import backendstub.RechargeActions;

/** Steps the recharge, bill and loan tests share: the demo member and the synced tables, the order handed over, rows. */
public final class ServiceFlow {
    public static RechargeActions orders() {
        return TestBackend.start().module(RechargeActions.class);
    }

    /** The demo member logged in, the tables synced. */
    public static void member() throws Exception {
        Screens.login("U1001");
        sync();
    }

    /** The recharge order handed to the pay-confirm screen, which the stand-in holds unpaid. */
    public static RechargeOrder handedOver(String orderType) throws Exception {
        RechargeOrder order = (RechargeOrder) Screens.started(PayConfirmActivity.class).getSerializableExtra("order");
        assertEquals(orderType, order.orderType);
        assertEquals("0", orders().orders.get(order.orderNumber).getString("Status"));
        return order;
    }

    /**
     * The launch's table sync on a fresh install: amounts, games, plates and menus reach the local tables, and the menus'
     * version is committed (the worker thread sets it after the rows), so that a second sync fetches the menus again.
     */
    private static void sync() {
        Context app = RuntimeEnvironment.getApplication();
        FusionField.rechargeAmountVersion = FusionField.gameInfoVersion = FusionField.gameProductVersion = -1;
        FusionField.plateNumberVersion = FusionField.menuConfigVersion = FusionField.businessVersion = -1;
        FusionField.basicProvinceVersion = FusionField.basicCityVersion = -1;
        SysalioManager.getInstance(app).getAdList(false); // as the home has it before a sync refreshes it
        SysalioManager.getInstance(app).retrieveDataVersion();
        TestBackend.await(() -> RechargeManager.getInstance(app).getRechargeAmountlList().size() == 3
                && RechargeManager.getInstance(app).getAllGameInfoList().size() == TestBackend.start().table("gamecards").length()
                && RechargeManager.getInstance(app).getGameProductsByGameId("GC2").size() == 1
                && UtilityBillManager.getInstance(app).getTrafficProvinceByNameAndCode("沪", "A").getNeedEngineNo() != null
                && SysalioManager.getInstance(app).getBasiCityById("321") != null
                && menus(app) == TestBackend.start().table("menus").length()
                && FusionField.menuConfigVersion != -1);
        SysalioManager.getInstance(app).loadMenuConfigs();
    }

    private static int menus(Context app) {
        try {
            return DbHelp.getDbUtils(app).findAll(Selector.from(Menu.class)).size();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Taps a row of a list or grid as a finger does: the row's own click, else the list's item click. */
    public static void tapRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        if (!row.performClick()) {
            list.performItemClick(row, position, list.getAdapter().getItemId(position));
        }
        Screens.idle();
    }

    private ServiceFlow() {
    }
}
