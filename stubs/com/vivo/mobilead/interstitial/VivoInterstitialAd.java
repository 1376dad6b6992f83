/*
 * Stand-in for the vivo ad SDK's interstitial, which no package registry serves. Ad services are
 * not rebuilt: a loaded ad shows as a plain placeholder in a dialog, and the listener hears of it
 * on the main thread. No network is used.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private final Activity activity;
    private final String positionId;
    private final IAdListener listener;
    private boolean ready;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.positionId = params.getPositionId();
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onAdFailed(new VivoAdError(402, "empty position id"));
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(600);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(120, 60, 180));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        new AlertDialog.Builder(activity)
                .setView(ad)
                .setNegativeButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onAdClosed();
                    }
                })
                .show();
        listener.onAdShow();
    }
}
