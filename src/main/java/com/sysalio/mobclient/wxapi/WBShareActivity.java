package com.sysalio.mobclient.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * @desc 从微博分享返回APP的中间Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
