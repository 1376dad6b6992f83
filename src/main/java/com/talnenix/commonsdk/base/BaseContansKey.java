package com.talnenix.commonsdk.base;

/**
 * Keys of the basic config that the common SDK reads.
 */
public class BaseContansKey {

    /**
     * The class name of the game's main activity, opened when the splash screen is done.
     */
    public static final String BASE_GAME_MAIN_ACTIVITY_CLASS_NAME = "base_game_main_activity_class_name";
}
