package com.cyritix.ultimateupperbodyworkouts;

import android.content.Context;
import android.support.v4.b.l;
import android.support.v4.b.q;
import android.support.v4.b.w;

public class GuidePagerAdapter extends w {

    /**
     * Page count and titles both come from this array, so position must be 0 to 2.
     */
    private String[] routineTitles = {"warm_up_routine", "exercise_routine", "cool_down_routine"};
    private Context context;

    public GuidePagerAdapter(q fm, Context context) {
        super(fm);
        this.context = context;

    }

    @Override
    public l a(int position) {
        return ExerciseGuideActivity.GuidePageFragment.newInstance(position);
    }

    @Override
    public int b() {
        return routineTitles.length;
    }

    @Override
    public CharSequence c(int position) {
        // Generate title based on item position
        int id = context.getResources().getIdentifier(routineTitles[position], "string", context.getPackageName());
        return context.getString(id);
    }
}
