package com.talnenix.commonsdk.base.listener;

/**
 * The SDK init listener that a login adapter keeps; implemented by the game.
 */
public interface MyInitSDKListener {
}
