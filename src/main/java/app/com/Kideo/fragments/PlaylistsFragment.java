/*
 * Shows the main playlists as a list and opens PlayListActivity for the tapped one. onCreateView
 * starts a loader only when a network connection is active; otherwise no adapter is ever attached
 * and the list stays blank. The loader, a YoutubeDataLoader built in onCreateLoader for the main
 * playlist request URL, delivers its result to onLoadFinished, which builds a type-1 adapter over
 * the data.
 */
package app.com.Kideo.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.com.Kideo.OnItemClickListener;
import app.com.Kideo.R;
import app.com.Kideo.URLBox;
import app.com.Kideo.YoutubeDataLoader;
import app.com.Kideo.YoutubeDataModel;
import app.com.Kideo.activities.PlayListActivity;
import app.com.Kideo.adapters.VideoPostAdapter;

import java.util.ArrayList;

public class PlaylistsFragment extends Fragment implements LoaderManager.LoaderCallbacks<ArrayList<YoutubeDataModel>> {
    /**
     * Identifies this fragment's loader within the activity's LoaderManager.
     */
    private static final int YOUTUBEDATA_LOADER_ID = 1;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("TEST", "onCreate() called");
        View rootView = inflater.inflate(R.layout.item_list, container, false);

        recyclerView = rootView.findViewById(R.id.videos_list);

        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            // Uses the activity's LoaderManager, so if a loader with this id already exists it is
            // reused, and its existing result can be delivered again without a new request.
            getActivity().getSupportLoaderManager().initLoader(YOUTUBEDATA_LOADER_ID, null, this);
            Log.i("TEST", "calling initLoader()");
        }
        return rootView;

    }

    @NonNull
    @Override
    public Loader<ArrayList<YoutubeDataModel>> onCreateLoader(int id, @Nullable Bundle args) {
        Log.i("TEST", "onCreateLoader()");
        return new YoutubeDataLoader(getContext(), URLBox.getPlaylistMain_REQUEST_URL());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ArrayList<YoutubeDataModel>> loader, ArrayList<YoutubeDataModel> data) {
        Log.i("TEST", "onLoadFinished()");
        initList(data);
    }

    /**
     * Nothing is cleared here, so the adapter keeps pointing at the last delivered list.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<ArrayList<YoutubeDataModel>> loader) {

    }

    private void initList(ArrayList<YoutubeDataModel> mListData) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Type 1 uses the layout without a duration view, and a tap passes the whole item under
        // the "data" extra.
        VideoPostAdapter adapter = new VideoPostAdapter(getActivity(), mListData, new OnItemClickListener() {
            @Override
            public void onItemClick(YoutubeDataModel item) {
                Intent i = new Intent(getActivity(), PlayListActivity.class);
                i.putExtra("data", item);
                getActivity().startActivity(i);
            }
        }, 1);

        recyclerView.setAdapter(adapter);
    }

}
