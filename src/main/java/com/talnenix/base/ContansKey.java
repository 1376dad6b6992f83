package com.talnenix.base;

/**
 * Basic config keys of the login plug-in.
 */
public class ContansKey {

    /**
     * The vivo app id; the same key as the ads plug-in's.
     */
    public static final String VIVO_AD_APPID = "vivo_ad_appid";
}
