/*
 * A Retrofit service with three GET requests, each returning the raw response body for the caller
 * to parse. The first takes no parameters. The other two ask for playlist items ordered by date,
 * and the last also sends a page token to get a later page.
 */
package com.pelvolix.newsongs.interfaces;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoListCall {
    @GET("get-asha-video-songs")
    Call<ResponseBody> getVideolist();

    @GET("playlistItems?part=snippet&order=date")
    Call<ResponseBody> getVideolistfirst(@Query("maxResults") String maxResults, @Query("playlistId") String playListId,
                                         @Query("key") String key);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null pageToken makes this
     * request the same as the one above.
     */
    @GET("playlistItems?part=snippet&order=date")
    Call<ResponseBody> getVideolistSecond(@Query("maxResults") String maxResults, @Query("playlistId") String playListId,
                                          @Query("key") String key, @Query("pageToken") String pageToken);
}
