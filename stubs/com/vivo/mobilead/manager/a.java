/*
 * Stand-in for the vivo ad SDK's settings store, which no package registry serves: longs kept
 * across runs in the app's preferences, of the context that VivoAdManager.init kept.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class a {
    private static a instance;

    public static synchronized a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return VivoAdManager.getInstance().getContext().getSharedPreferences("vivo_ad_settings", Context.MODE_PRIVATE);
    }

    public long b(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public void a(String key, long value) {
        preferences().edit().putLong(key, value).commit();
    }
}
