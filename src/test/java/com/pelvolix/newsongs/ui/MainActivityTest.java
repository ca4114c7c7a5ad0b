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
import com.pelvolix.newsongs.R;
import com.pelvolix.newsongs.util.DatabaseHelper;
import com.pelvolix.newsongs.util.Note;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals(10, notes.size());
        assertEquals("nsVideo0001", notes.get(0).getColumnId());
        assertEquals("Monsoon Melody", notes.get(0).getColumnTitle());
        assertTrue(notes.get(0).getColumnImg().endsWith("/vi/nsVideo0001/medium.png"));
    }
}
