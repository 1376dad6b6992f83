/*
 * Stand-in for the vivo ad SDK's folder helper, which no package registry serves. The data folder
 * lies in the app's own files of the context that VivoAdManager.init kept; the material cache
 * folder lies inside it.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.manager.VivoAdManager;

import java.io.File;

public class l {

    /**
     * The material cache folder.
     */
    public static String a() {
        return new File(b(), "material").getPath();
    }

    /**
     * The SDK's data folder.
     */
    public static String b() {
        return new File(VivoAdManager.getInstance().getContext().getFilesDir(), "vivo_ad").getPath();
    }

    /**
     * Creates the material cache folder.
     */
    public static void c() {
        new File(a()).mkdirs();
    }

    /**
     * Deletes every file under the folder, keeping the folders.
     */
    public static void a(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                a(file);
            } else {
                file.delete();
            }
        }
    }
}
