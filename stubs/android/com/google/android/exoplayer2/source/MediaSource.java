// Stand-in for ExoPlayer 2 (2.7-2.11 API, com.google.android.exoplayer2) written for this app.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.Map;

/** Media a player can be prepared with. */
public interface MediaSource {
    /** Stand-in plumbing: where the media is. */
    Uri getUri();

    /** Stand-in plumbing: headers to send when fetching it. */
    Map<String, String> getHeaders();
}
