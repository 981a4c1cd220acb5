/*
 * Fetches one playlists or playlistItems response on a background thread and turns each playlist
 * or playlist-item entry into a YoutubeDataModel, skipping other kinds. If any entries were
 * videos, a second videos request for all their ids at once fills in each video's duration. An IO
 * or JSON error is printed and the items parsed so far are returned, so a failed load delivers a
 * partial or empty list, not an exception.
 */
package app.com.Kideo;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the playlists or playlist videos of one API request, the videos with their durations.
 */
public class YoutubeDataLoader extends AsyncTaskLoader<ArrayList<YoutubeDataModel>> {

    private final String mUrl;

    public YoutubeDataLoader(Context context, String url) {
        super(context);
        this.mUrl = url;
    }

    @Override
    protected void onStartLoading() {
        // Starts a fresh load on every start, because no earlier result is kept to deliver
        // instead.
        forceLoad();
    }

    @Override
    public ArrayList<YoutubeDataModel> loadInBackground() {
        ArrayList<YoutubeDataModel> items = new ArrayList<>();
        // Keyed by video id so each details entry, which carries only its id, can be matched back
        // to its model. A video listed twice keeps only its last model here, so the earlier copy
        // gets no duration.
        HashMap<String, YoutubeDataModel> videos = new HashMap<>();
        try {
            JSONArray jsonArray = request(mUrl).getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String kind = jsonObject.optString("kind");
                boolean isVideo = kind.equals("youtube#playlistItem");
                if (!isVideo && !kind.equals("youtube#playlist")) {
                    continue;
                }
                JSONObject jsonSnippet = jsonObject.getJSONObject("snippet");
                JSONObject thumbnails = jsonSnippet.getJSONObject("thumbnails");
                YoutubeDataModel youtubeDataModel = new YoutubeDataModel();
                youtubeDataModel.setTitle(jsonSnippet.getString("title"));
                youtubeDataModel.setDescription(jsonSnippet.getString("description"));
                youtubeDataModel.setPublishedAt(jsonSnippet.getString("publishedAt"));
                // Prefers the maxres thumbnail and falls back to standard. An entry with neither
                // throws JSONException and ends the loop.
                youtubeDataModel.setThumbnail(thumbnails.getJSONObject(thumbnails.has("maxres") ? "maxres" : "standard").getString("url"));
                // Videos store their video id in this field and playlists their playlist id, so
                // PlayListActivity can request a playlist's items from it.
                youtubeDataModel.setPlaylist_id(isVideo ? jsonSnippet.getJSONObject("resourceId").getString("videoId") : jsonObject.getString("id"));
                if (isVideo) {
                    videos.put(youtubeDataModel.getPlaylist_id(), youtubeDataModel);
                }
                items.add(youtubeDataModel);
            }
            if (!videos.isEmpty()) {
                JSONArray details = request(URLBox.getVideoDetails_REQUEST_URL(TextUtils.join(",", videos.keySet()))).getJSONArray("items");
                for (int i = 0; i < details.length(); i++) {
                    JSONObject video = details.getJSONObject(i);
                    videos.get(video.getString("id")).setDuration(video.getJSONObject("contentDetails").getString("duration"));
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    private static JSONObject request(String url) throws IOException, JSONException {
        try (DefaultHttpClient httpClient = new DefaultHttpClient()) {
            HttpResponse response = httpClient.execute(new HttpGet(url));
            return new JSONObject(EntityUtils.toString(response.getEntity()));
        }
    }
}
