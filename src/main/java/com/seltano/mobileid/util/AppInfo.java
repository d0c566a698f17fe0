/*
 * Holds the logged-in user's data and moves it between screens as a Parcelable. Seven identity
 * fields are static: static setters change them and every instance shares them. Balance, refresh
 * time and four strings belong to each instance. writeToParcel and the Parcel constructor share
 * one fixed order with the statics first, and reading a parcel writes the static fields, so
 * unparceling replaces the class-wide values for the whole process.
 */
package com.seltano.mobileid.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user, handed from the login screen to the main screen as extra "app". The saved
 * user (id, name, department, ...) is kept on the class; the parcel carries it with the rest.
 */
public class AppInfo implements Parcelable {
    /**
     * These start empty, so a new AppInfo parcels "" for any identity value that has not been set.
     */
    private static String gubun_save = "";
    private static String uid_save = "";
    private static String name_save = "";
    private static String deptcode_save = "";
    private static String major_save = "";
    private static String cikey_save = "";
    private static String deviceid_save = "";

    private int balance_save;
    private int refreshtime_save;
    private String qr_data = "";
    private String dorm = "";
    private String sdco = "";
    private String birth = "";

    public AppInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: seven strings, two ints, then four
     * strings. A mismatch shifts every later field.
     */
    protected AppInfo(Parcel in) {
        gubun_save = in.readString();
        uid_save = in.readString();
        name_save = in.readString();
        deptcode_save = in.readString();
        major_save = in.readString();
        cikey_save = in.readString();
        deviceid_save = in.readString();
        balance_save = in.readInt();
        refreshtime_save = in.readInt();
        qr_data = in.readString();
        dorm = in.readString();
        sdco = in.readString();
        birth = in.readString();
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the Parcel constructor; a new field has to be added at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gubun_save);
        dest.writeString(uid_save);
        dest.writeString(name_save);
        dest.writeString(deptcode_save);
        dest.writeString(major_save);
        dest.writeString(cikey_save);
        dest.writeString(deviceid_save);
        dest.writeInt(balance_save);
        dest.writeInt(refreshtime_save);
        dest.writeString(qr_data);
        dest.writeString(dorm);
        dest.writeString(sdco);
        dest.writeString(birth);
    }

    /**
     * Static setters: the value appears in the next parcel of every AppInfo, including instances
     * that already exist.
     */
    public static void set_gubun_save(String value) {
        gubun_save = value;
    }

    public static void set_uid_save(String value) {
        uid_save = value;
    }

    public static void set_name_save(String value) {
        name_save = value;
    }

    public static void set_deptcode_save(String value) {
        deptcode_save = value;
    }

    public static void set_major_save(String value) {
        major_save = value;
    }

    public static void set_cikey_save(String value) {
        cikey_save = value;
    }

    public static void set_deviceid_save(String value) {
        deviceid_save = value;
    }

    public void set_balance_save(int value) {
        balance_save = value;
    }

    public void set_refreshtime_save(int value) {
        refreshtime_save = value;
    }

    public void setQr_data(String value) {
        qr_data = value;
    }

    public void setDorm(String value) {
        dorm = value;
    }

    public void setSdco(String value) {
        sdco = value;
    }

    public void setBirth(String value) {
        birth = value;
    }
}
