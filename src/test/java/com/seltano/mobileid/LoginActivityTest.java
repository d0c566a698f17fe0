/*
 * Runs the login screen end to end under Robolectric against StubServer, opening it through
 * AppHost the way the launcher does. The tests cover the layout chosen by screen height and the
 * no-network and update alerts. They cover student and staff logins that open ParentActivity_NEW,
 * server refusals, auto-login and the logout case that skips it, sign-ins handed over in extras,
 * and closing the open screens. Several checks read the AndroidUtil and S_Preference stores and
 * the log to confirm what is kept encrypted or never written out.
 */
package com.seltano.mobileid;

import static com.seltano.mobileid.AppHost.assertOpened;
import static com.seltano.mobileid.AppHost.nextStarted;
import static com.seltano.mobileid.AppHost.openLogin;
import static com.seltano.mobileid.AppHost.settle;
import static com.seltano.mobileid.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;

import kr.ac.inhatc.mobileid.R;
import kr.or.kisa.seed.ProcData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Saves what the auto-login check box saves: the flag, the id as plain text, and the password
     * encrypted with the app's save_value_title string as password.
     */
    private void saveAutoLogin(String id, String pw) {
        AndroidUtil.saveBooleanApiValue(app, "save_check", true);
        AndroidUtil.saveStringApiVaule(app, "save_id", id);
        AndroidUtil.saveStringApiVauleEnc(app, "save_pw", pw, app.getString(R.string.save_value_title));
    }

    /**
     * True only if some value in the AndroidUtil store equals the text exactly, so an encrypted
     * copy does not count.
     */
    private boolean storedInPlainText(String value) {
        return app.getSharedPreferences("AndroidUtil", Context.MODE_PRIVATE).getAll().containsValue(value);
    }

    private static String logged() {
        StringBuilder all = new StringBuilder();
        ShadowLog.getLogs().forEach(item -> all.append(item.msg).append('\n'));
        return all.toString();
    }

    private static void logIn(LoginActivity login, String id, String pw) {
        ((EditText) login.findViewById(R.id.edit_id)).setText(id);
        ((EditText) login.findViewById(R.id.edit_pw)).setText(pw);
        login.findViewById(R.id.login_button).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AlertDialog dialog() throws Exception {
        return waitFor(ShadowAlertDialog::getLatestAlertDialog);
    }

    /**
     * Reads back the first six strings that writeToParcel writes: the static fields gubun, uid,
     * name, department code, major and cikey, in that order.
     */
    private static String[] parcel(AppInfo info) {
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        String[] fields = new String[6];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = parcel.readString();
        }
        parcel.recycle();
        return fields;
    }

    @Test
    public void opensLayoutForScreenHeightWithSavedAutoLoginFilledIn() throws Exception {
        saveAutoLogin("test01", "test1234");
        LoginActivity small = openLogin();
        // On the default test screen the login button is 44 high and with h700dp it is 56, which
        // shows that a taller layout is picked by screen height.
        assertEquals(44, small.findViewById(R.id.login_button).getLayoutParams().height);
        assertEquals("test01", text(small, R.id.edit_id));
        assertEquals("test1234", text(small, R.id.edit_pw));
        assertTrue(((CheckBox) small.findViewById(R.id.chk_login)).isChecked());

        // Qualifiers apply to activities created after this call, so only the second openLogin
        // gets the taller resources.
        RuntimeEnvironment.setQualifiers("h700dp");
        assertEquals(56, openLogin().findViewById(R.id.login_button).getLayoutParams().height);
    }

    @Test
    public void withoutNetworkAlertsAndOkClosesTheScreen() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, opening the login screen shows the network alert.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = openLogin();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.network_not_connect), shadowOf(alert).getMessage());
        // Pressing the neutral button closes the login screen once the main looper has run.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginStoresTheUserKeepingPasswordAndPersonalDataOutOfPlainSightAndOpensMainScreen() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "test01", "test1234");

        Intent main = nextStarted(login);
        assertOpened(ParentActivity_NEW.class, main);
        // parcel() returns the static fields, so info[0] to info[2] are gubun, uid and name as
        // stored for this account.
        String[] info = parcel(main.getParcelableExtra("app"));
        assertEquals("S", info[0]);
        assertEquals("202012345", info[1]);
        assertEquals("김테스트", info[2]);
        assertEquals("김테스트", S_Preference.getString(app, "name"));
        assertEquals("true", S_Preference.getString(app, "StFlag"));
        assertEquals("test01", AndroidUtil.getStringApiVaule(app, "save_id"));
        String key = app.getString(R.string.save_value_title);
        // The full login record is stored encrypted under the key named by save_value_title, with
        // that same string as password. Its fields are joined with "?", and this check covers the
        // first seven.
        assertTrue(AndroidUtil.getStringApiVauleDec(app, key, key).startsWith("S?202012345?김테스트?컴퓨터정보과?학생?30?12000?"));
        // The typed password must not be held in the AndroidUtil store in readable form.
        assertFalse(storedInPlainText("test1234"));
        String log = logged();
        // None of these may appear in the log: the password as ProcData.simpleEncode encodes it,
        // and account values returned for this user.
        for (String secret : new String[] {ProcData.simpleEncode("test1234"), "MK202012345", "SSO-202012345", "04A1B2C3", "김테스트", "20010305"}) {
            assertFalse(secret, log.contains(secret));
        }
    }

    @Test
    public void staffLoginWithStateUAlsoOpensMainScreen() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "staff01", "staff1234");

        assertOpened(ParentActivity_NEW.class, nextStarted(login));
        // A staff login stores StFlag "false" where a student's is "true", and keeps the staff id
        // number under idno.
        assertEquals("false", S_Preference.getString(app, "StFlag"));
        assertEquals("E1001", S_Preference.getString(app, "idno"));
        // The staff id with the "MK" prefix, checked for the student in the test above, must not
        // be logged either.
        assertFalse(logged().contains("MKE1001"));
    }

    @Test
    public void emptyIdOrPasswordGivesTheNoticeToast() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "test01", "");

        // With the password empty, the notice toast shows; after any replies have had time to
        // arrive, no screen has been opened.
        assertEquals(app.getString(R.string.login_notice), ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordGivesTheAlertForHttp500() throws Exception {
        logIn(openLogin(), "test01", "wrong");

        // The server refuses a wrong password with HTTP 500, and the alert text only has to start
        // with the expected message.
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("로그인 정보가 올바르지 않습니다."));
    }

    @Test
    public void barredUserGetsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "leave01", "leave1234");

        // For a refused account, the alert shows the server's message word for word and the login
        // screen opens nothing.
        assertEquals("휴학 중인 학생은 모바일 학생증을 사용할 수 없습니다.", shadowOf(dialog()).getMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unreachableServerGivesTheNetworkErrorAlert() throws Exception {
        LoginActivity login = openLogin();
        // Stopping the server before the click makes the request fail; the finally block starts it
        // again so later tests find it running.
        StubServer.stop();
        try {
            logIn(login, "test01", "test1234");
            assertEquals("네트워크 오류입니다.", shadowOf(dialog()).getMessage());
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void olderVersionShowsTheUpdateMessageWhoseOkOpensTheStore() throws Exception {
        // An installed versionCode of 2 is what makes this build count as older here.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        LoginActivity login = openLogin();

        AlertDialog update = dialog();
        assertEquals("새 버전이 있습니다. 업데이트 후 이용해주세요.", shadowOf(update).getMessage());
        // The update alert also shows a negative button; the positive button opens the market page
        // of the app's package.
        assertTrue(update.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=kr.ac.inhatc.mobileid", nextStarted(login).getDataString());
    }

    @Test
    public void resumeWithAutoLoginLogsInByItselfButNotAfterLogout() throws Exception {
        saveAutoLogin("test01", "test1234");
        // With auto-login saved, opening the login screen alone reaches the main screen, and the
        // password is still not stored as plain text.
        assertOpened(ParentActivity_NEW.class, nextStarted(openLogin()));
        assertFalse(storedInPlainText("test1234"));

        // A "logout" extra of "true" stops the saved auto-login from running.
        LoginActivity loggedOut = openLogin(new Intent().putExtra("logout", "true"), false);
        settle();
        assertNull(shadowOf(loggedOut).getNextStartedActivity());
    }

    @Test
    public void checkBoxStoresSaveCheckAndUncheckingClearsTheSavedUser() throws Exception {
        LoginActivity login = openLogin();
        CheckBox check = login.findViewById(R.id.chk_login);
        check.performClick();
        assertTrue(AndroidUtil.getBooleanApiValue(app, "save_check", false));

        // Sets a class-wide uid so that unchecking can be seen clearing it; afterwards a fresh
        // AppInfo parcels "" as its uid.
        AppInfo.set_uid_save("202012345");
        check.performClick();
        assertFalse(AndroidUtil.getBooleanApiValue(app, "save_check", true));
        assertEquals("", parcel(new AppInfo())[1]);
    }

    @Test
    public void findIdAndPasswordOpenTheirPortalPages() throws Exception {
        LoginActivity login = openLogin();
        // The find-id and find-password buttons each start a screen whose data is their own portal
        // page.
        login.findViewById(R.id.call_id).performClick();
        assertEquals("https://portal.example/user/findId.face", shadowOf(login).getNextStartedActivity().getDataString());
        login.findViewById(R.id.call_pw).performClick();
        assertEquals("https://portal.example/user/findPw.face", shadowOf(login).getNextStartedActivity().getDataString());
    }

    @Test
    public void signInHandedOverForTheSavedUserLogsIn() throws Exception {
        saveAutoLogin("test01", "test1234");
        // userId and ssoAuth extras for the user whose id is saved are enough to log in without
        // typing anything.
        LoginActivity login = openLogin(new Intent().putExtra("userId", "test01").putExtra("ssoAuth", "sso-token-test01"), false);

        assertOpened(ParentActivity_NEW.class, nextStarted(login));
    }

    @Test
    public void signInHandedOverForAnotherUserOnlyFillsInTheirId() throws Exception {
        AndroidUtil.saveStringApiVaule(app, "save_id", "test01");
        // The saved id differs from the userId handed over, so the screen only fills in that id,
        // leaves the password empty and opens nothing.
        LoginActivity login = openLogin(new Intent().putExtra("userId", "staff01").putExtra("ssoAuth", "sso-token-staff01"), false);

        waitFor(() -> text(login, R.id.edit_id).equals("staff01"));
        assertEquals("", text(login, R.id.edit_pw));
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void debugSignedBuildFillsInTheTestAccount() throws Exception {
        // debugSigned makes Device report a debug signature, and the screen then fills in the
        // test_id and test_pw resources.
        LoginActivity login = openLogin(new Intent(), true);

        assertEquals(app.getString(R.string.test_id), text(login, R.id.edit_id));
        assertEquals(app.getString(R.string.test_pw), text(login, R.id.edit_pw));
    }

    @Test
    public void backClosesTheOpenScreensAndAResultFromMainClosesLogin() throws Exception {
        LoginActivity login = openLogin();
        Activity main = Robolectric.buildActivity(ParentActivity_NEW.class).setup().get();
        // Back on the login screen finishes every open screen, including the main screen that was
        // built on its own.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        assertTrue(main.isFinishing());

        LoginActivity again = openLogin();
        Intent toMain = new Intent(again, ParentActivity_NEW.class);
        again.startActivityForResult(toMain, 1);
        // A result from the main screen, here RESULT_CANCELED with no data, makes the login screen
        // finish.
        shadowOf(again).receiveResult(toMain, Activity.RESULT_CANCELED, null);
        assertTrue(again.isFinishing());
    }
}
