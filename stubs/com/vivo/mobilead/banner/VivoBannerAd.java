/*
 * Stand-in for the vivo ad SDK's banner, which no package registry serves. Ad services are not
 * rebuilt: it gives a plain placeholder view, with a close control when asked, and reports to the
 * listener on the main thread. No network is used.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String positionId;
    private final IAdListener listener;
    private boolean showClose;
    private FrameLayout adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        this.activity = activity;
        this.positionId = params.getPositionId();
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onAdFailed(new VivoAdError(402, "empty position id"));
                } else {
                    listener.onAdReady();
                    listener.onAdShow();
                }
            }
        });
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    /**
     * The stand-in shows one ad, so there is nothing to refresh.
     */
    public void setRefresh(int seconds) {
    }

    /**
     * Stops the ad: a report that has not run yet is dropped.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public View getAdView() {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        if (adView == null) {
            adView = new FrameLayout(activity);
            adView.setBackgroundColor(Color.rgb(230, 140, 20));
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                }
            });
            if (showClose) {
                TextView close = new TextView(activity);
                close.setText("Close");
                close.setTextColor(Color.WHITE);
                close.setBackgroundColor(Color.DKGRAY);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adView.setVisibility(View.GONE);
                        listener.onAdClosed();
                    }
                });
                adView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
        }
        return adView;
    }
}
