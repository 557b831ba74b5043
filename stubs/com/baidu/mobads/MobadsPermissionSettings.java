/*
 * Stand-in for the BQT ad SDK, which is not rebuilt here: its ads are PlaceholderAdSdk's placeholders.
 */
package com.baidu.mobads;

public class MobadsPermissionSettings {
    /**
     * Only stored here, while the real SDK consults these flags.
     */
    private static boolean readDeviceID;
    private static boolean appList;

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceID = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }
}
