// Stand-in for ExoPlayer 2 (2.7-2.11 API, com.google.android.exoplayer2) written for this app.
package com.google.android.exoplayer2;

/** The play state a view can drive. */
public interface Player {
    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();
}
