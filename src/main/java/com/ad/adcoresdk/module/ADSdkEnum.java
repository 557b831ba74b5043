/*
 * The names are the constant names themselves, so getSdk("BQT") gives BQT. The match is exact and
 * case-sensitive: "bqt" or null gives null.
 */
package com.ad.adcoresdk.module;

/**
 * The ad SDK sources that an ad configuration can name.
 */
public enum ADSdkEnum {
    CSJ, YLH, BQT;

    public String getSdkName() {
        return name();
    }

    /** The source that getSdkName() names, or null for any other name. */
    public static ADSdkEnum getSdk(String name) {
        for (ADSdkEnum sdk : values()) {
            if (sdk.getSdkName().equals(name)) return sdk;
        }
        return null;
    }
}
