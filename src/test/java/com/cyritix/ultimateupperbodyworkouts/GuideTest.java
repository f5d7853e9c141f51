/*
 * Opens each workout's guide from its main-menu row and walks it: the three tabs, the ad container
 * on the pages, one exercise's description screen, the start button that hides while scrolling,
 * and the up arrow's parent. checkGuide holds the whole walk, and each test passes a row, the
 * screen classes expected and one exercise's view tag and title. shown picks the page on screen by
 * visibility, and swipeLeft is reused by MainMenuTest.
 */
package com.cyritix.ultimateupperbodyworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * Returns the first child whose visibility is VISIBLE, taken as the page on screen; fails the
     * test when no child qualifies.
     */
    private static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static View withTag(View view, String tag) {
        return view.findViewWithTag(tag);
    }

    /**
     * Drags from x=300 to x=100 over 100 ms with only 5 px of vertical drift, a leftward swipe
     * that moves the pager one page forward, e.g. from tab 0 to tab 1.
     */
    static void swipeLeft(ViewPager pager) {
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 50, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 52, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 55, 0));
    }

    /** Walks one guide opened from its main-menu row. */
    private void checkGuide(int row, Class<? extends Activity> guide, Class<?> about, Class<?> workout,
                            String exerciseTag, String exerciseTitle) {
        MainActivity menu = MainMenuTest.start();
        // The intent the menu started is reused, so the guide is built exactly as the row's guide
        // button launched it.
        Intent intent = MainMenuTest.click(menu, row, R.id.exercise_guide);
        assertEquals(guide.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(guide, intent).setup().get();
        // Runs posted main-thread work, such as the first page's ad loading, before the ad
        // container is checked.
        ShadowLooper.idleMainLooper();

        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Warm up", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Workout", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Cool down", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertEquals(View.VISIBLE, shown(pager).findViewById(R.id.rl_ads).getVisibility());

        tabs.getChildAt(2).performClick();
        assertTrue(tabs.getChildAt(2).isSelected());
        View coolDown = shown(pager);
        // The tag c8 is looked up on the cool-down page, showing that the tab click switched
        // pages.
        assertTrue(withTag(coolDown, "c8") != null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, coolDown.findViewById(R.id.rl_ads).getVisibility());

        // Page 0's view is made again on the way back, after its ad has loaded
        tabs.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, shown(pager).findViewById(R.id.rl_ads).getVisibility());
        swipeLeft(pager);
        assertTrue(tabs.getChildAt(1).isSelected());
        View exercises = shown(pager);

        // Tapping the exercise starts its description screen, whose toolbar title must be the
        // exercise's name.
        withTag(exercises, exerciseTag).performClick();
        Intent description = shadowOf(screen).getNextStartedActivity();
        assertEquals(about.getName(), description.getComponent().getClassName());
        Activity aboutScreen = Robolectric.buildActivity(about.asSubclass(Activity.class), description).setup().get();
        assertEquals(exerciseTitle, ((android.widget.Toolbar) aboutScreen.findViewById(R.id.toolbar)).getTitle().toString());

        View fab = exercises.findViewById(R.id.fab);
        // The floating button starts the workout itself.
        fab.performClick();
        assertEquals(workout.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ScrollView scroll = exercises.findViewById(R.id.scroll);
        // Scrolling down to y=60 and delivering a move event hides the button; scrolling back to
        // y=20 shows it again.
        scroll.scrollTo(0, 60);
        long now = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertEquals(View.GONE, fab.getVisibility());
        scroll.scrollTo(0, 20);
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertEquals(View.VISIBLE, fab.getVisibility());

        // The up arrow navigates up to the main menu, which closes the guide
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), screen.getParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void dumbbellGuide() {
        // Rows 1, 2 and 4 hold the workouts, since row 0 is the hidden card and row 3 the
        // other-apps pager.
        checkGuide(1, ExerciseGuideActivity.class, AboutExercisesActivity.class, ExercisesActivity.class,
                "e3", "Bent over row");
    }

    @Test
    public void bodyweightGuide() {
        checkGuide(2, ExerciseGuideBUBWActivity.class, AboutExercisesBUBWActivity.class, ExercisesBUBWActivity.class,
                "e4", "Tricep dips");
    }

    @Test
    public void hiitGuide() {
        // Row 4 starts locked, as MainMenuTest shows, so it is unlocked in the database before the
        // menu is created.
        new WorkoutDatabase(RuntimeEnvironment.getApplication()).unlockWorkout(4);
        checkGuide(4, ExerciseGuideUBHIITWActivity.class, AboutExercisesUBHIITWActivity.class, ExercisesUBHIITWActivity.class,
                "e2", "Weighted cross punches");
    }
}
