/*
 * Shows the videos of one YouTube playlist as a list of live entries, each opening DetailsActivity
 * when tapped. onCreateView hides the banner ad, attaches an adapter over an empty list, and
 * starts RequestYoutubeAPI. That task fetches the playlistItems JSON on a background thread, and
 * onPostExecute parses it with parseVideoListFromResponse and replaces the adapter with one over
 * the parsed list. If the request or the parsing fails, the list built so far is what the user
 * sees, which may be empty.
 */
package app.com.Kideo.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.com.Kideo.OnItemClickListener;
import app.com.Kideo.R;
import app.com.Kideo.URLBox;
import app.com.Kideo.YoutubeDataModel;
import app.com.Kideo.activities.DetailsActivity;
import app.com.Kideo.adapters.VideoPostAdapter;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveChannelsFragment extends Fragment {

    /**
     * Built once when the class loads, from the API base URL, the live playlist id and the API
     * key. maxResults=50 limits one response to at most 50 items; only this single page is ever
     * requested.
     */
    private static String LIVE_GET_URL = URLBox.getYoutubeApiUrl() + "playlistItems?part=snippet" +
            "&playlistId=" + URLBox.getLivePlaylistId() + "&maxResults=50" + "&key=" + URLBox.getYoutubeApiKey();
    private VideoPostAdapter adapter = null;
    private RecyclerView mList_videos = null;
    private ArrayList<YoutubeDataModel> mListData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_list_inner, container, false);

        AdView adView = rootView.findViewById(R.id.adView2);
        // The ad view in this shared layout is hidden for this tab.
        adView.setVisibility(View.GONE);

        mList_videos = rootView.findViewById(R.id.videos_list);

        // Sets up the list at once over the empty list so the RecyclerView has an adapter before
        // the network reply arrives.
        initList(mListData);

        new RequestYoutubeAPI().execute();

        return rootView;

    }

    /**
     * Each call creates a new LinearLayoutManager and a new type-3 adapter, so calling it again
     * replaces what the list shows rather than updating it.
     */
    private void initList(ArrayList<YoutubeDataModel> mListData) {

        mList_videos.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new VideoPostAdapter(getActivity(), mListData, new OnItemClickListener() {
            @Override
            public void onItemClick(YoutubeDataModel item) {
                Intent i = new Intent(getActivity(), DetailsActivity.class);
                // The extra key is the class's toString value, for example "class
                // app.com.Kideo.YoutubeDataModel", so DetailsActivity must read the item back
                // under that same key.
                i.putExtra(YoutubeDataModel.class.toString(), item);
                startActivity(i);
            }
        }, 3);

        mList_videos.setAdapter(adapter);
    }

    /**
     * Turns a playlistItems response into models and returns an empty list when there is no
     * "items" array.
     */
    public ArrayList<YoutubeDataModel> parseVideoListFromResponse(JSONObject responseJSON) {
        ArrayList<YoutubeDataModel> items = new ArrayList<>();
        if (responseJSON.has("items")) {
            try {
                JSONArray jsonArray = responseJSON.getJSONArray("items");

                // The try wraps the whole loop, so the first entry missing a needed field stops
                // parsing while keeping the items already added. With three entries where the
                // second has neither a maxres nor a standard thumbnail, one item is returned.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Entries whose kind is not "youtube#playlistItem" are skipped without
                    // stopping the loop.
                    if (jsonObject.has("kind") && jsonObject.getString("kind").equals("youtube#playlistItem")) {
                        YoutubeDataModel youtubeDataModel = new YoutubeDataModel();

                        JSONObject jsonSnippet = jsonObject.getJSONObject("snippet");
                        String playlist_id = "";
                        // The video id from resourceId is kept through setPlaylist_id; without
                        // resourceId it stays an empty string.
                        if (jsonSnippet.has("resourceId")) {
                            playlist_id = jsonSnippet.getJSONObject("resourceId").getString("videoId");
                        }
                        String video_title = jsonSnippet.getString("title");
                        String video_des = jsonSnippet.getString("description");
                        String publishedAt = jsonSnippet.getString("publishedAt");
                        String video_thumbnails;
                        // Prefers the largest thumbnail and falls back to the standard one.
                        if (jsonSnippet.getJSONObject("thumbnails").has("maxres")) {
                            video_thumbnails = jsonSnippet.getJSONObject("thumbnails").getJSONObject("maxres").getString("url");
                        } else {
                            video_thumbnails = jsonSnippet.getJSONObject("thumbnails").getJSONObject("standard").getString("url");
                        }

                        youtubeDataModel.setTitle(video_title);
                        youtubeDataModel.setDescription(video_des);
                        youtubeDataModel.setPublishedAt(publishedAt);
                        youtubeDataModel.setThumbnail(video_thumbnails);
                        youtubeDataModel.setPlaylist_id(playlist_id);

                        items.add(youtubeDataModel);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return items;
    }

    private class RequestYoutubeAPI extends AsyncTask<Void, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread and returns the raw response body, or null when the request
         * throws an IOException.
         */
        @Override
        protected String doInBackground(Void... arg) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet request = new HttpGet(LIVE_GET_URL);
            try {
                HttpResponse response = httpClient.execute(request);
                HttpEntity httpEntity = response.getEntity();
                return EntityUtils.toString(httpEntity);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs after the return above as well, so the client's connections are shut down
                // on both success and failure.
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            if (response != null) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    Log.e("response", responseObj.toString());
                    // Replaces the field with the parsed list, and initList builds a new adapter
                    // over it.
                    mListData = parseVideoListFromResponse(responseObj);
                    initList(mListData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
