/*
 * Robolectric tests of the main screen that a good login opens. loggedIn fills the login form with
 * a fixed user, taps login and builds ParentActivity_NEW from the intent the login started.
 * chooseInSettings then runs one settings round trip. It takes the intent the main screen started
 * for a result, opens settings from it, taps one menu and hands the result back. It returns
 * whatever the main screen starts next.
 */
package com.seltano.mobileid;

import static com.seltano.mobileid.AppHost.assertOpened;
import static com.seltano.mobileid.AppHost.nextStarted;
import static com.seltano.mobileid.AppHost.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.seltano.mobileid.util.AppInfo;

import kr.ac.inhatc.mobileid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ParentActivityTest {

    private static ParentActivity_NEW loggedIn() throws Exception {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.edit_id)).setText("test01");
        ((EditText) login.findViewById(R.id.edit_pw)).setText("test1234");
        login.findViewById(R.id.login_button).performClick();
        // setup() runs the main screen through create, start and resume on the intent the login
        // screen started, so extras the login put there, such as app, are what the tests read.
        return Robolectric.buildActivity(ParentActivity_NEW.class, nextStarted(login)).setup().get();
    }

    /** The menu chosen in the settings screen comes back to the main screen as its result. */
    private static Intent chooseInSettings(ParentActivity main, int menu) {
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertOpened(SettingActivity_NEW.class, open);
        // Clearing the started queue here makes the read at the end see only what receiving the
        // result started; a menu that starts nothing then gives null.
        shadowOf(main).clearNextStartedActivities();
        SettingActivity_NEW setting = Robolectric.buildActivity(SettingActivity_NEW.class, open).setup().get();
        setting.findViewById(menu).performClick();
        ShadowActivity shadow = shadowOf(setting);
        shadowOf(main).receiveResult(open, shadow.getResultCode(), shadow.getResultIntent());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void goodLoginOpensMainScreenWithBoundViewsAndTheUsersAppInfo() throws Exception {
        ParentActivity_NEW main = loggedIn();

        assertNotNull(main.getIntent().<AppInfo>getParcelableExtra("app"));
        assertEquals(main.findViewById(R.id.main_setting_button), main.settingbutton_layout_);
        assertEquals(main.findViewById(R.id.set_btn), main.set_btn);
        assertEquals(main.findViewById(R.id.progress_bar), main.progressBar);
    }

    @Test
    public void settingButtonOpensSettingsWhosePushMenuOpensThePushList() throws Exception {
        // Stored before login so the push URL has a known index: the expected data is
        // pushListStartUrl, then 77, then pushListEndUrl.
        S_Preference.setString(RuntimeEnvironment.getApplication(), "PushIdxKey", "77");
        ParentActivity_NEW main = loggedIn();
        main.findViewById(R.id.main_setting_button).performClick();

        Intent push = chooseInSettings(main, R.id.alert_imageview);
        assertEquals(Intent.ACTION_VIEW, push.getAction());
        assertEquals(S_UrlData.pushListStartUrl + "77" + S_UrlData.pushListEndUrl, push.getDataString());
    }

    @Test
    public void otherMenusOpenSearchOrSettingsAgainAndHomeStays() throws Exception {
        ParentActivity_NEW main = loggedIn();
        main.findViewById(R.id.set_btn).performClick();
        assertEquals(S_UrlData.searchUrl, chooseInSettings(main, R.id.search_imageview).getDataString());

        main.findViewById(R.id.set_btn).performClick();
        // The setting menu starts settings again for a result, which the next chooseInSettings
        // takes and taps home on; home starts nothing and leaves no further settings request.
        assertOpened(SettingActivity_NEW.class, chooseInSettings(main, R.id.setting_imageview));
        assertNull(chooseInSettings(main, R.id.home_imageview));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
