package com.sysalio.db.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.sysalio.db.room.entity.DataVersionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The basic-data sync keeps one version row per table in Room: a newer server version replaces the stored one. */
@RunWith(RobolectricTestRunner.class)
public class DataVersionStoreTest {
    @Test
    public void storedVersionIsReplacedByUpdate() {
        DBHopler.getInstance().init(RuntimeEnvironment.getApplication());
        DataVersionEntity row = new DataVersionEntity();
        row.setVersionCode("T_GiftType");
        row.setVersionValue(3);
        DBHopler.getInstance().getDataVersionDao().insert(row);
        row.setVersionValue(5);
        assertEquals(1, DBHopler.getInstance().getDataVersionDao().update(row));
        assertEquals(5, DBHopler.getInstance().getDataVersionDao().getOne("T_GiftType").getVersionValue());
        assertNull(DBHopler.getInstance().getDataVersionDao().getOne("unknown"));
    }
}
