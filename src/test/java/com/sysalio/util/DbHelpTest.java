package com.sysalio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.sysalio.db.SysalioDBHelper;
import com.sysalio.entity.GiftType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sync stores gift types through the DbUtils that DbHelp hands out (a second save updates the row); the gift
 * screens find them again, in the same sysalio359.db where SysalioDBHelper keeps the provider's tables.
 */
@RunWith(RobolectricTestRunner.class)
public class DbHelpTest {

    @Test
    public void giftTypeStoredBySyncIsFoundBesideTheProviderTables() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase providerDb = SysalioDBHelper.getInstance(app).getWritableDatabase();

        GiftType type = new GiftType();
        type.cardTypeId = "17";
        type.cardTypeCode = "AmazonCard";
        type.cardTypeName = "亚马逊礼品卡";
        type.sort = 2;
        DbHelp.getDbUtils(app).saveOrUpdate(type);
        type.cardTypeName = "亚马逊卡";
        DbHelp.getDbUtils(app).saveOrUpdate(type);

        GiftType found = DbHelper.getDb(app).findFirst(Selector.from(GiftType.class).where("cardTypeCode", "=", "AmazonCard"));
        assertEquals("亚马逊卡", found.cardTypeName);
        assertEquals("17", found.cardTypeId);
        assertEquals(1, DbHelp.getDbUtils(app).findAll(Selector.from(GiftType.class)).size());

        Cursor row = providerDb.rawQuery("select cardTypeName from table_gift_type where cardTypeCode = ?", new String[] {"AmazonCard"});
        assertTrue(row.moveToFirst());
        assertEquals("亚马逊卡", row.getString(0));
        row.close();
        Cursor menuTable = providerDb.rawQuery("select name from sqlite_master where type = 'table' and name = ?", new String[] {"table_menu_config"});
        assertTrue(menuTable.moveToFirst());
        menuTable.close();
    }
}
