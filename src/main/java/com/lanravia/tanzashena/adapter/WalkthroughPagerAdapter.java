/*
 * Supplies the walkthrough pages: position i builds a WalkthroughFragment from the i-th title and
 * the i-th image, so both arrays must keep the same length and order.
 */
package com.lanravia.tanzashena.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.fragment.WalkthroughFragment;

public class WalkthroughPagerAdapter extends FragmentPagerAdapter {


    /**
     * Stored in reverse: position 0 holds the third title and position 2 the first, which fits the
     * activity starting at item 2.
     */
    int[] titleResIds = {
            R.string.walk_through_3,
            R.string.walk_through_2,
            R.string.walk_through_1
    };
    int[] imageResIds = {
            R.drawable.walkthrough_3,
            R.drawable.walkthrough_2,
            R.drawable.walkthrough_1
    };

    public WalkthroughPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return WalkthroughFragment.newInstance(titleResIds[position], imageResIds[position], position);
    }

    @Override
    public int getCount() {
        // Three titles give three pages; imageResIds is indexed with the same position, so it
        // needs at least as many entries.
        return titleResIds.length;
    }
}
