/*
 * Robolectric tests of favourites across DetailActivity and FavouriteActivity, checked against the
 * database from Apps.getInstance().getDb(). showDetail writes the video to show into the shared
 * preferences before it builds the detail screen, and a click on that screen's favourite icon
 * stores or removes the video. showFavourites builds the list screen and waits until every row is
 * laid out.
 */
package com.pelvolix.newsongs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolix.newsongs.AppRun;
import com.pelvolix.newsongs.Apps;
import com.pelvolix.newsongs.R;
import com.pelvolix.newsongs.model.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private final SharedPreferences preferences = Apps.getInstance().getSharedPreferences();

    /**
     * The title goes in as DESCRIPTION and the image as IMAGE_LINK, set to "cover-" plus the id,
     * so a saved favourite shows where each of its fields came from.
     */
    private DetailActivity showDetail(String videoId, String title) {
        preferences.edit().putString("VIDEO_CODE", videoId).putString("IMAGE_LINK", "cover-" + videoId)
                .putString("DESCRIPTION", title).apply();
        return Robolectric.buildActivity(DetailActivity.class).setup().get();
    }

    /**
     * Identifies the shown icon by the drawable resource it was created from.
     */
    private static int favouriteIcon(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_favorite)).getDrawable()).getCreatedFromResId();
    }

    private FavouriteActivity showFavourites() throws InterruptedException {
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        // Waits until the grid has a laid-out child for every row, so getChildAt can reach each of
        // them.
        AppRun.await(() -> list(favourites).getChildCount() == list(favourites).getCount());
        return favourites;
    }

    private static GridView list(FavouriteActivity favourites) {
        return favourites.findViewById(R.id.recycleViewfavouriteVideo);
    }

    private static int notFound(FavouriteActivity favourites) {
        return favourites.findViewById(R.id.tv_notfound).getVisibility();
    }

    @Test
    public void theFavouriteIconAddsTheShownVideoAndRemovesIt() {
        DetailActivity detail = showDetail("nsVideo0003", "Golden Hour");
        assertEquals("Golden Hour", ((TextView) detail.findViewById(R.id.tv_description)).getText().toString());
        assertEquals(R.drawable.ic_unfavorite, favouriteIcon(detail));

        detail.findViewById(R.id.iv_favorite).performClick();
        assertEquals(R.drawable.ic_favorite, favouriteIcon(detail));
        VideoItem saved = Apps.getInstance().getDb().getallvideo().get(0);
        // The saved favourite takes its title from DESCRIPTION and its medium_url from IMAGE_LINK.
        assertEquals(Arrays.asList("nsVideo0003", "Golden Hour", "cover-nsVideo0003"),
                Arrays.asList(saved.getVideoId(), saved.getTitle(), saved.getMedium_url()));
        // A fresh detail screen for the same id starts filled, so the state is read from the
        // database and not kept in the first screen.
        assertEquals(R.drawable.ic_favorite, favouriteIcon(showDetail("nsVideo0003", "Golden Hour")));

        detail.findViewById(R.id.iv_favorite).performClick();
        assertEquals(R.drawable.ic_unfavorite, favouriteIcon(detail));
        assertTrue(Apps.getInstance().getDb().getallvideo().isEmpty());
    }

    @Test
    public void theFavouritesScreenListsThemAndAClickOpensThatVideosDetail() throws Exception {
        // With no favourite stored yet, the not-found text is visible.
        assertEquals(View.VISIBLE, notFound(showFavourites()));

        showDetail("nsVideo0003", "Golden Hour").findViewById(R.id.iv_favorite).performClick();
        // VIDEO_CODE now names another video, so the check after the click shows that the click
        // writes the clicked favourite's id.
        preferences.edit().putString("VIDEO_CODE", "nsVideo0009").apply();
        FavouriteActivity favourites = showFavourites();
        assertEquals(View.GONE, notFound(favourites));
        assertEquals(Collections.singletonList("Golden Hour"), AppRun.titles(list(favourites)));

        list(favourites).getChildAt(0).findViewById(R.id.img_cover).performClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
        assertEquals("nsVideo0003", preferences.getString("VIDEO_CODE", ""));
    }

    private static void longPressTheFirstAndAnswer(FavouriteActivity favourites, int button) throws InterruptedException {
        list(favourites).getChildAt(0).findViewById(R.id.img_cover).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the work posted by the dialog click before waiting for the list to settle.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.await(() -> list(favourites).getChildCount() == list(favourites).getCount());
    }

    @Test
    public void aLongPressAsksAndRemovesTheFavouriteOnYesOnly() throws Exception {
        // Two favourites are stored in this order, and the list shows them earliest first, so the
        // first row is Monsoon Melody.
        showDetail("nsVideo0001", "Monsoon Melody").findViewById(R.id.iv_favorite).performClick();
        showDetail("nsVideo0002", "City Lights").findViewById(R.id.iv_favorite).performClick();
        FavouriteActivity favourites = showFavourites();

        longPressTheFirstAndAnswer(favourites, AlertDialog.BUTTON_NEGATIVE);
        // The negative answer keeps both rows.
        assertEquals(Arrays.asList("Monsoon Melody", "City Lights"), AppRun.titles(list(favourites)));

        longPressTheFirstAndAnswer(favourites, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("City Lights"), AppRun.titles(list(favourites)));
        // The positive answer removed the first row, so only nsVideo0002 stays stored.
        assertEquals("nsVideo0002", Apps.getInstance().getDb().getallvideo().get(0).getVideoId());
        assertEquals(View.GONE, notFound(favourites));

        longPressTheFirstAndAnswer(favourites, AlertDialog.BUTTON_POSITIVE);
        assertTrue(Apps.getInstance().getDb().getallvideo().isEmpty());
        // Removing the last favourite brings the not-found text back.
        assertEquals(View.VISIBLE, notFound(favourites));
    }
}
