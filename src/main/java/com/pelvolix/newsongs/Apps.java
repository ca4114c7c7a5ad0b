/*
 * Application subclass that, in onCreate, stores itself in a static field and opens the database
 * and a private preferences file, which other classes reach through getInstance.
 */
package com.pelvolix.newsongs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.pelvolix.newsongs.database.Videodatabase;
import com.pelvolix.newsongs.interfaces.VideoListCall;

import retrofit2.Retrofit;

public class Apps extends Application {

    private static Apps apps;
    private Videodatabase db;
    private SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();

        apps = this;
        db = new Videodatabase(this);
        sharedPreferences = getSharedPreferences("com.com.com", Context.MODE_PRIVATE);

    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized Apps getInstance() {
        return apps;
    }

    /**
     * Builds a new Retrofit client from the app_url string resource on each call and returns its
     * VideoListCall implementation.
     */
    public VideoListCall getAdapter() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.app_url))
                .build();
        return retrofit.create(VideoListCall.class);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public Videodatabase getDb() {
        return db;
    }
}
