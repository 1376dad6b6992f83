/*
 * Stand-in for the vivo ad SDK's loaded rewarded video, which no package registry serves. Ad
 * services are not rebuilt: the "video" is a plain placeholder in a dialog that plays for
 * PLAY_TIME; closing the dialog ends it. A response plays once.
 */
package com.vivo.ad.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.TextView;

public class VideoAdResponse {
    public static final long PLAY_TIME = 15000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoAdListener listener;
    private boolean played;
    private boolean completed;

    public VideoAdResponse(VideoAdListener listener) {
        this.listener = listener;
    }

    public void playVideoAD(Activity activity) {
        if (played) {
            listener.onVideoError("this video has already been played");
            return;
        }
        played = true;
        final long start = SystemClock.uptimeMillis();
        final Runnable completion = new Runnable() {
            @Override
            public void run() {
                completed = true;
                listener.onVideoCompletion();
            }
        };
        TextView video = new TextView(activity);
        video.setText("Video");
        video.setGravity(Gravity.CENTER);
        video.setMinHeight(600);
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.rgb(20, 130, 90));
        new AlertDialog.Builder(activity)
                .setView(video)
                .setNegativeButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        handler.removeCallbacks(completion);
                        if (completed) {
                            listener.onVideoCloseAfterComplete();
                        } else {
                            listener.onVideoClose((int) ((SystemClock.uptimeMillis() - start) / 1000));
                        }
                    }
                })
                .show();
        listener.onVideoStart();
        handler.postDelayed(completion, PLAY_TIME);
    }
}
