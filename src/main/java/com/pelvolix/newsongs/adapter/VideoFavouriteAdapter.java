/*
 * Shows saved VideoItem entries as rows with a cover image and title. A tap stores the item's id,
 * image link and description in shared preferences and then opens DetailActivity; a long press
 * passes the row's position to the hosting FavouriteActivity's removeFavourite. There is no
 * paging.
 */
package com.pelvolix.newsongs.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolix.newsongs.Apps;
import com.pelvolix.newsongs.R;
import com.pelvolix.newsongs.model.VideoItem;
import com.pelvolix.newsongs.ui.DetailActivity;
import com.pelvolix.newsongs.ui.FavouriteActivity;

import java.util.ArrayList;

public class VideoFavouriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private Context context;
    /**
     * Held by reference, so edits the caller makes to this list show once the adapter is notified.
     */
    private ArrayList<VideoItem> videoItemArrayList;

    public VideoFavouriteAdapter(Context context, ArrayList<VideoItem> videoItemArrayList) {
        this.context = context;
        this.videoItemArrayList = videoItemArrayList;
    }

    @Override
    public int getItemViewType(int position) {
        return this.videoItemArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            // Uses the same row layout as VideoAdapter.
            View view = LayoutInflater.from(context).inflate(R.layout.row_video_item, parent, false);
            return new VideoViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VideoViewHolder) {
            final VideoItem videoItem = this.videoItemArrayList.get(position);

            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.tv_title.setText(videoItem.getTitle());

            Glide.with(context)
                    .load(videoItem.getMedium_url())
                    .into(videoViewHolder.img_cover);

            videoViewHolder.img_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Logs the id at error level under a fixed tag.
                    Log.e("YOUTUBE_VIDEO_CODE", "" + videoItem.getVideoId());
                    // The same keys as VideoAdapter writes, which DetailActivity and PlayerActivity read.
                    Apps.getInstance().getSharedPreferences().edit().putString("VIDEO_CODE", videoItem.getVideoId()).apply();
                    Apps.getInstance().getSharedPreferences().edit().putString("IMAGE_LINK", videoItem.getMedium_url()).apply();
                    Apps.getInstance().getSharedPreferences().edit().putString("DESCRIPTION", videoItem.getDescription()).apply();
                    // The preferences are written before the activity starts, and apply() updates
                    // the in-memory values at once, so they are already set when the new screen
                    // reads them.
                    context.startActivity(new Intent(context, DetailActivity.class));

                }
            });

            // A long press asks whether to remove the favourite.
            videoViewHolder.img_cover.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((FavouriteActivity) context).removeFavourite(position);
                    // Returning true consumes the long press so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView img_cover;
        public TextView tv_title;

        public VideoViewHolder(View itemView) {
            super(itemView);

            img_cover = (ImageView) itemView.findViewById(R.id.img_cover);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.videoItemArrayList == null ? 0 : this.videoItemArrayList.size();
    }

}
