/*
 * Creates an AdMob banner view in code, gives it the requested size and the app's banner unit id,
 * and puts it in a layout.
 */
package com.pelvolix.newsongs.util;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvolix.newsongs.R;

public class BannerGAds {

    /**
     * Adds a banner of the given size to the container and loads it.
     */
    public static void ShowBannerGAds(Activity activity, LinearLayout container, AdSize adSize) {
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        // Each call adds one more banner, and the view joins the layout before its request starts.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
