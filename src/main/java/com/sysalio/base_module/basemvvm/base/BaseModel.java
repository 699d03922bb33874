/*
 * Base data layer holding a paging index, a fixed page size and a parameter map, with a check on
 * the head of a server response.
 */
package com.sysalio.base_module.basemvvm.base;

import java.util.HashMap;

/**
 * 基类model数据层
 * 泛型D ：一般会传入用实体类接收数据
 */
public abstract class BaseModel<D> {
    /**
     * 定义分页index，默认1
     */
    public int pageIndex = 1;
    /**
     * 页码每次加载多少条
     */
    public static final int PAGE_SIZE = 15;
    //本地的一个存放参数的集合
    protected HashMap<String, String> mParams = new HashMap<>();

    /**
     * 判断返回数据
     *
     * @param head 服务器返回结构体
     * @return String 当返回空时，判断成功
     */
    public String authData(ResponseBean.Head head) {
        // Returns "数据异常" for a null head, an empty string when the code is "0000", and otherwise
        // the server's detail text, so callers treat an empty result as success.
        String code;
        if (head == null) return "数据异常";
        code = head.code;
        if (!code.equals("0000")) {
            return head.detail;
        } else
            return "";
    }
}
