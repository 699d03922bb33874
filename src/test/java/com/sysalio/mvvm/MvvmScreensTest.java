/*
 * Runs MVVM screens that other screens start, each for a different member: a pay code confirmed by
 * password, the head picker started for a result, and a paged transaction list. Each screen is
 * reached through the app's own screen flow, or built directly where the flow is not driven, and
 * the backend's MvvmActions module is used to send a till request and to read uploaded images. The
 * password case checks both the refusal dialog and the success screen. The head case queues a
 * copied sample picture as the picker's selection. The list case adds 20 records so that a second
 * page exists.
 */
package com.sysalio.mvvm;

import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sysalio.mobclient.R;
import com.sysalio.mvvm.ui.activity.ConsumptionListActivity;
import com.sysalio.mvvm.ui.activity.ExchangePasswordActivity;
import com.sysalio.mvvm.ui.activity.HeadSelectActivity;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.user.UserSettingsActivity;
import com.sysalio.ui.wallet.PayForChannelActivity;
import com.sysalio.ui.wallet.PaySucceedActivity;
import com.sysalio.ui.wallet.VoucherActivity;
import com.sysalio.ui.wallet.WalletActivity;
import com.sysalio.ui.wallet.WalletFlow;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backendstub.MvvmActions;
import backendstub.UserActions;

/** The MVVM screens that other screens start (the password pay, the head picker) and the 阿拉兑 transaction list. */
@RunWith(RobolectricTestRunner.class)
public class MvvmScreensTest {

    /**
     * Returns the MvvmActions module of the backend that TestBackend.start returns.
     */
    private static MvvmActions mvvm() {
        return TestBackend.start().module(MvvmActions.class);
    }

    /**
     * At a direct-pay merchant's pay code, the till asks for the member's password; the password screen
     * refuses a wrong one and pays with the right one, showing the result as the pay code does.
     */
    @Test
    public void payCodeConfirmedWithThePassword() throws Exception {
        String member = WalletFlow.member("U4821");
        WalletActivity wallet = WalletFlow.tab(Screens.main(), 1, WalletActivity.class);
        // The pay header is tapped only after it becomes enabled, which happens once the wallet
        // screen has loaded.
        TestBackend.await(() -> wallet.findViewById(R.id.layout_header_pay).isEnabled());
        tap(wallet.findViewById(R.id.layout_header_pay));
        PayForChannelActivity channel = Screens.next(PayForChannelActivity.class);
        ListView merchants = channel.findViewById(R.id.lv_cos);
        TestBackend.await(() -> merchants.getAdapter().getCount() == 6);
        // Picks the third merchant; performItemClick needs a row view, so one is built from the
        // adapter.
        merchants.performItemClick(merchants.getAdapter().getView(2, null, merchants), 2, 2);
        VoucherActivity code = Screens.next(VoucherActivity.class);
        // Waits until the wallet is listening for this member before the till sends its request.
        TestBackend.await(() -> WalletFlow.wallet().listening(member));
        // The code is shown with spaces, which are stripped to get the code the till sends; 35 is
        // the amount, later shown on the result as 35.00.
        mvvm().tillAsksPassword(text(code.findViewById(R.id.txt_code)).replace(" ", ""), 35);

        ExchangePasswordActivity password = Screens.next(ExchangePasswordActivity.class);
        EditText field = password.findViewById(R.id.e_validation_code);
        // Three characters are too few, so the confirm button stays disabled.
        field.setText("abc");
        Screens.idle();
        assertTrue(!password.findViewById(R.id.btn_sure).isEnabled());
        field.setText("abc999");
        tap(password.findViewById(R.id.btn_sure));
        // A loading message shows first, so the test waits until it has been replaced by the error
        // message.
        TestBackend.await(() -> !"加载中…".equals(Screens.message()));
        assertEquals("密码错误，请重新输入", Screens.message());
        // Dismisses the error dialog before the retry with the right password.
        Screens.confirm();
        field.setText("abc123");
        tap(password.findViewById(R.id.btn_sure));
        PaySucceedActivity done = Screens.next(PaySucceedActivity.class);
        assertEquals("阿拉兑已抵扣35.00元", text(done.findViewById(R.id.txt_temp)));
        // A successful payment also closes the password screen.
        assertTrue(password.isFinishing());
    }

    /**
     * The profile's portrait row opens the head picker for a result, with the current portrait;
     * the picked picture is uploaded and handed back.
     */
    @Test
    public void pickedHeadPictureIsUploaded() throws Exception {
        String member = WalletFlow.member("U4822");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserSettingsActivity settings = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
        tap(settings.findViewById(R.id.r_user_portrait));
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(HeadSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The profile starts the picker with request code 100; this member has no portrait yet, so
        // the current-portrait extra is empty.
        assertEquals(100, pick.requestCode);
        assertEquals("", pick.intent.getStringExtra("headImage"));
        // The picker is built from the recorded Intent, as the platform would start it.
        HeadSelectActivity head = Robolectric.buildActivity(HeadSelectActivity.class, pick.intent).setup().get();

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        // Copies a sample image into the cache so there is a real file to upload and to compare
        // byte for byte.
        Files.copy(Paths.get("stubs/backend/img/card1.png"), picture.toPath());
        // Queues a one-item selection for the picker library to hand back when the photo cell is
        // tapped.
        PictureSelector.PENDING.add(Collections.singletonList(new LocalMedia(picture.getPath(), null)));
        tap(head.findViewById(R.id.constraint_layout_photo));
        // Polls until the picker finishes, after which its result code and result Intent can be
        // read.
        TestBackend.await(head::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(head).getResultCode());
        assertEquals(picture.getPath(), shadowOf(head).getResultIntent().getStringExtra("headImage"));
        JSONObject user = TestBackend.start().module(UserActions.class).users.get(member);
        // The uploaded bytes are stored under /image/ plus the user's Image field, so a match
        // shows that the upload reached this member's record.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), mvvm().images.get("/image/" + user.getString("Image")));
    }

    /** The 阿拉兑 transaction list shows a page of 20 records and the rest on a pull at its end. */
    @Test
    public void transactionListPages() throws Exception {
        String member = WalletFlow.member("U4823");
        // Adds 20 copies of the last record with ids built from the member id, so there are more
        // than 20 records and a second page exists.
        JSONObject record = WalletFlow.wallet().records.get(WalletFlow.wallet().records.size() - 1);
        for (int i = 0; i < 20; i++) {
            WalletFlow.wallet().records.add(new JSONObject(record.toString()).put("TransactionRecordID", member + "X" + i));
        }
        ConsumptionListActivity list = Robolectric.buildActivity(ConsumptionListActivity.class).setup().get();
        assertEquals("交易明细", text(list.findViewById(R.id.tv_title)));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page must hold exactly 20 rows.
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(19);
        Screens.idle();
        View refresh = list.findViewById(R.id.refreshLayout);
        long now = SystemClock.uptimeMillis();
        // A down at y 400 and an up at y 100 make a 300-pixel upward drag at the list's end, which
        // asks for the next page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 100, 0));
        TestBackend.await(() -> rows.getAdapter().getItemCount() > 20);
        rows.scrollToPosition(0);
        Screens.idle();
        // After scrolling back to the top, row 0 must be laid out and must show a non-empty name.
        assertTrue(!text(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_details_name)).isEmpty());
    }
}
