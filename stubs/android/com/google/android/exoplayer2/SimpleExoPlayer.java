// Stand-in for ExoPlayer 2 (2.7-2.11 API, com.google.android.exoplayer2) written for this app.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;

/**
 * Keeps the media source and the play state, and plays through the platform MediaPlayer, which is
 * opened the first time playback is asked for.
 */
public class SimpleExoPlayer implements ExoPlayer {
    /**
     * Plays through the platform MediaPlayer instead of ExoPlayer's own renderers, and unlike
     * ExoPlayer, which starts buffering as soon as prepare is called, it opens and loads the media
     * only once playback is requested.
     */
    private final Context context;
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private MediaPlayer mediaPlayer;
    private boolean mediaPrepared;
    private SurfaceHolder surfaceHolder;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        this.mediaSource = mediaSource;
        if (playWhenReady) {
            open();
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playWhenReady && mediaPlayer == null) {
            open();
        } else if (mediaPlayer != null && mediaPrepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void release() {
        playWhenReady = false;
        releaseMediaPlayer();
    }

    /** The surface video is shown on, or null to show none. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    private void open() {
        if (mediaSource == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, mediaSource.getUri(), mediaSource.getHeaders());
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPrepared = true;
                if (this.playWhenReady) {
                    mp.start();
                }
            });
            // A playback error only drops the MediaPlayer; unlike ExoPlayer, it is not reported to
            // any listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                releaseMediaPlayer();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            releaseMediaPlayer();
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPrepared = false;
    }
}
