/*
 * Generic base for DAOs of entity type T: subclasses supply single and list inserts, plus
 * protected hooks that each take a caller-built SupportSQLiteQuery to delete rows, find one row,
 * find all rows, or fetch ordered or limited lists.
 */
package com.sysalio.db.room.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<T> {
    //CRUD  增删改查


    abstract Long insert(T data);
    abstract void insert(ArrayList<T> listSub);


    //提供子类 写方法
    protected abstract int doDeleteAll(SupportSQLiteQuery query);
    protected abstract int doDeleteByParams(SupportSQLiteQuery query);
    protected abstract T doFind(SupportSQLiteQuery query);
    protected abstract List<T> doFindAll(SupportSQLiteQuery query);
    protected abstract List<T> doQueryByOrder(SupportSQLiteQuery query);
    protected abstract List<T> doQueryByLimit(SupportSQLiteQuery query);

}
