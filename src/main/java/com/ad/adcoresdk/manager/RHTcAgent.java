/*
 * Both methods look up the Context on AdManager's singleton on every call, so this class holds no
 * state between events.
 */
package com.ad.adcoresdk.manager;

import com.tendcloud.tenddata.TCAgent;

/**
 * Sends the ad events to the analytics agent with AdManager's context.
 */
public class RHTcAgent {
    public static void onEvent(String event) {
        TCAgent.onEvent(AdManager.getInstance().getContext(), event);
    }

    /** The event "<kind>_<action>", labelled with the SDK's name. */
    public static void onEvent(String sdkName, String kind, String action) {
        // For kind "splash" and action "show" the event sent is "splash_show", with sdkName as its
        // label.
        TCAgent.onEvent(AdManager.getInstance().getContext(), kind + "_" + action, sdkName);
    }
}
