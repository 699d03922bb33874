/*
 * Keeps one OkHttp WebSocket per manager and relays its events to a single registered callback.
 * open() starts the connection, sendAndkeepAlive() writes the identity frame and close() ends it.
 * OkHttp calls the listener on its own thread, so each event is posted to the main looper and
 * given to whichever callback is registered when the post runs. mSocket is guarded by the instance
 * lock and is cleared on close, failure or close(), so a later open() connects anew.
 */
package com.sysalio.util;

import android.os.Handler;
import android.os.Looper;

import com.sysalio.fusion.FusionField;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The payment-code screens' push channel: an OkHttp WebSocket to ServerInfo.webSocketUrl. The
 * server pushes the state of the user's scan-pay orders as JSON text
 * ({"resultData":{"result":…,"orderNumber":…,…}}); each text goes unchanged to the registered
 * callback's onPaySucceed, on the main thread. sendAndkeepAlive sends the user's member id and
 * udid, which tells the server whose orders to push and keeps the connection alive.
 */
public class WebSocketManager {
    private static final String TAG = "WebSocketManager";
    /**
     * Shared across the process; getInstance replaces it when asked for a different URL.
     */
    private static WebSocketManager sInstance;

    public interface IPayCallBack {
        void onPaySucceed(String message);

        void onClose(String reason);

        void onError(String error);
    }

    private final String mUrl;
    /**
     * A read timeout of zero turns it off, so a socket that sits idle waiting for pushes is not
     * dropped; only connecting is limited to 20 seconds.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private WebSocket mSocket;
    /**
     * Volatile so that a callback set or cleared on any thread is seen by the posted runnables.
     */
    private volatile IPayCallBack mCallBack;

    private WebSocketManager(String url) {
        mUrl = url;
    }

    public static synchronized WebSocketManager getInstance(String url) {
        // The same URL returns the existing manager and its socket; any other URL builds a fresh
        // manager.
        if (sInstance == null || !sInstance.mUrl.equals(url)) {
            sInstance = new WebSocketManager(url);
        }
        return sInstance;
    }

    /**
     * Connects unless a connection is open or on its way.
     */
    public synchronized void open() {
        // newWebSocket returns at once and connects in the background, so a non-null socket covers
        // both the connecting and the open state.
        if (mSocket != null) {
            return;
        }
        mSocket = mClient.newWebSocket(new Request.Builder().url(mUrl).build(), new Listener());
    }

    public synchronized void sendAndkeepAlive() {
        if (mSocket == null) {
            return;
        }
        JSONObject hello = new JSONObject();
        try {
            hello.put("memberid", FusionField.user.getMemberID());
            hello.put("udid", FusionField.user.getUdid());
        } catch (JSONException e) {
            LogX.e(TAG, e.toString());
        }
        mSocket.send(hello.toString());
    }

    public synchronized void close() {
        if (mSocket != null) {
            // Code 1000 is a normal closure; clearing mSocket at once lets open() connect again
            // before the old close handshake ends.
            mSocket.close(1000, "close");
            mSocket = null;
        }
    }

    public void registerCallBack(IPayCallBack callBack) {
        mCallBack = callBack;
    }

    public void removerCallBack() {
        mCallBack = null;
    }

    private synchronized void forget(WebSocket socket) {
        // Compared by identity so that a late event from an old socket cannot clear a newer one
        // opened since.
        if (mSocket == socket) {
            mSocket = null;
        }
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            LogX.trace(TAG, "message: " + text);
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Read once into a local, so a removal between the null check and the call
                    // cannot make it null.
                    IPayCallBack callBack = mCallBack;
                    if (callBack != null) {
                        callBack.onPaySucceed(text);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answering the server's close completes the handshake, after which onClosed follows.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, final String reason) {
            // Forgotten before posting, so a callback that reopens finds no socket in the way.
            forget(webSocket);
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IPayCallBack callBack = mCallBack;
                    if (callBack != null) {
                        callBack.onClose(reason);
                    }
                }
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, final Throwable t, Response response) {
            forget(webSocket);
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IPayCallBack callBack = mCallBack;
                    if (callBack != null) {
                        // A null message becomes the text "null" rather than null.
                        callBack.onError(String.valueOf(t.getMessage()));
                    }
                }
            });
        }
    }
}
