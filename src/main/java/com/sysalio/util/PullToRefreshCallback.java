/*
 * Callback receiving a JSONArray together with an int flag named fresh.
 */
package com.sysalio.util;

import org.json.JSONArray;

public interface PullToRefreshCallback {
    void refreshCallBack(JSONArray jsonArray, int fresh);
}
