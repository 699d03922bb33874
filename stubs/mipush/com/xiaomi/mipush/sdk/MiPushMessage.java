// Stand-in for the Xiaomi push SDK's MiPushMessage: a push message as handed to the app in an intent extra.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private HashMap<String, String> extra;

    /** The message's custom key/value pairs. */
    public Map<String, String> getExtra() {
        return extra;
    }
}
