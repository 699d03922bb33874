/*
 * Declares the reads and writes on the DataVersion table: single and list inserts, deletion and
 * updates by entity, full-table reads as a List or as LiveData, and a lookup by KEY.
 */
package com.sysalio.db.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sysalio.db.room.entity.DataVersionEntity;

import java.util.List;

/**
 * Keeps the version rows, one per entity. Inserts replace a row whose key already exists.
 */
@Dao
public interface DataVersionDao {
    //版本管理  每个 Entity 一个  对象
    //增删改查
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DataVersionEntity dataVersionEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<DataVersionEntity> dataVersionEntityList);

    @Delete
    void delete(DataVersionEntity dataVersionEntity);

    /**
     * Uses the default conflict strategy, which aborts, so an update that breaks a constraint
     * throws instead of replacing anything.
     */
    @Update
    int update(DataVersionEntity dataVersionEntity);

    /**
     * With IGNORE, an entity whose update would conflict is skipped and the rest continue; the
     * returned count covers only rows actually changed.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    int update(List<DataVersionEntity> dataVersionEntityList);

    @Query("SELECT * FROM DataVersion")
    List<DataVersionEntity> getAll();


    /**
     * Refreshes its list whenever DataVersion is written through this database.
     */
    @Query("SELECT * FROM DataVersion")
    LiveData<List<DataVersionEntity>> getAllforLiveData();

    //1 单查询
    @Query("SELECT * FROM DataVersion WHERE KEY=(?)")
    DataVersionEntity getOne(String Key);


}
