/*
 * Stand-in for the FingerPush SDK's FCM listener service (a push SDK that no registry serves).
 * The SDK's service receives each FCM message and calls onMessage with its data; here a message
 * arrives as the extras of the intent that starts the service.
 */
package com.fingerpush.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FingerPushFcmListener extends Service {
    public abstract void onMessage(Context context, Bundle data);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessage(this, intent.getExtras());
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
