package com.talvalio.sdk.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the aggregator SDK: the channel configuration that the host fills.
 */
public class Configurationer {
    private static final Configurationer CHANNEL_CONF = new Configurationer();
    private final JSONObject values = new JSONObject();

    public static Configurationer getChannelConf() {
        return CHANNEL_CONF;
    }

    public void setValue(String key, Object value) throws JSONException {
        values.put(key, value);
    }

    //a missing key throws JSONException
    public Object getValue(String key) throws JSONException {
        return values.get(key);
    }
}
