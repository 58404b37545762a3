// Stand-in for ExoPlayer 2 (2.7-2.11 API, com.google.android.exoplayer2) written for this app.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Holds a player: shows its video on a surface and has a play/pause control, shown at once when
 * the controller shows automatically, and on a tap on the view otherwise.
 */
public class PlayerView extends FrameLayout {
    /**
     * Shows the player's video on a SurfaceView with a single play/pause text control in place of
     * ExoPlayer's full controller; a tap on the view shows that control, but unlike ExoPlayer it
     * never hides again, either on a timeout or on a later tap.
     */
    private final SurfaceView surfaceView;
    private final TextView playPause;
    private Player player;
    private SurfaceHolder readyHolder;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                readyHolder = holder;
                attachSurface();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                readyHolder = null;
                attachSurface();
            }
        });
        playPause = new TextView(context);
        playPause.setTextColor(Color.WHITE);
        playPause.setTextSize(32f);
        playPause.setBackgroundColor(0x80000000);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        playPause.setPadding(pad * 2, pad, pad * 2, pad);
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playPause.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                updateControl();
            }
        });
        setOnClickListener(v -> playPause.setVisibility(VISIBLE));
        updateControl();
    }

    public void setPlayer(Player player) {
        if (this.player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) this.player).setVideoSurfaceHolder(null);
        }
        this.player = player;
        attachSurface();
        updateControl();
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Unlike ExoPlayer, where this only governs whether the controller shows by itself, the stub
     * shows or hides the control at once.
     */
    public void setControllerAutoShow(boolean autoShow) {
        playPause.setVisibility(autoShow ? VISIBLE : GONE);
    }

    private void attachSurface() {
        if (player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).setVideoSurfaceHolder(readyHolder);
        }
    }

    private void updateControl() {
        playPause.setText(player != null && player.getPlayWhenReady() ? "\u275A\u275A" : "\u25B6");
    }
}
