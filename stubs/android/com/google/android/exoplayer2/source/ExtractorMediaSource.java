// Stand-in for ExoPlayer 2 (2.7-2.11 API, com.google.android.exoplayer2) written for this app.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.util.HashMap;
import java.util.Map;

/** A single media file read through a data source factory. */
public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;
    private final Map<String, String> headers = new HashMap<>();

    private ExtractorMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory) {
        this.uri = uri;
        if (dataSourceFactory.getUserAgent() != null) {
            headers.put("User-Agent", dataSourceFactory.getUserAgent());
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Builds sources that read through one data source factory. */
    public static final class Factory {
        private final DefaultHttpDataSourceFactory dataSourceFactory;

        public Factory(DefaultHttpDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, dataSourceFactory);
        }
    }
}
