/* Stand-in for a Facebook ads video player event: the player's reset event. */
package com.facebook.ads.internal.view.i.b;

public class c {
}
