/*
 * Shows the main screen and routes its settings actions. Both setting buttons start
 * SettingActivity_NEW for a result under REQUEST_SETTING, and onActivityResult acts on the "menu"
 * extra that comes back with result code 2. The "push" and "search" menus hand a URL built from
 * S_UrlData to ACTION_VIEW, leaving the app. The "setting" menu opens the settings screen again,
 * so the user can go from settings straight back to settings without these buttons.
 */
package com.seltano.mobileid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.ac.inhatc.mobileid.R;

/**
 * The main screen that login opens. Its setting buttons open the settings screen, whose bottom
 * bar answers with result code 2 and the chosen "menu".
 */
public class ParentActivity extends Activity {
    private static final int REQUEST_SETTING = 1;

    @BindView(R.id.parent_layout) LinearLayout parent_layout;
    @BindView(R.id.fragment) LinearLayout fragment;
    @BindView(R.id.main_studentid_button) Button studentidbutton_layout_;
    @BindView(R.id.main_restudentid_button) Button re_studentidbutton_layout_;
    @BindView(R.id.main_help_button) Button helpbutton_layout_;
    @BindView(R.id.main_setting_button) Button settingbutton_layout_;
    @BindView(R.id.main_lib_button) Button libbutton_layout_;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.guide) ImageButton guide_;
    @BindView(R.id.back_btn) ImageButton back_btn;
    @BindView(R.id.set_btn) ImageButton set_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent);
        ButterKnife.bind(this);

        // One listener is shared by the bottom-bar setting button and the top image button, so
        // both open settings in the same way.
        View.OnClickListener openSetting = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSetting();
            }
        };
        settingbutton_layout_.setOnClickListener(openSetting);
        set_btn.setOnClickListener(openSetting);
    }

    // 설정 화면 열기
    private void openSetting() {
        startActivityForResult(new Intent(this, SettingActivity_NEW.class), REQUEST_SETTING);
        overridePendingTransition(0, 0);
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW, with the window animation turned off
     * both on the intent and on this activity's transition.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    // 설정 화면 하단 메뉴 결과 (코드 2, "menu")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 2 || data == null) {
            return;
        }
        // String.valueOf turns a missing extra into the text "null", which matches none of the
        // menus below, so such a result does nothing.
        String menu = String.valueOf(data.getStringExtra("menu"));
        if (menu.equals("push")) {
            openUrl(S_UrlData.pushListStartUrl + S_Preference.getString(getApplication(), "PushIdxKey")
                    + S_UrlData.pushListEndUrl);
        } else if (menu.equals("search")) {
            openUrl(S_UrlData.searchUrl);
        } else if (menu.equals("setting")) {
            openSetting();
        }
    }
}
