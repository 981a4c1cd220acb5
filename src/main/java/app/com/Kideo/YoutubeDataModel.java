/*
 * Holds one playlist or video as plain string fields with getters and setters. Being Serializable
 * lets it travel as an Intent extra. For playlists playlist_id is the playlist id, and for videos
 * it is the video id.
 */
package app.com.Kideo;

import java.io.Serializable;

/**
 * One playlist or video from the YouTube Data API; it is handed to the next screen in Intent extras.
 */
public class YoutubeDataModel implements Serializable {

    private String title;
    private String description;
    private String publishedAt;
    private String thumbnail;
    private String playlist_id;
    /**
     * Duration text as the API sends it, such as PT2M30S, not parsed. The loader sets it only for
     * videos.
     */
    private String duration;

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

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
