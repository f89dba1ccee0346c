/*
 * Stores every value as its String.valueOf text in one private preferences file, so get returns a
 * String; put 5 then get yields "5", and a null default becomes "null".
 */
package com.tordaro.sdk.utils;

import android.content.Context;

public class SPUtils {
    private static final String FILE_NAME = "tordaro_sdk";

    public static void put(Context context, String key, Object value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, String.valueOf(value)).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getString(key, String.valueOf(defaultValue));
    }
}
