package com.seltano.mobileid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared text values (user name, badge count, red dot state, push index key, ...).
 */
public class S_Preference {
    private static final String PREF_NAME = "S_Preference";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // 저장된 값이 없으면 "" 반환 (호출부에서 바로 contains 사용)
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
