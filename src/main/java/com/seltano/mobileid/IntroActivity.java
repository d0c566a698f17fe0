package com.seltano.mobileid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltano.mobileid.task.ActivityTask;

/**
 * The launcher, also opened by a push notification: it opens the login screen with its own
 * extras (userId, ssoAuth, NOTIFICATION) and closes.
 */
public class IntroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 열린 화면 목록을 관리하도록 한 번만 등록
        getApplication().unregisterActivityLifecycleCallbacks(ActivityTask.INSTANCE);
        getApplication().registerActivityLifecycleCallbacks(ActivityTask.INSTANCE);
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, LoginActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }
}
