/*
 * Tests the main menu built by MainActivity and WorkoutListAdapter. start creates a fresh menu;
 * row reaches a row's view by position; click taps one view in a row and returns the activity it
 * started, or null when none. Menus started within one test see the same stored values, so a
 * change made through one menu or a direct WorkoutDatabase call shows in the next start. The tests
 * cover titles, the analytics event, the training-mode switch, locking and unlocking, the buttons
 * that open screens, the other-apps pager and the settings item.
 */
package com.cyritix.ultimateupperbodyworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.b.dh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * setup drives the activity through creation to a visible, resumed state, so the list has its
     * rows laid out.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static View row(MainActivity menu, int position) {
        // Indexes the children of the list's first child by position, which matches the row
        // numbers MainActivity uses.
        return ((ViewGroup) ((ViewGroup) menu.findViewById(R.id.workout_list)).getChildAt(0)).getChildAt(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Intent click(MainActivity menu, int position, int id) {
        row(menu, position).findViewById(id).performClick();
        // Gives null when the click started nothing, as the locked-image check relies on.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void showsTheThreeWorkouts() {
        MainActivity menu = start();
        assertEquals("Upper body with dumbbells", text(row(menu, 1), R.id.title));
        assertEquals("Bodyweight upper body", text(row(menu, 2), R.id.title));
        assertEquals("Upper body HIIT", text(row(menu, 4), R.id.title));
        // Row 0 repeats the dumbbells item but its container is gone, so the first visible workout
        // is row 1.
        assertEquals(View.GONE, row(menu, 0).findViewById(R.id.ll_container).getVisibility());
    }

    @Test
    public void analyticsEventKeepsTheRawNameAsCategory() {
        start();
        dh.Recorder recorder = dh.a(RuntimeEnvironment.getApplication()).m();
        int last = recorder.names.lastIndexOf("main_activity");
        assertTrue(last >= 0);
        // The event is recorded as main_activity while item_category keeps the raw name
        // MainActivity passed in.
        assertEquals("Main Activity", recorder.params.get(last).getString("item_category"));
    }

    @Test
    public void trainingModeSwitchIsSavedAndGivesThreeRounds() {
        MainActivity menu = start();
        // Hard mode on row 1 shows three rounds and the hard minutes, 35, while row 2 keeps its
        // normal label, so the mode is stored per row.
        row(menu, 1).findViewById(R.id.switch_mode).performClick();
        assertEquals("Hard: 3 rounds", text(row(menu, 1), R.id.switch_mode_text));
        assertEquals("35 min", text(row(menu, 1), R.id.minutes));
        assertEquals("Normal: 2 rounds", text(row(menu, 2), R.id.switch_mode_text));

        // A new menu reads the saved mode back: the switch is checked, and the workout started
        // from row 1 counts three sets, shown as 1/3 after the warm-up.
        menu = start();
        assertTrue(((Switch) row(menu, 1).findViewById(R.id.switch_mode)).isChecked());
        assertEquals("35 min", text(row(menu, 1), R.id.minutes));
        WorkoutTest.Session session = new WorkoutTest.Session(ExercisesActivity.class, click(menu, 1, R.id.start));
        session.finishWarmUp();
        assertEquals("1/3", session.text(R.id.set));

        row(menu, 1).findViewById(R.id.switch_mode).performClick();
        assertEquals("Normal: 2 rounds", text(row(menu, 1), R.id.switch_mode_text));
        // Switching back stores "f" for row 1.
        assertEquals("f", new WorkoutDatabase(menu).getWorkoutTrainingMode(1));
    }

    @Test
    public void lockedWorkoutUnlocksAfterThreeWorkouts() {
        MainActivity menu = start();
        // Row 4 starts locked: lock shown, buttons hidden, image at alpha 127 of 255, and three
        // finished workouts still needed.
        View locked = row(menu, 4);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lock).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.ll_buttons).getVisibility());
        assertEquals(127, ((ImageView) locked.findViewById(R.id.image)).getImageAlpha());
        assertEquals("Unlock with exercising (3)", text(locked, R.id.unlock_exercise));
        locked.findViewById(R.id.unlock_exercise).performClick();
        assertEquals("Finish 3 more workouts to unlock this workout.", ShadowToast.getTextOfLatestToast());
        locked.findViewById(R.id.image).performClick();
        assertEquals("This workout is locked.", ShadowToast.getTextOfLatestToast());
        // Tapping a locked image only shows a toast; nothing is started.
        assertEquals(null, shadowOf(menu).getNextStartedActivity());

        WorkoutDatabase database = new WorkoutDatabase(menu);
        // Two finished workouts leave 3 - 2 = 1 needed, so a fresh menu shows (1) and the singular
        // hint.
        database.incrementCompletedWorkouts();
        database.incrementCompletedWorkouts();
        View one = row(start(), 4);
        assertEquals("Unlock with exercising (1)", text(one, R.id.unlock_exercise));
        one.findViewById(R.id.unlock_exercise).performClick();
        assertEquals("Finish 1 more workout to unlock this workout.", ShadowToast.getTextOfLatestToast());
        // Two more make 4; the remaining count clamps at zero, which turns the button into a plain
        // Unlock.
        database.incrementCompletedWorkouts();
        database.incrementCompletedWorkouts();
        menu = start();
        assertEquals("Unlock", text(row(menu, 4), R.id.unlock_exercise));
        row(menu, 4).findViewById(R.id.unlock_exercise).performClick();
        // The click stores "t" and rebinds the row at once, without starting a new menu.
        assertEquals("t", database.getWorkoutUnlocked(4));
        assertEquals(View.VISIBLE, row(menu, 4).findViewById(R.id.ll_buttons).getVisibility());
        assertEquals(View.GONE, row(menu, 4).findViewById(R.id.lock).getVisibility());
        // Row 5, the coming-soon card, shows its notice and no buttons.
        assertEquals(View.VISIBLE, row(menu, 5).findViewById(R.id.ll_coming_soon).getVisibility());
        assertEquals(View.GONE, row(menu, 5).findViewById(R.id.ll_buttons).getVisibility());
    }

    @Test
    public void startImageAndGuideButtonsOpenTheirScreens() {
        // Unlocked first so that row 4's buttons are shown and can be clicked.
        new WorkoutDatabase(RuntimeEnvironment.getApplication()).unlockWorkout(4);
        MainActivity menu = start();
        Class<?>[][] screens = {
                {ExercisesActivity.class, ExerciseGuideActivity.class},
                {ExercisesBUBWActivity.class, ExerciseGuideBUBWActivity.class},
                {ExercisesUBHIITWActivity.class, ExerciseGuideUBHIITWActivity.class}};
        int[] rows = {1, 2, 4};
        // For each workout row, both the start button and the image open the same workout screen,
        // and the guide button opens its guide.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i][0].getName(), click(menu, rows[i], R.id.start).getComponent().getClassName());
            assertEquals(screens[i][0].getName(), click(menu, rows[i], R.id.image).getComponent().getClassName());
            assertEquals(screens[i][1].getName(), click(menu, rows[i], R.id.exercise_guide).getComponent().getClassName());
        }
    }

    private static boolean lit(View row, int dot) {
        // A dot counts as lit when its background was created from the circle_on drawable.
        return shadowOf(((ImageView) row.findViewById(dot)).getBackground()).getCreatedFromResId() == R.drawable.circle_on;
    }

    @Test
    public void otherAppsPagerLightsItsDotAndOpensTheStore() {
        // The shown page is kept for as long as the process lives; this is a fresh start
        WorkoutListAdapter.currentPage = 0;
        MainActivity menu = start();
        View apps = row(menu, 3);
        ViewPager pager = apps.findViewById(R.id.pager);
        // Pages count from 0 and dots from frag_1, so page 0 lights frag_1 and page 2 lights
        // frag_3.
        assertTrue(lit(apps, R.id.frag_1));
        assertFalse(lit(apps, R.id.frag_2));

        pager.setCurrentItem(2);
        assertTrue(lit(apps, R.id.frag_3));
        assertFalse(lit(apps, R.id.frag_1));

        // A new main menu comes back on the page that was shown
        menu = start();
        apps = row(menu, 3);
        pager = apps.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(lit(apps, R.id.frag_3));
        assertFalse(lit(apps, R.id.frag_1));

        // One swipe from page 2 moves to page 3, lighting frag_4.
        GuideTest.swipeLeft(pager);
        assertTrue(lit(apps, R.id.frag_4));

        // The pager's last child is the page clicked; with activity checks off, the market: link
        // is started as it is.
        View page = pager.getChildAt(pager.getChildCount() - 1);
        page.performClick();
        assertEquals("market://details?id=com.example.ultimatefullbodyworkouts",
                shadowOf(menu).getNextStartedActivity().getDataString());

        // Where no app handles market: links, the https listing opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), starting an intent fails when no activity resolves it. The
        // fake browser accepts only https VIEW intents, so the market: link has no handler and the
        // click falls back to the https listing.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(menu.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(browser, web);
        page.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.ultimatefullbodyworkouts",
                shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsItemOpensSettings() {
        MainActivity menu = start();
        // The toolbar's settings item, handled in onOptionsItemSelected, starts SettingsActivity.
        shadowOf(menu).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
