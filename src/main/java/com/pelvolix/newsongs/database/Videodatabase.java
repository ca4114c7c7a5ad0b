/*
 * Keeps favourite videos in one SQLite table keyed by videoId, so a video is stored at most once.
 * addvideo writes or replaces a row, and deletevideo and isfavorite look a row up by its id.
 * getallvideo reads every row back, earliest insert first, and marks each item as a favourite.
 */
package com.pelvolix.newsongs.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvolix.newsongs.model.VideoItem;

import java.util.ArrayList;

/**
 * The favourite videos: what the favourite and detail screens show of each.
 */
public class Videodatabase extends SQLiteOpenHelper {

    private static final String TABLE = "favourites";

    public Videodatabase(Context context) {
        // Database version 1; raising it makes onUpgrade drop the table, and with it every stored
        // favourite.
        super(context, "videos_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getallvideo reads columns by position, so this order must stay videoId, title,
        // description, medium_url.
        db.execSQL("CREATE TABLE " + TABLE + " (videoId TEXT PRIMARY KEY, title TEXT, description TEXT, medium_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public boolean isfavorite(String videoId) {
        Cursor cursor = getReadableDatabase().query(TABLE, null, "videoId = ?", new String[]{videoId}, null, null, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public void addvideo(VideoItem videoItem) {
        ContentValues values = new ContentValues();
        values.put("videoId", videoItem.getVideoId());
        values.put("title", videoItem.getTitle());
        values.put("description", videoItem.getDescription());
        values.put("medium_url", videoItem.getMedium_url());
        // On a repeated videoId the old row is removed and the new values are inserted, so adding
        // twice never fails and the latest title and url win.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deletevideo(String videoId) {
        getWritableDatabase().delete(TABLE, "videoId = ?", new String[]{videoId});
    }

    public ArrayList<VideoItem> getallvideo() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        // Ordered by rowid, so earlier inserts come first.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            VideoItem videoItem = new VideoItem();
            videoItem.setVideoId(cursor.getString(0));
            videoItem.setTitle(cursor.getString(1));
            videoItem.setDescription(cursor.getString(2));
            videoItem.setMedium_url(cursor.getString(3));
            // Every row in this table is a favourite, so the flag is set without a lookup.
            videoItem.setIsfavorite(true);
            videos.add(videoItem);
        }
        cursor.close();
        return videos;
    }
}
