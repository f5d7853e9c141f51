/*
 * Shows a month calendar on which each day with a completed workout is marked as selected.
 * onCreate sets up the toolbar, ads and analytics, then reads date strings from WorkoutDatabase.
 * It splits each string into year, month and day and passes them through createDate to mark the
 * calendar. User selection is switched off, so the marks are for display only.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and read once for the completed workout dates.
     */
    WorkoutDatabase history;

    //method to create a new calendar date from year, month and day values
    public Date createDate(int year, int month, int day)
    {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);

        return calendar.getTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());


        String activityTitle = getString(R.string.title_activity_calendar);
        setContentView(R.layout.activity_calendar);

        //Action Bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(activityTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Initialise Ads
        AdManager adManager = new AdManager();
        adManager.loadNativeAd(this);

        //log event for analytics
        AnalyticsLogger analyticsLogger = new AnalyticsLogger();
        analyticsLogger.logEvent(this, "Calendar Activity");

        MaterialCalendarView calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);

        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_NONE);

        history = new WorkoutDatabase(this);

        //get list of completed workout dates and mark them on the calendar
        ArrayList<String> workoutDates = history.getCompletedWorkoutDates();
        // An empty list leaves the calendar with no marks.
        for(int i = 0; i<workoutDates.size(); i++) {
            String date = workoutDates.get(i);
            // Each date must be three numeric parts separated by hyphens, in year-month-day order.
            // Fewer parts or a non-number throws. The stored month is one-based, so 1 is
            // subtracted: a stored 3 becomes 2, which is March for Calendar.
            String[] separated = date.split("-");
            calendarView.setDateSelected(createDate(Integer.parseInt(separated[0]), Integer.parseInt(separated[1]) -1, Integer.parseInt(separated[2])), true);
        }

    }
}
