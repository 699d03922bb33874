package com.sysalio.base_module.basemvvm.base;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * 基类model实体类，数据层实体类要继承的基类
 */
public class BaseEntity extends BaseObservable implements Serializable {

}
