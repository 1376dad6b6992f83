/*
 * Names the config keys that hold the ad SDK's app id and the unit ids for banner, interstitial
 * and rewarded video ads.
 */
package com.talnenix.vivoadplugin;

/**
 * Basic config keys of the ads plug-in.
 */
public class ContansKey {

    public static final String VIVO_AD_APPID = "vivo_ad_appid";

    public static final String VIVO_AD_BANNER_UNITEID = "vivo_ad_banner_unitid";

    public static final String VIVO_AD_INTERSTITIAL_UNITEID = "vivo_ad_interstitial_unitid";

    public static final String VIVO_AD_REWARDVIDEO_UNITEID = "vivo_ad_rewardvideo_unitid";
}
