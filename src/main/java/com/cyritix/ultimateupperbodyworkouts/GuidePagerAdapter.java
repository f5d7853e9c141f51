/*
 * Supplies a ViewPager with three guide pages from ExerciseGuideActivity.GuidePageFragment,
 * passing each page its position. The routineTitles array drives both the page count and the tab
 * titles, so adding a stage means adding a name there.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    private String[] routineTitles = {"warm_up_routine", "exercise_routine", "cool_down_routine"};
    private Context context;

    public GuidePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;

    }

    @Override
    public Fragment getItem(int position) {
        return ExerciseGuideActivity.GuidePageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return routineTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        int id = context.getResources().getIdentifier(routineTitles[position], "string", context.getPackageName());
        // The title is resolved by resource name rather than by a compiled R id. Position 2 looks
        // up "cool_down_routine", and a name with no matching resource makes getString throw.
        return context.getString(id);
    }
}
