// Stand-in for ExoPlayer 2 (2.7-2.11 API, com.google.android.exoplayer2) written for this app.
package com.google.android.exoplayer2;

/** Buffering policy; the stand-in player leaves buffering to the platform. */
public class DefaultLoadControl {
}
