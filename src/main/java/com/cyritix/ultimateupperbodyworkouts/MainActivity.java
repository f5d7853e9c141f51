/*
 * Builds the main menu of workouts. onCreate applies the stored language before inflating, starts
 * crash reporting, logs an analytics event and schedules the next reminder. It then hands
 * WorkoutListAdapter six entries whose list positions are the row numbers used everywhere else.
 * The public methods take those row numbers and either read or write the matching WorkoutDatabase
 * values, show the lock toasts, or start the screen named by a string. All of them share the one
 * database opened in onCreate, and unlockItem needs the adapter that onCreate sets.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The main menu: a list of the workouts, whose rows are WorkoutListAdapter's positions. Row N's
 * unlock and training-mode state are the database's workout_N columns.
 */
public class MainActivity extends AppCompatActivity {

    // Finished workouts needed before a locked workout may be unlocked
    private static final int WORKOUTS_TO_UNLOCK = 3;

    private WorkoutDatabase database;
    private WorkoutListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is started first, with its core explicitly enabled, so the rest of
        // onCreate runs with it active.
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());

        database = new WorkoutDatabase(this);

        // The stored display language is applied before any string is read
        String language = database.getLanguage();
        // A stored code such as "es" replaces the locale even when the device uses another
        // language, as SettingsTest checks. It must run before setContentView and getString, which
        // read resources in the active locale.
        if (!language.equals("")) {
            Configuration config = new Configuration();
            config.locale = new Locale(language);
            Resources resources = getResources();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }

        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);

        // The raw name is passed; MainMenuTest finds it kept as item_category of an event recorded
        // as main_activity.
        new AnalyticsLogger().logEvent(this, "Main Activity");

        // Sets the reminder for the seeded days from the first launch on
        new AlarmScheduler(this).scheduleNextAlarm();

        // Built once and added twice, so rows 0 and 1 share one object; the minute texts come from
        // the minutes format, e.g. 25 normal and 35 hard.
        WorkoutItem dumbbells = new WorkoutItem(R.drawable.workout_dumbbells, getString(R.string.workout_dumbbells_title),
                getString(R.string.workout_dumbbells_description), getString(R.string.minutes, 25), getString(R.string.minutes, 35));
        List<WorkoutItem> items = new ArrayList<>();
        // Row 0 is a hidden card
        items.add(dumbbells);
        items.add(dumbbells);
        items.add(new WorkoutItem(R.drawable.workout_bodyweight, getString(R.string.workout_bodyweight_title),
                getString(R.string.workout_bodyweight_description), getString(R.string.minutes, 20), getString(R.string.minutes, 30)));
        // Row 3 is the other-apps pager, which reads no item
        items.add(null);
        items.add(new WorkoutItem(R.drawable.workout_hiit, getString(R.string.workout_hiit_title),
                getString(R.string.workout_hiit_description), getString(R.string.minutes, 20), getString(R.string.minutes, 30)));
        // The coming-soon entry has empty minute texts.
        items.add(new WorkoutItem(R.drawable.workout_coming_soon, getString(R.string.workout_coming_soon_title),
                getString(R.string.workout_coming_soon_description), "", ""));

        // Positions in items are the row numbers given to the methods below, so inserting or
        // removing an entry shifts which database columns every later row uses.
        adapter = new WorkoutListAdapter(this, items);
        ((RecyclerView) findViewById(R.id.workout_list)).setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /** How many more finished workouts are needed before a locked workout may be unlocked. */
    public int getExerciseCount() {
        // Clamped at zero: 2 finished workouts give 3 - 2 = 1, and 4 give max(0, -1) = 0, the case
        // where MainMenuTest sees a plain Unlock button.
        return Math.max(0, WORKOUTS_TO_UNLOCK - database.getCompletedWorkoutCount());
    }

    public String getUnlockStatus(int row) {
        return database.getWorkoutUnlocked(row);
    }

    public void unlockItem(int row) {
        // After storing, notifyDataSetChanged rebinds the rows so the card drops its lock at once.
        database.unlockWorkout(row);
        adapter.notifyDataSetChanged();
    }

    public void unlockWithExercising(int count) {
        // count is passed twice, to pick the plural form and as the format argument, so 1 gives "1
        // more workout" and 3 gives "3 more workouts".
        Toast.makeText(this, getResources().getQuantityString(R.plurals.unlock_with_exercising_hint, count, count), Toast.LENGTH_LONG).show();
    }

    public void openLockedItem(int row) {
        // The row is not used; every locked row shows the same message.
        Toast.makeText(this, getString(R.string.workout_locked), Toast.LENGTH_SHORT).show();
    }

    public String getTrainingMode(int row) {
        return database.getWorkoutTrainingMode(row);
    }

    public void setTrainingMode(int row, String mode) {
        database.setWorkoutTrainingMode(row, mode);
    }

    /** Opens the screen that the adapter names. */
    public void openScreen(String screen) {
        Class<?> activity;
        // Names must match exactly; any other non-null name falls through to the last branch and
        // opens the HIIT guide.
        if (screen.equals("exercise")) {
            activity = ExercisesActivity.class;
        } else if (screen.equals("exercise_bubw")) {
            activity = ExercisesBUBWActivity.class;
        } else if (screen.equals("exercise_ubhiitw")) {
            activity = ExercisesUBHIITWActivity.class;
        } else if (screen.equals("exercise_guide")) {
            activity = ExerciseGuideActivity.class;
        } else if (screen.equals("exercise_guide_bubw")) {
            activity = ExerciseGuideBUBWActivity.class;
        } else {
            activity = ExerciseGuideUBHIITWActivity.class;
        }
        startActivity(new Intent(this, activity));
    }
}
