package com.pelvolix.newsongs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvolix.newsongs.util.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import youtube.PlaylistServer;

/**
 * What the start and the tests share: the playlist stand-in, waiting for the network, and reading
 * a grid.
 */
public class AppRun {

    /** Serves stubs/playlist.tsv as the app's playlist at app_url's port, taking the given keys. */
    public static PlaylistServer serve(String... keys) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // 8089 must stay equal to the port in app_url, or the app asks elsewhere.
        return new PlaylistServer(8089, "stubs/playlist.tsv", context.getString(R.string.app_playlist), keys);
    }

    /** Caches notes "cached1".."cachedN" titled "Cached 1".."Cached N", as earlier pages would. */
    public static void cacheNotes(int count) {
        DatabaseHelper cache = new DatabaseHelper(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= count; i++) {
            // The image url is empty. The rows are read back in rowid order, so cached1 comes
            // first.
            cache.insertNote("cached" + i, "", "Cached " + i);
        }
    }

    /** Runs the main looper, frames included, until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of at least 10 ms bound the wait to about ten seconds. The real sleep lets
        // the server thread answer between looper steps.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // A last 100 ms lets frames and posted work settle. The loop never fails on its own, so a
        // timeout shows up in the caller's asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The titles of every row the grid holds; a loading row reads as null. */
    public static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int position = 0; position < grid.getAdapter().getCount(); position++) {
            // A fresh view is built per position, so rows off screen are read as well. A view
            // without tv_title counts as a loading row.
            TextView title = grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_title);
            titles.add(title == null ? null : title.getText().toString());
        }
        return titles;
    }
}
