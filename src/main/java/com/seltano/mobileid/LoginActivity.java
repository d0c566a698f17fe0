/*
 * Runs the sign-in screen. It picks a layout from the screen height, checks connectivity, restores
 * saved credentials, and posts the typed ID and encoded password to a login endpoint. A successful
 * reply is spread across several stores: AndroidUtil saved values, S_Preference keys, an AppInfo
 * parcelable and a '?'-joined record saved through the Enc helper. The main screen is then started
 * for a result, and any result from it closes this screen. onResume first asks a version endpoint;
 * when no update is required and the auto-login box is checked, loginAccess runs at once with the
 * fields that checkSaveLogin filled during onCreate. An incoming userId extra instead triggers an
 * SSO token check that may log in directly.
 */
package com.seltano.mobileid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fingerpush.android.FingerPushManager;
import com.fingerpush.android.NetworkUtility;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seltano.mobileid.task.ActivityTask;
import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;
import com.seltano.mobileid.util.DateUtil;
import com.seltano.mobileid.util.SoftKeyboardDectectorView;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

import kr.ac.inhatc.mobileid.R;
import kr.or.kisa.seed.ProcData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.edit_id) EditText edit_id_; //아이디
    @BindView(R.id.edit_pw) EditText edit_pw_; //패스워드
    @BindView(R.id.progress_bar)
    ProgressBar progressbar_;
    @BindView(R.id.login_all) RelativeLayout login_all;   //로그인 화면 전체 레이아웃
    /**
     * Input method service, set in onCreate before the first hideKeyboard call; hideKeyboard
     * dereferences it, so it must be assigned before any listener can fire.
     */
    private InputMethodManager imm;
    @BindView(R.id.login_button) Button login_button_layout_;
    private int selected = 0; //선택
    @BindView(R.id.chk_login) CheckBox check_login; //자동로그인
    /**
     * Set only by the checkbox listener that initView installs; the login click handler writes it
     * under the save_flag_title key on each submit.
     */
    private boolean mCryptoMode = false;    //자동 로그인 저장 모드
    private Dialog mFingerprintDlg; //지문등록 다이얼로그
    private String fail_message_;
    private static final String PACKAGE_NAME = "kr.ac.inhatc.mobileid";
    String uid = null;
    @BindView(R.id.call_id) TextView call_id; //id문의 버튼
    @BindView(R.id.call_pw) TextView call_pw; //pw문의 버튼
    /**
     * Appended as the tenth '?'-separated field of the saved login record and logged just before
     * that.
     */
    String qr_data = "";
    String pac = "kr.ac.inhatc.mobileid";
    /**
     * Holds the data object of the most recent successful login reply; both success branches of
     * loginAccess read every user field from it.
     */
    JSONObject mast;
    JSONArray multi;
    /**
     * Device uuid from the login reply, or null when the typed password equals the fixed string
     * tested in loginAccess; it becomes the eighth field of the saved record.
     */
    String getStrUuid = null;
    private boolean getFlagVaule;
    private String getStrVaule;
    private String balance;
    /**
     * Both keys are read from string resources in initView and passed as the key argument to
     * AndroidUtil's Enc and Dec helpers, so checkSaveLogin and the login handlers depend on
     * initView having run first; being static, they outlive this activity instance.
     */
    private static String CRYPTO_SEED_PASSWORD;
    private static String CRYPTO_SEED_INFO_PASSWORD;
    /**
     * Filled by AndroidUtil.device_id in initView and compared in checkDeviceId against the device
     * value stored earlier.
     */
    private String deviceId;
    /**
     * Built during a successful login and handed to the main screen as the "app" parcelable. The
     * set_*_save methods are static, since they are also called on the AppInfo class directly to
     * blank cached values.
     */
    private AppInfo getInfo;
    private static  Typeface mTypeface;
    public SharedPreferences pref;

    private String device_id_;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen before setContentView so that ButterKnife.bind finds views in the
        // right file: M, L and XL use activity_login2, and every other result, including the empty
        // result of a failed measurement, uses activity_login.
        String mobile_size_ = getMobileSize();

        if (mobile_size_.equals("M") || mobile_size_.equals("L")  || mobile_size_.equals("XL")){
            setContentView(R.layout.activity_login2);
        }else{
            setContentView(R.layout.activity_login);
        }

        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > onCreate() 메소드 : 액티비티 실행 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        // Binding must follow setContentView because each @BindView field is looked up in the
        // inflated layout; the listeners registered below need check_login and the other views
        // bound.
        ButterKnife.bind(this);
        // Lays a full-screen SoftKeyboardDectectorView over the content. Adjust-pan mode then pans
        // the window instead of resizing it when the keyboard opens.
        addContentView(new SoftKeyboardDectectorView(LoginActivity.this),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // 자동 로그인 체크동작
        check_login.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            // 체크가 변할때마다 호출됨 선택하면 true 선택 해제하면 false
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // This listener stays in effect only when the network check fails. initView,
                // reached on the success path, registers a new listener on the same box, and the
                // later one replaces this one because a CompoundButton keeps a single change
                // listener.
                if (isChecked) {
                    Log.d("---", "---");
                    Log.d("//===========//", "================================================");
                    Log.d("//LoginActivity//", "[자동 로그인 onCheckedChanged() 메소드] [실행 - 체크 되었음]");
                    Log.d("//===========//", "================================================");
                    Log.d("---", "---");

                    AndroidUtil.saveBooleanApiValue(LoginActivity.this, "save_check", true);
                    // 자동 로그인 정보 저장 : 체크
                    AndroidUtil.saveBooleanApiValue(LoginActivity.this, "save_check", true);
                } else {
                    Log.d("---", "---");
                    Log.d("//===========//", "================================================");
                    Log.d("//OutSiderAuth2//", "[자동 로그인 onCheckedChanged() 메소드] [실행 - 체크 안되었음]");
                    Log.d("//===========//", "================================================");
                    Log.d("---", "---");

                    AndroidUtil.saveBooleanApiValue(LoginActivity.this, "save_check", false);
                    // 자동 로그인 정보 저장 : 체크 안됨
                    AndroidUtil.saveBooleanApiValue(LoginActivity.this, "save_check", false);
                }
            }
        });

        // 네트워크 연결 확인
        if(AndroidUtil.is_network_setting(this)){
            Log.d("---", "---");
            Log.d("//===========//", "================================================");
            Log.d("", "\n[LoginActivity > 네트워크 연결 확인 : 성공]");
            Log.d("//===========//", "================================================");
            Log.d("---", "---");

            // View 초기화
            initView();
        }else {
            Log.d("---", "---");
            Log.e("//===========//", "================================================");
            Log.d("", "\n[LoginActivity > 네트워크 연결 확인 : 실패]");
            Log.e("//===========//", "================================================");
            Log.d("---", "---");
            // Without a connection initView is skipped, so no field listeners, login button
            // handler or saved credentials are set up; OK finishes the screen with no exit
            // animation.
            AlertDialog.Builder alert = new AlertDialog.Builder(LoginActivity.this);
            alert.setMessage(getString(R.string.network_not_connect));
            alert.setNeutralButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
            alert.show();
        }

        // 화면 터치 시 키보드 숨김
        hideKeyboard(login_all);
        // Each touch-down on the background hides the keyboard; returning false lets the event
        // continue to other handlers.
        login_all.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        hideKeyboard(v);
                    }
                }
                return false;
            }
        });

        // A userId extra marks an SSO launch. Only the ssoAuth extra is kept and posted by in_app,
        // which runs whether or not the network check above passed.
        Intent intent = getIntent();
        if (intent.hasExtra("userId")){
            ssoAuth = intent.getStringExtra("ssoAuth");
            in_app();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > onResume() 메소드 : 액티비티 실행 준비]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        // onResume follows onCreate, so checkSaveLogin has already set the auto-login box that
        // compareVersion's reply handler tests.
        try {
            // 인텐트에서 String 데이터 읽기
            Intent strIntent = getIntent();
            // This local hides the field of the same name. An extra containing "true" skips the
            // version check and with it the automatic login; any other value, or no extra at all,
            // runs the check.
            String getStrVaule = strIntent.getStringExtra("logout");

            // 로그아웃 수행
            if (getStrVaule != null && getStrVaule.length() > 0 && getStrVaule.contains("true")) {
                Log.d("---", "---");
                Log.d("//===========//", "================================================");
                Log.d("", "\n[LoginActivity > onResume() 메소드 : 메인에서 로그아웃 수행]");
                Log.d("//===========//", "================================================");
                Log.d("---", "---");
            }
            else {
                compareVersion();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the app name, the platform and the installed version code to the version endpoint read
     * from resources. State "T" means an update is required: the auto-login box is cleared and a
     * non-cancelable dialog sends the user to the store. Any other state lets auto-login proceed
     * when the box is checked. A failed request is only logged, so neither a dialog nor a login
     * follows.
     */
    private void compareVersion() {
        AsyncHttpClient client = new AsyncHttpClient();

        String strServerAddress = getString(R.string.compare_version);
        RequestParams params = new RequestParams();
        params.put("name", "학생증");
        params.put("plat", "android");
        // The version code goes as a decimal string, so 42 is sent as "42".
        params.put("code", String.valueOf(getVersionCode()));

        Log.d("---", "---");
        Log.w("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > compareVersion() 메소드 : 앱 버전 확인 및 다운로드 수행 실시]");
        Log.d("", "\n[요청 주소 - " + strServerAddress + "]");
        Log.d("", "\n[전송 값 - " + params + "]");
        Log.w("//===========//", "================================================");
        Log.d("---", "---");

        client.post(LoginActivity.this, strServerAddress, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRetry(int retryNo) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    Log.d("---", "---");
                    Log.w("//===========//", "================================================");
                    Log.d("", "\n[LoginActivity > compareVersion() 메소드 : 앱 버전 확인 및 다운로드 수행 실시]");
                    Log.d("", "\n[응답 전체 - " + response.toString() + "]");
                    Log.w("//===========//", "================================================");
                    Log.d("---", "---");

                    // state is compared ignoring case, so "t" also triggers the update dialog.
                    String strResult = response.getString("state");
                    if (strResult.equalsIgnoreCase("T")) {
                        // When the box was checked, unchecking fires initView's listener, which
                        // stores save_check false and blanks the cached AppInfo values, so the
                        // next launch will not auto-login either.
                        check_login.setChecked(false);
                        JSONObject data = response.getJSONObject("data");

                        AlertDialog.Builder alert = new AlertDialog.Builder(LoginActivity.this);
                        alert.setTitle("알림")
                                .setMessage(data.getString("msg"))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        goAppstore(PACKAGE_NAME);
                                    }
                                });
                        // A flag of "0" adds a Cancel button and makes the update optional. Any
                        // other flag leaves OK, which opens the store, as the only way out,
                        // because setCancelable(false) blocks dismissal by back press.
                        if(data != null) {
                            if (data.getString("flag").equalsIgnoreCase("0")) {
                                alert.setNegativeButton(android.R.string.cancel, null);
                            }
                        }
                        alert.setCancelable(false).show();
                    } else {
                        // This is the auto-login path. With the box restored by checkSaveLogin,
                        // loginAccess submits whatever the ID and password fields currently hold.
                        if(check_login.isChecked()){
                            loginAccess();
                        }
                    }
                } catch (JSONException e) {
                    // A reply without "state", or a "T" reply missing "data", "msg" or "flag",
                    // ends here: no dialog and no login follow.
                    Log.w(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("---", "---");
                Log.e("//===========//", "================================================");
                Log.d("", "\n[LoginActivity > compareVersion() 메소드 : 앱 버전 확인 및 다운로드 수행 실패]");
                Log.d("", "\n[결과 - " + String.valueOf(statusCode) + "]");
                Log.e("//===========//", "================================================");
                Log.d("---", "---");
            }
        });
    }

    // 구글 플레이스토어 로 이동
    private void goAppstore(String pname) {
        // Opens the store page for the given package through the market scheme. If starting that
        // activity throws, for example when no app handles the scheme, it retries with the web
        // store address, which a browser can open.
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > goAppstore() 메소드 : 구글 플레이스토어 이동 실시]");
        Log.d("", "\n[마켓주소 - " + "market://details?id=" + pname + "]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        try {
            Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
            marketLaunch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            marketLaunch.setData(Uri.parse("market://details?id=" + pname));

            startActivity(marketLaunch);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
            marketLaunch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            marketLaunch.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pname));

            startActivity(marketLaunch);
            overridePendingTransition(0, 0);
            e.printStackTrace();
        }
    }

    /**
     * Reads this package's versionCode from PackageManager; compareVersion sends it so the server
     * can decide whether an update is needed.
     */
    private int getVersionCode() {
        PackageInfo pInfo = null;
        try {
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo.versionCode;
    }

    /**
     * Consumes a menu item whose id equals R.string.action_settings without doing anything else;
     * every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.string.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Wires input behaviour and must run before the login button works. It stores the device id,
     * sets keyboard actions and hints, installs the final checkbox listener and loads the two
     * crypto keys, then fills the fields. The last three calls are ordered: checkDebuggingMode may
     * prefill test credentials, and checkSaveLogin then replaces them with saved ones when
     * auto-login is on.
     */
    private void initView() {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > initView() 메소드 : 로그인 화면 초기화 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        //디바이스 ID 가져오기
        deviceId = AndroidUtil.device_id(LoginActivity.this);

        // 아이디 입력 영역 리스너
        edit_id_.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Done or an unspecified action on the ID field hides the keyboard and consumes the event.
        // The Next action set just above returns false, so the platform's default handling moves
        // focus on to the password field.
        edit_id_.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit_id_.getWindowToken(), 0);
                        return true;
                }
                return false;
            }
        });

        // While the field has focus the hint is cleared and the keyboard forced open; on losing
        // focus the hint is restored from resources and the keyboard closed.
        edit_id_.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edit_id_.setHint("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edit_id_, InputMethodManager.SHOW_FORCED);
                } else {
                    edit_id_.setHint(getString(R.string.input_id));
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_id_.getWindowToken(), 0);
                }
            }
        });

        // 패스워드 입력 영역 리스너
        edit_pw_.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Done on the password field only hides the keyboard and does not submit, so the user
        // still has to press the login button.
        edit_pw_.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit_pw_.getWindowToken(), 0);

                        return true;
                }
                return false;
            }
        });

        // Same hint and keyboard handling as the ID field, using the password hint string.
        edit_pw_.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edit_pw_.setHint("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edit_pw_, InputMethodManager.SHOW_FORCED);
                } else {
                    edit_pw_.setHint(getString(R.string.input_pw));

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_pw_.getWindowToken(), 0);
                }
            }
        });

        // 자동 로그인 체크동작
        check_login.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            // 체크가 변할때마다 호출됨 선택하면 true 선택 해제하면 false
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // save_check is stored on every change, so unchecking forgets auto-login at once.
                // mCryptoMode follows the box and is persisted only by the next submit.
                AndroidUtil.saveBooleanApiValue(LoginActivity.this, "save_check", isChecked);
                if (isChecked) {
                    // 저장 모드 변경
                    mCryptoMode = true;
                } else {
                    // 저장 모드 변경 및 사용자 정보 초기화
                    mCryptoMode = false;
                    // Unchecking also blanks six cached AppInfo values through their static
                    // setters.
                    AppInfo.set_gubun_save("");
                    AppInfo.set_uid_save("");
                    AppInfo.set_major_save("");
                    AppInfo.set_name_save("");
                    AppInfo.set_deptcode_save("");
                    AppInfo.set_cikey_save("");

                }

            }

        });

        // Both keys must be loaded before checkSaveLogin reads save_pw a few calls later, and
        // before any login stores values through the Enc helper.
        CRYPTO_SEED_PASSWORD = getString(R.string.save_value_title);
        CRYPTO_SEED_INFO_PASSWORD = getString(R.string.save_value_udid);

        //디버깅 모드 여부 확인
        checkDebuggingMode();

        // 로그인 버튼 클릭 동작
        LoginButtonClick();

        // 자동로그인 체크 처리
        checkSaveLogin();
    }



    /**
     * Installs the click handlers for the login button and for the two help links, which open the
     * find-ID and find-password pages in an external viewer.
     */
    private void LoginButtonClick() {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > LoginButtonClick()메소드 : 로그인 버튼 클릭 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        login_button_layout_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty. The save mode, the typed ID and the password,
                // through the Enc helper keyed by CRYPTO_SEED_PASSWORD, are stored before the
                // request, so they stay stored even if the login then fails.
                if(edit_id_.getText().length() > 0 && edit_pw_.getText().length() > 0) {
                    hideKeyboard(edit_pw_);
                    // The progress bar stays visible until loginAccess's success or failure
                    // callback hides it.
                    progressbar_.setVisibility(View.VISIBLE);

                    Log.i(TAG, "mCryptoMode = " + mCryptoMode);
                    Log.i(TAG,"@pw = ****");
                    Log.i(TAG,"@id = " + edit_id_.getText().toString());


                    // 저장 모드 변경
                    AndroidUtil.saveBooleanApiValue(LoginActivity.this, getString(R.string.save_flag_title), mCryptoMode);
                    // 입력된 ID 정보 저장
                    AndroidUtil.saveStringApiVaule(LoginActivity.this, getString(R.string.save_value_id), edit_id_.getText().toString());
                    // 입력된 PW 정보 저장
                    AndroidUtil.saveStringApiVauleEnc(LoginActivity.this, getString(R.string.save_value_pw), edit_pw_.getText().toString(), CRYPTO_SEED_PASSWORD);
                    //로그인
                    loginAccess();
                } else {
                    // Reaching this branch means one field has zero length, so its text equals ""
                    // and the notice toast always appears.
                    if (edit_id_.getText().toString().equals("") || edit_pw_.getText().toString().equals("")){

                        Toast.makeText(LoginActivity.this, getString(R.string.login_notice), Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });

        // Opens the find-ID page with ACTION_VIEW and no animation; nothing comes back to this
        // screen.
        call_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
                marketLaunch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                marketLaunch.setData(Uri.parse("https://portal.example/user/findId.face"));

                startActivity(marketLaunch);
                overridePendingTransition(0, 0);
            }
        });
        // Opens the find-password page the same way.
        call_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
                marketLaunch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                marketLaunch.setData(Uri.parse("https://portal.example/user/findPw.face"));

                startActivity(marketLaunch);
                overridePendingTransition(0, 0);
            }
        });

    }

    /**
     * Closes the keyboard attached to v's window, using the imm that onCreate sets.
     */
    private void hideKeyboard(View v) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**
     * ssoAuth is copied from the launching intent in onCreate and posted by in_app; inUid holds
     * the user id returned in in_app's reply.
     */
    String ssoAuth, inUid;
    /**
     * Posts the ID, the password after ProcData.simpleEncode, the platform and the push key stored
     * in S_Preference under "PushIdxKey". The reply's state chooses the path: "T" and "U" both
     * store the user data and open the main screen, and only "T" registers the push identity; any
     * other state shows the server message; HTTP failures show a dialog chosen by status code. The
     * fields are read at call time, so auto-login and SSO callers rely on them being filled
     * already.
     */
    private void loginAccess() {

        AsyncHttpClient client = new AsyncHttpClient();

        String loginaccess_url = "https://mobile.example/api/login_access_s";

        RequestParams params = new RequestParams();
        params.put("u", edit_id_.getText().toString());
        params.put("p", ProcData.simpleEncode(edit_pw_.getText().toString()));
        params.put("plat", "android");
        params.put("devc", S_Preference.getString(getApplication(), "PushIdxKey"));

        Log.d("---", "---");
        Log.w("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > loginAccess() 메소드 : 로그인 수행 실시]");
        Log.d("", "\n[요청 주소 - " + loginaccess_url + "]");
        Log.d("", "\n[전송 값 - ****]");
        Log.w("//===========//", "================================================");
        Log.d("---", "---");

        client.post(LoginActivity.this, loginaccess_url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                progressbar_.setVisibility(View.VISIBLE);
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {

                // Hidden before parsing, so the bar is gone even if parsing throws.
                progressbar_.setVisibility(View.GONE);

                Log.d("---", "---");
                Log.w("//===========//", "================================================");
                Log.d("", "\n[LoginActivity > loginAccess() 메소드 : 로그인 수행 실시]");
                Log.d("", "\n[응답 전체 - ****]");
                Log.w("//===========//", "================================================");
                Log.d("---", "---");


                try {
                    String strMessage = "";
                    String strResult = response.getString("state");
                    String sdco = "";
                    // sdco is taken from data when data holds it; otherwise it stays empty and the
                    // StFlag step below stores "false".
                    if(response.has("data")){
                        JSONObject data = response.getJSONObject("data");
                        if (data.has("sdco")){
                            sdco = data.getString("sdco");
                        }
                    }

                    // Response(성공)
                    if (strResult != null && strResult.equalsIgnoreCase("T")) {

                        // 학번 저장
                        mast = response.getJSONObject("data");
                        // idno is saved under save_value_idno before the other fields are read, so
                        // it stays saved even if a later getString throws for a missing key and
                        // the rest of the handler is skipped.
                        String savestuid_ = mast.getString("idno");
                        AndroidUtil.saveStringApiVaule(LoginActivity.this, getString(R.string.save_value_idno), savestuid_);
                        //AppInfo 읽어오기
                        getInfo = new AppInfo();
                        String iddi = mast.getString("iddi");
                        String idno = mast.getString("idno");
                        String name = "";
                        // Empty name, unnm and psnm become three spaces, so each '?'-separated
                        // slot of the record built below is non-empty; uuid and sdco get the same
                        // substitution.
                        if(mast.getString("name").equalsIgnoreCase("")){
                            name = "   ";
                        }else {
                            name = mast.getString("name");
                        }
                        String unnm = "";
                        if(mast.getString("unnm").equalsIgnoreCase("")){
                            unnm = "   ";
                        }else {
                            unnm = mast.getString("unnm");
                        }
                        String psnm = "";
                        if (mast.getString("psnm").equalsIgnoreCase("")){
                            psnm = "   ";
                        }else {
                            psnm = mast.getString("psnm");
                        }
                        // Each getString from here on requires its key. A missing key throws
                        // JSONException, skips everything after it, including the screen change,
                        // and lands in the outer catch.
                        String mobikey = mast.getString("mobikey");
                        String mobi = mast.getString("mobi");
                        String sso =mast.getString("sso");

                        String dorm = mast.getString("dorm");
                        String csn =mast.getString("csn");

                        String power =mast.getString("power");

                        String gpid = mast.getString("gpid");

                        String updt = mast.getString("updt");
                        String cmnt =mast.getString("cmnt");
                        String byps =mast.getString("byps");

                        Log.d("---", "---");
                        Log.w("//===========//", "================================================");
                        Log.d("", "\n[LoginActivity > loginAccess() 메소드 : 로그인 성공 확인[1]]");
                        Log.d("", "\n[iddi - " + iddi + "]");
                        Log.d("", "\n[idno - ****]");
                        Log.d("", "\n[name - ****]");
                        Log.d("", "\n[unnm - " + unnm + "]");
                        Log.d("", "\n[psnm - " + psnm + "]");
                        Log.d("", "\n[mobikey - ****]");
                        Log.d("", "\n[mobi - " + mobi + "]");
                        Log.d("", "\n[sso - ****]");
                        Log.d("", "\n[dorm - " + dorm + "]");
                        Log.d("", "\n[csn - ****]");
                        Log.d("", "\n[power - ****]");
                        Log.d("", "\n[sdco(신분) - " + sdco + "]");
                        Log.d("", "\n[gpid(웹뷰호출구분) - " + gpid + "]");
                        Log.d("", "\n[updt(오픈2주소) - " + updt + "]");
                        Log.d("", "\n[cmnt(오픈3주소) - " + cmnt + "]");
                        Log.d("", "\n[byps(오픈5주소) - " + byps + "]");
                        Log.w("//===========//", "================================================");
                        Log.d("---", "---");

                        // Writes the three open addresses and the profile values to S_Preference
                        // under fixed keys; the "U" branch writes the same keys.
                        S_Preference.setString(getApplication(), "open2", String.valueOf(updt));
                        S_Preference.setString(getApplication(), "open2", String.valueOf(updt));

                        S_Preference.setString(getApplication(), "open3", String.valueOf(cmnt));
                        S_Preference.setString(getApplication(), "open3", String.valueOf(cmnt));

                        S_Preference.setString(getApplication(), "open5", String.valueOf(byps));
                        S_Preference.setString(getApplication(), "open5", String.valueOf(byps));

                        S_Preference.setString(getApplication(), "name", String.valueOf(name));
                        S_Preference.setString(getApplication(), "idno", String.valueOf(idno));
                        S_Preference.setString(getApplication(), "psnm", String.valueOf(psnm));
                        S_Preference.setString(getApplication(), "unnm", String.valueOf(unnm));
                        S_Preference.setString(getApplication(), "dorm", String.valueOf(dorm));
                        S_Preference.setString(getApplication(), "gpid", String.valueOf(gpid));
                        S_Preference.setString(getApplication(), "power", String.valueOf(power));

                    // StFlag is "true" only when sdco equals "1"; for example "2", or no sdco in
                    // the reply, stores "false". sinbun receives sdco unchanged either way.
                    if (sdco.equals("1")){
                        S_Preference.setString(getApplication(), "StFlag", "true");
                        S_Preference.setString(getApplication(), "StFlag", "true");
                        S_Preference.setString(getApplication(), "sinbun", String.valueOf(sdco));
                        S_Preference.setString(getApplication(), "sinbun", String.valueOf(sdco));
                    }
                    else{
                        S_Preference.setString(getApplication(), "StFlag", "false");
                        S_Preference.setString(getApplication(), "StFlag", "false");
                        S_Preference.setString(getApplication(), "sinbun", String.valueOf(sdco));
                        S_Preference.setString(getApplication(), "sinbun", String.valueOf(sdco));
                    }

                        Logger.d("mobi : " + mobi);

                        // These four values go to AndroidUtil's saved values rather than to
                        // S_Preference; the "U" branch saves the same four.
                        AndroidUtil.saveStringApiVaule(LoginActivity.this, "sso", sso);
                        AndroidUtil.saveStringApiVaule(LoginActivity.this, "csn", csn);
                        AndroidUtil.saveStringApiVaule(LoginActivity.this, "mobikey", mobikey);
                        AndroidUtil.saveStringApiVaule(LoginActivity.this, "mobi", mobi);


                        // Typing this exact password, in any letter case, leaves uuid null. The
                        // record then holds the text "null" in that slot, because appending a null
                        // String to a StringBuffer writes "null".
                        if (edit_pw_.getText().toString().equalsIgnoreCase("<TEST_PASSWORD>")) {
                            getStrUuid = null;
                        } else {
                            getStrUuid = mast.getString("uuid");
                            if (getStrUuid.equalsIgnoreCase(""))
                                getStrUuid = "   ";
                            else {
                                getStrUuid = mast.getString("uuid");
                            }
                        }
                        // time must be an integer string: "30" gives 30, while "" or "30s" throws
                        // NumberFormatException.
                        int Refreshtime = Integer.parseInt(mast.getString("time"));
                        int balance = mast.getInt("mobc");
                        String resucd = mast.getString("sdco");

                        // Blank sdco becomes three spaces for the record's eleventh slot; the sdco
                        // local used for StFlag above is not changed.
                        if (resucd.equalsIgnoreCase("")) {
                            resucd = "   ";
                        } else {
                            resucd = mast.getString("sdco");
                        }
                        Logger.d("qr_data111 = " + qr_data);

                        // Fills the parcelable for the main screen. setQr_data receives sso and
                        // setBirth receives power, and the balance is read from "mobc" again
                        // rather than from the local.
                        getInfo.set_gubun_save(iddi);
                        getInfo.set_uid_save(idno);
                        getInfo.set_name_save(name);
                        getInfo.set_deptcode_save(psnm);
                        getInfo.set_major_save(unnm);
                        getInfo.set_balance_save(mast.getInt("mobc"));
                        getInfo.set_refreshtime_save(Refreshtime);
                        getInfo.set_cikey_save("0");
                        getInfo.setQr_data(sso);

                        getInfo.setDorm(dorm);

                        getInfo.setSdco(resucd);
                        getInfo.setBirth(power);


                        // '?' 구분자로 이어 붙인 로그인 정보
                        StringBuffer text = new StringBuffer();
                        // Twelve fields joined by eleven '?': iddi, idno, name, unnm, psnm, time,
                        // mobc, uuid, a literal 0, qr_data, sdco, then DateUtil.getDate(). For
                        // example iddi "S", idno "2020123", name "N", unnm "CS", psnm "   ", time
                        // 30, mobc 5000, uuid "u1", qr_data "q" and sdco "1" give S?2020123?N?CS?
                        // ?30?5000?u1?0?q?1? followed by the date.
                        text.append(iddi);
                        text.append("?");
                        text.append(idno);
                        text.append("?");
                        text.append(name);
                        text.append("?");
                        text.append(unnm);
                        text.append("?");
                        text.append(psnm);
                        text.append("?");
                        text.append(Refreshtime);
                        text.append("?");
                        text.append(balance);
                        text.append("?");
                        text.append(getStrUuid);
                        text.append("?");
                        text.append("0");
                        text.append("?");
                        text.append(qr_data);
                        text.append("?");
                        text.append(resucd);
                        text.append("?");
                        text.append(DateUtil.getDate());


                        // The push identity is set only when the trimmed idno has more than two
                        // characters, so "123" qualifies and "12" does not. Success and error are
                        // only logged, and the login continues either way.
                        if (idno.trim().length() > 2) {
                            FingerPushManager.getInstance(LoginActivity.this).setUniqueIdentity(idno, true, "다른 기기에서 식별자가 설정 되었습니다.", new NetworkUtility.ObjectListener() {
                                @Override
                                public void onComplete(String tag, String message, JSONObject object) {
                                    Logger.d("push unique success");
                                }

                                @Override
                                public void onError(String tag, String strErrMsg) {
                                    Logger.d("push unique fail");
                                }
                            });}


                        Logger.d("number = "+idno.trim());
                        // 로그인 정보 암호화 저장
                        try {
                            // The record is stored through the Enc helper under the
                            // save_value_title key with CRYPTO_SEED_PASSWORD. If that throws, the
                            // stack trace is printed and the login still proceeds.
                            AndroidUtil.saveStringApiVauleEnc(LoginActivity.this, getString(R.string.save_value_title), text.toString(), CRYPTO_SEED_PASSWORD);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 자동 로그인 정보 저장
                        AndroidUtil.saveBooleanApiValue(LoginActivity.this, "save_check", check_login.isChecked());
                        // With auto-login on, the ID and the password (through the Enc helper) are
                        // kept for checkSaveLogin; otherwise the ID is kept and save_pw is
                        // overwritten with an empty plain value.
                        if (check_login.isChecked()) {
                            // 자동 로그인 정보 저장 : 체크
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_id", edit_id_.getText().toString());
                            AndroidUtil.saveStringApiVauleEnc(LoginActivity.this, "save_pw", edit_pw_.getText().toString(), CRYPTO_SEED_PASSWORD);
                        } else {
                            // 자동 로그인 정보 저장 : 체크 안됨
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_id", edit_id_.getText().toString());
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_pw", "");
                        }

                        // A priv of "Y" and any other value start the main screen in the same way.
                        // Both put AppInfo under "app" and use request code 1, and
                        // onActivityResult closes this screen once the main screen returns.
                        if(mast.getString("priv").equalsIgnoreCase("Y")) {
                            Intent intent = new Intent(LoginActivity.this, ParentActivity_NEW.class);

                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle bundle = new Bundle();
                            // NOTIFICATION true is added only when save_check is stored as true
                            // and the stored "msgtag" value converts to non-empty text.
                            boolean saveCheck = AndroidUtil.getBooleanApiValue(LoginActivity.this, "save_check", false);
                            String getStrUuid = AndroidUtil.getStringApiVaule(LoginActivity.this, "msgtag");
                            if (saveCheck == true) {
                                String strUuid = String.valueOf(getStrUuid);
                                if (strUuid != null && strUuid.length() > 0) { // 푸시알림 때문에 나타났을 경우
                                    intent.putExtra("NOTIFICATION", true);
                                }
                            }

                            bundle.putParcelable("app", getInfo);
                            intent.putExtras(bundle);

                            startActivityForResult(intent, 1);
                            overridePendingTransition(0, 0);
                        }else {
                            Log.d("---", "---");
                            Log.w("//===========//", "================================================");
                            Log.d("", "\n[LoginActivity > loginAccess() 메소드 : 개인 정보 처리방침 이동 실시 막음 : 무조건 메인 이동]");
                            Log.w("//===========//", "================================================");
                            Log.d("---", "---");

                            Intent intent = new Intent(LoginActivity.this, ParentActivity_NEW.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle bundle = new Bundle();
                            boolean saveCheck = AndroidUtil.getBooleanApiValue(LoginActivity.this, "save_check", false);
                            String getStrUuid = AndroidUtil.getStringApiVaule(LoginActivity.this, "msgtag");
                            if (saveCheck == true) {
                                String strUuid = String.valueOf(getStrUuid);
                                if (strUuid != null && strUuid.length() > 0) { // 푸시알림 때문에 나타났을 경우
                                    intent.putExtra("NOTIFICATION", true);
                                }
                            }
                            bundle.putParcelable("app", getInfo);
                            intent.putExtras(bundle);

                            startActivityForResult(intent, 1);
                            overridePendingTransition(0, 0);
                        }

                    }else if (strResult != null && strResult.equalsIgnoreCase("U"))
                    {// 학번 저장
                        // State "U" repeats the "T" storage with the same record layout and the
                        // same key writes. It skips the push identity and the priv test and goes
                        // straight to the main screen.
                        mast = response.getJSONObject("data");
                        String savestuid_ = mast.getString("idno");

                        AndroidUtil.saveStringApiVaule(LoginActivity.this, getString(R.string.save_value_idno), savestuid_);

                        //AppInfo 읽어오기
                        getInfo = new AppInfo();
                        String iddi = mast.getString("iddi");
                        String idno = mast.getString("idno");
                        String name = "";
                        if(mast.getString("name").equalsIgnoreCase("")){
                            name = "   ";
                        }else {
                            name = mast.getString("name");
                        }
                        String unnm = "";
                        if(mast.getString("unnm").equalsIgnoreCase(""))
                        {
                            unnm = "   ";
                        }else {
                            unnm = mast.getString("unnm");
                        }
                        String psnm = "";
                        if (mast.getString("psnm").equalsIgnoreCase("")){
                            psnm = "   ";
                        }else {
                            psnm = mast.getString("psnm");
                        }
                        String mobikey = mast.getString("mobikey");
                        String mobi = mast.getString("mobi");
                        String sso =mast.getString("sso");

                        String dorm = mast.getString("dorm");
                        String csn =mast.getString("csn");

                        String power =mast.getString("power");
                        String gpid = mast.getString("gpid");

                        AndroidUtil.saveStringApiVaule(LoginActivity.this, "sso", sso);

                        AndroidUtil.saveStringApiVaule(LoginActivity.this, "csn", csn);
                        AndroidUtil.saveStringApiVaule(LoginActivity.this, "mobikey", mobikey);
                        AndroidUtil.saveStringApiVaule(LoginActivity.this, "mobi", mobi);

                        // The same fixed-password test as in the "T" branch decides whether uuid
                        // is null.
                        if (edit_pw_.getText().toString().equalsIgnoreCase("<TEST_PASSWORD>")) {
                            getStrUuid = null;
                        } else {
                            getStrUuid = mast.getString("uuid");
                            if (getStrUuid.equalsIgnoreCase(""))
                                getStrUuid = "   ";
                            else {
                                getStrUuid = mast.getString("uuid");
                            }
                        }

                        int Refreshtime = Integer.parseInt(mast.getString("time"));
                        int balance = mast.getInt("mobc");
                        String resucd = mast.getString("sdco");
                        if (resucd.equalsIgnoreCase("")) {
                            resucd = "   ";
                        } else {
                            resucd = mast.getString("sdco");
                        }
                        Logger.d("qr_data111 = " + qr_data);

                        getInfo.set_gubun_save(iddi);
                        getInfo.set_uid_save(idno);
                        getInfo.set_name_save(name);
                        getInfo.set_deptcode_save(psnm);
                        getInfo.set_major_save(unnm);
                        getInfo.set_balance_save(mast.getInt("mobc"));
                        getInfo.set_refreshtime_save(Refreshtime);
                        getInfo.set_cikey_save("0");
                        getInfo.setQr_data(sso);

                        getInfo.setDorm(dorm);

                        getInfo.setSdco(resucd);
                        getInfo.setBirth(power);

                        // '?' 구분자로 이어 붙인 로그인 정보
                        StringBuffer text = new StringBuffer();
                        text.append(iddi);
                        text.append("?");
                        text.append(idno);
                        text.append("?");
                        text.append(name);
                        text.append("?");
                        text.append(unnm);
                        text.append("?");
                        text.append(psnm);
                        text.append("?");
                        text.append(Refreshtime);
                        text.append("?");
                        text.append(balance);
                        text.append("?");
                        text.append(getStrUuid);
                        text.append("?");
                        text.append("0");
                        text.append("?");
                        text.append(qr_data);
                        text.append("?");
                        text.append(resucd);
                        text.append("?");
                        text.append(DateUtil.getDate());

                        // Stored under the same key as the "T" record, so whichever login ran last
                        // overwrites the previous record.
                        try {
                            AndroidUtil.saveStringApiVauleEnc(LoginActivity.this, getString(R.string.save_value_title), text.toString(), CRYPTO_SEED_PASSWORD);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 자동 로그인 정보 저장
                        AndroidUtil.saveBooleanApiValue(LoginActivity.this, "save_check", check_login.isChecked());

                        if (check_login.isChecked()) {
                            // 자동 로그인 정보 저장 : 체크
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_id", edit_id_.getText().toString());
                            AndroidUtil.saveStringApiVauleEnc(LoginActivity.this, "save_pw", edit_pw_.getText().toString(), CRYPTO_SEED_PASSWORD);


                        } else {
                            // 자동 로그인 정보 저장 : 체크 안됨
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_id", edit_id_.getText().toString());
                            AndroidUtil.saveStringApiVaule(LoginActivity.this, "save_pw", "");
                        }

                        String updt =mast.getString("updt");
                        String cmnt =mast.getString("cmnt");
                        String byps =mast.getString("byps");

                        Log.d("---", "---");
                        Log.w("//===========//", "================================================");
                        Log.d("", "\n[LoginActivity > loginAccess() 메소드 : 로그인 성공 확인[2]]");
                        Log.d("", "\n[iddi - " + iddi + "]");
                        Log.d("", "\n[idno - ****]");
                        Log.d("", "\n[name - ****]");
                        Log.d("", "\n[unnm - " + unnm + "]");
                        Log.d("", "\n[psnm - " + psnm + "]");
                        Log.d("", "\n[mobikey - ****]");
                        Log.d("", "\n[mobi - " + mobi + "]");
                        Log.d("", "\n[sso - ****]");
                        Log.d("", "\n[dorm - " + dorm + "]");
                        Log.d("", "\n[csn - ****]");
                        Log.d("", "\n[power - ****]");

                        Log.d("", "\n[gpid(웹뷰호출구분) - " + gpid + "]");
                        Log.d("", "\n[updt(오픈2주소) - " + updt + "]");
                        Log.d("", "\n[cmnt(오픈3주소) - " + cmnt + "]");
                        Log.d("", "\n[byps(오픈5주소) - " + byps + "]");

                        Log.w("//===========//", "================================================");
                        Log.d("---", "---");

                        S_Preference.setString(getApplication(), "name", String.valueOf(name));
                        S_Preference.setString(getApplication(), "idno", String.valueOf(idno));
                        S_Preference.setString(getApplication(), "psnm", String.valueOf(psnm));
                        S_Preference.setString(getApplication(), "unnm", String.valueOf(unnm));
                        S_Preference.setString(getApplication(), "dorm", String.valueOf(dorm));
                        S_Preference.setString(getApplication(), "gpid", String.valueOf(gpid));
                        S_Preference.setString(getApplication(), "power", String.valueOf(power));

                        S_Preference.setString(getApplication(), "open2", String.valueOf(updt));
                        S_Preference.setString(getApplication(), "open2", String.valueOf(updt));

                        S_Preference.setString(getApplication(), "open3", String.valueOf(cmnt));
                        S_Preference.setString(getApplication(), "open3", String.valueOf(cmnt));

                        S_Preference.setString(getApplication(), "open5", String.valueOf(byps));
                        S_Preference.setString(getApplication(), "open5", String.valueOf(byps));

                        if (sdco.equals("1")){
                            S_Preference.setString(getApplication(), "StFlag", "true");
                            S_Preference.setString(getApplication(), "StFlag", "true");
                            S_Preference.setString(getApplication(), "sinbun", String.valueOf(sdco));
                            S_Preference.setString(getApplication(), "sinbun", String.valueOf(sdco));
                        }
                        else{
                            S_Preference.setString(getApplication(), "StFlag", "false");
                            S_Preference.setString(getApplication(), "StFlag", "false");
                            S_Preference.setString(getApplication(), "sinbun", String.valueOf(sdco));
                            S_Preference.setString(getApplication(), "sinbun", String.valueOf(sdco));
                        }
                        // Launch as in the "T" branch: request code 1 and the "app" parcelable,
                        // with NOTIFICATION added only when auto-login is on and "msgtag" is
                        // non-empty.
                        Intent intent = new Intent(LoginActivity.this, ParentActivity_NEW.class);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = new Bundle();

                        boolean saveCheck = AndroidUtil.getBooleanApiValue(LoginActivity.this, "save_check", false);
                        String getStrUuid = AndroidUtil.getStringApiVaule(LoginActivity.this, "msgtag");
                        if (saveCheck == true) {
                            String strUuid = String.valueOf(getStrUuid);
                            if (strUuid != null && strUuid.length() > 0) { // 푸시알림 때문에 나타났을 경우
                                intent.putExtra("NOTIFICATION", true);
                            }
                        }

                        bundle.putParcelable("app", getInfo);
                        intent.putExtras(bundle);

                        startActivityForResult(intent, 1);
                        overridePendingTransition(0, 0);

                    } else {

                        // Any other state shows the server's "message" in a dialog whose buttons
                        // only close it. If the reply has no message key, the log line throws, the
                        // exception is caught here and no dialog appears.
                        try {
                            Log.d("---", "---");
                            Log.e("//===========//", "================================================");
                            Log.d("", "\n[LoginActivity > loginAccess() 메소드 : 로그인 수행 제약 걸림 (메시지 팝업창 호출)]");
                            Log.d("", "\n[메시지 : " + response.getString("message") + "]");
                            Log.e("//===========//", "================================================");
                            Log.d("---", "---");
                            strMessage = String.valueOf(response.getString("message"));
                            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                            builder.setTitle("").setMessage(strMessage)
                                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setNegativeButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Handles non-success HTTP replies: it hides the progress bar and shows one dialog
            // chosen by status code. Any code not listed, for example 404, falls to the general
            // network-error dialog.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                Log.d("---", "---");
                Log.e("//===========//", "================================================");
                Log.d("", "\n[LoginActivity > loginAccess() 메소드 : 로그인 실패 확인]");
                Log.d("", "\n[에러코드 - " + String.valueOf(statusCode) + "]");
                Log.e("//===========//", "================================================");
                Log.d("---", "---");

                String TAG = "LoginActivity";
                Log.i(TAG, " on_error ===== statusCode = " + statusCode);
                progressbar_.setVisibility(View.GONE);

                AlertDialog.Builder alert = new AlertDialog.Builder(LoginActivity.this);
                switch (statusCode) {
                    // 408 shows the timeout text from resources twice, in a dialog and in a toast.
                    case 408:
                        alert.setMessage(getString(R.string.socket_timeout));
                        alert.setNeutralButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alert.show();
                        Toast.makeText(LoginActivity.this, getString(R.string.socket_timeout), Toast.LENGTH_SHORT).show();
                        break;
                    // 500 is reported to the user as a wrong ID or password.
                    case 500:
                        alert.setMessage("로그인 정보가 올바르지 않습니다. \n ID 및 PW를 다시 확인해주세요.");
                        alert.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alert.show();
                        break;
                    // 400 and 503 share the I/O error message from resources.
                    case 400:
                    case 503:
                        alert.setMessage(getString(R.string.ioexception));
                        alert.setNeutralButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alert.show();
                        break;
                    default:
                        Log.d("//LoginActivity//", "[로그인 정보 확인] [결과 - 실패 : 알수없음]");
                        alert.setMessage("네트워크 오류입니다.");
                        alert.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alert.show();
                        break;
                }
            }

            // 응답 본문이 JSON 이거나 없는 실패도 위의 처리로 전달
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }

            @Override
            public void onRetry(int retryNo) {
            }
        });


    }


        /**
         * When the app is signed with the Android debug certificate, the test credentials are
         * filled in from resources; otherwise both fields are emptied. checkSaveLogin runs right
         * after and may replace either value.
         */
        private void checkDebuggingMode() {
        if (isDebuggable(LoginActivity.this)) {
            // 디버깅 모드 ID/PW
            edit_id_.setText(getString(R.string.test_id));
            edit_pw_.setText(getString(R.string.test_pw));

        } else {
            edit_id_.setText("");
            edit_pw_.setText("");
        }
    }

    // 자동로그인 체크 함수
    private void checkSaveLogin() {
        // save_check defaults to false when nothing was stored, so a first launch leaves the box
        // unchecked and the fields as checkDebuggingMode set them.
        boolean bSaveCheck = AndroidUtil.getBooleanApiValue(LoginActivity.this, "save_check", false);
        String saveStuId = AndroidUtil.getStringApiVaule(LoginActivity.this, "save_id");
        // Read through the Dec helper with CRYPTO_SEED_PASSWORD, the key used when save_pw was
        // written, so initView must load that key before this call.
        String savePw = AndroidUtil.getStringApiVauleDec(LoginActivity.this, "save_pw", CRYPTO_SEED_PASSWORD);


        // 자동로그인 체크가 활성화 되어있을 경우 저장된 값을 EditText에 적용
        check_login.setChecked(bSaveCheck);
        // setChecked fires initView's listener only if the state actually changes. The fields are
        // filled only when auto-login is on, and the version check in onResume then submits them.
        if (bSaveCheck) {
            edit_id_.setText(saveStuId);
            edit_pw_.setText(savePw);
            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[LoginActivity > checkSaveLogin() 메소드 : 로그인 정보 저장 확인]");
            Log.d("", "\n[ID - " + saveStuId + "]");
            Log.d("", "\n[PW - ****]");
            Log.d("", "\n[AUTO - " + String.valueOf(bSaveCheck) + "]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");
        } else {
            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[LoginActivity > checkSaveLogin() 메소드 : 로그인 정보 저장 확인]");
            Log.d("", "\n[ID - " + "" + "]");
            Log.d("", "\n[PW - " + "" + "]");
            Log.d("", "\n[AUTO - " + String.valueOf(bSaveCheck) + "]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");
        }
    }

    /**
     * Compares the device value stored through the Enc helper with deviceId. A stored value that
     * is non-empty and differs, ignoring case, resets the saved record, the save flag, the stored
     * device value and the cached AppInfo values, and warns the user. An empty stored value
     * changes nothing. It must run after initView, which sets both deviceId and the key.
     */
    private void checkDeviceId() {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > checkDeviceId() 메소드 : 단말기 고유값 확인 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        String getDeviceId = AndroidUtil.getStringApiVauleDec(LoginActivity.this, getString(R.string.save_value_udid), CRYPTO_SEED_INFO_PASSWORD);
        if ((getDeviceId.equalsIgnoreCase("") == false) && (getDeviceId.equalsIgnoreCase(deviceId) == false)) {
            Toast.makeText(LoginActivity.this, getString(R.string.login_device_different), Toast.LENGTH_LONG).show();
            // 로그인된 정보 초기화 실시
            AndroidUtil.saveStringApiVaule(LoginActivity.this, getString(R.string.save_value_title), "");    // 유저정보 초기화
            AndroidUtil.saveStringApiVaule(LoginActivity.this, getString(R.string.save_flag_title), "false"); // 플래그 초기화
            AndroidUtil.saveStringApiVauleEnc(LoginActivity.this, getString(R.string.save_value_udid), "", CRYPTO_SEED_INFO_PASSWORD); // 기기정보 초기화
            AppInfo.set_gubun_save("");
            AppInfo.set_uid_save("");
            AppInfo.set_name_save("");
            AppInfo.set_uid_save("");
            AppInfo.set_major_save("");
            AppInfo.set_deptcode_save("");
            AppInfo.set_deviceid_save("");
        }
    }




    /**
     * Subject name of the certificate that Android build tools use for debug signing; isDebuggable
     * compares each signing certificate against it.
     */
    private static final X500Principal DEBUG_DN = new X500Principal("CN=Android Debug,O=Android,C=US");
    // 디버그 인증서로 서명되었는지 확인
    private boolean isDebuggable(Context context) {
        // Starts false, so a package with no signatures is reported as not debuggable.
        boolean debuggable = false;

        Signature[] signatures;
        try {
            // Each signature is parsed as an X.509 certificate, and the loop stops at the first
            // one whose subject equals DEBUG_DN.
            signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;

            for (Signature signature : signatures) {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                InputStream stream = new ByteArrayInputStream(signature.toByteArray());
                X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
                debuggable = cert.getSubjectX500Principal().equals(DEBUG_DN);
                if (debuggable)
                    break;
            }
        } catch (PackageManager.NameNotFoundException |
                CertificateException e) {
                    // A failed package lookup or certificate parse counts as not debuggable, so
                    // the test credentials are not filled in.
                    return false;
        }
        return debuggable;
    }

    /**
     * Walks the view tree depth-first and sets mTypeface on every TextView, which includes Buttons
     * and EditTexts as subclasses; any other ViewGroup is searched recursively.
     */
    void setGlobalFont(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView)
                ((TextView) child ).setTypeface(mTypeface);
            else if (child instanceof ViewGroup)
                setGlobalFont((ViewGroup)child);
            }
        }

    /**
     * Whatever the main screen returns, and for any request code, this screen finishes, so leaving
     * the main screen does not land back on the login form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
        overridePendingTransition(0,0); // 애니메이션 없애기
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("---", "---");
            Log.d("//===========//", "================================================");
            Log.d("", "\n[LoginActivity > onKeyDown() 메소드 : 뒤로가기 클릭 이벤트]");
            Log.d("//===========//", "================================================");
            Log.d("---", "---");

            // Back first clears the shared ActivityTask list and then lets the default key
            // handling run.
            ActivityTask.INSTANCE.clear();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the ssoAuth token form-encoded to the SSO address from resources. On Status "Success"
     * the returned userId is compared with the saved save_id. A match logs in at once with the
     * current fields; otherwise the ID field gets the new user and the password is cleared for
     * manual entry. Other statuses and request errors are only logged.
     */
    private void in_app() {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LoginActivity > in_app() 메소드 : 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        String requrl = getString(R.string.req_sso);
        Map<String,String> map = new HashMap<>();
        map.put("ssoAuth",ssoAuth);
        Logger.e("requrl = "+requrl +"?" + map.toString());

        AndroidNetworking.post(requrl).addUrlEncodeFormBodyParameter(map).setPriority(Priority.MEDIUM).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    String success = response.getString("Status");

                    if (success != null && success.equalsIgnoreCase("Success")) {
                        inUid = response.getString("userId");
                        // The match ignores case, so "AB12" matches a saved "ab12". A match relies
                        // on checkSaveLogin having put the saved password into the field.
                        if (inUid.equalsIgnoreCase(AndroidUtil.getStringApiVaule(LoginActivity.this, "save_id"))){
                            loginAccess();
                        }else {
                            edit_id_.setText(inUid);
                            edit_pw_.setText("");
                        }

                        Logger.d("Reason = "+inUid);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ANError anError) {
                Logger.d("ssoauth fail"+anError);
            }
        });
    }


    // 화면 세로 DP 크기로 모바일 사이즈 구분 (레이아웃 선택에 사용)
    public String getMobileSize() {
        // Sorts the screen height in dp into buckets: below 320 is W, below 660 S, below 750 M,
        // below 900 L, below 1600 XL, otherwise NO. An exception leaves the result empty.
        String getDisplayInfo = "";
        try {
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // The height comes from the current display metrics, so it reflects the orientation at
            // the time of the call.
            float DENSITY = getResources().getDisplayMetrics().density;
            float heightDP = outMetrics.heightPixels / DENSITY;
            float widthDP = outMetrics.widthPixels / DENSITY;

            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[getMobileSize() 메소드 실행 : 실제 모바일 DP 사이즈 확인]");
            Log.d("", "\n[디바이스 이름 - " + Build.DEVICE + " / Android OS - " + Build.VERSION.RELEASE + "]");
            Log.d("", "\n[모델 - " + Build.MODEL + " / 제조사 - " + Build.MANUFACTURER + "]");
            Log.d("", "\n[가로 - " + String.valueOf(widthDP) + " (DP) / 세로 - " + String.valueOf(heightDP) + " (DP)]");
            // The float is truncated before comparing. For example 2340 px at density 2.75 gives
            // 850.9, which becomes 850 and so L; 1280 px at density 2 gives 640, so S.
            if ((int) heightDP < 320) {
                getDisplayInfo = "W";
            } else if ((int) heightDP < 660) {
                getDisplayInfo = "S";
            } else if ((int) heightDP < 750) {
                getDisplayInfo = "M";
            } else if ((int) heightDP < 900) {
                getDisplayInfo = "L";
            } else if ((int) heightDP < 1600) {
                getDisplayInfo = "XL";
            } else {
                getDisplayInfo = "NO";
            }
            Log.d("", "\n[화면 사이즈 - " + getDisplayInfo + "]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getDisplayInfo;
    }

    /**
     * Decodes each requested URL as UTF-8 and loads it in the same WebView, returning true so the
     * system does not hand it to another app; "a%20b" loads as "a b". If decoding throws, the URL
     * is loaded unchanged.
     */
    class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            }catch (Exception e) {

            }
            view.loadUrl(url);
            return true;
        }
    }
    class AndroidBridge {
        @JavascriptInterface
        public void close() {
            Logger.d("close()");
            mFingerprintDlg.dismiss();

        }
    }


}
