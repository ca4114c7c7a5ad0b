package com.pelvolix.newsongs.util;

/**
 * One cached feed row: the video id, its thumbnail url and its title, as DatabaseHelper stores it.
 */
public class Note {
    /**
     * These names form DatabaseHelper's schema. Renaming one needs a version bump there, since
     * existing tables keep the old names.
     */
    public static final String TABLE_NAME = "notes";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_IMG = "img";
    public static final String COLUMN_TITLE = "title";

    private final String id;
    private final String img;
    private final String title;

    public Note(String id, String img, String title) {
        this.id = id;
        this.img = img;
        this.title = title;
    }

    public String getColumnId() {
        return id;
    }

    public String getColumnImg() {
        return img;
    }

    public String getColumnTitle() {
        return title;
    }
}
