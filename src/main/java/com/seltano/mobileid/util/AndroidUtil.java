/*
 * Wraps one private SharedPreferences file, named apart from S_Preference's, with plain boolean
 * and string getters and setters. An encrypted string pair runs values through SEED and Base64
 * before they are stored. That pair uses the same store and keys as the plain one, so a value
 * saved with saveStringApiVauleEnc must be read with getStringApiVauleDec and the same password.
 * The class also reports whether a network is connected and gives the device's ANDROID_ID.
 */
package com.seltano.mobileid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Base64;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Device helpers and the app's saved values (auto-login, saved id, push tag, the encrypted login
 * record, ...). All of them live in one store.
 */
public class AndroidUtil {
    private static final String PREF_NAME = "AndroidUtil";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // 네트워크 연결 여부
    public static boolean is_network_setting(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the check below treats
        // that as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // 단말기 고유값 (ANDROID_ID)
    public static String device_id(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void saveBooleanApiValue(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanApiValue(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void saveStringApiVaule(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    // 저장된 값이 없으면 ""
    public static String getStringApiVaule(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    // 비밀번호로 만든 키로 SEED 암호화하여 저장
    public static void saveStringApiVauleEnc(Context context, String key, String value, String password) {
        try {
            byte[] plain = value.getBytes(StandardCharsets.UTF_8);
            // Any failure is only printed and nothing is written, so an earlier value under the
            // key stays.
            saveStringApiVaule(context, key, Base64.encodeToString(seed(true, password, plain), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 복호화한 평문, 저장된 값이 없거나 풀 수 없으면 ""
    public static String getStringApiVauleDec(Context context, String key, String password) {
        String saved = getStringApiVaule(context, key);
        if (saved.isEmpty()) {
            return "";
        }
        try {
            return new String(seed(false, password, Base64.decode(saved, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The key is the first 16 bytes of the SHA-256 of the password, which is SEED's key size;
     * String.valueOf makes a null password hash as the text "null". Padding makes the encrypted
     * output a whole number of 16-byte blocks, so 5 plain bytes encrypt to 16.
     */
    private static byte[] seed(boolean encrypt, String password, byte[] data) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                .digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8)), 16);
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
        cipher.init(encrypt, new KeyParameter(key));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int length = cipher.processBytes(data, 0, data.length, out, 0);
        length += cipher.doFinal(out, length);
        // getOutputSize is only an upper bound. When decrypting, doFinal strips the padding, so
        // the 16-byte buffer from the example above holds 5 real bytes and is cut down to them
        // here.
        return Arrays.copyOf(out, length);
    }
}
