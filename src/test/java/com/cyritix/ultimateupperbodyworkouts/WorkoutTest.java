/*
 * Drives the workout screens under Robolectric as a user would, and checks the end-of-workout,
 * description and calendar screens they lead to. Session wraps one started activity with lookups
 * and clicks by view id. open() reaches a workout through MainMenuTest's menu and checks which
 * screen class the menu's intent names. runSession holds the step sequence the three workouts
 * share: warm-up, six exercises of two rounds with timed pauses, the completion notice and eight
 * cool-down stretches. Only the expected exercise names differ between workouts. The history tests
 * read and seed WorkoutDatabase directly through the Robolectric application.
 */
package com.cyritix.ultimateupperbodyworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    /** A workout screen driven as a user drives it. */
    static class Session {
        /**
         * The activity after Robolectric's full setup; every lookup and click in Session goes
         * through it.
         */
        final Activity screen;

        Session(Class<? extends Activity> type, Intent intent) {
            // Gives every media source a 200 ms clip with no preparation delay, so
            // ShadowMediaPlayer can prepare and play sounds rather than reject an unknown source.
            // It is set before setup, so players made while the screen starts already find it.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
            screen = Robolectric.buildActivity(type, intent).setup().get();
        }

        String text(int id) {
            // Throws ClassCastException if the id is not a TextView, and NullPointerException if
            // it is not in the layout.
            return ((TextView) screen.findViewById(id)).getText().toString();
        }

        boolean shows(int id) {
            return screen.findViewById(id).getVisibility() == View.VISIBLE;
        }

        String title() {
            // The workout screens put the current exercise name in the toolbar, which is what
            // runSession compares here.
            return ((android.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString();
        }

        void click(int id) {
            screen.findViewById(id).performClick();
        }

        /**
         * From 1/5, four Next taps reach 5/5 and a fifth shows the warm-up-complete notice, whose
         * button starts the workout at 1/6, as runSession traces step by step.
         */
        void finishWarmUp() {
            for (int i = 0; i < 5; i++) {
                click(R.id.next);
            }
            click(R.id.button_notification);
        }

        /** Both rounds of the shown exercise, skipping the rest between them. */
        void doBothRounds() {
            // Next ends round 1 and opens the pause, Skip ends it at once, and the last Next ends
            // round 2. That leaves the screen in the pause before the next exercise, or on the
            // completion notice after the sixth, so callers follow with Skip or the notice button.
            click(R.id.next);
            click(R.id.skip);
            click(R.id.next);
        }

        MediaPlayer player(String name) throws Exception {
            // getDeclaredField finds only fields declared on the activity's own class, not
            // inherited ones, and throws NoSuchFieldException if no field has that name.
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (MediaPlayer) field.get(screen);
        }
    }

    /**
     * Row 1 maps to ExercisesActivity, row 2 to ExercisesBUBWActivity and any other row to
     * ExercisesUBHIITWActivity; open(4), for example, expects the HIIT screen. The screen is then
     * built from the menu's own intent, so it gets exactly the extras the menu put in.
     */
    private Session open(int row) {
        MainActivity menu = MainMenuTest.start();
        Intent intent = MainMenuTest.click(menu, row, R.id.start);
        Class<? extends Activity> type = row == 1 ? ExercisesActivity.class
                : row == 2 ? ExercisesBUBWActivity.class : ExercisesUBHIITWActivity.class;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return new Session(type, intent);
    }

    private void runSession(Session session, String firstExercise, String secondExercise) {
        assertEquals("1/5", session.text(R.id.exercise_type_number));
        assertEquals("Butt kicks", session.title());
        // Back is hidden on the first warm-up step and shown from step 2 on.
        assertFalse(session.shows(R.id.back));
        for (int step = 2; step <= 5; step++) {
            session.click(R.id.next);
            assertEquals(step + "/5", session.text(R.id.exercise_type_number));
            assertTrue(session.shows(R.id.back));
        }
        // Back from 5/5 returns to 4/5, which is why two Next taps follow before the notice
        // appears.
        session.click(R.id.back);
        assertEquals("4/5", session.text(R.id.exercise_type_number));
        session.click(R.id.next);
        session.click(R.id.next);
        assertTrue(session.shows(R.id.notifications));
        assertEquals("Warm up complete!", session.text(R.id.notification_text));
        session.click(R.id.button_notification);
        assertEquals("1/6", session.text(R.id.exercise_type_number));
        assertEquals("Workout", session.text(R.id.exercise_type_title));
        assertEquals(firstExercise, session.title());
        assertEquals("1/2", session.text(R.id.set));

        // Round 1 done: the pause counts down from 10 and the ring fills, then round 2 starts
        session.click(R.id.next);
        assertTrue(session.shows(R.id.pause));
        assertEquals(firstExercise, session.text(R.id.up_next_exercise));
        assertEquals("Round 2", session.text(R.id.round2));
        assertEquals("10", session.text(R.id.countdown));
        // After 5020 ms the countdown reads 5, that is 10 minus 5; the extra 20 ms lets the tick
        // due at 5000 ms run.
        ShadowLooper.idleMainLooper(5020, TimeUnit.MILLISECONDS);
        assertEquals("5", session.text(R.id.countdown));
        assertEquals(100, ((ProgressBar) session.screen.findViewById(R.id.circularProgressbar)).getProgress());
        // Six more seconds, 11 in all, pass the end of the 10-second pause. Round 2 starts on the
        // same exercise: the set moves to 2/2 and the exercise number stays 1/6.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(session.shows(R.id.exercise));
        assertEquals("2/2", session.text(R.id.set));
        assertEquals("1/6", session.text(R.id.exercise_type_number));

        // Last round: up next is the next exercise, and Skip ends the pause at once
        session.click(R.id.next);
        assertEquals(secondExercise, session.text(R.id.up_next_exercise));
        // After the last round no further round of this exercise follows, so the round label is
        // gone rather than merely invisible.
        assertEquals(View.GONE, session.screen.findViewById(R.id.round2).getVisibility());
        session.click(R.id.skip);
        assertEquals("2/6", session.text(R.id.exercise_type_number));
        assertEquals("1/2", session.text(R.id.set));
        // Back from the second exercise returns to 1/6. Exercise 1 is then redone and skipped into
        // 2/6, which is where the loop below starts.
        session.click(R.id.back);
        assertEquals("1/6", session.text(R.id.exercise_type_number));
        session.doBothRounds();
        session.click(R.id.skip);

        // Exercises 2 to 6 each run both rounds; the pause is skipped after each except the sixth,
        // where the completion notice shows instead.
        for (int exercise = 2; exercise <= 6; exercise++) {
            assertEquals(exercise + "/6", session.text(R.id.exercise_type_number));
            session.doBothRounds();
            if (exercise < 6) {
                session.click(R.id.skip);
            }
        }
        assertTrue(session.shows(R.id.notifications));
        assertEquals("Your workout is complete!", session.text(R.id.notification_text));
        // The notice leads into the cool-down, whose first step labels its count "seconds". Back
        // returns to 6/6 with "repetitions", and both rounds plus the notice lead into the
        // cool-down again.
        session.click(R.id.button_notification);
        assertEquals("seconds", session.text(R.id.repetitions));
        session.click(R.id.back);
        assertEquals("6/6", session.text(R.id.exercise_type_number));
        assertEquals("repetitions", session.text(R.id.repetitions));
        session.doBothRounds();
        session.click(R.id.button_notification);
        // Eight stretches of one set each; Next on the eighth starts EndOfWorkoutActivity, read
        // from the shadow's queue of started intents.
        for (int stretch = 1; stretch <= 8; stretch++) {
            assertEquals(stretch + "/8", session.text(R.id.exercise_type_number));
            assertEquals("1/1", session.text(R.id.set));
            assertEquals("Cool down", session.text(R.id.exercise_type_title));
            session.click(R.id.next);
        }
        assertEquals(EndOfWorkoutActivity.class.getName(),
                shadowOf(session.screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dumbbellWorkoutSession() throws Exception {
        Session session = open(1);
        // FLAG_KEEP_SCREEN_ON must be set in the window's flags.
        assertTrue((session.screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        session.click(R.id.next);
        // The first Next in the warm-up plays the beep through the activity's private beepPlayer
        // field.
        assertTrue(session.player("beepPlayer").isPlaying());
        // runSession expects 1/5, but this screen is already at 2/5, so a new screen is built from
        // the same intent.
        runSession(new Session(ExercisesActivity.class, session.screen.getIntent()), "Chest press", "Push-up");
    }

    @Test
    public void bodyweightWorkoutSession() {
        runSession(open(2), "Plank up", "Push-up");
    }

    @Test
    public void hiitWorkoutSession() {
        // The unlock happens before open() builds the menu, so the menu is created over a database
        // where workout 4 is already unlocked.
        new WorkoutDatabase(RuntimeEnvironment.getApplication()).unlockWorkout(4);
        runSession(open(4), "Push-up jacks", "Weighted cross punches");
    }

    @Test
    public void backKeyWarnsOnceAndLeavesOnTheSecondPress() {
        Session session = open(1);
        // The first press only warns and does not finish.
        session.screen.onBackPressed();
        assertFalse(session.screen.isFinishing());
        assertEquals("Press back again to leave the workout.", ShadowToast.getTextOfLatestToast());
        // Five seconds later the warning has lapsed, so the next press warns again instead of
        // leaving. Only the press right after that one finishes.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        session.screen.onBackPressed();
        assertFalse(session.screen.isFinishing());
        session.screen.onBackPressed();
        assertTrue(session.screen.isFinishing());
    }

    @Test
    public void exerciseImageAndInfoOpenTheDescription() {
        Session session = open(2);
        session.finishWarmUp();
        // On the first bodyweight exercise, the image opens the variant's description screen with
        // the key "e1".
        session.click(R.id.exercise_image);
        Intent about = shadowOf(session.screen).getNextStartedActivity();
        assertEquals(AboutExercisesBUBWActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("e1", about.getStringExtra("title"));
        session.click(R.id.next);
        // After round 1 and a skipped pause, the screen is still on exercise 1, so the info button
        // sends the same key.
        session.click(R.id.skip);
        session.click(R.id.info_button);
        about = shadowOf(session.screen).getNextStartedActivity();
        assertEquals("e1", about.getStringExtra("title"));

        // The description screen built from that intent maps "e1" to its name and text, starts the
        // image's frame animation, and finishes on the toolbar's home item.
        Activity screen = Robolectric.buildActivity(AboutExercisesBUBWActivity.class, about).setup().get();
        assertEquals("Plank up", ((android.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(((TextView) screen.findViewById(R.id.description)).getText().toString().startsWith("From a forearm plank"));
        assertTrue(((AnimationDrawable) screen.findViewById(R.id.exercise_image).getBackground()).isRunning());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void descriptionsShowTheirVariantsExercise() {
        // cases[i] pairs with screens[i]: each key is looked up by the description screen of one
        // workout variant.
        String[][] cases = {
                {"c8", "Chest stretch"}, {"w3", "Forward leg swings"}, {"e6", "Dumbbell swing"}};
        Class<?>[] screens = {AboutExercisesActivity.class, AboutExercisesBUBWActivity.class, AboutExercisesUBHIITWActivity.class};
        for (int i = 0; i < cases.length; i++) {
            Intent intent = new Intent().putExtra("title", cases[i][0]);
            // Unchecked because the array holds Class<?>; every entry is an Activity subclass.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], intent).setup().get();
            assertEquals(cases[i][1], ((android.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        }
    }

    private static String today() {
        // Formats in the default time zone and locale, in the same shape the database returns from
        // getCompletedWorkoutDates.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void endOfWorkoutRecordsTodayOnceAndOffersItsActions() {
        EndOfWorkoutActivity end = Robolectric.buildActivity(EndOfWorkoutActivity.class).setup().get();
        // A second end screen on the same day must not add a second record, so the count below
        // stays 1.
        Robolectric.buildActivity(EndOfWorkoutActivity.class).setup();
        WorkoutDatabase history = new WorkoutDatabase(end);
        assertEquals(1, history.getCompletedWorkoutCount());
        assertEquals(1, history.getCompletedWorkoutDates().size());
        assertEquals(today(), history.getCompletedWorkoutDates().get(0));

        end.findViewById(R.id.main_menu).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
        end.findViewById(R.id.button_calendar).performClick();
        assertEquals(CalendarActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
        end.findViewById(R.id.share_with_friends).performClick();
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser intent does;
        // the same holds for the mail intent below.
        Intent share = shadowOf(end).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Upper body workouts", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I just finished an upper body workout. Try it too!", share.getStringExtra(Intent.EXTRA_TEXT));
        end.findViewById(R.id.not_really).performClick();
        Intent mail = shadowOf(end).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());

        end.findViewById(R.id.yes).performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        // "No thanks" only closes the dialog. "OK" below also opens the store page for the app's
        // package before closing.
        review.findViewById(R.id.review_no_thanks).performClick();
        assertFalse(review.isShowing());
        end.findViewById(R.id.yes).performClick();
        review = ShadowDialog.getLatestDialog();
        review.findViewById(R.id.review_ok).performClick();
        assertEquals("market://details?id=com.cyritix.ultimateupperbodyworkouts", shadowOf(end).getNextStartedActivity().getDataString());
        assertFalse(review.isShowing());

        // Back from the end screen goes to the main menu rather than to the finished workout.
        end.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void calendarMarksTheRecordedDaysOnly() {
        WorkoutDatabase history = new WorkoutDatabase(RuntimeEnvironment.getApplication());
        // substring(0, 8) keeps the year, month and trailing dash, so month + "03" is the 3rd of
        // the current month. The other date lies in another month and must stay unmarked.
        String month = today().substring(0, 8);
        history.addCompletedWorkout(month + "03");
        history.addCompletedWorkout(month + "17");
        history.addCompletedWorkout("2001-01-09");
        Activity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        List<String> marked = new ArrayList<>();
        collectMarked(calendar.findViewById(R.id.calendarView), marked);
        // The day numbers appear in depth-first layout order, so 3 comes before 17.
        assertEquals(List.of("3", "17"), marked);
        assertNotNull(calendar.findViewById(R.id.calendarView));
    }

    private static void collectMarked(View view, List<String> marked) {
        // Marked days are found as selected TextViews. The walk goes depth first, so the list
        // follows the calendar's layout order.
        if (view instanceof TextView && view.isSelected()) {
            marked.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectMarked(((ViewGroup) view).getChildAt(i), marked);
            }
        }
    }
}
