/*
 * Shows a playlist's videos in a two-column grid that loads more pages as the user scrolls, and
 * narrows the grid by typed text. init wires the views and ads, then starts the first request.
 * apiCall fetches a page through the shared Retrofit service, and jsonparsing appends the results
 * to videoItemArrayList and stores each one in the local note database. Paging state lives in
 * nextPageToken and totalResults: jsonparsing sets them and the load-more listener reads them.
 * Before each request a null entry is appended as a loading placeholder, and jsonparsing or the
 * failure paths take it out again.
 */
package com.pelvolix.newsongs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvolix.newsongs.Apps;
import com.pelvolix.newsongs.R;
import com.pelvolix.newsongs.adapter.VideoAdapter;
import com.pelvolix.newsongs.interfaces.OnLoadMoreListener;
import com.pelvolix.newsongs.interfaces.VideoListCall;
import com.pelvolix.newsongs.model.VideoItem;
import com.pelvolix.newsongs.model.VideoModel;
import com.pelvolix.newsongs.util.BannerGAds;
import com.pelvolix.newsongs.util.DatabaseHelper;
import com.pelvolix.newsongs.util.NetworkCheck;
import com.pelvolix.newsongs.util.Note;
import com.pelvolix.newsongs.util.PopUpAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Acts as the click listener for its own header icons.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_more,iv_favorite, iv_search;
    private EditText etSearch;
    private TextView tvHeader;

    private RecyclerView rv_video;
    private VideoAdapter videoAdapter;
    /**
     * Shared with the adapter and filter; besides notes it may hold one trailing null while a page
     * loads.
     */
    private ArrayList<Note> videoItemArrayList;
    /**
     * Empty before the first page and after the last; otherwise it is sent with the next request
     * to fetch the following page.
     */
    private String nextPageToken = "";
    /**
     * totalResults stays 0 until the first response; resultsPerPage is the page size sent with
     * each request and is replaced by the value the server reports.
     */
    private int totalResults = 0, resultsPerPage = 10;

    private Snackbar snackbar;
    private View parentlayout;
    /**
     * APIKey is the first key tried; APIKey2 is the fallback key and is read from the same
     * resource that names the playlist.
     */
    private String TAG = getClass().getSimpleName(), APIKey, APIKey2;
    private DatabaseReference songsDatabaseRef;
    private FirebaseDatabase songsDatabase;
    private DatabaseHelper db;
    /**
     * Counter for writeNewUser's child keys; it is incremented before use, so the first record
     * goes under "1".
     */
    private int idNumeric = 0;
    private LinearLayout adview;
    private StartAppAd startAppAd = new StartAppAd(this);
    private Handler handler;
    InterstitialAd mInterstitialAd;
    private ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
    }


    /**
     * Views are found before listeners and the adapter are attached, and the first page request
     * comes last, so the progress bar, adapter and keys that apiCall uses already exist.
     */
    private void init(){
        adview = (LinearLayout) findViewById(R.id.adView);
        BannerGAds.ShowBannerGAds(MainActivity.this, adview, AdSize.SMART_BANNER);

        db=new DatabaseHelper(this);
        parentlayout = findViewById(R.id.parentlayout);
        iv_favorite = (ImageView)findViewById(R.id.iv_favorite);
        iv_more = (ImageView)findViewById(R.id.iv_more);
        etSearch = (EditText)findViewById(R.id.etSearch);
        iv_search = (ImageView)findViewById(R.id.iv_search);
        tvHeader = (TextView)findViewById(R.id.tvHeader);
        videoItemArrayList = new ArrayList<>();
        progressbar=(ProgressBar)findViewById(R.id.prograssbar);
        rv_video = (RecyclerView) findViewById(R.id.recycleViewVideo);
        rv_video.setLayoutManager(new GridLayoutManager(this, 2));
        iv_favorite.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        StartAppSDK.init(this, getResources().getString(R.string.startAppKey), false);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text can change before the adapter is created further down in init, so filtering
                // waits until it exists.
                if (videoAdapter!=null) {
                    filter(editable.toString());
                }
            }

        });
        APIKey = getResources().getString(R.string.app_devkey);
        APIKey2 = getResources().getString(R.string.app_playlist);

        videoAdapter = new VideoAdapter(this, videoItemArrayList, rv_video,false);


        rv_video.setAdapter(videoAdapter);
        videoAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (NetworkCheck.isInternetOn(MainActivity.this)) {
                    if (snackbar != null) {
                        snackbar.dismiss();
                    }
                    Log.e("haint", "Load More");
                    // Skips loading before the first page arrives (total still 0), once every
                    // result is held, and after the last page, which leaves no token.
                    if (totalResults != 0 && totalResults != videoItemArrayList.size() && !nextPageToken.equals("")) {
                        // The placeholder goes at the end, where jsonparsing removes it. Example:
                        // with 25 results, two pages leave 20 notes and a token, so a third
                        // request runs; once it brings the count to 25 the check above stops
                        // further loads.
                        videoItemArrayList.add(null);
                        videoAdapter.notifyItemInserted(videoItemArrayList.size() - 1);
                        apiCall(APIKey);
                    }
                } else {
                    // When offline, an indefinite snackbar is shown whose Ok button closes the
                    // activity rather than retrying.
                    Snackbar.make(parentlayout, "Please check your internet connection.", Snackbar.LENGTH_INDEFINITE)
                            .setAction("Ok", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MainActivity.this.finish();
                        }
                    }).setActionTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_red_light)).show();
                }
            }
        });

        // The first page also gets a placeholder, because jsonparsing always removes the last
        // element before parsing.
        if (NetworkCheck.isInternetOn(this)) {
            videoItemArrayList.add(null);
            videoAdapter.notifyItemInserted(videoItemArrayList.size() - 1);
            apiCall(APIKey);
        } else {
            Snackbar.make(parentlayout, "Please check your internet connection.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.this.finish();
                }
            }).setActionTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light)).show();
        }

    }

    /**
     * Persistence is enabled before the instance is taken, because Firebase requires that call
     * before any other use of the database.
     */
    private void insertData(){
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        songsDatabase = FirebaseDatabase.getInstance();
        songsDatabaseRef = songsDatabase.getReference("ASAA");
    }
    /**
     * Needs insertData to have set songsDatabaseRef first. Each call writes a VideoModel under the
     * next numeric child key and replaces whatever value was stored at that key.
     */
    private void writeNewUser(String videoTitle, String videoThum, String videoURL) {
        VideoModel videoModel = new VideoModel(videoTitle,videoThum,videoURL);
        idNumeric = idNumeric + 1;
        String songID = String.valueOf(idNumeric);
        songsDatabaseRef.child(songID).setValue(videoModel);
    }

    /**
     * Matches the query anywhere in the title, ignoring case: for example "love" keeps "Lovely
     * Day", and an empty query keeps every note. The adapter gets a new list, so
     * videoItemArrayList is left unchanged and later pages still append to it.
     */
    void filter(String text){
        ArrayList<Note> temp = new ArrayList();
        String query = text.toLowerCase();
        for(Note d: videoItemArrayList){
            // the list holds a null placeholder while a page is loading
            if(d != null && d.getColumnTitle().toLowerCase().contains(query)){
                temp.add(d);
            }
        }
        videoAdapter.updateList(temp);
        //update recyclerview
    }
    /**
     * Sends the first-page request when no token is held and the token request otherwise, both
     * with the current page size and the playlist resource; the response arrives asynchronously in
     * the callback below.
     */
    private void apiCall(String key) {
        progressbar.setVisibility(View.VISIBLE);
        retrofit2.Call<ResponseBody> apiCall;
        VideoListCall adapter = Apps.getInstance().getAdapter();
        if (nextPageToken.equalsIgnoreCase(""))

            apiCall = adapter.getVideolistfirst(String.valueOf(resultsPerPage), getResources().getString(R.string.app_playlist), key);
        else
            apiCall = adapter.getVideolistSecond(String.valueOf(resultsPerPage), getResources().getString(R.string.app_playlist), key, nextPageToken);

        apiCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // Reading the body can throw IOException, which the catch below only logs.
                        String json = response.body().string();
                        Log.e("Responce", "" + json);
                        if (json != null) {
                            jsonparsing(json);
                        }
                    }
                    else
                    {
                        // Cached notes are used only when more than fifty are stored; otherwise
                        // the request is repeated once with the second key.
                        if(db.getAllNotes().size()>50) {
                            // The cache holds every row shown so far, so it replaces the list and
                            // its loading row, and paging goes on.
                            videoItemArrayList.clear();
                            videoItemArrayList.addAll(db.getAllNotes());
                            videoAdapter.notifyDataSetChanged();
                            videoAdapter.setLoaded();
                        }else if(!key.equals(APIKey2)){
                            // Retries the same page with the fallback key; the repeated call
                            // passes APIKey2, so this branch cannot run twice for one page.
                            apiCall(APIKey2);
                        }else{
                            // Both keys failed: the loading row goes; once a page is held, a later
                            // scroll asks again.
                            videoItemArrayList.remove(null);
                            videoAdapter.notifyDataSetChanged();
                            videoAdapter.setLoaded();
                        }


                    }

                } catch (IOException e) {
                    Log.e("ResponceError", e.getMessage());
                }
                progressbar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // A network-level failure takes the same fallback as an unsuccessful response:
                // cached notes above fifty, then one retry with the second key, then dropping the
                // placeholder.
                Log.e("ErrorApicall", t.getMessage());
                progressbar.setVisibility(View.GONE);

                if(db.getAllNotes().size()>50) {
                    videoItemArrayList.clear();
                    videoItemArrayList.addAll(db.getAllNotes());
                    videoAdapter.notifyDataSetChanged();
                    videoAdapter.setLoaded();
                }else if(!key.equals(APIKey2)){
                    apiCall(APIKey2);
                }else{
                    videoItemArrayList.remove(null);
                    videoAdapter.notifyDataSetChanged();
                    videoAdapter.setLoaded();
                }
            }

        });
    }


    // Parsing the feed results and get the list
    public void jsonparsing(String response) {
        try {
            // The removed placeholder must be the last element, and its index equals the new size:
            // for example [a, b, null] becomes [a, b] and item 2 is reported removed.
            videoItemArrayList.remove(videoItemArrayList.size() - 1);
            videoAdapter.notifyItemRemoved(videoItemArrayList.size());
            JSONObject jsonobject = new JSONObject(response);
            // optString returns "" when the key is missing, so after the last page the token is
            // empty and onLoadMore asks for nothing more.
            nextPageToken = jsonobject.optString("nextPageToken");
            // optJSONObject returns null when pageInfo is missing, so these lines then throw and
            // the catch skips the whole page.
            totalResults = jsonobject.optJSONObject("pageInfo").optInt("totalResults");
            // The page size reported here replaces the one sent with the next request.
            resultsPerPage = jsonobject.optJSONObject("pageInfo").optInt("resultsPerPage");
            JSONArray jsonarray = jsonobject.optJSONArray("items");


            // Each item's video id comes from snippet.resourceId and its title from snippet; the
            // id, medium thumbnail URL and title go both into the database and, as a Note, onto
            // the list.
            for (int j = 0; j < jsonarray.length(); j++) {
                VideoItem item = new VideoItem();

                JSONObject snippetobj = jsonarray.optJSONObject(j).optJSONObject("snippet");
                JSONObject thumbnail = jsonarray.optJSONObject(j).optJSONObject("snippet").optJSONObject("thumbnails");
                JSONObject defaulturl = thumbnail.optJSONObject("default");
                JSONObject medium = thumbnail.optJSONObject("medium");
                JSONObject highurl = thumbnail.optJSONObject("high");
                // Uses the "medium" thumbnail for both the database row and the list; the "high"
                // URL, where there is one, is only logged.
                db.insertNote(snippetobj.optJSONObject("resourceId").optString("videoId"),medium.optString("url") ,snippetobj.optString("title"));

                videoItemArrayList.add(new Note(snippetobj.optJSONObject("resourceId").optString("videoId"),medium.optString("url") ,snippetobj.optString("title")));

                Log.e("ParsingError", snippetobj.optJSONObject("resourceId").optString("videoId"));
                if (highurl != null) {
                    Log.e("ParsingError", highurl.optString("url"));
                }
                Log.e("ParsingError", snippetobj.optString("title"));
            }
        } catch (Exception e) {
            // Any parse error stops the loop, and the notes appended before it stay in the list.
            Log.e("ParsingError", e.getMessage());
        }
        // Outside the try, so the adapter is refreshed and setLoaded is called even when parsing
        // failed.
        videoAdapter.notifyDataSetChanged();
        videoAdapter.setLoaded();

    }

    public RecyclerView getRecycleview() {
        return rv_video;
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onBackPressed() {
        // The ad library's back handling runs first, then the activity finishes, and only then is
        // the interstitial helper called with this activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
        PopUpAds.ShowInterstitialAds(MainActivity.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.iv_favorite:
                startActivity(new Intent(MainActivity.this, FavouriteActivity.class));
                break;
            // Swaps the header for the search field; filtering then happens as text is typed,
            // through the watcher set in init.
            case R.id.iv_search:
                tvHeader.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);

                break;
        }

    }
}
