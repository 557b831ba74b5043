/*
 * A serializable, immutable record of one ad source's ids. It holds the source's name and id plus
 * the pop, sp, open and ban ids. getSdk maps the name back to an ADSdkEnum constant.
 */
package com.ad.adcoresdk.manager.beans;

import com.ad.adcoresdk.module.ADSdkEnum;

import java.io.Serializable;

/**
 * The ad ids of one SDK source.
 */
public class AdInfo implements Serializable {
    /**
     * Kept exactly as given, so it must equal a constant's name, such as "BQT", for getSdk to find
     * it.
     */
    private final String sdkName;
    private final String sdkId;
    private final String popId;
    private final String spId;
    private final String openId;
    private final String banId;

    public AdInfo(String sdkName, String sdkId, String popId, String spId, String openId, String banId) {
        this.sdkName = sdkName;
        this.sdkId = sdkId;
        this.popId = popId;
        this.spId = spId;
        this.openId = openId;
        this.banId = banId;
    }

    /**
     * Resolves the name again on every call. A name that matches no constant, or a null name,
     * gives null.
     */
    public ADSdkEnum getSdk() {
        return ADSdkEnum.getSdk(sdkName);
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSdkId() {
        return sdkId;
    }

    public String getPopId() {
        return popId;
    }

    public String getSpId() {
        return spId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getBanId() {
        return banId;
    }
}
