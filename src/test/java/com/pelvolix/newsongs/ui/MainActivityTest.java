/*
 * Robolectric tests of MainActivity's video grid against a playlist served from stubs/playlist.tsv
 * through AppRun.serve, with the keys each test passes. launch starts the server before the
 * activity so the first request finds it, and stopServer ends it after each test. The tests cover
 * paging, the fallback to cached notes when a request fails, the retry with a second key, the
 * offline snackbar, search, and the ads on click and on back.
 */
package com.pelvolix.newsongs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvolix.newsongs.AppRun;
import com.pelvolix.newsongs.Apps;
import com.pelvolix.newsongs.R;
import com.pelvolix.newsongs.util.DatabaseHelper;
import com.pelvolix.newsongs.util.Note;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import youtube.PlaylistServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private PlaylistServer server;
    private MainActivity activity;
    private GridView grid;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private void launch(String... keys) throws Exception {
        server = AppRun.serve(keys);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.recycleViewVideo);
    }

    private void awaitRows(int count) throws InterruptedException {
        // Done only when the count matches and no row is still a loading row, which AppRun.titles
        // reads as null.
        AppRun.await(() -> grid.getCount() == count && !AppRun.titles(grid).contains(null));
        assertEquals(count, AppRun.titles(grid).size());
    }

    @Test
    public void startListsTheFirstPageInTwoColumnsAndCachesIt() throws Exception {
        launch(context.getString(R.string.app_devkey));
        awaitRows(10);
        assertEquals(2, grid.getNumColumns());
        assertEquals(Arrays.asList("Monsoon Melody", "City Lights"), AppRun.titles(grid).subList(0, 2));
        List<Note> notes = new DatabaseHelper(context).getAllNotes();
        // Each of the ten shown videos is also cached as a note, in the order shown, with a
        // medium.png image url built from its id.
        assertEquals(10, notes.size());
        assertEquals("nsVideo0001", notes.get(0).getColumnId());
        assertEquals("Monsoon Melody", notes.get(0).getColumnTitle());
        assertTrue(notes.get(0).getColumnImg().endsWith("/vi/nsVideo0001/medium.png"));
    }

    /**
     * Scrolls thirty times by a full grid height to bring the last rows into view.
     */
    private void scrollToTheEnd() {
        for (int i = 0; i < 30; i++) {
            grid.scrollListBy(grid.getHeight());
        }
    }

    @Test
    public void scrollingNearTheEndLoadsEachNextPageAndNothingAfterTheLast() throws Exception {
        launch(context.getString(R.string.app_devkey));
        awaitRows(10);
        // Checks that the first page alone does not reach the bottom, so the next page is fetched
        // because of the scroll.
        assertTrue("the first page fills more than the screen", grid.getLastVisiblePosition() < 6);
        scrollToTheEnd();
        awaitRows(20);
        assertEquals("Ocean Breeze", AppRun.titles(grid).get(19));
        scrollToTheEnd();
        awaitRows(30);
        scrollToTheEnd();
        // No loading row is added: the last page asks for nothing more.
        assertEquals(30, grid.getCount());
        assertEquals("Goodnight Moon", AppRun.titles(grid).get(29));
    }

    @Test
    public void anApiErrorShowsTheCachedNotesWhenMoreThanFiftyAreStored() throws Exception {
        // Fifty-one notes, one more than the fifty that, by this test's name, the cache must
        // exceed to replace a failed list.
        AppRun.cacheNotes(51);
        launch("another-key");
        awaitRows(51);
        List<String> titles = AppRun.titles(grid);
        assertEquals("Cached 1", titles.get(0));
        assertEquals("Cached 51", titles.get(50));
    }

    @Test
    public void aFailedLoadMoreShowsTheCacheInsteadOfTheShownRowsAndPagingGoesOn() throws Exception {
        AppRun.cacheNotes(51);
        launch(context.getString(R.string.app_devkey));
        awaitRows(10);
        server.stop();
        scrollToTheEnd();
        // The cache now holds the 51 notes plus the 10 of the first page, so the grid shows 61
        // rows: Cached 1 first, and the first page's last video, Harbour Lullaby, at position 60.
        awaitRows(61);
        assertEquals("Cached 1", AppRun.titles(grid).get(0));
        assertEquals("Harbour Lullaby", AppRun.titles(grid).get(60));
        server = AppRun.serve(context.getString(R.string.app_devkey));
        scrollToTheEnd();
        awaitRows(71);
        // 61 plus the 10 rows of page two gives 71; Ocean Breeze, the twentieth row when paging
        // from the start, ends page two here too.
        assertEquals("Ocean Breeze", AppRun.titles(grid).get(70));
    }

    @Test
    public void anApiErrorWithFewCachedNotesAsksAgainWithTheSecondKey() throws Exception {
        // Only the playlist string is given as a key, so the first page can load only through the
        // app's second request.
        launch(context.getString(R.string.app_playlist));
        awaitRows(10);
        assertEquals("Monsoon Melody", AppRun.titles(grid).get(0));
    }

    @Test
    public void whenBothKeysAreRejectedTheRequestsStopAndTheLoadingRowGoes() throws Exception {
        launch("another-key");
        AppRun.await(() -> grid.getCount() == 0);
        Thread.sleep(300);
        // Exactly two requests are made, one per key, and the grid is left empty with no loading
        // row; the 300 ms sleep gives a third request time to show up.
        assertEquals(2, server.requests());
        assertEquals(0, grid.getCount());
    }

    @Test
    public void offlineShowsTheSnackbarWhoseOkClosesTheScreen() throws Exception {
        // Without an active network the grid stays empty and the offline snackbar appears.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The snackbar is found as the last child of the content view, with its message first and
        // its action button second.
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Please check your internet connection.", ((TextView) bar.getChildAt(0)).getText().toString());
        TextView ok = (TextView) bar.getChildAt(1);
        assertEquals("Ok", ok.getText().toString());
        assertEquals(0, grid.getCount());
        ok.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchSwapsTheHeaderForTheBoxAndFiltersTitlesIgnoringCase() throws Exception {
        launch(context.getString(R.string.app_devkey));
        awaitRows(10);
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.tvHeader).getVisibility());
        EditText search = activity.findViewById(R.id.etSearch);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("IN");
        // IN matches Rainy, Train and Wind regardless of case; the other seven first-page titles
        // lack it.
        assertEquals(Arrays.asList("Rainy Evening Raga", "Midnight Train", "Desert Wind"), AppRun.titles(grid));
        search.setText("");
        assertEquals(10, AppRun.titles(grid).size());
    }

    @Test
    public void aClickOnAVideoShowsAnInterstitialThenOpensItsDetail() throws Exception {
        launch(context.getString(R.string.app_devkey));
        awaitRows(10);
        // Row 1 is City Lights, so the stored code and description checked below belong to it.
        grid.getChildAt(1).findViewById(R.id.tv_title).performClick();
        AppRun.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The interstitial gets no fill in this test, and the detail screen still opens
        // afterwards.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.startsWith("no fill for interstitial"));
        assertEquals("nsVideo0002", Apps.getInstance().getSharedPreferences().getString("VIDEO_CODE", ""));
        assertEquals("City Lights", Apps.getInstance().getSharedPreferences().getString("DESCRIPTION", ""));
    }

    @Test
    public void backReachesStartAppAndAsksForTheInterstitial() throws Exception {
        launch(context.getString(R.string.app_devkey));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        List<ShadowLog.LogItem> startApp = ShadowLog.getLogsForTag("StartApp");
        assertEquals("back", startApp.get(startApp.size() - 1).msg);
        // Back finishes the screen, logs back as the last StartApp entry, and makes an
        // interstitial request that gets no fill.
        assertEquals("no fill for interstitial-unit", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }
}
