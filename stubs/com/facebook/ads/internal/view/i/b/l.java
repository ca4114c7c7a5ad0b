/* Stand-in for the subscriber to the Facebook ads video player's position event (k). */
package com.facebook.ads.internal.view.i.b;

import com.facebook.ads.internal.o.f;

public abstract class l extends f<k> {

    @Override
    public final Class<k> a() {
        return k.class;
    }
}
