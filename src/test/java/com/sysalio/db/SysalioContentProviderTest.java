/*
 * Exercises the address provider through the application's ContentResolver and, in one case, a
 * freshly set-up provider. The first case inserts by table URI, then reads, updates and deletes by
 * row URI or by selection, and checks that an unknown table is refused without disturbing later
 * calls. The second saves a menu through the common helper and reads it back. The third builds a
 * version-2 database file by hand, clears the helper's cached static instance so the provider
 * reopens the file, and reads a kept row after the upgrade.
 */
package com.sysalio.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.sysalio.db.DataModel.TableDeliveryAddress;
import com.sysalio.entity.Menu;
import com.sysalio.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "com.sysalio" provider reads and writes its tables by table URI and by row URI. */
@RunWith(RobolectricTestRunner.class)
public class SysalioContentProviderTest {

    /**
     * Queries only the contact column and returns the first row's value, or null when the cursor
     * is empty; try-with-resources closes the cursor on either path.
     */
    private static String contact(ContentResolver resolver, Uri uri) {
        try (Cursor c = resolver.query(uri, new String[] {TableDeliveryAddress.CONTACT_USER}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void tableAndRowUris() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri table = TableDeliveryAddress.CONTENT_URI;
        // The row URI appends the address id as the last path segment, so this one names the row
        // inserted with id 7.
        Uri row = Uri.withAppendedPath(table, "7");
        ContentValues values = new ContentValues();
        values.put(TableDeliveryAddress.ADDRESS_ID, "7");
        values.put(TableDeliveryAddress.CONTACT_USER, "张三");
        assertNotNull(resolver.insert(table, values));
        // The same ContentValues is reused, and put replaces both earlier entries, so the second
        // insert writes a separate row with id 8.
        values.put(TableDeliveryAddress.ADDRESS_ID, "8");
        values.put(TableDeliveryAddress.CONTACT_USER, "李四");
        resolver.insert(table, values);
        assertEquals("张三", contact(resolver, row));

        ContentValues change = new ContentValues();
        change.put(TableDeliveryAddress.CONTACT_USER, "王五");
        // An update through the row URI with no selection must touch exactly one row, the one
        // named by the path.
        assertEquals(1, resolver.update(row, change, null, null));
        assertEquals("王五", contact(resolver, row));

        try {
            // The authority matches but the table path does not, so the provider is expected to
            // throw rather than return 0.
            resolver.delete(Uri.parse("content://com.sysalio/table_unknown"), null, null);
            fail("an unknown table is refused");
        } catch (IllegalArgumentException expected) {
            // and the provider goes on serving the known ones
        }
        // A selection on the table URI removes row 7 alone, which leaves row 8 as the single row
        // that the next query counts.
        assertEquals(1, resolver.delete(table, TableDeliveryAddress.ADDRESS_ID + " = ?", new String[] {"7"}));
        try (Cursor rest = resolver.query(table, null, null, null, null)) {
            assertEquals(1, rest.getCount());
            assertTrue(rest.moveToFirst());
            assertEquals("李四", rest.getString(rest.getColumnIndex(TableDeliveryAddress.CONTACT_USER)));
        }
        // A row URI deletes that row alone.
        values.put(TableDeliveryAddress.ADDRESS_ID, "9");
        values.put(TableDeliveryAddress.CONTACT_USER, "赵六");
        resolver.insert(table, values);
        // Deleting by row URI 9 with no selection must remove one row and leave row 8's contact
        // unchanged.
        assertEquals(1, resolver.delete(Uri.withAppendedPath(table, "9"), null, null));
        assertEquals("李四", contact(resolver, Uri.withAppendedPath(table, "8")));
    }

    /** A menu saved switched off and not deleted reads back switched off. */
    @Test
    public void savedMenuKeepsItsStatus() {
        SysalioCommonDbHelper helper = new SysalioCommonDbHelper(RuntimeEnvironment.getApplication());
        Menu menu = new Menu();
        menu.setMenuId("201");
        menu.setMenuTitle("话费充值");
        menu.setMenuStatus(2);
        // updateMenu is the save path; status 2 is the value the next line expects to survive it.
        helper.updateMenu(menu);
        // getMenuConfig is looked up by the int 201, matching the string id "201" set above.
        assertEquals(2, helper.getMenuConfig().get(201).getMenuStatus());
    }

    /** A database kept from version 2 opens after the update, its addresses still read through the provider. */
    @Test
    public void olderDatabaseUpgrades() {
        Context app = RuntimeEnvironment.getApplication();
        // The test depends on this being the file that the app's helper opens, so the provider
        // meets this hand-built schema.
        try (SQLiteDatabase old = app.openOrCreateDatabase("sysalio359.db", Context.MODE_PRIVATE, null)) {
            old.execSQL("create table table_delivery_address(_id VARCHAR PRIMARY KEY NOT NULL, contact_user VARCHAR)");
            old.execSQL("create table table_wallet(order_number VARCHAR PRIMARY KEY NOT NULL)");
            old.execSQL("create table table_gift_type(CardTypeID VARCHAR PRIMARY KEY NOT NULL)");
            old.execSQL("insert into table_delivery_address values ('7', '张三')");
            // Stamping version 2 makes the next open by the app's helper treat this file as an
            // older schema that must be upgraded.
            old.setVersion(2);
        }
        // The app's provider opens the file afresh, as on the first start after the update.
        TestBackend.set(SysalioDBHelper.class, "mDbHelper", null);
        // setupContentProvider creates and attaches the provider; the query below calls it
        // directly rather than going through the resolver.
        SysalioContentProvider provider = Robolectric.setupContentProvider(SysalioContentProvider.class);
        try (Cursor c = provider.query(Uri.withAppendedPath(TableDeliveryAddress.CONTENT_URI, "7"), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("张三", c.getString(c.getColumnIndex(TableDeliveryAddress.CONTACT_USER)));
        }
        TestBackend.set(SysalioDBHelper.class, "mDbHelper", null); // the other cases open their own file
    }
}
