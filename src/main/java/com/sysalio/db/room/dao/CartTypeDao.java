/*
 * Declares the reads and writes on the CARDTYPE table, keyed by CategoryID. Inserts and updates
 * resolve key conflicts by replacing the existing row. Reads return a plain list, a LiveData list
 * that refreshes on table changes, a status-filtered list ordered by Sort, or one row.
 */
package com.sysalio.db.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sysalio.db.room.entity.CardTypeEntity;

import java.util.List;

@Dao
//Dao 接口 声明 可以称为一个操作数据库的对象
public interface CartTypeDao {
    //增删改查
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CardTypeEntity carttypeEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<CardTypeEntity> carttypeEntityList);

    @Delete
    void delete(CardTypeEntity carttypeEntity);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(CardTypeEntity carttypeEntity);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(List<CardTypeEntity> carttypeEntityList);

    @Query("DELETE FROM CARDTYPE")
    void deleteData();

    /**
     * An empty table gives an empty list, not null.
     */
    @Query("SELECT * FROM CARDTYPE")
    List<CardTypeEntity> getAll();


    @Query("SELECT * FROM CARDTYPE")
    LiveData<List<CardTypeEntity>> getAllforLiveData();


    /**
     * A null status compares as CategoryStatus = NULL, which matches no rows, so the result is
     * empty.
     */
    @Query("SELECT * FROM CARDTYPE WHERE CategoryStatus=(?) ORDER BY Sort")
    List<CardTypeEntity> getAllByCategoryStatus(String categoryStatus);

    //1 单查询
    @Query("SELECT * FROM CARDTYPE WHERE CategoryID=(?)")
    CardTypeEntity getOne(String CategoryID);


}
