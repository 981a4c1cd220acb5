/*
 * Shows the title, publish date, description and thumbnail of the YoutubeDataModel passed in the
 * Intent. The date is shown as the raw API string.
 */
package app.com.Kideo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.Kideo.R;
import app.com.Kideo.YoutubeDataModel;

import com.squareup.picasso.Picasso;

/**
 * Shows the item handed in under YoutubeDataModel.class.toString().
 */
public class DetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // The key is the class's toString(), which every caller must also use. The extra is
        // required, because item is used unchecked below.
        YoutubeDataModel item = (YoutubeDataModel) getIntent().getSerializableExtra(YoutubeDataModel.class.toString());
        ((TextView) findViewById(R.id.textViewTitle)).setText(item.getTitle());
        ((TextView) findViewById(R.id.textViewDate)).setText(item.getPublishedAt());
        ((TextView) findViewById(R.id.textViewDes)).setText(item.getDescription());
        Picasso.with(this)
                .load(item.getThumbnail())
                .into((ImageView) findViewById(R.id.ImageThumb));
    }
}
