/*
 * Host listener stored by HbSdk.init; ConnectSDK reports each SDK event through it.
 */
package com.tordaro;

import com.tordaro.sdk.model.ExtensionBean;
import com.tordaro.sdk.model.SDKUser;

public interface SDKCallBack {

    void onInitResult(int code);

    void onLoginResult(SDKUser user);

    void onLogoutResult(int code);

    /**
     * ConnectSDK passes 10 when the server accepts the order and 11 on failure.
     */
    void onPayResult(int payState);

    void onExitResult(boolean exit);

    void onExtension(ExtensionBean extensionBean);
}
