/* Stand-in for the Facebook ads video player's plugin type: attached to and detached from a player. */
package com.facebook.ads.internal.view.i.a;

import com.facebook.ads.internal.view.i.a_2;

public interface b {

    void a(a_2 videoPlayer);

    void b(a_2 videoPlayer);
}
