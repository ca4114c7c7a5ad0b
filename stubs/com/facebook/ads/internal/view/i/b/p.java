/* Stand-in for the subscriber to the Facebook ads video player's progress event (o). */
package com.facebook.ads.internal.view.i.b;

import com.facebook.ads.internal.o.f;

public abstract class p extends f<o> {

    @Override
    public final Class<o> a() {
        return o.class;
    }
}
