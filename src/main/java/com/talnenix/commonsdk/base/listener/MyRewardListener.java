/*
 * Reports each step of a rewarded video to the game; a full play gives ready, started, opened,
 * completed, rewarded, then closed.
 */
package com.talnenix.commonsdk.base.listener;

/**
 * Events of rewarded video ads, implemented by the game.
 */
public interface MyRewardListener {

    void onRewardedReadyAd();

    void onRewardedVideoAdFailedToLoad(String msg);

    void onRewardedVideoStarted();

    void onRewardedVideoAdOpened();

    void onRewardedVideoCompleted();

    void onRewardedVideoAdClosed();

    void onRewarded(String amount, String type);

    void onRewardedVideoAdOpenFailed();
}
