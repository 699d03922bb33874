/*
 * Activity that receives WeChat share callbacks through the Umeng base class.
 */
package com.sysalio.mobclient.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
