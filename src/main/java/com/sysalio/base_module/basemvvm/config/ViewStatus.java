package com.sysalio.base_module.basemvvm.config;

/**
 * 数据加载状态
 */
public enum ViewStatus {
    LOAD_SUCCESS,//加载数据成功
    LOAD_FAILED,//加载数据失败
    LOAD_SUCCESS_NOT_ENOUGN,//加载成功，但是数据不足
    LOAD_MORE_SUCCESS,//加载更多成功
    LOAD_MORE_SUCCESS_NOT_ENOUGN,//加载更多成功，但是数据不多了
    LOAD_MORE_FAILED,//加载更多失败
    NET_ERROR,//网络出错
    EMPTY//数据为空
}
