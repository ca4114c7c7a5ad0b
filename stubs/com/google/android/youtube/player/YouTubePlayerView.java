/* Stand-in for the YouTube Android Player's view: a plain player that plays nothing but shows
 * which video it holds and whether it plays, so a run can read what plays. Like the real one it
 * keeps its video, paused, over a recreated activity and then reports the player as restored. */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {

    private String videoId;
    private boolean playing;
    private boolean restored;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(final String developerKey, final OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (developerKey == null || developerKey.isEmpty()) {
                    listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                } else {
                    listener.onInitializationSuccess(YouTubePlayerView.this, YouTubePlayerView.this, restored);
                }
            }
        });
    }

    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        playing = true;
        show();
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
    }

    @Override
    public void play() {
        playing = videoId != null;
        show();
    }

    @Override
    public void pause() {
        playing = false;
        show();
    }

    @Override
    public void release() {
        // A released player here still takes calls, while the YouTube player throws
        // IllegalStateException after release.
        videoId = null;
        pause();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("view", super.onSaveInstanceState());
        state.putString("videoId", videoId);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle saved = (Bundle) state;
        super.onRestoreInstanceState(saved.getParcelable("view"));
        videoId = saved.getString("videoId");
        restored = videoId != null;
        show();
    }

    private void show() {
        setText(videoId == null ? "" : videoId + (playing ? " playing" : " paused"));
    }
}
