/*
 * Stand-in for the vivo ad SDK's rewarded video loader, which no package registry serves. Ad
 * services are not rebuilt: a load gives a VideoAdResponse on the main thread, or a failure for an
 * empty position id. No network is used.
 */
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;

public class VivoVideoAd {
    private final String positionId;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.positionId = params.getPositionId();
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onAdFailed("empty position id");
                } else {
                    listener.onAdLoad(new VideoAdResponse(listener));
                }
            }
        });
    }
}
