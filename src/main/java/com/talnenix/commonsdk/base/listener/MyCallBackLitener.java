/*
 * Hands an account call's result to the game as one Bundle.
 */
package com.talnenix.commonsdk.base.listener;

import android.os.Bundle;

/**
 * The result of an account call, implemented by the game.
 */
public interface MyCallBackLitener {

    void onSuccess(Bundle bundle);
}
