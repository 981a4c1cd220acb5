/*
 * Sets up the launcher screen by attaching the app's FragmentPagerAdapter to the pager. The tests
 * expect the playlists page at position 0 and the live page at 1.
 */
package app.com.Kideo.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import app.com.Kideo.R;
import app.com.Kideo.adapters.FragmentPagerAdapter;

/**
 * Launcher: a pager with the playlists tab and the live tab.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(this, getSupportFragmentManager()));
    }
}
