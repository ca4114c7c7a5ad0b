/*
 * Robolectric tests of PlayerActivity: which video it plays, how the player follows the activity's
 * pause, resume and recreate, the grid of cached notes, and the message on a failed start. Each
 * test starts from VIDEO_CODE nsVideo0004 and its description in the shared preferences. The tests
 * read the player view's text, which is the id followed by playing or paused.
 */
package com.pelvolix.newsongs.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pelvolix.newsongs.AppRun;
import com.pelvolix.newsongs.Apps;
import com.pelvolix.newsongs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Before
    public void storeTheShownVideo() {
        // Set before each test, so every screen built here has a video to show.
        Apps.getInstance().getSharedPreferences().edit().putString("VIDEO_CODE", "nsVideo0004")
                .putString("DESCRIPTION", "Rainy Evening Raga").apply();
    }

    private static String text(PlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private static ActivityController<PlayerActivity> play(Intent intent) {
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        // Runs the work posted during setup before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void watchNowPlaysTheStoredVideoAndPauseAndResumeReachThePlayer() {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        // Watch now starts PlayerActivity, and that intent is then used to build the player
        // screen.
        detail.findViewById(R.id.tv_watchnow).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<PlayerActivity> controller = play(started);
        PlayerActivity player = controller.get();
        assertEquals("nsVideo0004 playing", text(player, R.id.youtube_view));
        assertEquals("Rainy Evening Raga", text(player, R.id.tv_description));
        assertEquals("fifty notes or fewer show no grid", 0, ((GridView) player.findViewById(R.id.recycleViewVideo)).getCount());
        controller.pause();
        assertEquals("nsVideo0004 paused", text(player, R.id.youtube_view));
        controller.resume();
        assertEquals("nsVideo0004 playing", text(player, R.id.youtube_view));
    }

    @Test
    public void afterARecreateTheRestoredPlayerResumesAndPlaysANewVideo() {
        ActivityController<PlayerActivity> controller = play(new Intent(Apps.getInstance(), PlayerActivity.class));
        // After the recreate, the restored player shows the video paused until the next resume.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        PlayerActivity player = controller.get();
        assertEquals("nsVideo0004 paused", text(player, R.id.youtube_view));
        controller.pause().resume();
        assertEquals("nsVideo0004 playing", text(player, R.id.youtube_view));
        // playNewVideo switches the player at once, with no lifecycle step needed.
        player.playNewVideo("nsVideo0002", "City Lights");
        assertEquals("nsVideo0002 playing", text(player, R.id.youtube_view));
    }

    @Test
    public void withMoreThanFiftyCachedNotesAClickInTheGridPlaysThatVideo() throws Exception {
        // Fifty-one notes, one over the fifty the grid needs before it shows.
        AppRun.cacheNotes(51);
        PlayerActivity player = play(new Intent(Apps.getInstance(), PlayerActivity.class)).get();
        GridView grid = player.findViewById(R.id.recycleViewVideo);
        AppRun.await(() -> grid.getChildCount() > 0);
        assertEquals(51, grid.getCount());
        grid.getChildAt(1).findViewById(R.id.img_cover).performClick();
        // Row 1 holds cached2, so that video plays and its title, Cached 2, becomes the
        // description.
        assertEquals("cached2 playing", text(player, R.id.youtube_view));
        assertEquals("Cached 2", text(player, R.id.tv_description));
    }

    @Test
    public void aPlayerThatFailsToStartShowsTheErrorMessage() {
        PlayerActivity player = play(new Intent(Apps.getInstance(), PlayerActivity.class)).get();
        YouTubePlayerView view = player.findViewById(R.id.youtube_view);
        player.onInitializationFailure(view, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        // The toast names the failure by the name of the enum constant.
        assertEquals("The player could not start (DEVELOPER_KEY_INVALID).", ShadowToast.getTextOfLatestToast());
    }
}
