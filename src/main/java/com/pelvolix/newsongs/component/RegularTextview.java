/*
 * A text view whose typeface comes from a font file in the app's assets, set in the init hook it
 * overrides.
 */
package com.pelvolix.newsongs.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * TextView that renders in the bundled regular-weight "theregularfont.ttf" asset.
 */
public class RegularTextview extends HeaderRegularTextview {

    public RegularTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        // Builds a new Typeface from the asset on each call; nothing here caches it.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "theregularfont.ttf"));
    }
}
