/*
 * Draws a thin horizontal progress bar that follows a video player's position and smooths each
 * step with a short linear animation. a(videoPlayer) registers four handlers on the player's event
 * bus: two read the position and duration and move the bar forward, one stops the running
 * animation, and one returns the bar to zero. The handlers share the animator field and the
 * lastProgress high-water mark, and each cancels the previous animator first, so only one animator
 * is kept. b(videoPlayer) unregisters the same four handlers and detaches the player.
 */
package com.facebook.ads.internal.view.i.c;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.view.i.b.p;
import com.facebook.ads.internal.w.b.x;

import java.util.concurrent.atomic.AtomicInteger;

public class o extends RelativeLayout implements com.facebook.ads.internal.view.i.a.b {
    /**
     * Default bar height is six times x.b, truncated to an int.
     */
    private static final int DEFAULT_HEIGHT = (int) (x.b * 6.0F);
    private ObjectAnimator animator;
    @Nullable
    private com.facebook.ads.internal.view.i.a_2 videoPlayer;
    private ProgressBar progressBar;
    /**
     * Animates from the current position towards a point 250 ms ahead, so the bar keeps moving
     * between events; e.g. at 3000 of 10000 ms it runs from 3000 to 3250 over 250 ms. A position
     * at or below lastProgress, or at or past the end, only stops the running animation.
     */
    private com.facebook.ads.internal.o.f progressSubscriber = new p() {
        @Override
        public void a(com.facebook.ads.internal.view.i.b.o event) {
            if (o.this.videoPlayer != null) {
                int videoDuration = o.this.videoPlayer.getDuration();
                int videoProgress = o.this.videoPlayer.getCurrentPositionInMillis();
                o.this.cancelAnimator();
                if (o.this.lastProgress.get() < videoProgress && videoDuration > videoProgress) {
                    // The bar's maximum is 10000, so positions are scaled to ten-thousandths of the duration,
                    // in long so that positions past about 214 s do not overflow
                    int newProgressFrom = (int) ((long) videoProgress * 10000 / videoDuration);
                    // Clamped to the duration so the target never passes 10000; e.g. at 9900 of
                    // 10000 ms it runs from 9900 to 10000 over the shortened 100 ms.
                    int newProgressTo = (int) ((long) Math.min(videoProgress + 250, videoDuration) * 10000 / videoDuration);
                    o.this.animator = ObjectAnimator.ofInt(o.this.progressBar, "progress", newProgressFrom, newProgressTo);
                    o.this.animator.setDuration(Math.min(250, videoDuration - videoProgress));
                    o.this.animator.setInterpolator(new LinearInterpolator());
                    o.this.animator.start();
                    // Recorded after starting, so a later event at the same or an earlier position
                    // is ignored until resetSubscriber sets this back to 0.
                    o.this.lastProgress.set(videoProgress);
                }

            }
        }
    };
    /**
     * Only stops the current animation, leaving the bar where it stopped.
     */
    private com.facebook.ads.internal.o.f stopSubscriber = new com.facebook.ads.internal.view.i.b.j() {
        @Override
        public void a(com.facebook.ads.internal.view.i.b.i event) {
            o.this.cancelAnimator();
        }
    };
    /**
     * Runs the same steps as progressSubscriber for a second event type and shares lastProgress
     * with it, so only the first of them to report a new position animates.
     */
    private com.facebook.ads.internal.o.f otherProgressSubscriber = new com.facebook.ads.internal.view.i.b.l() {
        @Override
        public void a(com.facebook.ads.internal.view.i.b.k event) {
            if (o.this.videoPlayer != null) {
                int videoDuration = o.this.videoPlayer.getDuration();
                int videoProgress = o.this.videoPlayer.getCurrentPositionInMillis();
                o.this.cancelAnimator();
                if (o.this.lastProgress.get() < videoProgress && videoDuration > videoProgress) {
                    int newProgressFrom = (int) ((long) videoProgress * 10000 / videoDuration);
                    int newProgressTo = (int) ((long) Math.min(videoProgress + 250, videoDuration) * 10000 / videoDuration);
                    o.this.animator = ObjectAnimator.ofInt(o.this.progressBar, "progress", newProgressFrom, newProgressTo);
                    o.this.animator.setDuration(Math.min(250, videoDuration - videoProgress));
                    o.this.animator.setInterpolator(new LinearInterpolator());
                    o.this.animator.start();
                    o.this.lastProgress.set(videoProgress);
                }

            }
        }
    };
    /**
     * Moves the bar to 0 with a zero-length animation and sets lastProgress to 0 so any later
     * position above 0 animates again; does nothing while no player is attached.
     */
    private com.facebook.ads.internal.o.f resetSubscriber = new com.facebook.ads.internal.view.i.b.d() {
        @Override
        public void a(com.facebook.ads.internal.view.i.b.c event) {
            if (o.this.videoPlayer != null) {
                o.this.cancelAnimator();
                o.this.animator = ObjectAnimator.ofInt(o.this.progressBar, "progress", 0, 0);
                o.this.animator.setDuration(0L);
                o.this.animator.setInterpolator(new LinearInterpolator());
                o.this.animator.start();
                o.this.lastProgress.set(0);
            }
        }
    };
    /**
     * Highest position in ms already animated to; starting at -1 lets a first event at position 0
     * pass the check.
     */
    private AtomicInteger lastProgress;

    public o(Context context) {
        this(context, DEFAULT_HEIGHT, -12549889);
    }

    public o(Context context, int height, int color) {
        super(context);
        this.lastProgress = new AtomicInteger(-1);
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        this.setProgressBarColor(color);
        // 10000 steps are the unit the handlers scale positions to.
        this.progressBar.setMax(10000);
        this.addView(this.progressBar);
    }

    /**
     * Detaches the target before dropping the animator so it keeps no reference to the bar; does
     * nothing when no animator exists.
     */
    private void cancelAnimator() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator.setTarget(null);
            this.animator = null;
            this.progressBar.clearAnimation();
        }

    }

    public void a() {
        this.cancelAnimator();
        this.progressBar = null;
        this.videoPlayer = null;
    }

    @Override
    public void a(com.facebook.ads.internal.view.i.a_2 videoPlayer) {
        this.videoPlayer = videoPlayer;
        // The player is stored before subscribing because the handlers read positions only through
        // this field.
        videoPlayer.getEventBus().a(new com.facebook.ads.internal.o.f[]{this.stopSubscriber, this.otherProgressSubscriber, this.progressSubscriber, this.resetSubscriber});
    }

    @Override
    public void b(com.facebook.ads.internal.view.i.a_2 videoPlayer) {
        // Clearing the player afterwards makes the progress and reset handlers do nothing if still
        // called.
        videoPlayer.getEventBus().b(new com.facebook.ads.internal.o.f[]{this.progressSubscriber, this.otherProgressSubscriber, this.stopSubscriber, this.resetSubscriber});
        this.videoPlayer = null;
    }

    /**
     * Transparent background and secondary layers leave only the filled part colored; the ids bind
     * each layer to the role ProgressBar looks up.
     */
    public void setProgressBarColor(int color) {
        ColorDrawable backgroundColor = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable secondaryColor = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable primaryDarkColor = new ColorDrawable(color);
        // Scales the progress color from the start edge horizontally only, so its
        // width follows the bar's level.
        ScaleDrawable progressColor = new ScaleDrawable(primaryDarkColor, Gravity.START, 1.0F, -1.0F);
        LayerDrawable progressDrawable = new LayerDrawable(new Drawable[]{backgroundColor, secondaryColor, progressColor});
        progressDrawable.setId(0, android.R.id.background);
        progressDrawable.setId(1, android.R.id.secondaryProgress);
        progressDrawable.setId(2, android.R.id.progress);
        this.progressBar.setProgressDrawable(progressDrawable);
    }
}
