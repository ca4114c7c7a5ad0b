/*
 * Shows an interstitial, then opens DetailActivity once the ad is closed or fails to load, by
 * handing PopUpAds.load a step that starts the screen.
 */
package com.pelvolix.newsongs.util;

import android.content.Context;
import android.content.Intent;

import com.pelvolix.newsongs.R;
import com.pelvolix.newsongs.ui.DetailActivity;

public class PopUpGAds {

    /**
     * Shows an interstitial, then opens DetailActivity for the video stored in the preferences.
     */
    public static void ShowInterstitialGAds(Context context) {
        showThenOpenDetail(context, R.string.interstitial_ad_unit_id);
    }

    static void showThenOpenDetail(final Context context, int adUnitId) {
        PopUpAds.load(context, adUnitId, new Runnable() {
            @Override
            public void run() {
                // The intent carries no extras.
                context.startActivity(new Intent(context, DetailActivity.class));
            }
        });
    }
}
