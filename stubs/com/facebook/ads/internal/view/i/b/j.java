/* Stand-in for the subscriber to the Facebook ads video player's pause event (i). */
package com.facebook.ads.internal.view.i.b;

import com.facebook.ads.internal.o.f;

public abstract class j extends f<i> {

    @Override
    public final Class<i> a() {
        return i.class;
    }
}
