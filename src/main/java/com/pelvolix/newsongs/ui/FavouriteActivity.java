/*
 * Lists the videos saved as favourites in the app database and lets the user remove one after
 * confirming. init reads the whole list from the database, binds a new VideoFavouriteAdapter to it
 * and shows the "not found" text when the list is empty. onResume calls init again, so the list
 * reloads each time the screen comes back, and on first start it runs twice: once from onCreate
 * and once from onResume. removeFavourite takes a list position, asks for confirmation, and then
 * removeItem drops that row from both the list and the database.
 */
package com.pelvolix.newsongs.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pelvolix.newsongs.Apps;
import com.pelvolix.newsongs.R;
import com.pelvolix.newsongs.adapter.VideoFavouriteAdapter;
import com.pelvolix.newsongs.model.VideoItem;

import java.util.ArrayList;

public class FavouriteActivity extends AppCompatActivity {

    private RecyclerView rv_video;
    private ArrayList<VideoItem> videoItemArrayList;
    private VideoFavouriteAdapter videoAdapter;
    private TextView tv_notfound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        init();
    }

    private void init() {
        tv_notfound = (TextView) findViewById(R.id.tv_notfound);
        rv_video = (RecyclerView) findViewById(R.id.recycleViewfavouriteVideo);
        // A fresh copy of all stored favourites is read on every init call.
        videoItemArrayList = Apps.getInstance().getDb().getallvideo();
        rv_video.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new VideoFavouriteAdapter(FavouriteActivity.this, videoItemArrayList);
        rv_video.setAdapter(videoAdapter);
        // An empty result shows the "not found" message instead of leaving a blank list.
        if (videoItemArrayList.size() == 0) {
            tv_notfound.setVisibility(View.VISIBLE);
        } else {
            tv_notfound.setVisibility(View.GONE);
        }
    }

    /**
     * The position is captured when the dialog opens and must still index videoItemArrayList when
     * Yes is pressed.
     */
    public void removeFavourite(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to remove from favourite?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        removeItem(position);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.show();
    }

    private void removeItem(int position) {
        // The item is read before it is removed so its videoId is still available for the database
        // delete.
        VideoItem videoItem = videoItemArrayList.get(position);
        videoItemArrayList.remove(position);
        Apps.getInstance().getDb().deletevideo(videoItem.getVideoId());
        // Redraws every row after the removal, and then the empty-state text is updated to match
        // the new size.
        videoAdapter.notifyDataSetChanged();

        if (videoItemArrayList.size() == 0) {
            tv_notfound.setVisibility(View.VISIBLE);
        } else {
            tv_notfound.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list and the adapter, so favourites changed on other screens appear when
        // the user returns here.
        init();
    }
}
