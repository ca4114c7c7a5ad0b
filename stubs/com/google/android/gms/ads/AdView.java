/* Stand-in for Google Mobile Ads' banner view: there is no ad server, so it stays empty and takes
 * no room. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * This only logs, while Google's AdView tells its AdListener the outcome.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "no fill for " + adUnitId + " (" + adSize + ")");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
