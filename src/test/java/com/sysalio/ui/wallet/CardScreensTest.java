/*
 * Opens the main screen's wallet tab for a signed-in member and checks the card list's cards: one
 * card's detail screen and a card's transfer by SMS. The cards helper taps the card tab and waits
 * until the list's adapter exists and holds three rows. Both tests rely on that before building
 * row 0 straight from the adapter.
 */
package com.sysalio.ui.wallet;

import static com.sysalio.testing.Screens.main;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.ui.wallet.WalletFlow.member;
import static com.sysalio.ui.wallet.WalletFlow.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.view.PresentationDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The card package's cards: a card's codes and rules, and transferring a card to a friend. */
@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {

    /**
     * Loading is asynchronous: right after the tab tap the adapter may still be null or partly
     * filled, so the wait checks both.
     */
    private static ListView cards(WalletActivity wallet) {
        tap(wallet.findViewById(R.id.r_ticket));
        ListView list = wallet.findViewById(R.id.lv_costicket);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return list;
    }

    /** A card opens with its code text, its barcode and QR images, and its rules. */
    @Test
    public void cardShowsItsCodesAndRules() throws Exception {
        member("U3301");
        WalletActivity wallet = tab(main(), 1, WalletActivity.class);
        ListView list = cards(wallet);
        // Builds row 0's view from the adapter without any layout, then taps its background view
        // to open the card.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.layout_bg));
        TicketVoucherActivity1 card = Screens.next(TicketVoucherActivity1.class);
        // The code text arrives after the screen opens, so the wait holds until it is non-empty.
        TestBackend.await(() -> text(card.findViewById(R.id.txt_code)).length() > 0);
        assertEquals("ABCD1234EFGH", text(card.findViewById(R.id.txt_code)));
        assertEquals("凭券码到影院前台兑换电影票一张", text(card.findViewById(R.id.txt_rules)));
        // A BitmapDrawable on the image view shows that a barcode bitmap was drawn and set.
        assertTrue(((ImageView) card.findViewById(R.id.img_barcode)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, card.findViewById(R.id.img_qrcode).getVisibility());
    }

    /** The card's send icon, then SMS: the stand-in holds the card as being sent, the SMS its link. */
    @Test
    public void cardIsTransferredBySms() throws Exception {
        String id = member("U3302");
        // Both storage permissions are held before the send icon is tapped, so the share flow
        // finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WalletActivity wallet = tab(main(), 1, WalletActivity.class);
        ListView list = cards(wallet);
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.img_send));
        PresentationDialog share = (PresentationDialog) ShadowDialog.getLatestDialog();
        // Clicks item 2 of the share dialog's grid, the SMS choice, passing a view built by the
        // adapter and position 2 as both position and id.
        share.mGridView.performItemClick(share.mGridView.getAdapter().getView(2, null, share.mGridView), 2, 2);
        // With null, the next started intent is taken whatever its target, as the SMS intent names
        // no screen of the app.
        Intent sms = Screens.started(null);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        JSONObject card = null;
        // Checks every card and keeps the one whose id is the member id plus CP1001. Card stays
        // null if none matches, which the assertNotNull below catches.
        for (JSONObject c : WalletFlow.wallet().cards) {
            card = c.getString("CardPackageID").equals(id + "CP1001") ? c : card;
        }
        assertNotNull(card);
        // The backend now holds the card with SendStatus "1".
        assertEquals("1", card.getString("SendStatus"));
        // The SMS body is passed as the failure message, so a mismatch prints the whole text.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("receive?order=WO"));
    }
}
