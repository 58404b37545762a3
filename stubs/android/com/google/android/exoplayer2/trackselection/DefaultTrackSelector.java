// Stand-in for ExoPlayer 2 (2.7-2.11 API, com.google.android.exoplayer2) written for this app.
package com.google.android.exoplayer2.trackselection;

/** Track choice; the stand-in player plays the platform's default tracks. */
public class DefaultTrackSelector {
}
