package com.talnenix.game;

import android.app.Activity;

/**
 * The game's main activity, which the basic config names and the splash screen opens.
 */
public class MainActivity extends Activity {
}
