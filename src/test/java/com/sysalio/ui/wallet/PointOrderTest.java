package com.sysalio.ui.wallet;

import static org.junit.Assert.assertEquals;

import com.lidroid.xutils.db.sqlite.Selector;
import com.sysalio.entity.PointExchangeOrder;
import com.sysalio.entity.WalletItem;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.logic.manager.WalletManager;
import com.sysalio.util.DbHelp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A public call (a class of its own: the wallet manager keeps the first context it is given, and so
 * the database of the first test of a class).
 */
@RunWith(RobolectricTestRunner.class)
public class PointOrderTest {

    /** A point-exchange order is kept in the local wallet table, waiting to be paid. */
    @Test
    public void pointOrderIsSavedLocally() throws Exception {
        PointExchangeOrder order = new PointExchangeOrder();
        order.orderNumber = "PX3901";
        order.orderType = "中国电信";
        order.price = "50";
        order.expiredTime = "2099-12-31";
        PointExchangeManager.getInstance(RuntimeEnvironment.getApplication()).addOrderRecord(order);
        List<WalletItem> items = DbHelp.getDbUtils(RuntimeEnvironment.getApplication()).findAll(Selector.from(WalletItem.class));
        assertEquals("PX3901", items.get(0).getOrderNumber());
        assertEquals(WalletManager.ORDER_STATUS_NON_PAY, items.get(0).getStatus());
    }

}
