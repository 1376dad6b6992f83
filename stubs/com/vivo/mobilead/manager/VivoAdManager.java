/*
 * Stand-in for the vivo ad SDK's entry point, which no package registry serves. Ad services are
 * not rebuilt: it keeps the context and app id that init hands it, so that the other stand-ins
 * find the app's folders and preferences.
 */
package com.vivo.mobilead.manager;

import android.content.Context;

public class VivoAdManager {
    private static VivoAdManager instance;
    private Context context;
    private String appId;

    public static synchronized VivoAdManager getInstance() {
        if (instance == null) {
            instance = new VivoAdManager();
        }
        return instance;
    }

    public void init(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }
}
