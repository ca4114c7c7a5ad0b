/* Stand-in for Google Mobile Ads' AdListener: what an ad tells of its loading and closing. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
