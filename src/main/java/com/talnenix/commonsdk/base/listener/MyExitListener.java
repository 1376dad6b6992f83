/*
 * Has one callback, fired only after the player confirms the exit dialog.
 */
package com.talnenix.commonsdk.base.listener;

/**
 * Called when the player confirms leaving the game; implemented by the game.
 */
public interface MyExitListener {

    void onExit();
}
