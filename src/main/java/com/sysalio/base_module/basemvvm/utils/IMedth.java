package com.sysalio.base_module.basemvvm.utils;

/**
 * 自定义方法
 */

public class IMedth {

    /**
     * 判断是否是奇数
     * @param rows
     * @return
     */
    public static boolean isOdd(int rows){
        // Tests the lowest bit, which also works for negative numbers: -3 & 1 is 1.
        if((rows & 1)!=0){          //奇数
            return true;
        }else{
            return false;
        }
    }
}
