/* Stand-in for the Facebook ads event bus's subscriber: it names the event type it takes. */
package com.facebook.ads.internal.o;

public abstract class f<T> {

    public abstract Class<T> a();

    public abstract void a(T event);
}
