/*
 * A plain holder with three public string fields for an ID, a title and an image, set directly or
 * through the constructor.
 */
package com.pelvolix.newsongs.model;

public class VideoModel {
    public String ID;
    public String Title;
    public String Img;

    public VideoModel() {
    }

    public VideoModel(String ID, String Title, String Img) {
        this.ID = ID;
        this.Title = Title;
        this.Img = Img;
    }
}
