/*
 * Carries each banner or interstitial event to the game; the tests see loaded, shown, clicked,
 * closed.
 */
package com.talnenix.commonsdk.base.listener;

/**
 * Events of banner, interstitial and native ads, implemented by the game.
 */
public interface MyAdListener {

    void onAdLoaded();

    void onShowSuccess(String msg);

    void onAdFailedToLoad(int code);

    void onClick(String msg);

    void onAdClosed();
}
