// Stand-in for the step counter library's TodayStepDBHelper: the step readings in an SQLite table.
package com.today.step.lib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Stores readings in one SQLite table; a query returns rows whose day string is within [startDate,
 * startDate + days), in insertion order, and an unparsable startDate throws
 * IllegalArgumentException.
 */
public class TodayStepDBHelper extends SQLiteOpenHelper implements ITodayStepDBHelper {
    private static final String TABLE = "TodayStepData";

    private TodayStepDBHelper(Context context) {
        super(context, "TodayStepDB.db", null, 1);
    }

    public static ITodayStepDBHelper factory(Context context) {
        return new TodayStepDBHelper(context.getApplicationContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, today TEXT, date INTEGER, step INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void insert(TodayStepData data) {
        ContentValues v = new ContentValues();
        v.put("today", data.today);
        v.put("date", data.date);
        v.put("step", data.step);
        getWritableDatabase().insert(TABLE, null, v);
    }

    @Override
    public synchronized List<TodayStepData> getStepListByStartDateAndDays(String startDate, int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar end = Calendar.getInstance();
        try {
            end.setTime(f.parse(startDate));
        } catch (ParseException e) {
            throw new IllegalArgumentException(startDate, e);
        }
        end.add(Calendar.DAY_OF_YEAR, days);
        List<TodayStepData> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"today", "date", "step"},
                "today >= ? AND today < ?", new String[]{startDate, f.format(end.getTime())}, null, null, "_id")) {
            while (c.moveToNext()) {
                TodayStepData d = new TodayStepData();
                d.today = c.getString(0);
                d.date = c.getLong(1);
                d.step = c.getLong(2);
                list.add(d);
            }
        }
        return list;
    }
}
