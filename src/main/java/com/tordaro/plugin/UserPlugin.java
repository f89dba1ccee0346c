/*
 * Singleton whose submitExtraData writes the Gson form of the data under the SDK log tag and sends
 * nothing over the network.
 */
package com.tordaro.plugin;

import com.tordaro.UserExtraData;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.utils.JsonUtils;

//第三方渠道的用户系统；本项目未接入任何渠道，只记录收到的数据
public class UserPlugin {
    private static UserPlugin instance;

    public static synchronized UserPlugin getInstance() {
        if (instance == null) {
            instance = new UserPlugin();
        }
        return instance;
    }

    public void submitExtraData(UserExtraData extraData) {
        Log.i("UserPlugin submitExtraData " + JsonUtils.toJson(extraData));
    }
}
