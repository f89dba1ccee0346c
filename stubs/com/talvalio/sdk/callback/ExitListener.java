package com.talvalio.sdk.callback;

/**
 * Stand-in for the aggregator SDK: the exit listener it hands to a plug-in (the plug-in calls none of it).
 */
public interface ExitListener {
}
