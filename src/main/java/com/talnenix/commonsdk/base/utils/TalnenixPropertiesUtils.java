/*
 * Keeps one shared Properties object read from a file in the app's assets. getInstance makes the
 * single holder, initProperties fills it at most once, and getBasicConfigValue reads from it. All
 * three are synchronized, so a load and a read never interleave.
 */
package com.talnenix.commonsdk.base.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the basic config, a properties file in the app's assets. It is loaded once; later
 * initProperties calls keep the loaded values.
 */
public class TalnenixPropertiesUtils {
    private static final String TAG = "TalnenixPropertiesUtils";
    private static final String BASIC_CONFIG_FILE = "talnenix_basic_config.properties";
    private static TalnenixPropertiesUtils instance;
    private Properties basicConfig;

    public static synchronized TalnenixPropertiesUtils getInstance() {
        if (instance == null) {
            instance = new TalnenixPropertiesUtils();
        }
        return instance;
    }

    public synchronized void initProperties(Context context) {
        // Once a load has succeeded, a later call keeps the values read first, even when it is
        // given another context.
        if (basicConfig != null) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(BASIC_CONFIG_FILE)) {
            properties.load(in);
            // Set only after load finishes, so a missing or unreadable file leaves it null and the
            // next call tries again.
            basicConfig = properties;
        } catch (IOException e) {
            Log.e(TAG, "initProperties failed: " + e);
        }
    }

    /**
     * Returns null for a key the config lacks, and for every key before a load.
     */
    public synchronized String getBasicConfigValue(String key) {
        return basicConfig == null ? null : basicConfig.getProperty(key);
    }
}
