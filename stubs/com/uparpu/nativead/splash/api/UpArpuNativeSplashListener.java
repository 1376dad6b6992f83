/*
 * Stand-in for the native splash ad SDK's listener, which no package registry serves: the
 * callbacks that the stand-in UpArpuNativeSplash gives.
 */
package com.uparpu.nativead.splash.api;

public interface UpArpuNativeSplashListener {

    void onAdLoaded();

    void onNoAdError(String msg);

    void onAdShow();

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();

    void onAdTick(long millisUtilFinished);
}
