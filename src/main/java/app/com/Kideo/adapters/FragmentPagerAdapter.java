/*
 * Supplies a two-page pager: position 0 shows a PlaylistsFragment and position 1 a
 * LiveChannelsFragment, each titled from a string resource. getCount, getItem and getPageTitle use
 * the same numbering, so a page added or moved must change all three together.
 */
package app.com.Kideo.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.com.Kideo.R;
import app.com.Kideo.fragments.LiveChannelsFragment;
import app.com.Kideo.fragments.PlaylistsFragment;

public class FragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Used only to resolve the page-title string resources.
     */
    private Context mContext;

    public FragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int pos) {
        // The pager only asks for positions below getCount, which is 2, so the null default is not
        // reached in normal use. Each call builds a new fragment instance.
        switch (pos) {
            case 0:
                return new PlaylistsFragment();
            case 1:
                return new LiveChannelsFragment();
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.PlayListsFragment);
            case 1:
                return mContext.getString(R.string.LiveChannelsFragment);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the number of cases handled in getItem and getPageTitle.
        return 2;
    }
}
