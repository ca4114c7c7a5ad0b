/* Stand-in for a Facebook ads video player event: the player's position event. */
package com.facebook.ads.internal.view.i.b;

public class k {
}
