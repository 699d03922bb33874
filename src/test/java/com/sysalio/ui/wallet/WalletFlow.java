package com.sysalio.ui.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import backendstub.Backend;
import backendstub.GiftActions;
import backendstub.UserActions;
import backendstub.WalletActions;

/** Steps the wallet and store tests share: a member of their own, the main tabs. */
public final class WalletFlow {

    public static WalletActions wallet() {
        return TestBackend.start().module(WalletActions.class);
    }

    /**
     * A member of the test's own, logged in: the demo member's profile under that id and a mobile made from it,
     * with copies of the demo member's vouchers, cards and records.
     */
    public static String member(String id) throws Exception {
        Backend b = TestBackend.start();
        UserActions users = b.module(UserActions.class);
        String mobile = "139" + String.format("%08d", Math.abs(id.hashCode()) % 100000000);
        users.users.put(id, new JSONObject(users.users.get("U1001").toString()).put("UserID", id).put("Mobile", mobile));
        JSONArray vouchers = b.table("walletvouchers"), cards = b.table("walletcards"), records = b.table("walletrecords");
        for (int i = 0; i < vouchers.length(); i++) {
            JSONObject v = vouchers.getJSONObject(i);
            b.module(GiftActions.class).vouchers.add(new JSONObject(v.toString()).put("MemberID", id)
                    .put("OrderNumber", id + v.getString("OrderNumber")).put("VoucherTransactionRecordID", id + v.getString("VoucherTransactionRecordID")));
        }
        for (int i = 0; i < cards.length(); i++) {
            JSONObject c = cards.getJSONObject(i);
            wallet().cards.add(new JSONObject(c.toString()).put("MemberID", id).put("CardPackageID", id + c.getString("CardPackageID")));
        }
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = new JSONObject(records.getJSONObject(i).toString());
            JSONObject part = r.getJSONArray("Details").getJSONObject(0);
            part.put("VoucherTransactionRecordID", id + part.getString("VoucherTransactionRecordID"));
            wallet().records.add(r.put("MemberID", id).put("TransactionRecordID", id + r.getString("TransactionRecordID"))
                    .put("OrderNumber", id + r.getString("OrderNumber")));
        }
        users.sessions.put("T" + id, id);
        Screens.login(id, "T" + id);
        return id;
    }

    /** Taps a main tab as a finger does and returns the screen it shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T tab(MainActivity main, int index, Class<T> type) {
        Screens.touch(main.getTabHost().getTabWidget().getChildTabViewAt(index));
        assertEquals(index, main.getTabHost().getCurrentTab());
        assertEquals(type, main.getCurrentActivity().getClass());
        return (T) main.getCurrentActivity();
    }

    private WalletFlow() {
    }
}
