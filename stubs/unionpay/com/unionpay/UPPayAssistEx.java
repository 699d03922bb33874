// Stand-in for the UnionPay SDK's UPPayAssistEx (a billing service). No payment can be made here: a payment opens
// UPPayActivity for result (request code 10), which answers "pay_result" = "cancel" to the calling activity's
// onActivityResult; no secure-element pay is found on the phone.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {
    /** startPay's answer when the pay screen was opened. */
    public static final int PLUGIN_VALID = 0;
    static final int REQUEST_CODE = 10;

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, UPPayActivity.class).putExtra("tn", tn).putExtra("mode", mode),
                REQUEST_CODE);
        return PLUGIN_VALID;
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String tn, String mode, String seType) {
        return startPay(activity, spId, sysProvider, tn, mode);
    }

    /** The pay screen is part of this stand-in, so there is nothing to install. */
    public static void installUPPayPlugin(Context context) {
    }

    public static void getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        callback.onError(null, null, "01", "未找到手机Pay");
    }
}
