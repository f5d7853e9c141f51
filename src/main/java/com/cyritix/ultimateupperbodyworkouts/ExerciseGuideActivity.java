/*
 * Shows a three-tab exercise guide (warm-up, exercises, cool-down) in a ViewPager linked to a
 * TabLayout, and GuidePageFragment builds one page's view per index. Each page asks this activity
 * for the native ad view of its index. The activity creates and starts loading that view once per
 * index, then hands back the cached instance, so the ad outlives the page's view. Static flags
 * shared by all instances record which indexes have finished loading, and onCreate clears them
 * before the pager is set up.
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

public class ExerciseGuideActivity extends AppCompatActivity {
	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;
	private View clickedView;	
	private TabLayout tabLayout;
    /**
     * One cached ad view per page. getAdView fills each slot the first time its index is asked for
     * and returns it on later calls.
     */
    NativeExpressAdView warmUpAdView;
    NativeExpressAdView exerciseAdView;
    NativeExpressAdView coolDownAdView;

    /**
     * Static, so they are shared by every instance and every fragment. The AdListener in a page
     * sets them, and page construction reads them.
     */
    private static boolean firstPageAdLoaded = false;
    private static boolean secondPageAdLoaded = false;
    private static boolean thirdPageAdLoaded = false;

    /**
     * Indexes 0 and 1 have their own flags. Every other value, negatives included, sets the third
     * flag.
     */
    public static void markAdLoaded(int position) {
        if (position == 0) {
            firstPageAdLoaded = true;
        } else if (position == 1) {
            secondPageAdLoaded = true;
        } else {
            thirdPageAdLoaded = true;
        }
    }

    /**
     * Uses the same mapping as markAdLoaded, so any index other than 0 or 1 reads the third flag.
     */
    public static boolean isAdLoaded(int position) {
        if (position == 0) {
            return firstPageAdLoaded;
        } else if (position == 1) {
            return secondPageAdLoaded;
        } else {
            return thirdPageAdLoaded;
        }
    }

    /**
     * A new view is created on every call but is kept only when this index's slot is empty. In
     * that case it gets a size, a unit id and a request, then is cached. For example, the first
     * call with 1 loads and stores exerciseAdView, and a second call with 1 drops its new view and
     * returns the stored one. An index outside 0 to 2 gets the new view unconfigured and uncached.
     */
    public NativeExpressAdView getAdView(int position) {
        NativeExpressAdView adView;

        adView = new NativeExpressAdView(this);

        if (position == 0 && warmUpAdView == null || position == 1 && exerciseAdView == null
                || position == 2 && coolDownAdView == null) {
            String TESTDEVICE1 = "094E6A525CD0EF4F7DA42585F90AFE40";
            String TESTDEVICE2 = "BC1E367C1190234490D245B397EDE8C1";

            // Requests from the listed device ids are served test ads.
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder()
                    .addTestDevice(TESTDEVICE1)
                    .addTestDevice(TESTDEVICE2)
                    .addTestDevice("1B610D53D4AC8FF53B55E6986E9E89AA")
                    .addTestDevice("BE7D1095399112A3EDC5285263EC6D20")
                    .addTestDevice("A09F963C7B7D16B8B9ACEED6FC3E57A1")
                    .addTestDevice("F4C436791FCEEFBD98AA3A7571805124")
                    .addTestDevice("ED795D7386ABA8251B0E02BD501BEFAE")
                    .addTestDevice("61367C9064E629D4AD258532D2DFE297")
                    .addTestDevice("5D8D1E183A1015F9975FE11230EDE5C1");

            // FULL_WIDTH stretches the ad across the available width, and 132 is its height in dp.
            adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 132));
            adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id_native_medium));

            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);

            if (position == 0 && warmUpAdView == null) {
                warmUpAdView = adView;
            } else if (position == 1 && exerciseAdView == null) {
                exerciseAdView = adView;
            } else if (position == 2 && coolDownAdView == null) {
                coolDownAdView = adView;
            }
        }

        if (position == 0 && warmUpAdView != null) {
            adView = warmUpAdView;
        } else if (position == 1 && exerciseAdView != null) {
            adView = exerciseAdView;
        } else if (position == 2 && coolDownAdView != null) {
            adView = coolDownAdView;
        }

        return adView;
    }

	
	/**
	 * Opens AboutExercisesActivity with the view's tag as the "title" extra. String.valueOf turns
	 * a missing tag into the text "null".
	 */
	public void learn_more_about_exercises(View clickedView){
		this.clickedView = clickedView;
		
		Intent goToPage = new Intent(this, AboutExercisesActivity.class);
		goToPage.putExtra("title", String.valueOf(this.clickedView.getTag()));
		startActivity(goToPage);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Cleared before the pager is built so that flags left by an earlier instance cannot
        // reveal ad rows whose new views have not loaded yet.
        firstPageAdLoaded = false;
        secondPageAdLoaded = false;
        thirdPageAdLoaded = false;

        // Set up crashlytics
        Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build())
                .build();
        Fabric.with(this, crashlyticsKit);

		//set the title
		String title = this.getString(R.string.title_activity_exercise_guide);	
					
		setContentView(R.layout.activity_exercise_guide);
	    		
		pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), getApplicationContext());

		//setting up the toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(title);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		AnalyticsLogger analytics = new AnalyticsLogger();
		analytics.logEvent(this, "Exercise Guide Activity");
  
	    // Give the TabLayout the ViewPager
	    tabLayout = (TabLayout) findViewById(R.id.tab_layout);     
	    viewPager = (ViewPager) findViewById(R.id.pager);   
	    viewPager.setAdapter(pagerAdapter);
	    // Creates one tab per adapter page and keeps the selected tab in step with swipes.
	    tabLayout.setupWithViewPager(viewPager);
       	viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
	}
	
	/**
	 * One guide page. The page index travels in the arguments bundle, so it is restored when the
	 * system recreates the fragment.
	 */
	public static class GuidePageFragment extends Fragment {
        public static GuidePageFragment newInstance(int page) {
        	GuidePageFragment pageFragment = new GuidePageFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("arg_page", page);
            pageFragment.setArguments(arguments);
            return pageFragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            Bundle bundle = getArguments();
            // Index 0 inflates the warm-up layout, 1 the exercise layout, and any other value the
            // cool-down layout.
            final int page = bundle.getInt("arg_page");        
            View layout = null;

            if(bundle.getInt("arg_page") == 0)
            	layout = LayoutInflater.from(getContext()).inflate(R.layout.workout_warm_up, null);	
	        else if(bundle.getInt("arg_page") == 1)
	        		layout = LayoutInflater.from(getContext()).inflate(R.layout.workout_exercise, null);       	
            else
            	layout = LayoutInflater.from(getContext()).inflate(R.layout.workout_cool_down, null);       	

            // This cast only works while the fragment is hosted by ExerciseGuideActivity.
            NativeExpressAdView adView = ((ExerciseGuideActivity) getActivity()).getAdView(page);
            final RelativeLayout adLayout = (RelativeLayout) layout.findViewById(R.id.rl_ads);

            if (adView != null) {
                NativeExpressAdView adFrame = (NativeExpressAdView) layout.findViewById(R.id.adView);

                // A view can have only one parent, so the cached ad is detached from the frame of
                // an earlier build of this page before it is added here. The cast assumes that
                // parent was such a frame.
                if (adView.getParent() != null) {
                    ((NativeExpressAdView) adView.getParent()).removeView(adView);
                }

                adFrame.addView(adView);

                // Shows the ad row once loading finishes and records the index, so that a page
                // built later can show the row at once.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        markAdLoaded(page);

                        adLayout.setVisibility(View.VISIBLE);
                    }
                });

                // If the ad already loaded under an earlier build of this page, the listener will
                // not fire again, so the row is shown here directly.
                if (isAdLoaded(page)) {
                    adLayout.setVisibility(View.VISIBLE);
                }
            }

            final FloatingActionButton fab = (FloatingActionButton) layout.findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goToPage = new Intent(getActivity(), ExercisesActivity.class);
                    startActivity(goToPage);
                }
            });

            final ScrollView scrollView = (ScrollView) layout.findViewById(R.id.scroll);
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Hides the button once the content is scrolled more than 50 pixels and shows
                    // it again near the top. The check runs only on touch events, so it uses the
                    // offset at that touch.
                    if (scrollView.getScrollY() > 50) {
                        fab.setVisibility(View.GONE);
                    } else {
                        fab.setVisibility(View.VISIBLE);
                    }
                    // Returning false leaves the event unconsumed, so the ScrollView still
                    // scrolls.
                    return false;
                }
            });
        	
            return layout;
        }
	}
}
