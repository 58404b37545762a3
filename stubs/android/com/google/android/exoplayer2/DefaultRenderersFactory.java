// Stand-in for ExoPlayer 2 (2.7-2.11 API, com.google.android.exoplayer2) written for this app.
package com.google.android.exoplayer2;

import android.content.Context;

/** Carries the context the player plays in. */
public class DefaultRenderersFactory {
    final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
