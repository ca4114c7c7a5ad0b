/* Stand-in for the subscriber to the Facebook ads video player's reset event (c). */
package com.facebook.ads.internal.view.i.b;

import com.facebook.ads.internal.o.f;

public abstract class d extends f<c> {

    @Override
    public final Class<c> a() {
        return c.class;
    }
}
