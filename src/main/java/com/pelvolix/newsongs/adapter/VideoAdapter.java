/*
 * Binds a list of Note entries to a RecyclerView, showing a loading row for each null entry and
 * asking a listener for more items as the user nears the end. The scroll listener set up in the
 * constructor calls onLoadMore and raises isLoading; the caller must call setLoaded to allow the
 * next request and updateList to show the new list. Tapping an item's cover or title either makes
 * the hosting PlayerActivity play it or shows an interstitial and stores the item under three
 * preference keys.
 */
package com.pelvolix.newsongs.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolix.newsongs.Apps;
import com.pelvolix.newsongs.R;
import com.pelvolix.newsongs.interfaces.OnLoadMoreListener;
import com.pelvolix.newsongs.ui.PlayerActivity;
import com.pelvolix.newsongs.util.Note;
import com.pelvolix.newsongs.util.PopUpGAds;
import com.pelvolix.newsongs.util.PopUpGVAds;

import java.util.ArrayList;
import java.util.Random;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private Context context;
    private ArrayList<Note> videoItemArrayList;
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isplayer;
    private RecyclerView recyclerView;
    private int totalItemCount, lastVisibleItem;
    /**
     * Rows left after the last visible one when more are requested.
     */
    private int visibleThreshold = 4;

    public VideoAdapter(final Context context, ArrayList<Note> videoItemArrayList, RecyclerView recyclerView,boolean isplayer) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.isplayer = isplayer;
        this.videoItemArrayList = videoItemArrayList;

        // Paging works only with a LinearLayoutManager; with any other manager no scroll listener
        // is added and onLoadMore never fires.
        if (this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Triggers when the last visible row is within visibleThreshold of the end;
                    // e.g. 20 rows with row 16 last visible gives 20 <= 20 and triggers, while row
                    // 15 gives 20 <= 19 and does not.
                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // Set even without a listener, so no request is made until setLoaded
                        // clears it.
                        isLoading = true;
                    }
                }
            });
        }

    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_item, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);
            return new ProgressViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VideoViewHolder) {
            // Only non-null entries reach here, since getItemViewType maps null to the loading
            // row.
            final Note videoItem = this.videoItemArrayList.get(position);

            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.tv_title.setText(videoItem.getColumnTitle());

            Glide.with(context)
                    .load(videoItem.getColumnImg())
                    .into(videoViewHolder.img_cover);

            // Drawn once per bind, so a row's ad choice holds until it is rebound; 34 of the 100
            // values are multiples of 3 and pick PopUpGAds, the other 66 pick PopUpGVAds.
            Random r = new Random();
            final int randomValue = r.nextInt(100);

            videoViewHolder.img_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In player mode the context is cast to PlayerActivity, so it must be one.
                    if (isplayer){

                        ((PlayerActivity)context).playNewVideo(videoItem.getColumnId(), videoItem.getColumnTitle());

                    } else {

                        if (randomValue % 3 == 0) {
                            PopUpGAds.ShowInterstitialGAds(context);
                        } else {
                            PopUpGVAds.ShowInterstitialGVAds(context);
                        }

                        // Stores the id, image link and title as three separate apply() edits; no
                        // activity is started here.
                        Apps.getInstance().getSharedPreferences().edit().putString("VIDEO_CODE", videoItem.getColumnId()).apply();
                        Apps.getInstance().getSharedPreferences().edit().putString("IMAGE_LINK", videoItem.getColumnImg()).apply();
                        Apps.getInstance().getSharedPreferences().edit().putString("DESCRIPTION", videoItem.getColumnTitle()).apply();

                    }

                }
            });

            // Tapping the title does the same as tapping the cover, with the same randomValue.
            videoViewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isplayer){

                        ((PlayerActivity)context).playNewVideo(videoItem.getColumnId(), videoItem.getColumnTitle());

                    } else {

                        if (randomValue % 3 == 0) {
                            PopUpGAds.ShowInterstitialGAds(context);
                        } else {
                            PopUpGVAds.ShowInterstitialGVAds(context);
                        }

                        Apps.getInstance().getSharedPreferences().edit().putString("VIDEO_CODE", videoItem.getColumnId()).apply();
                        Apps.getInstance().getSharedPreferences().edit().putString("IMAGE_LINK", videoItem.getColumnImg()).apply();
                        Apps.getInstance().getSharedPreferences().edit().putString("DESCRIPTION", videoItem.getColumnTitle()).apply();

                    }

                }
            });


        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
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

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBarLoading);
        }
    }


    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for a loading row.
        return this.videoItemArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.videoItemArrayList == null ? 0 : this.videoItemArrayList.size();
    }

    public void updateList(ArrayList<Note> videoItemArrayList) {
        // Replaces the list reference and redraws every row; isLoading is left as it is.
        this.videoItemArrayList = videoItemArrayList;
        notifyDataSetChanged();
    }

}
