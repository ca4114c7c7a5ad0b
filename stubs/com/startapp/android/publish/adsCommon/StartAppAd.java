/* Stand-in for StartApp's ad: there is no ad server; it notes what the screen tells it. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void onResume() {
        Log.i("StartApp", "resume");
    }

    public void onPause() {
        Log.i("StartApp", "pause");
    }

    public void onBackPressed() {
        Log.i("StartApp", "back");
    }
}
