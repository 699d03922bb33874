package com.sysalio.mvvm.bean;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

/**
 * 修改头像返回的body，结果只看head
 */
public class UpdateHeadImageBodyBean extends BaseEntity {
}
