package com.sysalio.logic.manager;

import com.sysalio.server.response.AlaResponse;

/**
 * 事件监听回调接口,用于接受外部事件触发,如网络库需要判断状态显示View时,
 * 启用此回调实现与本网络库的交互
 *
 */
public interface AlaListener {
	/**
	 * 触发事件的响应方法
	 * @param resultCode
	 * @param response
	 */
	 void handleEvent(final int resultCode, AlaResponse response);
}
