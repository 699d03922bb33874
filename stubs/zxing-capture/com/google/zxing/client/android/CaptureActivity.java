// Stand-in for the scanner screen (a customised copy of ZXing's CaptureActivity; a device: the camera). There is
// no camera here: the screen returns at once what was handed to it through scan(), as the callers expect it
// (result code 11 with "capter_code_num", the code read, or "capter_msg", a message instead), or, with nothing
// handed, cancels as when the user backs out.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static final int RESULT_SCANNED = 11;
    private static String nextCode;
    private static String nextMessage;

    /** What the camera sees next: a code read, or a message to give instead (either may be null). */
    public static synchronized void scan(String code, String message) {
        nextCode = code;
        nextMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (CaptureActivity.class) {
            if (nextCode == null && nextMessage == null) {
                setResult(RESULT_CANCELED);
            } else {
                Intent data = new Intent();
                if (nextMessage != null) data.putExtra("capter_msg", nextMessage);
                if (nextCode != null) data.putExtra("capter_code_num", nextCode);
                setResult(RESULT_SCANNED, data);
            }
            nextCode = nextMessage = null;
        }
        finish();
    }
}
