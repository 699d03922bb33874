package com.sysalio.base_module.basemvp;

/**
 * 基类Model数据层接口
 */

public interface BaseModel {
}
