/*
 * Process-wide holder that remembers a Context from init and forwards each DAO getter to the
 * shared AppDataBase instance. Call init before any getter: if the database has not been built
 * yet, the first getInstance call needs a non-null context.
 */
package com.sysalio.db.room;

import android.content.Context;

import com.sysalio.db.room.dao.CartTypeDao;
import com.sysalio.db.room.dao.DataVersionDao;
import com.sysalio.db.room.dao.StoreDao;

public class DBHopler {

    private static volatile DBHopler INSTANCE;

    private Context context;

    /**
     * Double-checked locking on the volatile field creates exactly one holder.
     */
    public static DBHopler getInstance() {
        if (INSTANCE == null) {
            synchronized (DBHopler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DBHopler();
                }
            }
        }

        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // Building the database here means the later getters only look up the existing instance.
        AppDataBase.getInstance(context);
    }

    public DataVersionDao getDataVersionDao() {
        return AppDataBase.getInstance(context).dataVersionDao();
    }

    public CartTypeDao getCartTypeDao() {
        return AppDataBase.getInstance(context).cartTypeDao();
    }

    public StoreDao getStoreDao() {
        return AppDataBase.getInstance(context).storeDao();
    }
}
