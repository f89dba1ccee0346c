/*
 * Static helpers for network state and for application meta-data from the manifest; a missing
 * service, missing meta-data or missing key yields false or 0 rather than an exception.
 */
package com.tordaro.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public class CommonUtils {

    //网络是否可用
    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getIntFromMetaData(Context context, String key) {
        Bundle metaData = getMetaData(context);
        // Bundle.getInt returns 0 for an absent key or a value of another type, so a stored 0
        // cannot be told apart from a missing key.
        return metaData == null ? 0 : metaData.getInt(key);
    }

    public static boolean getBooleanFromMetaData(Context context, String key) {
        Bundle metaData = getMetaData(context);
        return metaData != null && metaData.getBoolean(key);
    }

    private static Bundle getMetaData(Context context) {
        try {
            // Any exception, including a failed package lookup, becomes null for the two readers
            // above.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (Exception e) {
            return null;
        }
    }
}
