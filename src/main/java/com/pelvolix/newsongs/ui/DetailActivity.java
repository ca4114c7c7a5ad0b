/*
 * Shows one video's cover image and description, a banner ad, a button that opens PlayerActivity
 * and a favourite toggle. The image link, description and video code come from the app's shared
 * preferences, not from the Intent. The Intent's "videoItemob" extra only supplies the VideoItem
 * saved when the user adds a favourite. The favourite icon reflects whether the app database holds
 * the stored video code, and onClick adds or deletes that record and swaps the icon.
 */
package com.pelvolix.newsongs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import com.pelvolix.newsongs.Apps;
import com.pelvolix.newsongs.R;
import com.pelvolix.newsongs.component.RegularTextview;
import com.pelvolix.newsongs.model.VideoItem;
import com.pelvolix.newsongs.util.BannerGAds;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    ImageView activity_detail_img_cover;
    private TextView tv_play;
    RegularTextview tv_description;
    ImageView iv_favorite;
    /**
     * The key for every favourite check and delete. It is loaded from the VIDEO_CODE preference,
     * not taken from videoItem.
     */
    private String videoId = "";
    private VideoItem videoItem;
    private LinearLayout adview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initializeViews();
    }

    private void initializeViews() {
        iv_favorite = (ImageView) findViewById(R.id.iv_favorite);
        iv_favorite.setOnClickListener(this);
        adview = (LinearLayout) findViewById(R.id.adView);
        // The banner is requested at medium-rectangle size into the adView container before the
        // other views are bound.
        BannerGAds.ShowBannerGAds(DetailActivity.this, adview, AdSize.MEDIUM_RECTANGLE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        activity_detail_img_cover = (ImageView) findViewById(R.id.activity_detail_img_cover);
        tv_play = (TextView) findViewById(R.id.tv_watchnow);
        tv_description = (RegularTextview) findViewById(R.id.tv_description);
        // Starts PlayerActivity with no extras, so nothing about the current video travels in this
        // Intent.
        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailActivity.this, PlayerActivity.class);
                startActivity(intent);
            }
        });
        // Glide loads the cover asynchronously from the stored IMAGE_LINK value into the cover
        // view.
        Glide.with(this)
                .load(Apps.getInstance().getSharedPreferences().getString("IMAGE_LINK", ""))
                .into(activity_detail_img_cover);
        tv_description.setText(Apps.getInstance().getSharedPreferences().getString("DESCRIPTION", ""));
        // Checks and deletes use this preference value, while an add saves videoItem as it is, so
        // both are expected to name the same video.
        videoId = Apps.getInstance().getSharedPreferences().getString("VIDEO_CODE", "");
        // Without a "videoItemob" extra, the favourite is built from the stored values shown here.
        videoItem = getIntent().getParcelableExtra("videoItemob");
        if (videoItem == null) {
            // After this branch videoItem is never null. The fallback uses the description text
            // for both its title and its description, and its other fields stay null or 0.
            videoItem = new VideoItem();
            videoItem.setVideoId(videoId);
            videoItem.setMedium_url(Apps.getInstance().getSharedPreferences().getString("IMAGE_LINK", ""));
            videoItem.setTitle(tv_description.getText().toString());
            videoItem.setDescription(tv_description.getText().toString());
        }

        // The starting icon comes from the database lookup, not from the item's isfavorite flag.
        if (Apps.getInstance().getDb().isfavorite(videoId)) {
            iv_favorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite));
        } else {
            iv_favorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_unfavorite));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_favorite:
                // Toggles: removes when stored, otherwise adds the shown video.
                if (Apps.getInstance().getDb().isfavorite(videoId)) {
                    Apps.getInstance().getDb().deletevideo(videoId);
                    iv_favorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_unfavorite));
                } else {
                    // A missing extra is replaced by a new item in initializeViews, so videoItem
                    // is set by the time a click arrives.
                    if (videoItem != null) {
                        Apps.getInstance().getDb().addvideo(videoItem);
                        iv_favorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite));
                    }
                }
                break;
        }
    }
}
