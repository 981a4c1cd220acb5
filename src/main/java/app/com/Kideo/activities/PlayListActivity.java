/*
 * Shows the videos of one playlist. A YoutubeDataLoader fetches the playlist's items with their
 * durations, and when it finishes a VideoPostAdapter fills the list. Tapping a row opens
 * DetailsActivity with that item. The playlist comes from the Intent extra "data", whose
 * playlist_id holds the playlist id.
 */
package app.com.Kideo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.com.Kideo.OnItemClickListener;
import app.com.Kideo.R;
import app.com.Kideo.URLBox;
import app.com.Kideo.YoutubeDataLoader;
import app.com.Kideo.YoutubeDataModel;
import app.com.Kideo.adapters.VideoPostAdapter;

import java.util.ArrayList;

/**
 * Lists the videos, with durations, of the playlist handed in under "data".
 */
public class PlayListActivity extends FragmentActivity implements LoaderManager.LoaderCallbacks<ArrayList<YoutubeDataModel>> {
    private static final int PLAYLIST_LOADER_ID = 1;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_list);

        recyclerView = findViewById(R.id.videos_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initLoader reuses an existing loader with this id, for example after a configuration
        // change, so onCreateLoader runs only when none exists yet.
        getSupportLoaderManager().initLoader(PLAYLIST_LOADER_ID, null, this);
    }

    @Override
    public Loader<ArrayList<YoutubeDataModel>> onCreateLoader(int id, Bundle args) {
        YoutubeDataModel playlist = (YoutubeDataModel) getIntent().getSerializableExtra("data");
        return new YoutubeDataLoader(this, URLBox.getPlaylistItems_REQUEST_URL(playlist.getPlaylist_id()));
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<YoutubeDataModel>> loader, ArrayList<YoutubeDataModel> data) {
        // Replaces the adapter on each delivery. A failed load delivers an empty or partial list
        // rather than an error.
        recyclerView.setAdapter(new VideoPostAdapter(this, data, new OnItemClickListener() {
            @Override
            public void onItemClick(YoutubeDataModel item) {
                Intent i = new Intent(PlayListActivity.this, DetailsActivity.class);
                // The same key DetailsActivity reads the item from.
                i.putExtra(YoutubeDataModel.class.toString(), item);
                startActivity(i);
            }
        }, 2));
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<YoutubeDataModel>> loader) {

    }
}
