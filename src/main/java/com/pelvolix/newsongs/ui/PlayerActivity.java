/*
 * Plays one YouTube video whose id and description come from shared preferences, and shows cached
 * notes in a two-column grid below it. onCreate reads the stored values, closes the activity when
 * no id is stored and starts player initialization. onInitializationSuccess keeps the player so
 * that the lifecycle methods and playNewVideo can pause, resume or replace the video. On an
 * initialization error it shows the library's recovery dialog, whose result triggers a retry in
 * onActivityResult, or otherwise a toast.
 */
package com.pelvolix.newsongs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pelvolix.newsongs.Apps;
import com.pelvolix.newsongs.R;
import com.pelvolix.newsongs.adapter.VideoAdapter;
import com.pelvolix.newsongs.component.RegularTextview;
import com.pelvolix.newsongs.util.DatabaseHelper;
import com.pelvolix.newsongs.util.Note;

import java.util.ArrayList;

public class PlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Both values are read from shared preferences in onCreate; an empty video code ends the
     * activity.
     */
    public String YOUTUBE_VIDEO_CODE ="", DESCRIPTION ="";// YouTube Video ID
    /**
     * Request code that links the recovery dialog to the retry in onActivityResult.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    private RegularTextview tv_description;
    private VideoAdapter videoAdapter;
    private ArrayList<Note> videoItemArrayList;
    private RecyclerView rv_video;
    private DatabaseHelper db;
    /**
     * Null until onInitializationSuccess runs, which is why onPause, onResume and onDestroy check
     * it.
     */
    private YouTubePlayer youTubePlayer;
    private ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams. FLAG_FULLSCREEN,WindowManager.LayoutParams. FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);
        YOUTUBE_VIDEO_CODE = Apps.getInstance().getSharedPreferences().getString("VIDEO_CODE","");
        DESCRIPTION = Apps.getInstance().getSharedPreferences().getString("DESCRIPTION","");
        if(YOUTUBE_VIDEO_CODE.equalsIgnoreCase("")){
            finish();
        }
        db=new DatabaseHelper(this);
        youTubeView = (YouTubePlayerView)findViewById(R.id.youtube_view);
        tv_description= (RegularTextview)findViewById(R.id.tv_description);
        videoItemArrayList = new ArrayList<>();
        tv_description.setText(DESCRIPTION);
        rv_video = (RecyclerView) findViewById(R.id.recycleViewVideo);
        rv_video.setLayoutManager(new GridLayoutManager(this, 2));
        videoAdapter = new VideoAdapter(this, videoItemArrayList, rv_video,true);
        rv_video.setAdapter(videoAdapter);
        // Initialization is asynchronous: the player arrives in onInitializationSuccess, or an
        // error arrives in onInitializationFailure.
        youTubeView.initialize(getResources().getString(R.string.app_devkey), this);
        // The grid is filled only when more than fifty notes are cached, the same threshold
        // MainActivity uses for its fallback.
        if(db.getAllNotes().size()>50) {
            videoItemArrayList.addAll(db.getAllNotes());
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // On a restored player the playing video is kept; either way pause, play and playNewVideo
        // reach the player.
        youTubePlayer=player;
        if (!wasRestored) {

            player.loadVideo(YOUTUBE_VIDEO_CODE);
            player.setShowFullscreenButton(true);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // Formats the error_player string with the error's name.
            String errorMessage = String.format(
                    getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(getResources().getString(R.string.app_devkey),	this);
        }
    }

    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        // The YouTubePlayerView in the layout serves as the Provider.
        return (YouTubePlayerView)findViewById(R.id.youtube_view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (youTubePlayer != null) {
            // Releases the player's resources; the reference is set once the player is initialized.
            youTubePlayer.release();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (youTubePlayer != null) {
            youTubePlayer.play();
        }
    }

    /**
     * Needs onInitializationSuccess to have run first, because youTubePlayer is used here without
     * a null check. The current video is paused, the new one loaded, and the description text
     * replaced.
     */
    public void playNewVideo(String videoId,String videoDesc){
        youTubePlayer.pause();
        youTubePlayer.loadVideo(videoId);
        tv_description.setText(videoDesc);
    }
}
