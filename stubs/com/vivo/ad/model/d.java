/*
 * Stand-in for the vivo ad SDK's ad material, which no package registry serves: the URLs of an
 * ad's material files.
 */
package com.vivo.ad.model;

import java.util.List;

public class d {
    private final List<String> urls;

    public d(List<String> urls) {
        this.urls = urls;
    }

    public List<String> d() {
        return urls;
    }
}
