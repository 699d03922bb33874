/*
 * Callbacks a view must offer for error messages and a progress dialog.
 */
package com.sysalio.base_module.basemvp;

/**
 * 基类view视图接口
 * 涉及到view层的自定义接口都提取在此处
 */

public interface BaseView {
    void showErr(String error);
    void showDialogPregress();
    void hideDialogPregress();
}
