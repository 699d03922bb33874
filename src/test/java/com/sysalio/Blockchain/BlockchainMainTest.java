package com.sysalio.Blockchain;

import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sysalio.Hybird.WebFlow;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.ui.wallet.PayForChannelActivity;
import com.sysalio.ui.wallet.WalletActivity;
import com.sysalio.ui.wallet.WalletFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The blockchain page, which nothing in the app starts, opened by an Intent. */
@RunWith(RobolectricTestRunner.class)
public class BlockchainMainTest {

    /** It shows the member's 阿拉兑 balance, the one of the wallet tab, and its button opens the channel payment. */
    @Test
    public void balanceShowsAndPayOpensTheChannelPayment() throws Exception {
        WebFlow.member("BC1");
        WalletActivity wallet = WalletFlow.tab(Screens.main(), 1, WalletActivity.class);
        TestBackend.await(() -> text(wallet.findViewById(R.id.user_balance)).startsWith("¥"));
        String balance = text(wallet.findViewById(R.id.user_balance));

        BlockchainMain block = Screens.open(BlockchainMain.class, new Intent());
        TestBackend.await(() -> text(block.findViewById(R.id.monkey_mm)).equals(balance));
        tap(block.findViewById(R.id.block_pay));
        Screens.started(PayForChannelActivity.class);
    }

    /** A logged-out user is sent to log in; backing out of the login page leaves this page too, without reopening it. */
    @Test
    public void backingOutOfTheLoginLeaves() {
        TestBackend.start();
        BlockchainMain block = Screens.open(BlockchainMain.class, new Intent());
        Screens.pick(block, LoginActivity.class, login -> tap(login, R.id.b_back));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(block.isFinishing());
    }
}
