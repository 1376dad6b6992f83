/*
 * Stand-in for the native splash ad SDK, which no package registry serves. Ad services are not
 * rebuilt: it shows a plain placeholder ad in the container with a skip control, counts the show
 * time down and reports to the listener on the main thread. No network is used.
 */
package com.uparpu.nativead.splash.api;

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

import java.util.Map;

public class UpArpuNativeSplash {
    private static final long TICK = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UpArpuNativeSplashListener listener;
    private long millisLeft;

    public UpArpuNativeSplash(final Activity activity, final ViewGroup container, View skipView,
                              String unitId, Map<String, Object> serviceExtra,
                              Map<String, Object> localExtra, long fetchTimeout, long showTime,
                              UpArpuNativeSplashListener listener) {
        this.listener = listener;
        this.millisLeft = showTime;
        if (TextUtils.isEmpty(unitId)) {
            listener.onNoAdError("no unit id");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                show(activity, container);
            }
        });
    }

    private void show(Activity activity, ViewGroup container) {
        FrameLayout adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.rgb(30, 110, 200));
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.DKGRAY);
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacksAndMessages(null);
                listener.onAdSkip();
            }
        });
        adView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdLoaded();
        listener.onAdShow();
        tick();
    }

    private void tick() {
        if (millisLeft <= 0) {
            listener.onAdTimeOver();
            return;
        }
        listener.onAdTick(millisLeft);
        millisLeft -= TICK;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, TICK);
    }
}
