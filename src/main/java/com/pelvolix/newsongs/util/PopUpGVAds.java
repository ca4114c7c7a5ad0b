package com.pelvolix.newsongs.util;

import android.content.Context;

import com.pelvolix.newsongs.R;

public class PopUpGVAds {

    /**
     * Like PopUpGAds, with the video interstitial unit.
     */
    public static void ShowInterstitialGVAds(Context context) {
        // The follow-up is the same as in PopUpGAds; only the ad unit differs.
        PopUpGAds.showThenOpenDetail(context, R.string.interstitial_video_ad_unit_id);
    }
}
