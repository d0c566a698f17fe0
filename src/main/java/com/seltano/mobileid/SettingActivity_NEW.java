/*
 * Shows a settings screen that picks one of three layouts by screen height in dp. It fills the
 * user's name, id and device line from S_Preference, and lets the user flip two stored boolean
 * switches. A background thread fetches the store version and writes it to ver_info on the UI
 * thread. Each bottom-menu button returns result code 2 with a "menu" extra and finishes. A "push"
 * local broadcast, listened for only between onResume and onPause, shows the red dot. The
 * "dotClick" and "settingActivity" preference strings carry dot and back-key state between
 * screens.
 */
package com.seltano.mobileid;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.MarketVersionChecker;
import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

import kr.ac.inhatc.mobileid.R;

import me.leolin.shortcutbadger.ShortcutBadger;

public class SettingActivity_NEW extends FragmentActivity implements OnClickListener {
    /**
     * Package name passed to MarketVersionChecker to look up the latest published version.
     */
    String pac = "kr.ac.inhatc.mobileid";
    /**
     * Written by BackgroundThread off the main thread, then read inside the Runnable it posts to
     * the UI thread.
     */
    String version;
    String idno = "";

    /**
     * These bound fields are also assigned directly with findViewById in onCreate, so the screen
     * works from those lookups.
     */
    @BindView(R.id.name_set)
    TextView name_;

    @BindView(R.id.imgbtn_is_picture)
    ImageButton is_picture_;

    @BindView(R.id.imgbtn_is_picture2)
    ImageButton is_picture_2;

    @BindView(R.id.version_set)
    TextView version_set;

    @BindView(R.id.ver_info)
    TextView ver_info;

    @BindView(R.id.logout_set)
    TextView logout_set;

    @BindView(R.id.set_notice)
    RelativeLayout set_notice;

    /**
     * Mirrors the stored "is_picture" value; onClick re-reads the stored value before toggling, so
     * this field is only a cache.
     */
    private boolean is_picture = false;
    private boolean is_bright = false;
    /**
     * Mirrors the stored "save_check" value, refreshed the same way as is_picture.
     */
    private boolean is_check = false;
    private BackgroundThread mBackgroundThread;
    String device;
    /**
     * Static, so it is shared across instances of this activity; assigned in onResume and nulled
     * in onDestroy. getRedDotge and getRedDotgeVisible dereference it, and a null here is absorbed
     * by their catch blocks.
     */
    public static Button dot_button;
    RelativeLayout alert_imageview;
    LinearLayout search_imageview;
    LinearLayout setting_imageview;
    LinearLayout home_imageview;

    NotificationManager notificationManager;
    NotificationCompat.Builder builder;
    NotificationChannel notificationChannel;

    String title = "Tittle";
    String messagae = "Content";
    /**
     * Set to the parsed stored badge count in getBadgeClear, which always stores "0" first, so it
     * ends at 0.
     */
    int badgeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Layout choice: "W" and "S" use the small layout, and "M" uses the medium one. Every
        // other result uses the large layout: "L", "XL", "NO", and the empty string returned when
        // measuring fails. For example, 800 dp gives "L", which gets the large layout.
        String content = getMobileSize();
        if (content.equals("W")) {
            setContentView(R.layout.activity_a_setting_new_small);
            Log.d("---", "---");
            Log.d("//===========//", "================================================");
            Log.d("", "\n[SettingActivity_NEW > onCreate() 메소드 : [작] 액티비티 시작 실시]");
            Log.d("//===========//", "================================================");
            Log.d("---", "---");
        } else if (content.equals("S")) {
            setContentView(R.layout.activity_a_setting_new_small);
            Log.d("---", "---");
            Log.d("//===========//", "================================================");
            Log.d("", "\n[SettingActivity_NEW > onCreate() 메소드 : [작] 액티비티 시작 실시]");
            Log.d("//===========//", "================================================");
            Log.d("---", "---");
        } else if (content.equals("M")) {
            setContentView(R.layout.activity_a_setting_new_medium);
            Log.d("---", "---");
            Log.d("//===========//", "================================================");
            Log.d("", "\n[SettingActivity_NEW > onCreate() 메소드 : [중간] 액티비티 시작 실시]");
            Log.d("//===========//", "================================================");
            Log.d("---", "---");
        } else {
            setContentView(R.layout.activity_a_setting_new_large);
            Log.d("---", "---");
            Log.d("//===========//", "================================================");
            Log.d("", "\n[SettingActivity_NEW > onCreate() 메소드 : [큰] 액티비티 시작 실시]");
            Log.d("//===========//", "================================================");
            Log.d("---", "---");
        }
        try {
            // Global Toasty settings, applied once here so later toasts share the bold 15-size
            // style and queue up rather than replace each other.
            Toasty.Config.getInstance()
                    .tintIcon(true)       //아이콘 색조 확인
                    .setTextSize(15)            //글자크기
                    .setToastTypeface(Typeface.DEFAULT_BOLD)
                    .allowQueue(true)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If any lookup here throws, the rest of the block is skipped, including starting the
        // version thread and wiring the switch and logout listeners.
        try {
            String name = S_Preference.getString(getApplication(), "name");
            // Local variable that hides the field of the same name; only this local is used for
            // the label.
            String idno = S_Preference.getString(getApplication(), "idno");
            name_ = findViewById(R.id.name_set);
            // Label format is name(idno), for example "Kim(2020123)".
            name_.setText(name + "(" + idno + ")");

            version_set = findViewById(R.id.version_set);
            // Device line reads "Android / <model> / <stored power value>".
            version_set.setText("Android / "+Build.MODEL+" / "+S_Preference.getString(getApplication(), "power"));

            ver_info = findViewById(R.id.ver_info);

            // Started before ver_info is shown; the thread posts its text update back through
            // runOnUiThread, so the view is touched only on the main thread.
            mBackgroundThread = new BackgroundThread();
            mBackgroundThread.start();

            is_picture_ = findViewById(R.id.imgbtn_is_picture);
            is_picture_2 = findViewById(R.id.imgbtn_is_picture2);
            // Defaults to true when nothing is stored, so both switches show "on" on first launch.
            is_picture = AndroidUtil.getBooleanApiValue(this, "is_picture", true);
            if (is_picture) {
                is_picture_.setImageResource(R.drawable.on);
            } else {
                is_picture_.setImageResource(R.drawable.off);
            }

            is_check = AndroidUtil.getBooleanApiValue(this, "save_check", true);
            if (is_check) {
                is_picture_2.setImageResource(R.drawable.on);
            } else {
                is_picture_2.setImageResource(R.drawable.off);
            }
            // Both switches share this activity's onClick, which tells them apart by view id.
            is_picture_.setOnClickListener(this);
            is_picture_2.setOnClickListener(this);

            logout_set = findViewById(R.id.logout_set);
            logout_set.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These lookups sit outside the try, so a layout without any of these ids makes
        // setOnClickListener throw an uncaught NullPointerException.
        alert_imageview = findViewById(R.id.alert_imageview);
        search_imageview = findViewById(R.id.search_imageview);
        setting_imageview = findViewById(R.id.setting_imageview);
        home_imageview = findViewById(R.id.home_imageview);

        // Push shortcut: clears the "settingActivity" flag, hides the red dot, clears the launcher
        // badge, then returns menu=push to the caller. The URL built below is only logged here,
        // not opened.
        alert_imageview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                /* URL */
                String gopush = "https://mobile.university.example/push?token_idx="+S_Preference.getString(getApplication(), "PushIdxKey");
                Log.d("---","---");
                Log.w("//===========//", "================================================");
                Log.d("", "\n[SettingActivity_NEW > 푸시알림 바로가기 버튼 클릭 이벤트 실시]");
                Log.d("", "\n[주소 : "+gopush+"]");
                Log.d("", "\n[로직 : 푸시알림 이동 실시 - 내부웹뷰]");
                Log.w("//===========//", "================================================");
                Log.d("---","---");

                // "false" tells onKeyDown that back should not close this screen.
                S_Preference.setString(getApplication(), "settingActivity", "false");
                S_Preference.setString(getApplication(), "settingActivity", "false");

                // Runs before getBadgeClear; both clear "msgtag", and this one also persists
                // dotClick=true so onResume keeps the dot hidden later.
                getRedDotge();
                getBadgeClear();

                Intent resultIntent = new Intent();
                // 넘겨줄 데이터들은 아래처럼 putExtra()로 붙이고,
                resultIntent.putExtra("menu", "push");
                // result 값과 데이터를 넘겨준다.
                setResult(2, resultIntent);
                // 데이터를 넘겨주면서 액티비티를 종료 시킨다.
                finish();
                // Called right after finish() so the closing transition plays with no animation.
                overridePendingTransition(0, 0);
            }
        });
        // Same return path as the push button, but the red dot and badge are left unchanged.
        search_imageview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                S_Preference.setString(getApplication(), "settingActivity", "false");
                S_Preference.setString(getApplication(), "settingActivity", "false");

                Intent resultIntent = new Intent();
                // 넘겨줄 데이터들은 아래처럼 putExtra()로 붙이고,
                resultIntent.putExtra("menu", "search");
                // result 값과 데이터를 넘겨준다.
                setResult(2, resultIntent);
                // 데이터를 넘겨주면서 액티비티를 종료 시킨다.
                finish();
                overridePendingTransition(0, 0);
            }
        });
        // The only menu button that stores "true", which lets a later back press on this screen
        // finish it.
        setting_imageview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                S_Preference.setString(getApplication(), "settingActivity", "true");
                S_Preference.setString(getApplication(), "settingActivity", "true");

                Intent resultIntent = new Intent();
                // 넘겨줄 데이터들은 아래처럼 putExtra()로 붙이고,
                resultIntent.putExtra("menu", "setting");
                // result 값과 데이터를 넘겨준다.
                setResult(2, resultIntent);
                // 데이터를 넘겨주면서 액티비티를 종료 시킨다.
                finish();
                overridePendingTransition(0, 0);
            }
        });
        // Returns menu=home with the flag cleared, like the search button.
        home_imageview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                S_Preference.setString(getApplication(), "settingActivity", "false");
                S_Preference.setString(getApplication(), "settingActivity", "false");

                Intent resultIntent = new Intent();
                // 넘겨줄 데이터들은 아래처럼 putExtra()로 붙이고,
                resultIntent.putExtra("menu", "home");
                // result 값과 데이터를 넘겨준다.
                setResult(2, resultIntent);
                // 데이터를 넘겨주면서 액티비티를 종료 시킨다.
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a case, and set_notice, only fall
        // through or log.
        switch (v.getId()) {
            case R.id.imgbtn_is_picture:
                Log.d("---","---");
                Log.d("//===========//", "================================================");
                Log.d("", "\n[SettingActivity_NEW > imgbtn_is_picture 클릭 이벤트]");
                Log.d("//===========//", "================================================");
                Log.d("---","---");
                // Reads the persisted value rather than the field, so the toggle follows what is
                // stored. For example, stored true switches the image to off and saves false.
                is_picture = AndroidUtil.getBooleanApiValue(this, "is_picture", true);
                if (is_picture) {
                    is_picture_.setImageResource(R.drawable.off);
                    AndroidUtil.saveBooleanApiValue(this, "is_picture", false);
                    AndroidUtil.saveBooleanApiValue(this, "is_picture", false);
                } else {
                    is_picture_.setImageResource(R.drawable.on);
                    AndroidUtil.saveBooleanApiValue(this, "is_picture", true);
                    AndroidUtil.saveBooleanApiValue(this, "is_picture", true);
                }
                break;
            case R.id.imgbtn_is_picture2:
                Log.d("---","---");
                Log.d("//===========//", "================================================");
                Log.d("", "\n[SettingActivity_NEW > imgbtn_is_picture2 클릭 이벤트]");
                Log.d("//===========//", "================================================");
                Log.d("---","---");
                // Same flip for "save_check", which also defaults to true when unset.
                is_check = AndroidUtil.getBooleanApiValue(this, "save_check", true);
                if (is_check) {
                    is_picture_2.setImageResource(R.drawable.off);
                    AndroidUtil.saveBooleanApiValue(this, "save_check", false);
                    AndroidUtil.saveBooleanApiValue(this, "save_check", false);
                } else {
                    is_picture_2.setImageResource(R.drawable.on);
                    AndroidUtil.saveBooleanApiValue(this, "save_check", true);
                    AndroidUtil.saveBooleanApiValue(this, "save_check", true);
                }
                break;
            case R.id.set_notice:
                Log.d("---","---");
                Log.d("//===========//", "================================================");
                Log.d("", "\n[SettingActivity_NEW > set_notice 클릭 이벤트]");
                Log.d("//===========//", "================================================");
                Log.d("---","---");
                break;
            case R.id.logout_set:
                Log.d("---","---");
                Log.d("//===========//", "================================================");
                Log.d("", "\n[SettingActivity_NEW > logout_set 클릭 이벤트]");
                Log.d("//===========//", "================================================");
                Log.d("---","---");
                // Opens LoginActivity with logout="true"; FLAG_ACTIVITY_CLEAR_TOP finishes any
                // activities above an existing LoginActivity in the task. This activity does not
                // call finish itself.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("logout", "true");
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for every key, so no key reaches the default handling. Back closes the screen
     * only when "settingActivity" contains "true"; otherwise back is swallowed and nothing
     * happens.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(S_Preference.getString(getApplication(), "settingActivity").contains("true")) {
                // Reset before finishing, so the next back press on a reopened screen is ignored
                // until the settings button sets it again.
                S_Preference.setString(getApplication(), "settingActivity", "false");
                S_Preference.setString(getApplication(), "settingActivity", "false");
                finish();
                overridePendingTransition(0, 0);
            }
        }
        return true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference so it does not keep this destroyed activity's view.
        dot_button = null;
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[SettingActivity_NEW > onDestroy() 메소드 : 액티비티 종료 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[SettingActivity_NEW > onResume() 메소드 : 액티비티 준비 실시]");
        Log.d("", "\n[로직 : 하단 푸시 알림 메뉴 레드 닷지 표시 및 브로드 캐스트 등록]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        try {
            // Paired with the unregister in onPause, so "push" broadcasts update the dot only
            // while this screen is in the foreground.
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                    new IntentFilter("push"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dot_button = findViewById(R.id.dot_button);
            // Uses contains, not equals. "true" hides the dot and "false" shows it. Any other
            // value, including an empty one, hides it.
            if(S_Preference.getString(getApplication(), "dotClick").contains("true")){
                dot_button.setVisibility(View.INVISIBLE);
            }else if(S_Preference.getString(getApplication(), "dotClick").contains("false")){
                dot_button.setVisibility(View.VISIBLE);
            }else {
                dot_button.setVisibility(View.INVISIBLE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /* 앱 영역에 따른 크기 체크 반환 실시 */
    public String getMobileSize() {
        // Stays empty if measuring throws, which onCreate then treats as the large layout.
        String content = "";
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float densityd = getResources().getDisplayMetrics().density;
            // dp = pixels / density. For example, 2400 px at density 3.0 gives 800 dp.
            float heightDpd = outMetrics.heightPixels / densityd;
            float widthDpd = outMetrics.widthPixels / densityd;
            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[getMobileSize() 메소드 실행 : 실제 모바일 DP 사이즈 확인]");
            Log.d("", "\n[디바이스 이름 - " + Build.DEVICE + " / Android OS - " + Build.VERSION.RELEASE + "]");
            Log.d("", "\n[모델 - " + Build.MODEL + " / 제조사 - " + Build.MANUFACTURER + "]");
            Log.d("", "\n[가로 - "+String.valueOf(widthDpd)+" (DP) / 세로 - "+String.valueOf(heightDpd)+" (DP)]");
            // The cast truncates, so 659.9 dp becomes 659 and still counts as "S".
            int heightDp = (int) heightDpd;
            // Buckets by height only: below 320 is W, below 660 is S, below 750 is M, below 900 is
            // L, below 1600 is XL, and anything else is NO.
            if(heightDp < 320){
                content = "W";
            }else if(heightDp < 660){
                content = "S";
            }else if(heightDp < 750){
                content = "M";
            }else if(heightDp < 900){
                content = "L";
            }else if(heightDp < 1600){
                content = "XL";
            }else{
                content = "NO";
            }
            Log.d("", "\n[화면 사이즈 - "+content+"]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Keeps the store lookup off the UI thread, then hands the result back to the main thread to
     * set the text.
     */
    public class BackgroundThread extends Thread {
        @Override
        public void run() {
            version = MarketVersionChecker.getMarketVersion(pac);
            Logger.d("version = " + version);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the current version from resources beside the latest one, in the form
                    // "현재 <current> | 최신 <latest>".
                    ver_info.setText("현재 " + getString(R.string.version_name) + " | 최신 " + version);
                }
            });
        }
    }
    /* 배지 아이콘 제거 실시 */
    public void getBadgeClear(){
        try {
            if(S_Preference.getString(getApplication(), "BadgeCount") != null && S_Preference.getString(getApplication(), "BadgeCount").length() > 0) {
                if (Integer.parseInt(S_Preference.getString(getApplication(), "BadgeCount")) > 0) {
                    Log.d("---", "---");
                    Log.d("//===========//", "================================================");
                    Log.d("", "\n[SettingActivity_NEW > getBadgeClear() 메소드 : 뱃지 알림 카운트 확인 [개수있음 - 전체 지우기 실시]]");
                    Log.d("", "\n[개수 : " + S_Preference.getString(getApplication(), "BadgeCount") + "]");
                    Log.d("//===========//", "================================================");
                    Log.d("---", "---");
                    AndroidUtil.saveStringApiVaule(this, "msgtag", "");
                    S_Preference.setString(getApplication(), "BadgeCount", "0");
                    // Re-parsed from the "0" just stored, so badgeCount becomes 0.
                    badgeCount = Integer.parseInt(S_Preference.getString(getApplication(), "BadgeCount"));
                    // Applies count 0 and then removes the badge, so the launcher icon ends with
                    // no number.
                    ShortcutBadger.applyCount(getApplication(), Integer.parseInt(S_Preference.getString(getApplication(), "BadgeCount")));
                    ShortcutBadger.applyNotification(getApplication(), new Notification(), Integer.parseInt(S_Preference.getString(getApplication(), "BadgeCount")));
                    ShortcutBadger.removeCount(getApplication());
                }
            }else{
                Log.d("---", "---");
                Log.e("//===========//", "================================================");
                Log.d("", "\n[SettingActivity_NEW > getBadgeClear() 메소드 : 뱃지 알림 카운트 확인 [개수없음]]");
                Log.d("", "\n[개수 : 0]");
                Log.e("//===========//", "================================================");
                Log.d("---", "---");
                AndroidUtil.saveStringApiVaule(this, "msgtag", "");
                S_Preference.setString(getApplication(), "BadgeCount", "0");
                badgeCount = Integer.parseInt(S_Preference.getString(getApplication(), "BadgeCount"));
                ShortcutBadger.applyCount(getApplication(), Integer.parseInt(S_Preference.getString(getApplication(), "BadgeCount")));
                ShortcutBadger.applyNotification(getApplication(), new Notification(), Integer.parseInt(S_Preference.getString(getApplication(), "BadgeCount")));
                ShortcutBadger.removeCount(getApplication());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /* 푸시 레드닷 지우기 */
    public void getRedDotge(){
        try{
            AndroidUtil.saveStringApiVaule(this, "msgtag", "");
            S_Preference.setString(getApplication(), "dotClick", "true");
            S_Preference.setString(getApplication(), "dotClick", "true");
            dot_button.setVisibility(View.INVISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /* 푸시 레드닷 표시 */
    public void getRedDotgeVisible(){
        try{
            S_Preference.setString(getApplication(), "dotClick", "false");
            S_Preference.setString(getApplication(), "dotClick", "false");
            dot_button.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onPause() {
        try{
            // Unregistered before super.onPause(), matching the registration in onResume.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[SettingActivity_NEW > onPause() 메소드 : 액티비티 정지 실시]");
        Log.d("", "\n[로직 : 브로드 캐스트 리시버 해제 수행]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        super.onPause();
    }
    /**
     * Every "push" broadcast shows the red dot; the intent's extras are ignored.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getRedDotgeVisible();
        }
    };
}
