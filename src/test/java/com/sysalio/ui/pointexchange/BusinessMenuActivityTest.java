package com.sysalio.ui.pointexchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.utilitybill.MyDefaultCarActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home 生活缴费 → the 积分商城 folder → its child menus, each opening its partner page. */
@RunWith(RobolectricTestRunner.class)
public class BusinessMenuActivityTest {

    @After
    public void pause() {
        Screens.closeAll();
    }

    /** Taps the row of a menu list whose title is the given one. */
    static void tapRow(ListView list, String title) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (((TextView) row.findViewById(R.id.t_menu_title)).getText().toString().equals(title)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void folderMenuListsItsChildren() throws Exception {
        Screens.login("U1001");
        Activity bills = Screens.menu("生活缴费", null);
        // The bills menu opens the default-car screen on top of itself; the user comes back to the menu.
        Screens.started(MyDefaultCarActivity.class);
        tapRow(bills.findViewById(R.id.l_charge_menu), "积分商城");
        BusinessMenuActivity folder = Screens.next(BusinessMenuActivity.class);
        ListView children = folder.findViewById(R.id.l_pointexchange_menu);
        assertEquals(2, children.getAdapter().getCount());
        tapRow(children, "航空里程兑换");
        Intent partner = shadowOf(folder).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), partner.getComponent().getClassName());
        assertEquals("航空里程", partner.getStringExtra("ad_title"));
    }
}
