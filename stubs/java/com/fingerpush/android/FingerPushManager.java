/*
 * Stand-in for the FingerPush SDK's FingerPushManager (a push SDK that no registry serves). There
 * is no push server here: setUniqueIdentity keeps the identity for this device and answers the
 * listener on the main thread, as the SDK answers after its server call.
 */
package com.fingerpush.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerPushManager {
    private static FingerPushManager instance;
    private String identity;

    public static synchronized FingerPushManager getInstance(Context context) {
        if (instance == null) {
            instance = new FingerPushManager();
        }
        return instance;
    }

    public void setUniqueIdentity(final String identity, final boolean overwrite, final String message,
                                  final NetworkUtility.ObjectListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (identity == null || identity.trim().isEmpty()) {
                    listener.onError("504", "identity is empty");
                    return;
                }
                if (FingerPushManager.this.identity != null && !overwrite) {
                    listener.onError("503", "identity already set");
                    return;
                }
                FingerPushManager.this.identity = identity;
                try {
                    listener.onComplete("200", message, new JSONObject().put("identity", identity));
                } catch (JSONException e) {
                    listener.onError("500", e.getMessage());
                }
            }
        });
    }
}
