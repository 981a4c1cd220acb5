/*
 * Robolectric tests that drive the activities, fragments and adapter against a local HTTP server.
 * The server is started once for the class on the port of youtube.api.url and answers from a JSON
 * data file. Several tests launch a screen, wait for the loader's rows by idling the main looper,
 * and check the row texts and the Intent a tap starts. The others build a screen from a prepared
 * item, or call parsing and binding directly.
 */
package app.com.Kideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.com.Kideo.activities.DetailsActivity;
import app.com.Kideo.activities.MainActivity;
import app.com.Kideo.activities.PlayListActivity;
import app.com.Kideo.adapters.VideoPostAdapter;
import app.com.Kideo.fragments.LiveChannelsFragment;
import app.com.Kideo.fragments.PlaylistsFragment;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.YoutubeApiStub;

/** The app's jobs, against the API stand-in on the port of youtube.api.url. */
@RunWith(RobolectricTestRunner.class)
public class KideoTest {
    private static HttpServer server;

    @BeforeClass
    public static void startApi() throws Exception {
        // Only the port is taken from youtube.api.url, so the property must name a loopback host
        // and the /youtube/v3/ path the server answers on.
        server = YoutubeApiStub.start(URI.create(URLBox.getYoutubeApiUrl()).getPort(), "stubs/youtube-api/sample.json");
    }

    @AfterClass
    public static void stopApi() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** Idles the main looper until the list shows the rows, five seconds at most. */
    private static RecyclerView waitForRows(View view, int rows) throws InterruptedException {
        RecyclerView list = (RecyclerView) view;
        // The sleep gives the loader's background thread time to run, and idling runs the
        // delivered result and the layout on the main looper.
        for (int i = 0; i < 100 && list.getChildCount() < rows; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The check is exact, so extra rows fail the test as well as missing ones.
        assertEquals(rows, list.getChildCount());
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static MainActivity launcher() {
        return buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment page(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Asks the pager's adapter for the object at this position and casts it, so a test reaches
        // a page's fragment without swiping.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    private static YoutubeDataModel tap(RecyclerView list, int row, Class<?> started, String key) {
        list.getChildAt(row).performClick();
        // getNextStartedActivity takes the oldest started Intent not yet read, so each tap is
        // checked against its own Intent.
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(started.getName(), intent.getComponent().getClassName());
        return (YoutubeDataModel) intent.getSerializableExtra(key);
    }

    private static YoutubeDataModel item(String title, String playlistId) {
        YoutubeDataModel item = new YoutubeDataModel();
        item.setTitle(title);
        item.setDescription("About " + title);
        item.setPublishedAt("2026-01-06T10:00:00Z");
        item.setPlaylist_id(playlistId);
        return item;
    }

    @Test
    public void launcherShowsBothTabs() {
        Activity activity = launcher();
        // The pager's first child is treated as the tab strip, with the tab titles expected at
        // children 1 and 2.
        ViewGroup strip = (ViewGroup) ((ViewPager) activity.findViewById(R.id.pager)).getChildAt(0);

        assertEquals(activity.getString(R.string.PlayListsFragment), ((TextView) strip.getChildAt(1)).getText());
        assertEquals(activity.getString(R.string.LiveChannelsFragment), ((TextView) strip.getChildAt(2)).getText());
        assertTrue(page(activity, 0) instanceof PlaylistsFragment);
        assertTrue(page(activity, 1) instanceof LiveChannelsFragment);
    }

    @Test
    public void launcherPlaylistsTabListsPlaylistsAndOpensOne() throws Exception {
        Activity activity = launcher();
        RecyclerView list = waitForRows(page(activity, 0).getView().findViewById(R.id.videos_list), 2);

        assertEquals("Songs", text(list.getChildAt(0), R.id.textViewTitle));
        assertEquals("Stories", text(list.getChildAt(1), R.id.textViewTitle));
        // Tapping the second playlist must start PlayListActivity with the tapped model under
        // "data", carrying the playlist id from the data file.
        assertEquals("PLstories", tap(list, 1, PlayListActivity.class, "data").getPlaylist_id());
    }

    @Test
    public void launcherPlaylistsTabWithoutNetworkStartsNoLoader() {
        // With no active network before launch, the playlists tab is expected to start no loader 1
        // and to leave its list without an adapter.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = launcher();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportLoaderManager().getLoader(1));
        assertNull(((RecyclerView) page(activity, 0).getView().findViewById(R.id.videos_list)).getAdapter());
    }

    @Test
    public void launcherLiveTabListsLiveItemsAndOpensOne() throws Exception {
        Activity activity = launcher();
        View root = page(activity, 1).getView();
        RecyclerView list = waitForRows(root.findViewById(R.id.videos_list), 2);

        // The live tab is expected to hide adView2 and to mark its second row's duration as Live
        // in common_red.
        assertEquals(View.GONE, root.findViewById(R.id.adView2).getVisibility());
        assertEquals("Morning Cartoons", text(list.getChildAt(0), R.id.textViewTitle));
        TextView live = list.getChildAt(1).findViewById(R.id.textViewDuration);
        assertEquals("Live", live.getText().toString());
        assertEquals(activity.getColor(R.color.common_red), live.getCurrentTextColor());
        // Live rows open DetailsActivity directly, with the item under the class's toString() key.
        assertEquals("Evening Songs", tap(list, 1, DetailsActivity.class, YoutubeDataModel.class.toString()).getTitle());
    }

    @Test
    public void playListScreenListsVideosWithDurationsAndOpensOne() throws Exception {
        // PLsongs selects the rows of the loader's playlistItems request, and the durations then
        // come from its second, videos request.
        Intent intent = new Intent().putExtra("data", item("Songs", "PLsongs"));
        Activity activity = buildActivity(PlayListActivity.class, intent).setup().get();
        RecyclerView list = waitForRows(activity.findViewById(R.id.videos_list), 2);

        assertEquals("PT2M30S", text(list.getChildAt(0), R.id.textViewDuration));
        assertEquals("PT3M5S", text(list.getChildAt(1), R.id.textViewDuration));
        assertEquals("vidCount", tap(list, 1, DetailsActivity.class, YoutubeDataModel.class.toString()).getPlaylist_id());
    }

    @Test
    public void detailsScreenShowsTheItem() {
        Intent intent = new Intent().putExtra(YoutubeDataModel.class.toString(), item("ABC Song", "vidABC"));
        Activity activity = buildActivity(DetailsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertEquals("ABC Song", text(root, R.id.textViewTitle));
        assertEquals("2026-01-06T10:00:00Z", text(root, R.id.textViewDate));
        assertEquals("About ABC Song", text(root, R.id.textViewDes));
    }

    @Test
    public void liveListParsingRules() throws Exception {
        LiveChannelsFragment fragment = new LiveChannelsFragment();
        // A response with no items array must give an empty list, not an exception.
        assertEquals(0, fragment.parseVideoListFromResponse(new JSONObject("{}")).size());

        // Each entry fills the kind, title and thumbnails slots. Unquoted keys and single quotes
        // are accepted by org.json's lenient parser.
        String item = "{kind: 'youtube#%s', snippet: {title: '%s', description: 'd', publishedAt: 'p', thumbnails: {%s}}},";
        ArrayList<YoutubeDataModel> items = fragment.parseVideoListFromResponse(new JSONObject("{items: ["
                + String.format(item, "video", "video", "standard: {url: 'v'}")
                + String.format(item, "playlistItem", "both", "standard: {url: 's'}, maxres: {url: 'm'}")
                + String.format(item, "playlistItem", "standard", "standard: {url: 's'}")
                + String.format(item, "playlistItem", "neither", "")
                + String.format(item, "playlistItem", "after", "maxres: {url: 'm'}") + "]}"));

        // Two of the five entries are expected: the video kind is left out, and neither the entry
        // with no thumbnail nor the maxres-only entry after it appears.
        assertEquals(2, items.size());
        // maxres wins over standard when both are present.
        assertEquals("m", items.get(0).getThumbnail());
        assertEquals("standard", items.get(1).getTitle());
        assertEquals("s", items.get(1).getThumbnail());
    }

    @Test
    public void playlistRowShowsTitleAndDescriptionWithoutDuration() {
        Context context = RuntimeEnvironment.getApplication();
        // The listener is null and the last argument is 1, unlike the 2 that PlayListActivity
        // passes. The bound row is expected to have no duration view at all.
        VideoPostAdapter adapter = new VideoPostAdapter(context, new ArrayList<>(Arrays.asList(item("Songs", "PLsongs"))), null, 1);
        VideoPostAdapter.YoutubePostHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals("Songs", text(holder.itemView, R.id.textViewTitle));
        assertEquals("About Songs", text(holder.itemView, R.id.textViewDes));
        assertNull(holder.itemView.findViewById(R.id.textViewDuration));
    }
}
