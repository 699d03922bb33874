/*
 * Declares the Room data access methods for the STORE table: insert, delete and update for single
 * rows and lists, reads of every row at once or as LiveData, and a filtered join over device
 * tables.
 */
package com.sysalio.db.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sysalio.db.room.entity.StoreEntity;

import java.util.List;

@Dao
public interface StoreDao {
    /**
     * REPLACE overwrites a conflicting row, and the returned Long is the new row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(StoreEntity store);

    /**
     * With no onConflict strategy given, any key conflict aborts the whole list.
     */
    @Insert
    void insert(List<StoreEntity> stores);

    @Delete
    void delete(StoreEntity store);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(StoreEntity store);

    @Update
    int update(List<StoreEntity> stores);

    /**
     * 塞选出所有仓库
     */
    @Query("SELECT * FROM STORE")
    List<StoreEntity> getAll();

    @Query("DELETE FROM STORE")
    void deleteData();


    @Query("SELECT * FROM STORE ")
    LiveData<List<StoreEntity>> getAllforLiveData();

    /**
     * 根据 设备 种类，设备启用状态与巡检规则启用状态，塞选出所有设备
     */
    @Query(" SELECT device.* FROM device INNER JOIN device_category " +
            " ON device.device_category_id = device_category.category_id and device_category.category_id=(:category)" +
            " INNER JOIN device_type ON (device.device_type_id = device_type.id) " +
            " INNER JOIN rule_y ON ( rule_y.device_id = (:status) AND cycle= (:type) " +
            " AND (( deviceState LIKE '%'||rule_y.deviceStatu||'%' OR rule_y.deviceStatu==-8105 OR rule_y.deviceStatu==0) " +
            "  OR (deviceType LIKE '%'||rule_y.deviceType||'%' OR rule_y.deviceType==-8105 OR rule_y.deviceType==0) " +
            " OR rule_y.position  IS \"\"  )) ORDER BY ( case when device_type.floor LIKE '%B%' then 0 else 1 end ) ," +
            "case when length(device_type.floor)=3 then device_type.floor else replace(device_type.floor,device_type.floor," +
            "concat(substr(device_type.floor,1,1),'0',substr(device_type.floor,2,2))) end")
    List<StoreEntity> getAllByCategoryStatus(String category, int status, int type);
}
