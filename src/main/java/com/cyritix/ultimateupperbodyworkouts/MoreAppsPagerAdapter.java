/*
 * Feeds the promotions pager a fixed count of four pages, each a new MoreAppsFragment built for
 * its position 0 to 3, which picks its own layout from that index.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class MoreAppsPagerAdapter extends FragmentStatePagerAdapter {

    public MoreAppsPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return WorkoutListAdapter.MoreAppsFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 4;
    }


}
