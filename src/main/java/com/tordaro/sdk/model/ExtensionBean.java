/*
 * Immutable carrier that ConnectSDK.extraChanged fills from a code, a message and a Bundle for
 * SDKCallBack.onExtension; the Bundle reference is stored as given.
 */
package com.tordaro.sdk.model;

import android.os.Bundle;

public class ExtensionBean {
    private final int code;
    private final String msg;
    private final Bundle bundle;

    public ExtensionBean(int code, String msg, Bundle bundle) {
        this.code = code;
        this.msg = msg;
        this.bundle = bundle;
    }

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public Bundle getBundle() { return bundle; }
}
