/*
 * Receives push messages through the FingerPushFcmListener callback onMessage, which stores the
 * context and hands the payload Bundle to createNotificationChannel. That method saves the message
 * tag and decodes the message body. It posts the body as notification id 1, which opens
 * IntroActivity when tapped, then vibrates, plays the default notification sound and wakes the
 * screen. Next it raises a badge count kept as a string in S_Preference, resets the dotClick
 * preference and sends a local "push" broadcast so receivers in the same process can react. The
 * notification, badge, preference and broadcast steps each run in their own try block, so an
 * exception in one is printed and the later steps still run.
 */
package com.seltano.mobileid;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fingerpush.android.FingerPushFcmListener;
import com.seltano.mobileid.util.AndroidUtil;

import java.net.URLDecoder;

import kr.ac.inhatc.mobileid.R;

import me.leolin.shortcutbadger.ShortcutBadger;

public class IntentService extends FingerPushFcmListener {
    private static final String TAG = IntentService.class.getSimpleName();
    NotificationCompat.Builder builder;
    public Context mContext;
    NotificationChannel notificationChannel;
    NotificationManager notificationManager;
    /**
     * Reloaded from the BadgeCount preference before each increment, so the stored string, not
     * this field, carries the count from one message to the next.
     */
    int badgeCount = 0;

    @Override
    public void onMessage(Context context, Bundle data) {
        Log.d("---", "---");
        Log.w("//===========//", "================================================");
        Log.d("", "\n[IntentService > onMessage() 메소드 : 푸시 메시지 받음 확인]");
        Log.w("//===========//", "================================================");
        Log.d("---", "---");
        // Kept on the instance before the notification is built; createNotificationChannel itself
        // works through the service context and getApplication().
        this.mContext = context;
        createNotificationChannel(data);
    }

    private void createNotificationChannel(Bundle data) {
        PendingIntent pendingIntent;
        // AppRun is read as a string and tested with contains, so any stored value holding the
        // text "true" takes this branch.
        if (S_Preference.getString(getApplication(), "AppRun").contains("true")) {
            // The request code is the clock cut to int, so it changes per push. A tap opens
            // IntroActivity with NOTIFICATION=true.
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), new Intent(this, IntroActivity.class).putExtra("NOTIFICATION", true), PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), new Intent(this, IntroActivity.class).putExtra("NOTIFICATION", true), PendingIntent.FLAG_CANCEL_CURRENT);
        }
        // Stores the raw data.msgTag value before anything else; Bundle.getString yields null when
        // the payload lacks that key, and that null is what gets passed on.
        AndroidUtil.saveStringApiVaule(this, "msgtag", data.getString("data.msgTag"));
        Log.d("---", "---");
        Log.w("//===========//", "================================================");
        Log.d("", "\n[IntentService > createNotificationChannel() 메소드 : 푸시 태그 확인 및 노티피케이션 알림 표시]");
        Log.d("", "\n[메시지 전체 : " + data.toString() + "]");
        Log.d("", "\n[메시지 태그 : " + data.getString("data.msgTag") + "]");
        Log.w("//===========//", "================================================");
        Log.d("---", "---");
        String messageBody = "";
        try {
            // If data.message is absent this is null, the contains call below throws, and the
            // catch leaves messageBody null, so the notification shows no body text.
            messageBody = data.getString("data.message");
            // A body holding the encoded prefix has "%5BTEST%5D+" cut out and the rest left
            // percent-encoded, e.g. "%5BTEST%5D+Hi" becomes "Hi"; any other body is decoded as
            // UTF-8, so "A%20B" becomes "A B".
            if (messageBody.contains("%5BTEST")) {
                messageBody = messageBody.replace("%5BTEST%5D+", "");
            } else {
                messageBody = URLDecoder.decode(data.getString("data.message"), "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("---", "---");
        Log.w("//===========//", "================================================");
        Log.d("", "\n[IntentService > createNotificationChannel() 메소드 : 푸시 내용 확인]");
        Log.d("", "\n[메시지 내용 : " + messageBody + "]");
        Log.w("//===========//", "================================================");
        Log.d("---", "---");
        try {
            // From API 26 a notification is shown only through a channel, and the id DefaultNoti
            // used here must match the one passed to the builder below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                this.notificationChannel = new NotificationChannel("DefaultNoti", "DefaultNoti_Group", NotificationManager.IMPORTANCE_HIGH);
                if (this.notificationManager.getNotificationChannel("DefaultNoti") != null) {
                    Log.d("//파이어베이스 푸시 알림//", "[startForegroundService() 메소드] [채널 : 채널이 이미 존재합니다]");
                } else {
                    Log.d("//파이어베이스 푸시 알림//", "[startForegroundService() 메소드] [채널 : 채널이 없어서 만듭니다]");
                    this.notificationManager.createNotificationChannel(this.notificationChannel);
                }
                this.notificationManager.createNotificationChannel(this.notificationChannel);
                this.builder = new NotificationCompat.Builder(getApplicationContext(), "DefaultNoti").setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_new)).setSmallIcon(R.drawable.new_app_white).setColor(ContextCompat.getColor(this, R.color.customColor)).setWhen(System.currentTimeMillis()).setShowWhen(true).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX).setContentTitle("샘플학교").setContentText(messageBody);
                this.builder.setContentIntent(pendingIntent);
                this.builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
                // A fixed id of 1 makes each new message replace the previous notification instead
                // of adding another.
                this.notificationManager.notify(1, this.builder.build());
                // Vibration, sound and screen wake are triggered directly as well, each in a
                // method that catches and prints its own errors.
                PushCallVibrator();
                PushCallSound();
                PushCallDisplay();
            } else {
                // Below API 26 there is no channel, so priority and defaults set how the
                // notification alerts.
                this.builder = new NotificationCompat.Builder(getApplicationContext()).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_new)).setSmallIcon(R.drawable.new_app_white).setColor(ContextCompat.getColor(this, R.color.customColor)).setWhen(System.currentTimeMillis()).setShowWhen(true).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX).setDefaults(Notification.DEFAULT_VIBRATE).setContentTitle("샘플학교").setContentText(messageBody);
                this.builder.setContentIntent(pendingIntent);
                this.builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
                // The manager is fetched on this path too, because the API 26 branch that would
                // otherwise set the field did not run.
                this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                this.notificationManager.notify(1, this.builder.build());
                PushCallVibrator();
                PushCallSound();
                PushCallDisplay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String getnum = S_Preference.getString(getApplication(), "BadgeCount");
            // A missing or empty count is first stored as "0", so the first push gives 1, while a
            // stored "4" gives 5.
            if (getnum == null || getnum.length() <= 0 || getnum.equals("")) {
                S_Preference.setString(getApplication(), "BadgeCount", "0");
                this.badgeCount = Integer.parseInt(S_Preference.getString(getApplication(), "BadgeCount"));
                this.badgeCount++;
            } else {
                this.badgeCount = Integer.parseInt(S_Preference.getString(getApplication(), "BadgeCount"));
                this.badgeCount++;
            }
            // The new count is written back and then read again to set the launcher badge; a
            // non-numeric stored value makes parseInt throw, and the catch then leaves both the
            // preference and the badge as they were.
            S_Preference.setString(getApplication(), "BadgeCount", String.valueOf(this.badgeCount));
            ShortcutBadger.applyCount(getApplication(), Integer.parseInt(S_Preference.getString(getApplication(), "BadgeCount")));
            ShortcutBadger.applyNotification(getApplication(), new Notification(), Integer.parseInt(S_Preference.getString(getApplication(), "BadgeCount")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // dotClick is set back to "false" on every push.
            S_Preference.setString(getApplication(), "dotClick", "false");
            S_Preference.setString(getApplication(), "dotClick", "false");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent intent = new Intent("push");
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("message", "run");
            // Delivered only to receivers registered with LocalBroadcastManager in this process,
            // which find the action "push" and the extra message="run".
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when this package is in the foreground. Above API 20 it scans the running
     * processes for IMPORTANCE_FOREGROUND entries whose package list holds this package. On older
     * versions it compares the top activity of the most recent task instead.
     */
    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
                // The app counts as foreground only if such a process lists this package.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : appProcess.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else if (am.getRunningTasks(1).get(0).topActivity.getPackageName().equals(context.getPackageName())) {
            isInBackground = false;
        }
        return isInBackground;
    }

    /**
     * Vibrates for 2000 ms; if the service is unavailable or the call is refused, the exception is
     * caught and only printed.
     */
    public void PushCallVibrator() {
        Log.d("//파이어베이스 푸시 알림//", "[PushCallVibrator() 메소드] [실행 : 진동 활성 실시]");
        try {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PushCallSound() {
        Log.d("//파이어베이스 푸시 알림//", "[PushCallSound() 메소드] [실행 : 노티피케이션 기본 알림음 재생 실시]");
        try {
            // Plays the default notification sound once; getRingtone may return null, and the
            // resulting exception is absorbed by the catch.
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            RingtoneManager.getRingtone(getApplicationContext(), defaultUri).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void PushCallDisplay() {
        // Wakes the screen even when the notification channel would not, because the lock below is
        // created with ACQUIRE_CAUSES_WAKEUP.
        Log.d("//파이어베이스 푸시 알림//", "[PushCallEvent() 메소드] [실행 : 화면 강제 기상 실시]");
        try {
            // Acquiring turns the screen on, and releasing at once leaves the normal screen timeout
            // to turn it off again.
            PowerManager.WakeLock lock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK, TAG);
            lock.acquire();
            lock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
