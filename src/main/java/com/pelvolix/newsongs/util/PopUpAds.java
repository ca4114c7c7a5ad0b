package com.pelvolix.newsongs.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvolix.newsongs.R;

public class PopUpAds {

    /**
     * Loads an interstitial and shows it once loaded; nothing follows it.
     */
    public static void ShowInterstitialAds(Activity activity) {
        load(activity, R.string.interstitial_ad_unit_id, null);
    }

    /**
     * Loads an interstitial and shows it once loaded; then, when it is closed or none could be
     * loaded, runs the given step, if any.
     */
    static void load(Context context, int adUnitId, final Runnable after) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(adUnitId));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it loads; there is no separate show step.
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                if (after != null) {
                    after.run();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load runs the follow-up exactly as a close does, so the next step
                // happens with or without an ad.
                onAdClosed();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
