package com.sysalio.mvp.entity;

import com.sysalio.base_module.basemvvm.base.ResponseBean;

/**
 * The reply of every ApiInterface call: the server's {"result":{"head":{…},"body":T}}, the same shape as
 * the MVVM stack's ResponseBean.
 */
public class HttpResult<T> extends ResponseBean<T> {
}
