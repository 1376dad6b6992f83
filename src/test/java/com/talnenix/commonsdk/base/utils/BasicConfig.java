/*
 * Reaches the private basicConfig field of the single config holder by reflection, so renaming
 * that field breaks every test that uses this.
 */
package com.talnenix.commonsdk.base.utils;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.Properties;

/**
 * Lets a test change the loaded basic config, and drop it so the next test loads it afresh.
 */
public final class BasicConfig {

    public static void put(Context context, String key, String value) throws Exception {
        // Loading first matters: later initProperties calls leave a loaded config alone, so the
        // edit stays in place.
        TalnenixPropertiesUtils.getInstance().initProperties(context);
        Properties config = (Properties) field().get(TalnenixPropertiesUtils.getInstance());
        if (value == null) {
            config.remove(key);
        } else {
            config.setProperty(key, value);
        }
    }

    public static void reset() throws Exception {
        // Null makes the next initProperties read the assets again.
        field().set(TalnenixPropertiesUtils.getInstance(), null);
    }

    private static Field field() throws Exception {
        Field field = TalnenixPropertiesUtils.class.getDeclaredField("basicConfig");
        field.setAccessible(true);
        return field;
    }
}
