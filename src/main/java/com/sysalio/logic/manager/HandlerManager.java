/*
 * Keeps a process-wide table from an integer type to one Android Handler, letting code post to
 * whatever handler is currently registered for a type without holding a reference to it. Notifying
 * a type with no handler drops the message silently; otherwise a copy is sent, immediately or
 * after a delay.
 */
package com.sysalio.logic.manager;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

public class HandlerManager {
	
	/**
	 * Static and shared across threads; each method locks on it, so lookups and sends never
	 * interleave with registration changes.
	 */
	private static SparseArray<Handler> mHandlerArray=new SparseArray<Handler>();
	
	public static final int HANDLER_STORE_QUERY				=	1;		// 营业厅查询
	public static final int HANDLER_AD_QUERY				=	2;		// 广告查询
	public static final int HANDLER_GIFT_QUERY				=	3;		// 礼品查询
	public static final int HANDLER_MENU_QUERY				=	4;		// 菜单查询
	public static final int HANDLER_ALL_COMPLETE			=	5;		// 全部完成
	public static final int HANDLER_CONTACT_LIST			=	6;		// 通讯录联系人列表
	public static final int HANDLER_GIFT_DENOMINATION_QUERY	=	7;		// 礼品面值
	public static final int HANDLER_BUSINESS_ITEM_QUERY		=	8;		// 业务类型查询
	public static final int HANDLER_GAMEINFO_QUERY			=	9;		// 游戏信息查询
	public static final int HANDLER_GAMEPRODUCT_QUERY		=	10;		// 游戏产品查询
	
	public static final int HANDLER_TGC_QUERY				=	40;
	public static final int HANDLER_TGCC_QUERY				=	41;
	public static final int HANDLER_CONNECTION_TIME_OUT		=	20;		// 网络连接超时
	
	public static void notifyMessage(int type, Message message) {
		synchronized(mHandlerArray) {
			Handler mHandler=mHandlerArray.get(type);
			if (mHandler != null) {
				// A fresh message from the target's pool carries only what, arg1, arg2 and obj, so
				// the caller's message is never queued itself and stays reusable.
				mHandler.sendMessage(mHandler.obtainMessage(message.what, message.arg1, message.arg2, message.obj));
			}
		}
	}
	
	/**
	 * Sends a copy of the message to the handler registered for the type after a delay
	 * @param type handler type
	 * @param message message to copy
	 * @param delayMillis delay in milliseconds
	 */
	public static void notifyMessageDela(int type, Message message, long delayMillis) {
		synchronized(mHandlerArray) {
			Handler mHandler=mHandlerArray.get(type);
			if (mHandler != null) {
				mHandler.sendMessageDelayed(mHandler.obtainMessage(message.what, message.arg1, message.arg2, message.obj), delayMillis);
			}
		}
	}
	
	public static void registerHandler(int type, Handler handler) {
		synchronized(mHandlerArray) {
			Handler mHandler=mHandlerArray.get(type);
			// A second registration under a taken type is ignored; the earlier handler keeps
			// receiving until that type is unregistered.
			if (mHandler==null) {
				mHandlerArray.put(type, handler);
			} 
		}
	}
	
	public static void unregisterHandler(int type, Handler handler) {
		synchronized(mHandlerArray) {
			Handler mHandler=mHandlerArray.get(type);
			if (mHandler!=null) {
				mHandlerArray.remove(type);
			}
		}
	}
	
	public static void unregisterAll()
	{
		synchronized(mHandlerArray) {
			if(mHandlerArray.size() != 0)
			{
				mHandlerArray.clear();
			}
		}
	}
}
