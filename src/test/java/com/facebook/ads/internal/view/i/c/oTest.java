/*
 * Robolectric tests for o, driven by events sent through the event bus of an a_2, that read the
 * progress of o's first child, a ProgressBar. Each test seeks, sends an event, lets the main
 * looper run for a set time and reads the progress; the expected values map the number given to
 * a_2 to 10000.
 */
package com.facebook.ads.internal.view.i.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Looper;
import android.widget.ProgressBar;

import com.facebook.ads.internal.view.i.a_2;
import com.facebook.ads.internal.view.i.b.c;
import com.facebook.ads.internal.view.i.b.i;
import com.facebook.ads.internal.view.i.b.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class oTest {

    private final a_2 player = new a_2(4000);
    private final o bar = new o(RuntimeEnvironment.getApplication());

    private int progress() {
        return ((ProgressBar) bar.getChildAt(0)).getProgress();
    }

    private void progressAt(int positionInMillis, Object event) {
        player.seekTo(positionInMillis);
        player.getEventBus().c(event);
    }

    private static void after(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void progressEventsAnimateTheBarAQuarterSecondAheadAndOnlyForward() {
        bar.a(player);
        progressAt(1000, new com.facebook.ads.internal.view.i.b.o());
        // 1000 of 4000 is a quarter, which is 2500 on the 10000 scale, set at once.
        assertEquals(2500, progress());
        after(300);
        // After 300 ms the bar reads (1000 + 250) / 4000 × 10000 = 3125.
        assertEquals(3125, progress());

        progressAt(500, new com.facebook.ads.internal.view.i.b.o());
        after(300);
        assertEquals("an earlier position starts nothing", 3125, progress());

        progressAt(3900, new k());
        after(300);
        // 3900 + 250 = 4150 is past 4000, so the expected value stops at 10000.
        assertEquals("clamped to the end", 10000, progress());
    }

    @Test
    public void inAVideoOfTenMinutesTheBarStillShowsThePositionsShare() {
        a_2 longPlayer = new a_2(600000);
        bar.a(longPlayer);
        longPlayer.seekTo(300000);
        longPlayer.getEventBus().c(new com.facebook.ads.internal.view.i.b.o());
        // 300000 of 600000 is half, or 5000; 450000 then gives three quarters, 7500, without
        // idling the looper.
        assertEquals(5000, progress());
        longPlayer.seekTo(450000);
        longPlayer.getEventBus().c(new k());
        assertEquals(7500, progress());
    }

    @Test
    public void pauseStopsTheBarWhereItIsAndResetPutsItBackAtZero() {
        bar.a(player);
        progressAt(1000, new com.facebook.ads.internal.view.i.b.o());
        player.getEventBus().c(new i());
        after(300);
        // After event i the bar stays at 2500, although 300 ms pass that would otherwise have
        // taken it to 3125.
        assertEquals("stopped where it was", 2500, progress());

        player.getEventBus().c(new c());
        after(10);
        assertEquals(0, progress());
        progressAt(500, new com.facebook.ads.internal.view.i.b.o());
        // 500 of 4000 gives 1250, while the same position before event c changed nothing.
        assertEquals("after a reset an earlier position moves the bar again", 1250, progress());
    }

    @Test
    public void afterDetachingNoEventReachesTheBar() {
        bar.a(player);
        bar.b(player);
        progressAt(1000, new com.facebook.ads.internal.view.i.b.o());
        after(300);
        // With b called after a, nothing moves the bar off 0.
        assertEquals(0, progress());
    }

    @Test
    public void setProgressBarColorPaintsTheBarInTheNewColour() {
        bar.setProgressBarColor(Color.RED);
        LayerDrawable layers = (LayerDrawable) ((ProgressBar) bar.getChildAt(0)).getProgressDrawable();
        ScaleDrawable progress = (ScaleDrawable) layers.findDrawableByLayerId(android.R.id.progress);
        // Reads the colour through the progress layer, a ScaleDrawable that wraps a ColorDrawable.
        assertEquals(Color.RED, ((ColorDrawable) progress.getDrawable()).getColor());
    }
}
