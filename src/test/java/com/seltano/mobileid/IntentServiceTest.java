/*
 * Drives IntentService with push messages and checks the notification it posts, the values it
 * saves and the local broadcast it sends. Each test builds a message intent, runs one start
 * command on a created service, and reads notification id 1 back from the shadow
 * NotificationManager.
 */
package com.seltano.mobileid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Vibrator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.seltano.mobileid.util.AndroidUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A push message as the push SDK delivers it to the service. */
    private Notification push(String body) {
        Intent message = new Intent(app, IntentService.class)
                .putExtra("data.msgTag", "77").putExtra("data.message", body);
        // startCommand(0, 1) delivers the message once, with no flags and start id 1, after
        // create().
        Robolectric.buildService(IntentService.class, message).create().startCommand(0, 1);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void messagePostsNotificationRaisesBadgeAndBroadcastsPush() {
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("push"));
        // A numeric starting badge, so the service's increment shows as 3 becoming 4.
        S_Preference.setString(app, "BadgeCount", "3");

        Notification notification = push("a+b%21");
        assertEquals("DefaultNoti", notification.getChannelId());
        // The body is URL-decoded: "+" becomes a space and "%21" becomes "!".
        assertEquals("a b!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(IntroActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("NOTIFICATION", false));
        assertEquals(2000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // One message makes the device vibrate for 2000 ms and take a wake lock exactly once.
        assertEquals(1, shadowOf(ShadowPowerManager.getLatestWakeLock()).getTimesHeld());

        assertEquals("77", AndroidUtil.getStringApiVaule(app, "msgtag"));
        assertEquals("4", S_Preference.getString(app, "BadgeCount"));
        assertEquals("false", S_Preference.getString(app, "dotClick"));
        // LocalBroadcastManager delivers on the main looper, so the receiver sees nothing until
        // the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    @Test
    public void testBodyLosesOnlyItsPrefixAndANonNumericBadgeIsLeftAlone() {
        // A badge value that is not a number, to show that the service leaves it as it is and does
        // not fail.
        S_Preference.setString(app, "BadgeCount", "many");

        Notification notification = push("%5BTEST%5D+hello%21");
        // When the body starts with the encoded "[TEST] " prefix, only that prefix is removed and
        // the rest keeps its encoding, so "%21" stays.
        assertEquals("hello%21", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("many", S_Preference.getString(app, "BadgeCount"));
    }
}
