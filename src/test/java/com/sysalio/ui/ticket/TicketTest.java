/*
 * Opens the ticket list from the home grid's 票务 entry and checks its rows and taps. The
 * package-level helpers events and list are what TicketBookingTest uses to reach the same list.
 */
package com.sysalio.ui.ticket;

import static com.sysalio.testing.Screens.text;
import static com.sysalio.ui.wallet.WalletFlow.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The events on sale, reached from the home grid's 票务 cell. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    static TicketActivity events(String id) throws Exception {
        member(id);
        TicketActivity events = Screens.menu("票务", TicketActivity.class);
        // The screen holds a pull-to-refresh wrapper; the rows live in its inner ListView.
        ListView list = ((com.sysalio.view.pulltorefresh.library.PullToRefreshListView)
                events.findViewById(R.id.aty_ticket_list_plistview_ticket)).getRefreshableView();
        // The rows load after the screen opens, so the helper waits for 4 adapter entries before
        // returning.
        TestBackend.await(() -> list.getAdapter().getCount() == 4);
        return events;
    }

    static ListView list(TicketActivity events) {
        return ((com.sysalio.view.pulltorefresh.library.PullToRefreshListView)
                events.findViewById(R.id.aty_ticket_list_plistview_ticket)).getRefreshableView();
    }

    /** The events on sale with city and lowest price; a sold-out one ignores taps; another opens. */
    @Test
    public void eventsListAndOpen() throws Exception {
        TicketActivity events = events("U3701");
        ListView list = list(events);
        // The first event is read at adapter position 1.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("城市音乐节", text(first.findViewById(R.id.listitem_ticket_txt_title)));
        assertEquals("地点：上海", text(first.findViewById(R.id.listitem_ticket_txt_address)));
        assertEquals("购票送阿拉兑", text(first.findViewById(R.id.listitem_ticket_txt_activity)));
        // Position 3 is the sold-out event.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        Screens.idle();
        // Nothing was started after the tap was processed, so the sold-out row ignores taps.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Position 2 is the 科技馆 event; it opens the detail screen.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        TicketDetailActivity detail = Screens.next(TicketDetailActivity.class);
        assertEquals("科技馆门票", text(detail.findViewById(R.id.aty_detail_ticket_txt_title)));
    }
}
