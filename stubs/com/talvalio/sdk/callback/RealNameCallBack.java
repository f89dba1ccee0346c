package com.talvalio.sdk.callback;

/**
 * Stand-in for the aggregator SDK: the real-name callback it hands to a plug-in (the plug-in calls none of it).
 */
public interface RealNameCallBack {
}
