// Stand-in for the JPush SDK's JPushInterface (a push service). No push connection exists here; the activity
// lifecycle reports it asks for have no one to go to.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Key of a notification's custom JSON in the extras of its intent. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
