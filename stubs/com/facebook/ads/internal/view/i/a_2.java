/* Stand-in for the Facebook ads video player: it plays nothing, holds a duration and a position,
 * and carries the event bus that its plugins subscribe to. */
package com.facebook.ads.internal.view.i;

import com.facebook.ads.internal.o.e;

public class a_2 {

    private final e eventBus = new e();
    private final int duration;
    private int position;

    public a_2(int durationInMillis) {
        duration = durationInMillis;
    }

    public void seekTo(int positionInMillis) {
        position = positionInMillis;
    }

    public int getDuration() {
        return duration;
    }

    public int getCurrentPositionInMillis() {
        return position;
    }

    public e getEventBus() {
        return eventBus;
    }
}
