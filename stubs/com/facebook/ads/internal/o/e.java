/* Stand-in for the Facebook ads event bus: delivers each posted event to the subscribers
 * registered for its type, in the order they registered. */
package com.facebook.ads.internal.o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class e {

    private final Map<Class<?>, List<f>> subscribers = new HashMap<>();

    public synchronized void a(f[] toAdd) {
        for (f subscriber : toAdd) {
            subscribers.computeIfAbsent(subscriber.a(), type -> new ArrayList<>()).add(subscriber);
        }
    }

    public synchronized void b(f[] toRemove) {
        for (f subscriber : toRemove) {
            List<f> registered = subscribers.get(subscriber.a());
            if (registered != null) {
                registered.remove(subscriber);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void c(Object event) {
        List<f> registered;
        synchronized (this) {
            registered = new ArrayList<>(subscribers.getOrDefault(event.getClass(), new ArrayList<>()));
        }
        for (f subscriber : registered) {
            subscriber.a(event);
        }
    }
}
