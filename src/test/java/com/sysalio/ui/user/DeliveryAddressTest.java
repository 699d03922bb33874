/*
 * Drives the delivery address screens, reached from the profile settings, against the user module
 * of the test backend. Each test makes a fresh member and seeds addresses by copying the first
 * stored address under a new id and owner. It opens the list through openAddresses and waits until
 * the adapter holds the seeded count. Deletes go through a row's delete button and are checked
 * against the backend's list. The new-address test first writes a province, city and district into
 * the local database, so the region picker has exactly one choice.
 */
package com.sysalio.ui.user;

import static com.sysalio.testing.Screens.confirm;
import static com.sysalio.testing.Screens.message;
import static com.sysalio.testing.Screens.next;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysalio.db.SysalioCommonDbHelper;
import com.sysalio.entity.City;
import com.sysalio.entity.CityArea;
import com.sysalio.entity.Province;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.Backend;
import backendstub.UserActions;
import okhttp3.mockwebserver.MockResponse;

/** The address list (view, delete) and a new address, from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressTest {

    /**
     * Logs the member in, opens settings and taps the address entry. next() then takes the started
     * address screen.
     */
    private DeliveryAddressActivity openAddresses(String member) throws Exception {
        UserFlow.login(member);
        UserSettingsActivity settings = open(UserSettingsActivity.class);
        tap(settings, R.id.r_user_modify_address);
        return next(DeliveryAddressActivity.class);
    }

    @Test
    public void listedAddressIsDeleted() throws Exception {
        UserActions users = UserFlow.users();
        UserFlow.newMember("U2201", "13700000201");
        // The toString round trip makes an independent copy, so changing its id, owner and
        // receiver leaves the first address untouched.
        users.addresses.add(new JSONObject(users.addresses.get(0).toString()).put("RecpID", "A2201").put("UserID", "U2201")
                .put("Receiver", "李雷"));
        DeliveryAddressActivity addresses = openAddresses("U2201");
        ListView list = addresses.findViewById(R.id.l_address_list);
        // The adapter stays null until the first load, so both checks are needed.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Measuring and laying out the list creates its row views; without this, getChildAt would
        // find no rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("李雷", ((TextView) list.getChildAt(0).findViewById(R.id.t_contact_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // The delete counts as done only once the backend no longer holds the seeded id.
        TestBackend.await(() -> users.addresses.stream().noneMatch(a -> a.optString("RecpID").equals("A2201")));
    }

    /** A reply that is not the service's JSON (a gateway's busy page) ends the delete with the network message. */
    @Test
    public void unreadableReplyEndsTheDeleteWithTheNetworkMessage() throws Exception {
        UserActions users = UserFlow.users();
        UserFlow.newMember("U2204", "13700000204");
        users.addresses.add(new JSONObject(users.addresses.get(0).toString()).put("RecpID", "A2204").put("UserID", "U2204"));
        DeliveryAddressActivity addresses = openAddresses("U2204");
        ListView list = addresses.findViewById(R.id.l_address_list);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Backend backend = TestBackend.start();
        // The route answers with an HTML page instead of the service's JSON.
        backend.route("/busy.html", request -> new MockResponse().setBody("<html>服务器繁忙</html>"));
        String url = ServerInfo.WEB_SERVICE_URL;
        // The static service URL is pointed at that page for the delete only, and restored in
        // finally so other tests in the same process use the normal URL.
        ServerInfo.WEB_SERVICE_URL = backend.url() + "busy.html";
        try {
            list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
            assertEquals(addresses.getString(R.string.network_error), message());
        } finally {
            ServerInfo.WEB_SERVICE_URL = url;
        }
    }

    /** At the limit of 10 adding is refused; deleting one frees its slot. */
    @Test
    public void deletedAddressFreesASlotAtTheLimit() throws Exception {
        UserActions users = UserFlow.users();
        UserFlow.newMember("U2203", "13700000203");
        // Ten copies put the member exactly at the address limit.
        for (int i = 0; i < 10; i++) {
            users.addresses.add(new JSONObject(users.addresses.get(0).toString()).put("RecpID", "A2203" + i).put("UserID", "U2203"));
        }
        DeliveryAddressActivity addresses = openAddresses("U2203");
        ListView list = addresses.findViewById(R.id.l_address_list);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // At the limit, adding shows a warning instead of the detail screen; confirm() dismisses
        // it.
        tap(addresses, R.id.b_func2);
        assertEquals(addresses.getString(R.string.user_delivery_address_warn), message());
        confirm();

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // Once the list drops to 9, the same add button opens the detail screen.
        TestBackend.await(() -> list.getAdapter().getCount() == 9);
        tap(addresses, R.id.b_func2);
        next(DeliveryAddressDetailActivity.class);
    }

    @Test
    public void newAddressIsSaved() throws Exception {
        UserActions users = UserFlow.users();
        UserFlow.newMember("U2202", "13700000202");
        // Province 31, city 321 and district 3212 are linked by their ids, so picking the city
        // leads to this one district.
        SysalioCommonDbHelper db = new SysalioCommonDbHelper(RuntimeEnvironment.getApplication());
        Province province = new Province();
        province.provinceId = "31";
        province.provinceName = "上海市";
        db.updateProvince(province);
        City city = new City();
        city.cityId = "321";
        city.cityName = "上海";
        city.provinceId = "31";
        db.updateCity(city);
        CityArea area = new CityArea();
        area.cityAreaId = "3212";
        area.cityAreaName = "徐汇区";
        area.cityId = "321";
        db.updateCityArea(area);

        DeliveryAddressActivity addresses = openAddresses("U2202");
        tap(addresses, R.id.b_func2);
        DeliveryAddressDetailActivity detail = next(DeliveryAddressDetailActivity.class);
        type(detail, R.id.e_contact_name, "韩梅梅");
        tap(detail, R.id.e_area_select);
        PopupWindow region = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the picker without changing it takes the only seeded city and district, as
        // the field text shows.
        region.getContentView().findViewById(R.id.b_confirm).performClick();
        assertEquals("上海 徐汇区", Screens.text(detail, R.id.e_area_select));
        type(detail, R.id.e_detail_address, "漕溪北路1号");
        type(detail, R.id.e_contact_phone, "13700000202");
        tap(detail, R.id.b_commit);
        // The detail screen finishing marks the save as done.
        TestBackend.await(() -> detail.isFinishing());

        // findFirst().get() throws if the backend stored no address for this member.
        JSONObject saved = users.addresses.stream().filter(a -> a.optString("UserID").equals("U2202")).findFirst().get();
        assertEquals("韩梅梅", saved.getString("Receiver"));
        assertEquals("徐汇区", saved.getString("LocationName"));
        // Only the length of the id the save assigned is checked.
        assertTrue(saved.getString("RecpID").length() > 10);
    }
}
