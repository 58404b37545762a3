// Stand-in for ExoPlayer 2 (2.7-2.11 API, com.google.android.exoplayer2) written for this app.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

/** A player that is given its media through a media source. */
public interface ExoPlayer extends Player {
    void prepare(MediaSource mediaSource);

    /** Stops playback and frees the player; it is not used again. */
    void release();
}
