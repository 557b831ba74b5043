/*
 * RHAdData is what FileTool.readObject returns from the ad cache. The source to use is fixed at
 * construction. The varargs array is stored as passed, without a copy.
 */
package com.ad.adcoresdk.manager.beans;

import com.ad.adcoresdk.module.ADSdkEnum;

import java.io.Serializable;

/**
 * The cached ad configuration: the user, the source whose ads to show and the ad ids of each source.
 */
public class RHAdData implements Serializable {
    private final int userId;
    private final ADSdkEnum sdkSource;
    private final AdInfo[] adInfos;

    public RHAdData(int userId, ADSdkEnum sdkSource, AdInfo... adInfos) {
        this.userId = userId;
        this.sdkSource = sdkSource;
        this.adInfos = adInfos;
    }

    public int getUserId() {
        return userId;
    }

    public ADSdkEnum getSdkSource() {
        return sdkSource;
    }

    /** That source's ad ids, or null. */
    public AdInfo getAdInfo(ADSdkEnum sdk) {
        // A linear search that returns the first match. With two entries for the same source the
        // later one is never returned, and with no entries the result is null.
        for (AdInfo adInfo : adInfos) {
            if (adInfo.getSdk() == sdk) return adInfo;
        }
        return null;
    }
}
