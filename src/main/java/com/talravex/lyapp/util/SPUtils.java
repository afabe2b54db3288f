/*
 * Singleton over the private preferences file "lyapp", fetched through App on every call, so
 * App.onCreate must have run first. Only booleans are stored, writes are applied asynchronously,
 * and isFirst/setFirst use key "is_first" with default false.
 */
package com.talravex.lyapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talravex.lyapp.App;

/**
 * SharedPreferences 工具类
 */
public class SPUtils {
    private static final String KEY_FIRST = "is_first";
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return App.getInstance().getSharedPreferences("lyapp", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * 是否已同意隐私政策
     */
    public boolean isFirst() {
        return getBoolean(KEY_FIRST, false);
    }

    public void setFirst(boolean first) {
        put(KEY_FIRST, first);
    }
}
