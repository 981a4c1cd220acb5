package app.com.Kideo;

/**
 * Called by VideoPostAdapter with the item of the row that was tapped.
 */
public interface OnItemClickListener {
    /**
     * PlayListActivity's implementation passes item to DetailsActivity as a Serializable extra.
     */
    void onItemClick(YoutubeDataModel item);
}
