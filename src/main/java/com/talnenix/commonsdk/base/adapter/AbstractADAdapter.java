/*
 * Declares the abstract contract that an ad network adapter implements for interstitial, rewarded,
 * banner, native banner and native ads. For each format it covers a lifecycle of init, load, show,
 * hide or close, and destroy, along with listener setters and readiness checks. initAd takes an
 * Activity and an app id, while the per-format init and load methods take unit or placement ids.
 * Since every method is abstract, the meaning of each id and of the order of calls belongs to the
 * subclass.
 */
package com.talnenix.commonsdk.base.adapter;

import android.app.Activity;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;

public abstract class AbstractADAdapter {

    public abstract void closeInterstitial();

    public abstract void initAd(final Activity activity, final String appid);

    public abstract void destroyInterstitial();

    /**
     * Takes an id, unlike isReadyNative, so readiness can be asked per unit.
     */
    public abstract boolean isReady(String id);

    public abstract boolean isReadyNative();

    public abstract void setNativeListener(MyAdListener myAdListener);

    public abstract void setInterstitialListener(MyAdListener myAdListener);

    public abstract void setBannerListener(MyAdListener myAdListener);

    public abstract void setNativeBannerListener(MyAdListener myAdListener);

    public abstract void setRewardListener(MyRewardListener myRewardListener);

    public abstract void initInterstitial(final Activity activity, final String id);

    /**
     * Width and height are ints, while the two other-view sizes are floats.
     */
    public abstract void initNative(final Activity activity, final String id, final int width, final int height, float otherViewWidth, float otherViewHeight);

    public abstract void initReward(final Activity activity, final String id);

    /**
     * Shows an already-loaded interstitial for a given orientation and placement id.
     */
    public abstract void showInterstitial(final Activity activity, final int orientation, final String placementId);

    public abstract void showReward(final Activity activity, final String placementId);

    public abstract void showBanner();

    public abstract void showNative();

    public abstract void showNativeBanner();

    public abstract void initBanner(final Activity activity, final String id, final int type);

    public abstract void initNativeBanner(final Activity activity, final String id, final int type);

    public abstract void hideBanner(final Activity activity);

    public abstract void hideNative();

    public abstract void hideNativeBanner(final Activity activity);

    public abstract void loadInterstitial(final String id);

    /**
     * The reward list is passed as a single String, whose format is left to the subclass.
     */
    public abstract void loadReward(final Activity activity, final int orientation, final String id, final String rewardList);

    public abstract void loadBanner(final Activity activity, final int width, final String id, final String name);

    public abstract void destroyBanner();

    public abstract void loadNativeBanner(final Activity activity, final int width, final String id, final String name);

    public abstract void destroyNativeBanner();

    public abstract void loadNative(final String id);

    public abstract void destroyNative();

    /**
     * Lifecycle hook for the adapter's final cleanup, separate from the per-format destroy
     * methods.
     */
    public abstract void onDestory();
}
