/*
 * Room database with one table per DAO for data versions, card types and stores, exposed as one
 * lazily built instance per process. Callers reach the tables through the three abstract DAO
 * getters.
 */
package com.sysalio.db.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sysalio.db.room.dao.CartTypeDao;
import com.sysalio.db.room.dao.DataVersionDao;
import com.sysalio.db.room.dao.StoreDao;

public abstract class AppDataBase extends RoomDatabase {

    public static final String DATABASE_NAME = "sysalio_db_room";

    private static volatile AppDataBase INSTANCE;

    public abstract DataVersionDao dataVersionDao();

    public abstract CartTypeDao cartTypeDao();

    public abstract StoreDao storeDao();

    /**
     * Double-checked locking on the volatile field ensures only one thread builds the database.
     * The application context is used so no activity is held. When the schema version changes,
     * destructive fallback drops and recreates the tables, losing their rows, because no
     * migrations are registered. Main-thread queries are allowed.
     */
    public static AppDataBase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDataBase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDataBase.class,
                            DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .addMigrations()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

}
