/*
 * Robolectric tests of the settings screen, each opened from the intent the main screen's setting
 * button starts, with the stub server running. Values are seeded into the test application through
 * S_Preference and AndroidUtil before opening. After taps, a broadcast or a back key, the tests
 * read them back and check the stored flags, the toggle icons, the bar height per screen height
 * and the texts shown.
 */
package com.seltano.mobileid;

import static com.seltano.mobileid.AppHost.assertOpened;
import static com.seltano.mobileid.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.seltano.mobileid.util.AndroidUtil;

import kr.ac.inhatc.mobileid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Robolectric gives each test a fresh application with empty preferences, so values seeded
     * here hold only for the test that seeds them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The settings screen as the main screen's setting button opens it. */
    private static SettingActivity_NEW openSettings() throws Exception {
        StubServer.start();
        ParentActivity_NEW main = Robolectric.buildActivity(ParentActivity_NEW.class).setup().get();
        main.findViewById(R.id.main_setting_button).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SettingActivity_NEW.class, open).setup().get();
    }

    private static int barHeight(SettingActivity_NEW setting) {
        // Reads the height that SettingActivity_NEW set on the bar holding the push button.
        return ((View) setting.findViewById(R.id.alert_imageview).getParent()).getLayoutParams().height;
    }

    private static int icon(SettingActivity_NEW setting, int id) {
        // Gives the drawable resource the button's current image was made from, so on and off
        // compare as R.drawable ids.
        return shadowOf(((ImageButton) setting.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static boolean back(SettingActivity_NEW setting) {
        // Sends a back key-down straight to onKeyDown and reports whether that started finishing
        // the screen.
        setting.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return setting.isFinishing();
    }

    @Test
    public void opensLayoutForScreenHeightWithNameAndDeviceEvenWithoutBluetooth() throws Exception {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        S_Preference.setString(app, "name", "김테스트");
        S_Preference.setString(app, "idno", "202012345");
        S_Preference.setString(app, "power", "20010305");
        SettingActivity_NEW small = openSettings();
        assertEquals(48, barHeight(small));
        // Name and student number are joined as name(idno); the second line joins Android,
        // Build.MODEL and the stored power value with slashes.
        assertEquals("김테스트(202012345)", ((TextView) small.findViewById(R.id.name_set)).getText().toString());
        assertEquals("Android / " + Build.MODEL + " / 20010305",
                ((TextView) small.findViewById(R.id.version_set)).getText().toString());

        // Qualifiers set here apply to activities built afterwards: 56 at a 700dp height and 64 at
        // 800dp, against 48 at the default.
        RuntimeEnvironment.setQualifiers("h700dp");
        assertEquals(56, barHeight(openSettings()));
        RuntimeEnvironment.setQualifiers("h800dp");
        assertEquals(64, barHeight(openSettings()));
    }

    @Test
    public void showsCurrentVersionAndTheStoresVersion() throws Exception {
        TextView info = openSettings().findViewById(R.id.ver_info);

        // The text fills in only after the lookups answer, so waitFor polls until it is not empty;
        // it reads current 1.0.3, latest 1.0.4.
        assertEquals("현재 1.0.3 | 최신 1.0.4", waitFor(() -> info.getText().length() > 0 ? info.getText().toString() : null));
    }

    @Test
    public void togglesFlipTheStoredValueAndTheirIcon() throws Exception {
        AndroidUtil.saveBooleanApiValue(app, "is_picture", true);
        AndroidUtil.saveBooleanApiValue(app, "save_check", false);
        SettingActivity_NEW setting = openSettings();
        assertEquals(R.drawable.on, icon(setting, R.id.imgbtn_is_picture));
        assertEquals(R.drawable.off, icon(setting, R.id.imgbtn_is_picture2));

        // Each tap flips both the stored boolean and its icon: is_picture from true to false and
        // off, save_check from false to true and on.
        setting.findViewById(R.id.imgbtn_is_picture).performClick();
        setting.findViewById(R.id.imgbtn_is_picture2).performClick();
        assertFalse(AndroidUtil.getBooleanApiValue(app, "is_picture", true));
        assertEquals(R.drawable.off, icon(setting, R.id.imgbtn_is_picture));
        assertTrue(AndroidUtil.getBooleanApiValue(app, "save_check", false));
        assertEquals(R.drawable.on, icon(setting, R.id.imgbtn_is_picture2));
    }

    @Test
    public void firstTapWithNothingStoredTurnsOffThenFollowsWhatIsStored() throws Exception {
        SettingActivity_NEW setting = openSettings();
        assertEquals(R.drawable.on, icon(setting, R.id.imgbtn_is_picture));

        setting.findViewById(R.id.imgbtn_is_picture).performClick();
        assertFalse(AndroidUtil.getBooleanApiValue(app, "is_picture", true));
        assertEquals(R.drawable.off, icon(setting, R.id.imgbtn_is_picture));

        // Storing true under the open screen and tapping gives false again, so the flip starts
        // from the stored value, not from the off icon shown.
        AndroidUtil.saveBooleanApiValue(app, "is_picture", true);
        setting.findViewById(R.id.imgbtn_is_picture).performClick();
        assertFalse(AndroidUtil.getBooleanApiValue(app, "is_picture", true));
        assertEquals(R.drawable.off, icon(setting, R.id.imgbtn_is_picture));
    }

    @Test
    public void logoutOpensTheLoginScreenAsLoggedOut() throws Exception {
        SettingActivity_NEW setting = openSettings();
        setting.findViewById(R.id.logout_set).performClick();

        Intent login = shadowOf(setting).getNextStartedActivity();
        assertOpened(LoginActivity.class, login);
        assertEquals("true", login.getStringExtra("logout"));
    }

    @Test
    public void pushTabEndsWithItsMenuAndClearsDotBadgeAndTag() throws Exception {
        S_Preference.setString(app, "BadgeCount", "5");
        S_Preference.setString(app, "dotClick", "false");
        AndroidUtil.saveStringApiVaule(app, "msgtag", "notice");
        SettingActivity_NEW setting = openSettings();
        setting.findViewById(R.id.alert_imageview).performClick();

        // The push menu finishes with result code 2 and menu push. On the way it stores dotClick
        // true, zeroes BadgeCount, empties msgtag and hides the dot.
        assertEquals(2, shadowOf(setting).getResultCode());
        assertEquals("push", shadowOf(setting).getResultIntent().getStringExtra("menu"));
        assertTrue(setting.isFinishing());
        assertEquals(View.INVISIBLE, setting.findViewById(R.id.dot_button).getVisibility());
        assertEquals("true", S_Preference.getString(app, "dotClick"));
        assertEquals("0", S_Preference.getString(app, "BadgeCount"));
        assertEquals("", AndroidUtil.getStringApiVaule(app, "msgtag"));
    }

    @Test
    public void redDotShowsOnPushBroadcastAndOnResumeAsDotClickSays() throws Exception {
        S_Preference.setString(app, "dotClick", "false");
        assertEquals(View.VISIBLE, openSettings().findViewById(R.id.dot_button).getVisibility());

        S_Preference.setString(app, "dotClick", "true");
        SettingActivity_NEW setting = openSettings();
        View dot = setting.findViewById(R.id.dot_button);
        assertEquals(View.INVISIBLE, dot.getVisibility());
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("push"));
        // The local broadcast reaches its receiver only when the main looper runs, so it is idled
        // before the dot is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("false", S_Preference.getString(app, "dotClick"));
    }

    @Test
    public void backClosesOnlyWhenSettingActivityIsTrue() throws Exception {
        SettingActivity_NEW setting = openSettings();
        assertFalse(back(setting));

        // Stored after the screen opened, so the back key reads it when pressed; true lets back
        // finish the screen and resets it to false.
        S_Preference.setString(app, "settingActivity", "true");
        assertTrue(back(setting));
        assertEquals("false", S_Preference.getString(app, "settingActivity"));
    }
}
