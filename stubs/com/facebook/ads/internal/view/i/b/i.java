/* Stand-in for a Facebook ads video player event: the player's pause event. */
package com.facebook.ads.internal.view.i.b;

public class i {
}
