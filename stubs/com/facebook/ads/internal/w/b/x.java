/* Stand-in for the Facebook ads display helper: b is the screen's density. */
package com.facebook.ads.internal.w.b;

import android.content.res.Resources;

public class x {

    public static final float b = Resources.getSystem().getDisplayMetrics().density;
}
