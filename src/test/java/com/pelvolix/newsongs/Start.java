/*
 * Runs the app under Robolectric as a single test. It serves the playlist with the app's developer
 * key, builds the launcher activity named by the manifest and waits for its grid to fill. It then
 * prints the screen's title, the activity's class and every listed title.
 */
package com.pelvolix.newsongs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import youtube.PlaylistServer;

/**
 * Starts the app on Robolectric, its host here: serves the playlist stand-in, launches the
 * manifest's launcher activity and prints what its main screen lists.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PlaylistServer server = AppRun.serve(context.getString(R.string.app_devkey));
        try {
            // The launcher is looked up rather than named, so the printout follows whichever
            // activity the manifest marks as launcher.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            GridView grid = activity.findViewById(R.id.recycleViewVideo);
            AppRun.await(() -> grid.getCount() > 0 && grid.getAdapter().getItemViewType(0) == 0);
            List<String> titles = AppRun.titles(grid);
            System.out.println(activity.getTitle() + ": " + activity.getClass().getSimpleName() + " lists " + titles.size() + " videos");
            for (String title : titles) {
                System.out.println("  " + title);
            }
        } finally {
            // Stops the server even when launching or waiting throws.
            server.stop();
        }
    }
}
