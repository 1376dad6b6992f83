/*
 * Tells the game, through one callback, that the player cancelled a login.
 */
package com.talnenix.commonsdk.base.listener;

/**
 * Account events that are not a login result, implemented by the game.
 */
public interface MyAccountCallBackListener {

    void onAccountLoginCancel();
}
