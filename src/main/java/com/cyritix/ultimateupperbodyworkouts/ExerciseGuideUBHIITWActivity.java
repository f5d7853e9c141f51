/*
 * Hosts a tabbed guide of three workout pages (warm-up, main routine, cool-down), each with a
 * button that opens the exercise list and a native ad slot. The activity creates a pager adapter
 * and links it to the tabs, and each page fragment builds one of three layouts from its page
 * index. Ad views are created once per page by getAdView and cached on the activity so that
 * rebuilt page views reuse them. Static per-page flags record which ads have loaded, so a rebuilt
 * page can show its ad container at once; onCreate clears them.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import io.fabric.sdk.android.Fabric;

public class ExerciseGuideUBHIITWActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private HIITGuidePagerAdapter pagerAdapter;
    private View selectedView;

    /**
     * Static, so these outlive any single activity instance; onCreate resets them because the
     * cached ad views they describe belong to the instance.
     */
    private static boolean adLoaded0=false;
    private static boolean adLoaded1=false;
    private static boolean adLoaded2=false;
    /**
     * One cached ad view per page index 0, 1 and 2, filled lazily by getAdView.
     */
    NativeExpressAdView warmUpAdView,ubhiitwAdView,coolDownAdView;

    /**
     * Any id other than 0 or 1 falls through to page 2's flag.
     */
    public static void markAdLoaded(int id)
    {
        if(id==0)
            adLoaded0=true;
        else if(id==1)
            adLoaded1=true;
        else adLoaded2=true;
    }
    /**
     * Mirrors markAdLoaded's mapping, so ids outside 0 to 2 read page 2's flag.
     */
    public static boolean isAdLoaded(int id)
    {
        return  id==0?adLoaded0:(id==1?adLoaded1:adLoaded2);
    }


    public static class ExerciseGuidePageFragment extends Fragment
    {
        /**
         * The page index travels in the arguments bundle so that the fragment still has it when it
         * is rebuilt.
         */
        public static ExerciseGuidePageFragment newInstance(int page) {
            ExerciseGuidePageFragment pageFragment = new ExerciseGuidePageFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("arg_page", page);
            pageFragment.setArguments(arguments);
            return pageFragment;
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            Bundle arguments = getArguments();
            final View view;
            int page = arguments.getInt("arg_page");
            // Any page other than 0 or 1 gets the cool-down layout.
            if(page==0)
                view = LayoutInflater.from(getContext()).inflate(R.layout.workout_warm_up, null);
            else if(page==1)
                view = LayoutInflater.from(getContext()).inflate(R.layout.workout_ubhiitw, null);
            else
                view = LayoutInflater.from(getContext()).inflate(R.layout.workout_cool_down, null);
            final FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(),
                            ExercisesUBHIITWActivity.class);
                    startActivity(i);
                }
            });
            final NativeExpressAdView adView;
            final RelativeLayout adContainer;
            // Assumes the hosting activity is this class, since the cached ads live there.
            ExerciseGuideUBHIITWActivity hiitActivity = (ExerciseGuideUBHIITWActivity)getActivity();
            adView = hiitActivity.getAdView(page);
            adContainer = (RelativeLayout) view.findViewById(R.id.rl_ads);
            if(adView!=null)
            {
                final NativeExpressAdView adFrame = (NativeExpressAdView) view.findViewById(R.id.adView);
                // A view may have only one parent, so a cached ad still attached to an earlier
                // page view is detached first; adding it otherwise throws.
                if(adView.getParent()!=null)
                {
                    ((NativeExpressAdView)adView.getParent()).removeView(adView);
                }

                adFrame.addView(adView);

                // Replaces any listener set by an earlier view of this page, so the current
                // container is the one made visible.
                adView.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdLoaded() {
                        markAdLoaded(page);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                });
                // If the ad loaded before this view existed, onAdLoaded will not fire again, so
                // the container is shown here.
                if(isAdLoaded(page))
                    adContainer.setVisibility(View.VISIBLE);

            }

            final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll);
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The button hides once the scroll offset passes 50 pixels and reappears near
                    // the top.
                    if (scrollView.getScrollY()>50){
                        fab.setVisibility(View.GONE);
                    }
                    else{
                        fab.setVisibility(View.VISIBLE);
                    }
                    // Returning false leaves the touch unconsumed so the scroll view still
                    // scrolls.
                    return false;
                }
            });
            return view;
        }

    }

    /**
     * Example: the first call for page 1 finds ubhiitwAdView null, so it configures and loads a
     * new view and caches it, and the second branch returns that cached view. A later call for
     * page 1 skips loading and returns the same instance, discarding the newly constructed one. A
     * page outside 0 to 2 gets an unconfigured view with no size, unit or request.
     */
    public NativeExpressAdView getAdView(int page)
    {
        NativeExpressAdView mAdView= new NativeExpressAdView(this);

        if((page==0&&warmUpAdView==null)||(page==1&&ubhiitwAdView==null)||(page==2&&coolDownAdView==null))
        {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("094E6A525CD0EF4F7DA42585F90AFE40")
                    .addTestDevice("BC1E367C1190234490D245B397EDE8C1")
                    .addTestDevice("1B35B181DAA458CD7F88A404829E0BD8")
                    .addTestDevice("BE2A37422180C1E9CCB5C8DDE5C0F6CF")
                    .addTestDevice("A09EE786247ABFEBF7D52FDF9F6C3778")
                    .addTestDevice("F4689BEDB960880474A93FF33B7661B8")
                    .addTestDevice("ED63D060B9A95DC517D35F835150BB1D")
                    .addTestDevice("61BFA440CC3AE6E18062D6692AC74170")
                    .addTestDevice("5D300BCFD5EDCF9CD0FC34ABBABE22C6")
                    .build();

            // Full screen width by 132 dp.
            mAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 132));
            mAdView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id_native_medium));
            mAdView.loadAd(adRequest);
            if(page==0&&warmUpAdView==null)
            {
                warmUpAdView = mAdView;
            }
            else if(page==1&&ubhiitwAdView==null)
                ubhiitwAdView=mAdView;
            else if(page==2&&coolDownAdView==null)
                coolDownAdView=mAdView;
        }

        if(page==0&&warmUpAdView!=null)
        {
            mAdView = warmUpAdView;
        }
        else if(page==1&&ubhiitwAdView!=null)
            mAdView = ubhiitwAdView;
        else if(page==2&&coolDownAdView!=null)
            mAdView = coolDownAdView;


        return mAdView;
    }
    /** Opens the description of the exercise named by the view's tag */
    public void learn_more_about_exercises(View view) {
        // Keeps the clicked view, whose tag becomes the "title" extra; a null tag becomes the text
        // "null".
        selectedView = view;
        Intent i = new Intent(this,
                AboutExercisesUBHIITWActivity.class);
        i.putExtra("title",String.valueOf(selectedView.getTag()));
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears flags left over from a previous instance whose ad views are gone.
        adLoaded0=false;
        adLoaded1=false;
        adLoaded2=false;

        CrashlyticsCore crashlyticsKit = new CrashlyticsCore.Builder()
                .disabled(false).build();

        Fabric.with(this,new Crashlytics.Builder().core(crashlyticsKit).build());

        String title = getString(R.string.title_activity_exercise_guide);

        // The content view has to be set before the toolbar, tabs and pager below can be looked
        // up.
        setContentView(R.layout.activity_exercise_guide);

        pagerAdapter = new HIITGuidePagerAdapter(getSupportFragmentManager(), getApplicationContext());

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        // The action bar exists only after setSupportActionBar, so the up-button call has to
        // follow it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AnalyticsLogger analyticsLogger = new AnalyticsLogger();
        analyticsLogger.logEvent(this,"Exercise Guide UBHIITW");

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Updates the tab indicator as the pager's page changes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

}
