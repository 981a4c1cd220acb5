/*
 * Binds a list of YoutubeDataModel items to RecyclerView rows in one of three styles chosen by the
 * type id given to the constructor. onCreateViewHolder picks the layout for that type and passes
 * the type to YoutubePostHolder, which looks up the duration view only for types 2 and 3.
 * onBindViewHolder fills in title, description and thumbnail, fills the duration view for those
 * same types, and wires row clicks to the shared listener. The adapter keeps the list it was given
 * and reads its size and items directly.
 */
package app.com.Kideo.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.Kideo.OnItemClickListener;
import app.com.Kideo.R;
import app.com.Kideo.YoutubeDataModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoPostAdapter extends RecyclerView.Adapter<VideoPostAdapter.YoutubePostHolder> {

    private Context mContext = null;
    private final OnItemClickListener listener;
    private ArrayList<YoutubeDataModel> dataSet;
    /**
     * Fixed for the adapter's lifetime and applied to every row: 1 uses youtube_post_layout, 2 and
     * 3 use youtube_inner_post_layout, and 3 also labels each row as live.
     */
    private int mTypeId;

    public VideoPostAdapter(Context context, ArrayList<YoutubeDataModel> dataSet, OnItemClickListener listener, int mTypeId) {
        this.dataSet = dataSet;
        this.mContext = context;
        this.listener = listener;
        this.mTypeId = mTypeId;
    }

    @Override
    public YoutubePostHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The RecyclerView viewType argument is ignored; the layout depends only on mTypeId, so
        // all rows in one adapter look the same.
        int typeId = 0;
        View view = null;

        if (mTypeId == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_post_layout, parent, false);
            typeId = 1;
        } else if (mTypeId == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_inner_post_layout, parent, false);
            typeId = 2;
        } else if (mTypeId == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_inner_post_layout, parent, false);
            typeId = 3;
        }

        return new YoutubePostHolder(view, typeId);
    }

    @Override
    public void onBindViewHolder(YoutubePostHolder holder, int position) {
        TextView textViewTitle = holder.textViewTitle;
        TextView textViewDes = holder.textViewDes;
        ImageView imageViewThumbnail = holder.imageThumb;

        // The same model is passed to bind, so a click reports the item at this row's position at
        // bind time.
        YoutubeDataModel dataModel = dataSet.get(position);

        textViewTitle.setText(dataModel.getTitle());
        textViewDes.setText(dataModel.getDescription());
        holder.bind(dataSet.get(position), listener);

        // textViewDur is only looked up for types 2 and 3, so it is touched only in those
        // branches; for type 1 it is never assigned.
        if (mTypeId == 2) {
            holder.textViewDur.setText(dataModel.getDuration());
        } else if (mTypeId == 3) {
            // Type 3 shows a fixed red "Live" label instead of a duration.
            holder.textViewDur.setText("Live");
            holder.textViewDur.setTextColor(ContextCompat.getColor(mContext, R.color.common_red));
        }

        // Picasso loads the thumbnail URL into the row's image asynchronously.
        Picasso.with(mContext)
                .load(dataModel.getThumbnail())
                .into(imageViewThumbnail);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class YoutubePostHolder extends RecyclerView.ViewHolder {

        TextView textViewTitle, textViewDes, textViewDur, textViewDate;
        ImageView imageThumb;

        /**
         * The typeId must match the one used to choose the layout, because only the inner layout
         * used by types 2 and 3 is searched for R.id.textViewDuration.
         */
        public YoutubePostHolder(View itemView, int typeId) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewDes = itemView.findViewById(R.id.textViewDes);
            imageThumb = itemView.findViewById(R.id.ImageThumb);

            if (typeId == 2 || typeId == 3) {
                textViewDur = itemView.findViewById(R.id.textViewDuration);
            }
        }

        /**
         * Called on every bind, so a recycled row's click listener is replaced and reports the
         * item it was last bound to.
         */
        public void bind(final YoutubeDataModel item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }
}
