/*
 * Builds the YouTube Data API request URLs for the app's loaders, each from the base URL, a
 * resource name, fixed query parameters and the API key.
 */
package app.com.Kideo;

/**
 * The app's YouTube Data API requests, on the base URL that the property youtube.api.url sets.
 */
public class URLBox {

    private static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    private static final String CHANNEL_ID = "UCkideo";
    private static final String LIVE_PLAYLIST_ID = "PLkideoLive";

    public static String getYoutubeApiUrl() {
        // Read on each call, so setting youtube.api.url before a request redirects it, as the
        // tests do. The base must end with a slash because resource names are appended to it
        // directly.
        return System.getProperty("youtube.api.url", "https://www.googleapis.com/youtube/v3/");
    }

    public static String getYoutubeApiKey() {
        return YOUTUBE_API_KEY;
    }

    public static String getLivePlaylistId() {
        return LIVE_PLAYLIST_ID;
    }

    public static String getPlaylistMain_REQUEST_URL() {
        return getYoutubeApiUrl() + "playlists?part=snippet&channelId=" + CHANNEL_ID + "&maxResults=50&key=" + YOUTUBE_API_KEY;
    }

    public static String getPlaylistItems_REQUEST_URL(String playlistId) {
        return getYoutubeApiUrl() + "playlistItems?part=snippet&playlistId=" + playlistId + "&maxResults=50&key=" + YOUTUBE_API_KEY;
    }

    public static String getVideoDetails_REQUEST_URL(String videoIds) {
        return getYoutubeApiUrl() + "videos?part=contentDetails&id=" + videoIds + "&key=" + YOUTUBE_API_KEY;
    }
}
