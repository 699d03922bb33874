/*
 * Checks both lists of MessageActivity for U1001. The system list lv_cos fills first and is
 * expected to hold two bulletins. Tapping the personal radio button loads lv_cos1. Rows are built
 * through getView to read their titles.
 */
package com.sysalio.ui.user;

import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The system and the personal messages of the Me tab's 消息 row. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void systemThenPersonalMessagesAreListed() throws Exception {
        UserFlow.users();
        UserFlow.login("U1001");
        MessageActivity messages = open(MessageActivity.class);
        ListView system = messages.findViewById(R.id.lv_cos);
        TestBackend.await(() -> system.getAdapter().getCount() == 2);
        assertEquals("系统维护通知", ((TextView) system.getAdapter().getView(0, null, system).findViewById(R.id.t_msg_title)).getText().toString());

        tap(messages, R.id.rd_personal_message);
        ListView personal = messages.findViewById(R.id.lv_cos1);
        // Null-checked because the personal list has no adapter until its request returns; at
        // least one message is required, and the first row's title is then read.
        TestBackend.await(() -> personal.getAdapter() != null && personal.getAdapter().getCount() >= 1);
        assertEquals("订单支付成功", ((TextView) personal.getAdapter().getView(0, null, personal).findViewById(R.id.t_msg_title)).getText().toString());
    }
}
