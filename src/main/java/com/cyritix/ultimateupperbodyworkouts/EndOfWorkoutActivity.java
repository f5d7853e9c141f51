/*
 * Runs when a workout ends: it starts crash reporting, sets the toolbar title, loads a banner ad
 * and logs an analytics event, then wires buttons to the main menu, the calendar, a share sheet, a
 * feedback email and a rating prompt. It also records today as a completed day in WorkoutDatabase.
 * The rating dialog from showReviewDialog opens only from the "yes" button, and its OK button
 * tries the store app before the web listing.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EndOfWorkoutActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and used there to look up and record today's completed workout.
     */
    WorkoutDatabase history;

    /**
     * Builds a new dialog on each call. Both buttons close it, and OK first sends the user to the
     * app's store page.
     */
    public void showReviewDialog() {
        //setting up the rate dialog
        final Dialog dialog = new Dialog(this);
        // The title feature must be requested before setContentView, because window features
        // cannot change once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_review);

        Button noThanks = (Button) dialog.findViewById(R.id.review_no_thanks);
        noThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //cancel dialog
                dialog.dismiss();
            }
        });


        Button okButton = (Button) dialog.findViewById(R.id.review_ok);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //start play store
                try {
                    // The market scheme is handled by an installed store app. Without one,
                    // startActivity throws ActivityNotFoundException, and the catch opens the same
                    // listing over https in whatever app handles web links.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyritix.ultimateupperbodyworkouts")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cyritix.ultimateupperbodyworkouts")));
                }

                //cancel dialog
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Replaces the default back handling: pressing Back starts MainActivity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up crashlytics
        Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build())
                .build();
        Fabric.with(this, crashlyticsKit);


        //set the title
        String title = this.getString(R.string.title_activity_end_of_workout);

        // The layout has to be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_end_of_workout);

        //setting up the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        //load an advert
        AdManager ads = new AdManager();
        ads.loadBannerAd(this);

        AnalyticsLogger analytics = new AnalyticsLogger();
        analytics.logEvent(this, "End of Workout Activity");

        Button mainMenu = (Button) findViewById(R.id.main_menu);
        mainMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(EndOfWorkoutActivity.this, MainActivity.class));
            }
        });

        Button calendar = (Button) findViewById(R.id.button_calendar);
        calendar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(EndOfWorkoutActivity.this, CalendarActivity.class));
            }
        });

        Button shareWithFriends = (Button) findViewById(R.id.share_with_friends);
        shareWithFriends.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // With a plain-text type, any app that accepts text can appear in the chooser. The
                // subject and body come from string resources.
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_app)));
            }
        });

        Button notReally = (Button) findViewById(R.id.not_really);
        notReally.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email messages.
                // EXTRA_EMAIL expects an array of addresses, which here holds just the contact
                // address.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                        getString(R.string.contact_us_email)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_us_subject));
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.contact_us_body));

                startActivity(Intent.createChooser(emailIntent, ""));

            }
        });

        Button yes = (Button) findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A positive answer opens the rating dialog, while the "not really" answer above
                // starts a feedback email instead.
                showReviewDialog();

            }
        });

        //loading up the database so we can log the number of completed workouts
        history = new WorkoutDatabase(this);

        // Formats today as a four-digit year, a two-digit month and a two-digit day in the
        // device's default time zone, so every finish on the same local day yields the same key.
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);

        Date nowDate = new Date();
        String date = formatter.format(nowDate);


        //check to see if we have already logged a completed workout for today, if we haven't, log completed workout
        String completedDate = history.getCompletedDate(date);
        // Recording happens only when the lookup returns an empty string. In that case the day is
        // stored and the running total is incremented together, so a later finish on a day the
        // lookup finds changes neither.
        if (completedDate.equals("")) {
            history.addCompletedWorkout(date);
            history.incrementCompletedWorkouts();
        }


    }

}
