// Stand-in for ExoPlayer 2 (2.7-2.11 API, com.google.android.exoplayer2) written for this app.
package com.google.android.exoplayer2.upstream;

/** Reads media over HTTP, sending the given User-Agent. */
public class DefaultHttpDataSourceFactory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    /** Stand-in plumbing: read by the player to set the request header. */
    public String getUserAgent() {
        return userAgent;
    }
}
