/*
 * Stand-in for the FingerPush SDK's NetworkUtility (a push SDK that no registry serves): only the
 * listener type that the app hands to FingerPushManager.
 */
package com.fingerpush.android;

import org.json.JSONObject;

public class NetworkUtility {
    public interface ObjectListener {
        void onComplete(String tag, String message, JSONObject object);

        void onError(String tag, String strErrMsg);
    }
}
