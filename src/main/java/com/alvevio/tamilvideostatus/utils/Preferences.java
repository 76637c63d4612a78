/*
 * Stores and reads five string settings in the app's default SharedPreferences, each under its own
 * fixed key. Every getter falls back to an empty string, and every setter writes through at once.
 * getInstance hands out one shared object created on first use.
 */
package com.alvevio.tamilvideostatus.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

    private SharedPreferences pref;
    public static Preferences store;

    private String PRE_Type = "type";
    private String PRE_G_Banner = "banner";
    private String PRE_G_Full = "full";

    private String PRE_F_Banner = "f_banner";
    private String PRE_F_Full = "f_full";

    public Preferences(Context con) {
        pref = PreferenceManager.getDefaultSharedPreferences(con);
    }

    /**
     * The context only matters on the first call; later calls return the cached instance whatever
     * context they pass.
     */
    public static Preferences getInstance(Context con) {
        if (store == null) {
            store = new Preferences(con);
        }
        return store;
    }

    public void setPRE_Type(String value) {
        // commit() writes synchronously before returning, so the value is on disk when the setter
        // ends; its boolean result is ignored.
        pref.edit().putString(PRE_Type, value).commit();

    }

    public String getPRE_Type() {
        // The empty-string default means callers cannot tell a key that was never set from one set
        // to "".
        return pref.getString(PRE_Type, "");
    }

    public void setPRE_G_Banner(String value) {
        pref.edit().putString(PRE_G_Banner, value).commit();
    }

    public String getPRE_G_Banner() {
        return pref.getString(PRE_G_Banner, "");
    }

    public void setPRE_G_Full(String value) {
        pref.edit().putString(PRE_G_Full, value).commit();
    }

    public String getPRE_G_Full() {
        return pref.getString(PRE_G_Full, "");
    }

    public void setPRE_F_Banner(String value) {
        pref.edit().putString(PRE_F_Banner, value).commit();
    }

    public String getPRE_F_Banner() {
        return pref.getString(PRE_F_Banner, "");
    }

    public void setPRE_F_Full(String value) {
        pref.edit().putString(PRE_F_Full, value).commit();
    }

    public String getPRE_F_Full() {
        return pref.getString(PRE_F_Full, "");
    }


}
