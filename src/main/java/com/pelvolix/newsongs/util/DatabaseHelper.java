/*
 * Caches feed rows (video id, image url, title) in a SQLite table whose names come from Note's
 * constants. insertNote writes or replaces the row for an id. getAllNotes returns every row as a
 * Note, earliest insert first.
 */
package com.pelvolix.newsongs.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Caches the feed: one row per video id, so a page fetched again replaces its rows.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Version 1 of the notes_db file; a higher version drops and recreates the table, which
        // clears the cache.
        super(context, "notes_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Note.TABLE_NAME + " (" + Note.COLUMN_ID + " TEXT PRIMARY KEY, "
                + Note.COLUMN_IMG + " TEXT, " + Note.COLUMN_TITLE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + Note.TABLE_NAME);
        onCreate(db);
    }

    public void insertNote(String id, String img, String title) {
        ContentValues values = new ContentValues();
        values.put(Note.COLUMN_ID, id);
        values.put(Note.COLUMN_IMG, img);
        values.put(Note.COLUMN_TITLE, title);
        // A repeated id replaces the earlier row instead of failing, so saving the same page twice
        // keeps one row per video.
        getWritableDatabase().insertWithOnConflict(Note.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<Note> getAllNotes() {
        ArrayList<Note> notes = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(Note.TABLE_NAME, null, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            // Columns are looked up by name here, so their order in CREATE TABLE does not matter.
            notes.add(new Note(cursor.getString(cursor.getColumnIndexOrThrow(Note.COLUMN_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(Note.COLUMN_IMG)),
                    cursor.getString(cursor.getColumnIndexOrThrow(Note.COLUMN_TITLE))));
        }
        cursor.close();
        return notes;
    }
}
