/*
 * Drives the gift address book screens for member U1001 against the contacts held by a test
 * backend. It covers the list and search, adding, editing and deleting a friend, and importing
 * from the device phone book. PhoneBook serves a fixed two-row phone book under the contacts
 * authority. contact looks up the backend's record for a given phone number, and tests check that
 * record once each screen has finished.
 */
package com.sysalio.ui.gift;

import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.type;
import static com.sysalio.ui.gift.GiftFlow.gifts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sysalio.entity.Friend;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The gift address book (browse, search), adding, editing and deleting a friend, importing. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    /** The device's phone book for the import: two numbers, written as people write them. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, projection and selection, and returns the same two rows on every
            // query. The numbers are written with a country code, dashes and spaces, so the import
            // has to reduce them to plain digits, for example 13966667777.
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "display_name", "data1"});
            rows.addRow(new Object[]{1, "赵六", "+86 139-6666-7777"});
            rows.addRow(new Object[]{2, "孙七", "139 8888 9999"});
            return rows;
        }

        /**
         * The remaining overrides do nothing, since the import only reads from the provider.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static JSONObject contact(String phone) throws Exception {
        // Returns the first U1001 contact whose phone matches exactly, or null when there is none,
        // which is what the delete check relies on.
        for (JSONObject c : gifts().contacts) {
            if (c.getString("MemberID").equals("U1001") && c.getString("ContactPhone").equals(phone)) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void addressBookSyncsTheFriendsInLetterOrderAndSearches() throws Exception {
        Screens.login("U1001");
        List<String> names = new ArrayList<>();
        // Collects U1001's contacts from the backend, so the wait below can tell when the list has
        // all of them.
        for (JSONObject c : gifts().contacts) {
            if (c.getString("MemberID").equals("U1001")) {
                names.add(c.getString("ContactName"));
            }
        }
        MyAddressBookActivity book = open(MyAddressBookActivity.class, new Intent());
        ListView list = book.findViewById(R.id.indexable_listview);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == names.size());
        // Letter order puts 李四 (L) ahead of 张三 (Z).
        assertEquals("李四", ((Friend) list.getAdapter().getItem(0)).getmNickName());
        assertEquals("张三", ((Friend) list.getAdapter().getItem(1)).getmNickName());

        // Typing in the search field brings up a second list of matches; 张 matches exactly one
        // friend.
        type(book, R.id.e_search_condition, "张");
        ListView found = book.findViewById(R.id.l_people_list);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        // Tapping a search result opens the friend screen with that friend's phone number.
        assertEquals("13911112222", Screens.started(AddSysalioFriendActivity.class).getStringExtra("contact_phone"));
    }

    @Test
    public void friendIsAddedEditedAndDeleted() throws Exception {
        Screens.login("U1001");
        // An op_type of add opens the edit screen in add mode, under the add title.
        EditSysalioFriendActivity add = open(EditSysalioFriendActivity.class, new Intent().putExtra("op_type", "add"));
        assertEquals("添加摩购好友", Screens.text(add, R.id.t_service));
        type(add, R.id.v_name, "王五");
        type(add, R.id.v_tel, "13955556666");
        tap(add, R.id.edit_button);
        TestBackend.await(add::isFinishing);
        // Once the screen finishes, the new contact's backend ID is read so it can be passed to
        // the edit and delete screens.
        String id = contact("13955556666").getString("ContactID");

        // The edit and delete screens receive the same extras; new Intent(friend) gives each
        // screen its own copy.
        Intent friend = new Intent().putExtra("contact_name", "王五").putExtra("contact_phone", "13955556666").putExtra("contact_id", id);
        AddSysalioFriendActivity edit = open(AddSysalioFriendActivity.class, new Intent(friend));
        type(edit, R.id.v_name, "王小五");
        tap(edit, R.id.edit_button);
        TestBackend.await(edit::isFinishing);
        // Saving an edit finishes with MODIFY_RESULT_CODE, and the backend holds the new name.
        assertEquals(AddSysalioFriendActivity.MODIFY_RESULT_CODE, shadowOf(edit).getResultCode());
        assertEquals("王小五", contact("13955556666").getString("ContactName"));

        AddSysalioFriendActivity delete = open(AddSysalioFriendActivity.class, new Intent(friend));
        tap(delete, R.id.delete_button);
        // Deleting first asks for confirmation in a dialog, which b_ok confirms.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b_ok));
        TestBackend.await(() -> {
            // Each check idles the main looper for 500 ms, so delayed work after the delete can
            // run before isFinishing is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return delete.isFinishing();
        });
        assertNull(contact("13955556666"));
    }

    @Test
    public void phoneContactsAreImported() throws Exception {
        Screens.login("U1001");
        // Registers PhoneBook under com.android.contacts, the authority of the contacts provider,
        // so the importer's queries reach it.
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        ImportContactActivity importer = open(ImportContactActivity.class, new Intent());
        tap(importer, R.id.r_user_my_address_book);
        TestBackend.await(importer::isFinishing);
        // Importing finishes with RESULT_OK, and the first phone-book row is stored under its
        // digits-only number.
        assertEquals(Activity.RESULT_OK, shadowOf(importer).getResultCode());
        assertEquals("赵六", contact("13966667777").getString("ContactName"));
        // Imported contacts are stored with ContactType 0.
        assertEquals("0", contact("13988889999").getString("ContactType"));
        // The friend already in the book is still there after the import.
        assertTrue(contact("13911112222") != null);
    }
}
