/*
 * Holds one video's metadata: identifiers, title, description, and a URL, width and height for
 * each of four thumbnail sizes, plus a list position and a favourite flag. It can move between
 * Android components as a Parcelable. writeToParcel writes every field in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two must
 * stay in step. The full constructor sets neither the standard thumbnail fields nor the favourite
 * flag, so those keep their defaults of null, 0 and false until a setter changes them.
 */
package com.pelvolix.newsongs.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoItem implements Parcelable{
    String kind;
    String etag;
    String id;
    String publishedAt;
    String channelId;
    String title;
    String description;
    /**
     * Each thumbnail size is a group of URL, width and height; the widths and heights are 0 when
     * never set.
     */
    String default_url;
    int default_width;
    int default_height;
    String medium_url;
    int medium_width;
    int medium_height;
    String high_url;
    int high_width;
    int high_height;
    String standard_url;
    int standard_width;
    int standard_height;
    String videoId;
    /**
     * Carried through parcelling like every other field; in this class it is set only by the full
     * constructor or setPosition.
     */
    int position;

    /**
     * Favourite flag; it crosses a Parcel as one byte, 1 for true and 0 for false.
     */
    boolean isfavorite;

    /**
     * Leaves every String null, every int 0 and the flag false. DetailActivity uses this and fills
     * only videoId, medium_url, title and description.
     */
    public VideoItem() {
    }

    /**
     * Assigns every field except standard_url, standard_width, standard_height and isfavorite.
     */
    public VideoItem(String kind, String etag, String id, String publishedAt, String channelId, String title, String description, String default_url, int default_width, int default_height, String medium_url, int medium_width, int medium_height, String high_url, int high_width, int high_height, String videoId, int position) {
        this.kind = kind;
        this.etag = etag;
        this.id = id;
        this.publishedAt = publishedAt;
        this.channelId = channelId;
        this.title = title;
        this.description = description;
        this.default_url = default_url;
        this.default_width = default_width;
        this.default_height = default_height;
        this.medium_url = medium_url;
        this.medium_width = medium_width;
        this.medium_height = medium_height;
        this.high_url = high_url;
        this.high_width = high_width;
        this.high_height = high_height;
        this.videoId = videoId;
        this.position = position;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Reading an int where a String
     * was written would shift every later field. Any non-zero final byte makes isfavorite true.
     */
    protected VideoItem(Parcel in) {
        kind = in.readString();
        etag = in.readString();
        id = in.readString();
        publishedAt = in.readString();
        channelId = in.readString();
        title = in.readString();
        description = in.readString();
        default_url = in.readString();
        default_width = in.readInt();
        default_height = in.readInt();
        medium_url = in.readString();
        medium_width = in.readInt();
        medium_height = in.readInt();
        high_url = in.readString();
        high_width = in.readInt();
        high_height = in.readInt();
        standard_url = in.readString();
        standard_width = in.readInt();
        standard_height = in.readInt();
        videoId = in.readString();
        position = in.readInt();
        isfavorite = in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild items, for example when getParcelableExtra reads a VideoItem
     * from an Intent; newArray lets arrays of items be parcelled.
     */
    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDefault_url() {
        return default_url;
    }

    public void setDefault_url(String default_url) {
        this.default_url = default_url;
    }

    public int getDefault_width() {
        return default_width;
    }

    public void setDefault_width(int default_width) {
        this.default_width = default_width;
    }

    public int getDefault_height() {
        return default_height;
    }

    public void setDefault_height(int default_height) {
        this.default_height = default_height;
    }

    public String getMedium_url() {
        return medium_url;
    }

    public void setMedium_url(String medium_url) {
        this.medium_url = medium_url;
    }

    public int getMedium_width() {
        return medium_width;
    }

    public void setMedium_width(int medium_width) {
        this.medium_width = medium_width;
    }

    public int getMedium_height() {
        return medium_height;
    }

    public void setMedium_height(int medium_height) {
        this.medium_height = medium_height;
    }

    public String getHigh_url() {
        return high_url;
    }

    public void setHigh_url(String high_url) {
        this.high_url = high_url;
    }

    public int getHigh_width() {
        return high_width;
    }

    public void setHigh_width(int high_width) {
        this.high_width = high_width;
    }

    public int getHigh_height() {
        return high_height;
    }

    public void setHigh_height(int high_height) {
        this.high_height = high_height;
    }

    public String getStandard_url() {
        return standard_url;
    }

    public void setStandard_url(String standard_url) {
        this.standard_url = standard_url;
    }

    public int getStandard_width() {
        return standard_width;
    }

    public void setStandard_width(int standard_width) {
        this.standard_width = standard_width;
    }

    public int getStandard_height() {
        return standard_height;
    }

    public void setStandard_height(int standard_height) {
        this.standard_height = standard_height;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getisfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(boolean favorite) {
        isfavorite = favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kind);
        dest.writeString(etag);
        dest.writeString(id);
        dest.writeString(publishedAt);
        dest.writeString(channelId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(default_url);
        dest.writeInt(default_width);
        dest.writeInt(default_height);
        dest.writeString(medium_url);
        dest.writeInt(medium_width);
        dest.writeInt(medium_height);
        dest.writeString(high_url);
        dest.writeInt(high_width);
        dest.writeInt(high_height);
        dest.writeString(standard_url);
        dest.writeInt(standard_width);
        dest.writeInt(standard_height);
        dest.writeString(videoId);
        dest.writeInt(position);
        // The boolean is written as a byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (isfavorite ? 1 : 0));
    }
}
