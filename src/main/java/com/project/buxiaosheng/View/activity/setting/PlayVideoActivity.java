/*
 * Plays the video at the "url" intent extra in a PlayerView using ExoPlayer. initViews creates the
 * player, attaches it to the view and prepares it with an HTTP-backed media source from
 * buildMediaSource. onDestroy releases the player, so decoders and network resources last only as
 * long as the activity.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;

public class PlayVideoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.player)
    PlayerView player;
    private ExoPlayer exoPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("视频");
        // This factory returns a SimpleExoPlayer, which is why the cast when attaching it to the
        // PlayerView holds.
        exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this),
                new DefaultTrackSelector(), new DefaultLoadControl());
        player.setPlayer((SimpleExoPlayer) exoPlayer);
        MediaSource mediaSource = buildMediaSource(Uri.parse(getIntent().getStringExtra("url")));
        exoPlayer.prepare(mediaSource);
        player.setControllerAutoShow(true);
    }

    /**
     * It creates a progressive media source that reads the URI over HTTP, using the given
     * user-agent string.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer-codelab");
        return new ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri);
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the player's codecs and network resources, and the null check keeps a
        // second onDestroy from releasing it twice.
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
