/*
 * A TextView that, through any of its three constructors, runs the standard TextView setup and
 * then init, which loads a font from the app's assets and applies it in bold style.
 */
package com.pelvolix.newsongs.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HeaderRegularTextview extends TextView {

    public HeaderRegularTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HeaderRegularTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderRegularTextview(Context context) {
        super(context);
        init();
    }

    public void init() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "theboldfont.ttf");
        // BOLD is requested on top of the loaded face, so Android can synthesize bold if the font
        // file is not bold itself.
        setTypeface(typeface, Typeface.BOLD);
    }
}
