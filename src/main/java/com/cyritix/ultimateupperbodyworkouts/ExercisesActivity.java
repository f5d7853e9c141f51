/*
 * Runs a guided session on one screen that steps through nineteen exercises in three phases
 * (warm-up, workout, cool-down), tracked by the 1-based currentExercise index into allExercises.
 * The Next, Back and Skip buttons and the notification button move that index and the round
 * counter, and each move ends in updateExercise, which redraws the header, animation and reps for
 * the new index. Between workout rounds a rest screen runs a tick-driven countdown; its end, or
 * Skip, calls completeRound, which either raises the round or moves on to the next exercise. Each
 * layout switch shows one of the exercise, pause and notifications layouts and hides the other
 * two. Sound, keep-screen-on and the two- or three-round mode are read from WorkoutDatabase in
 * onCreate.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

public class ExercisesActivity extends AppCompatActivity {

    /**
     * Phase arrays of 5, 6 and 8 resource keys; their lengths set the index ranges 1-5 (warm-up),
     * 6-11 (workout) and 12-19 (cool-down) used throughout.
     */
    private String[] warmUpExercises = new String[]{"butt_kicks", "jumping_jacks", "forward_leg_swings", "walkout", "mountain_climbers"};
    private String[] workoutExercises = new String[]{"bmfw_title_chest_press","bmfw_title_pushup","bmfw_title_bent_over_row","bmfw_title_standing_overhead_shoulder_press","bmfw_title_standing_bicep_curl","bmfw_title_standing_triceps_kickback"};
    private String[] coolDownExercises = new String[]{"calf_stretch", "quad_stretch", "standing_forward_bend", "hamstring_stretch","inner_thigh_stretch", "shoulder_stretch", "biceps_stretch", "chest_stretch"};
    /**
     * Must stay the warm-up, workout and cool-down keys in that order, because it is indexed by
     * currentExercise - 1 while the phase arrays only give lengths; updateExercise's numbered
     * branches also assume this order.
     */
    private String[] allExercises = new String[]{"butt_kicks", "jumping_jacks", "forward_leg_swings", "walkout", "mountain_climbers",
        "bmfw_title_chest_press","bmfw_title_pushup","bmfw_title_bent_over_row","bmfw_title_standing_overhead_shoulder_press","bmfw_title_standing_bicep_curl","bmfw_title_standing_triceps_kickback",
        "calf_stretch", "quad_stretch", "standing_forward_bend", "hamstring_stretch","inner_thigh_stretch", "shoulder_stretch", "biceps_stretch", "chest_stretch"};
    /**
     * Parallel to allExercises by index and sent as the "title" extra to the info screen for the
     * exercise being shown.
     */
    private String[] exerciseKeys = new String[]{"w1","w2","w3","w4","w5","e1","e2","e3","e4","e5","e6","c1","c2","c3","c4","c5","c6","c7","c8"};


    /**
     * Ticks counted in the running rest countdown; reset to 0 by "start", and 200 ticks end the
     * rest, matching the progress bar maximum.
     */
    int tickCount = 0;
    /**
     * Last millisUntilFinished seen, kept so "resume" can restart the countdown from where it
     * stopped.
     */
    int remainingMillis = 10;
    /**
     * Seconds shown on the rest screen, reset to 10 by "start" and lowered once per 20 ticks.
     */
    int remainingSeconds = 10;
    String repsValue = "10";
    /**
     * Round within the current workout exercise: 1 to 2, or 1 to 3 when threeRounds is "t".
     */
    int currentRound = 1;
    private String keepScreenOnSetting;
    /**
     * "t" selects three rounds per workout exercise; any other value gives two.
     */
    private String threeRounds = "";
    /**
     * Denominator text for the round counter, "2" or "3", set in onCreate.
     */
    private String roundsPerSet = "";
    private WorkoutDatabase preferences;
    private ImageView backButton;
    /**
     * True for 4000 ms after a first back press; a second press in that window leaves the screen.
     */
    private boolean exitPending = false;

    /**
     * Resolves title_key to a string resource for the toolbar, shows the position within the phase
     * as "n/length", and shows the phase name passed in toolbar_resource.
     */
    private void updateHeader(int exercise, int length, String title_key, String toolbar_resource) {
        String exercise_title = getString(getResources().getIdentifier(title_key, "string", getPackageName()));
        exerciseTypeNumber.setText(String.valueOf(exercise) + "/" + String.valueOf(length));
        exerciseTypeTitle.setText(toolbar_resource);
        toolbar.setTitle(exercise_title);
    }

    /**
     * Hides both exercise and rest layouts so only the message and its button are shown; the
     * button listener is replaced on each call, so it acts on the latest type.
     */
    private void showNotification(final String type, String message1, String message2) {
        exerciseLayout.setVisibility(View.GONE);
        pauseLayout.setVisibility(View.GONE);
        notificationsLayout.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.notification_text)).setText(message1);
        ((TextView) findViewById(R.id.notification_text2)).setText(message2);
        ((Button) findViewById(R.id.button_notification)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "w" marks the end of warm-up, so the button starts the workout; any other type
                // starts the cool-down.
                if (type.equals("w")) {
                    beginWorkout();
                } else {
                    beginCoolDown();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The rest countdown is null until the first rest, and MediaPlayer.create returns null
        // when a beep cannot be loaded.
        if (countdownTimer != null) countdownTimer.cancel();
        if (beepPlayer != null) beepPlayer.release();
        if (threeBeepPlayer != null) threeBeepPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // The first press only arms exitPending and shows a hint; only a press while it is armed
        // runs the default back handling.
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, getString(R.string.press_back_exercises), Toast.LENGTH_SHORT).show();
            // Disarms after 4000 ms, so two presses further apart each just show the hint again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 4000);
        }

    }


    /**
     * Starts a fresh countdown stored in countdownTimer, replacing any earlier one, with 50 passed
     * as the tick step; the onTick logic counts ticks rather than reading the remaining time.
     */
    private void startTimer(int countdownTimeInMillis) {
        countdownTimer = new RepeatingCountdown(countdownTimeInMillis, 50) {

            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = (int) millisUntilFinished;
                tickCount++;
                circularProgress.setProgress(tickCount);
                // Every 20th tick lowers the displayed second: tick 20 shows 9, tick 40 shows 8,
                // and tick 180 shows 1.
                if (tickCount % 20 == 0) {
                    remainingSeconds--;
                    countdownText.setText(String.valueOf(remainingSeconds));
                }
                // Plays the end beep on ticks while the displayed count is 1, which is the last
                // second before completion.
                if (remainingSeconds == 1) {
                    playEndBeep();
                }
                // 200 ticks ends the rest; with 50 ms ticks that is 10 seconds, so a 20000 ms
                // countdown stops here, halfway through its length. completeRound runs before
                // cancel, and its own call path already cancels this timer.
                if (tickCount >= 200) {
                    completeRound();
                    countdownTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Also finishes the round when a countdown runs out before 200 ticks are counted.
                completeRound();
            }
        }.start();
    }

    /**
     * "p" shows the rest layout and starts a new countdown; any other value shows the exercise
     * layout and cancels the countdown through "pause".
     */
    private void showLayoutForState(String state) {
        if (state.equals("p")) {
            exerciseLayout.setVisibility(View.GONE);
            pauseLayout.setVisibility(View.VISIBLE);
            notificationsLayout.setVisibility(View.GONE);
            handleTimerAction("start");
        } else {
            exerciseLayout.setVisibility(View.VISIBLE);
            pauseLayout.setVisibility(View.GONE);
            notificationsLayout.setVisibility(View.GONE);
            handleTimerAction("pause");
        }
    }

    /**
     * Fills the up-next text before starting the rest. Example in two-round mode at exercise 7: in
     * round 1 it shows allExercises[6], the same exercise, with the round 2 label. In round 2 it
     * shows allExercises[7], the next exercise, and hides the label, since completeRound will
     * advance the index.
     */
    private void showRestScreen() {
        if (currentRound == 1) {
            ((TextView) findViewById(R.id.up_next_exercise)).setText(getString(getResources().getIdentifier
                (allExercises[currentExercise - 1], "string", getPackageName())));
            roundLabel.setText(getString(R.string.round2));
            roundLabel.setVisibility(View.VISIBLE);
        } else
        if ((currentRound == 2 && !threeRounds.equals("t")) || currentRound == 3) {
            ((TextView) findViewById(R.id.up_next_exercise)).setText(getString(getResources().getIdentifier
                    (allExercises[currentExercise], "string", getPackageName())));
            roundLabel.setText("");
            roundLabel.setVisibility(View.GONE);
        } else if (currentRound == 2 && threeRounds.equals("t")) {
            ((TextView) findViewById(R.id.up_next_exercise)).setText(getString(getResources().getIdentifier
                    (allExercises[currentExercise - 1], "string", getPackageName())));
            roundLabel.setText(getString(R.string.round3));
            roundLabel.setVisibility(View.VISIBLE);
        }
        toolbar.setTitle(getString(R.string.pause));
        showLayoutForState("p");
    }

    /**
     * At exercises 1 to 4 it moves to the next warm-up exercise. At 5 it keeps the index and shows
     * the warm-up complete message, whose button calls beginWorkout to reach 6.
     */
    private void advanceWarmUp() {

        // Runs before the increment; the Next listener calls updateBackButton again afterwards, so
        // the button reflects the new index.
        updateBackButton();
        if (warmUpExercises.length > currentExercise) {
            currentExercise++;
            updateExercise();
        } else {
            showNotification("w", getString(R.string.warm_up_is_complete_text_1), getString(R.string.warm_up_is_complete_text_2));
            toolbar.setTitle(getString(R.string.pause));
        }
    }

    /**
     * Only reached for exercises 2 to 5, since the back button is hidden at 1.
     */
    private void previousExercise () {
        currentExercise--;
        updateExercise();
    }

    /**
     * Moving back always restarts at round 1. From exercise 6 the index drops to 5, the last
     * warm-up exercise, so the counter shows "1/1" because warm-up has a single round.
     */
    private void goToPreviousSet() {
        currentExercise--;
        currentRound = 1;
        if (currentExercise - warmUpExercises.length == 0) {
            setCounterText.setText(String.valueOf(currentRound) + "/" + "1");
        } else {
            setCounterText.setText(String.valueOf(currentRound) + "/" + roundsPerSet);
        }
        updateExercise();
    }

    /**
     * Only landing on exercise 11, the last workout exercise, resets the round and restores the
     * workout round counter; stepping back within the cool-down leaves the round alone.
     */
    private void goBackFromCoolDown() {
        currentExercise--;
        if (currentExercise - (warmUpExercises.length + workoutExercises.length) == 0) {
            currentRound = 1;
            setCounterText.setText(String.valueOf(currentRound) + "/" + roundsPerSet);
        }
        updateExercise();
    }

    /**
     * At exercise 11 (5 + 6) the workout phase ends, so the index is kept and the cool-down notice
     * is shown; its button calls beginCoolDown to reach 12. Any other index just steps forward, as
     * for cool-down exercises.
     */
    private void advanceOrFinishWorkout() {

        if (warmUpExercises.length + workoutExercises.length == currentExercise) {
            //Workout is complete
            showNotification("c", getString(R.string.your_workout_is_complete), getString(R.string.your_workout_is_complete2));
            toolbar.setTitle(getString(R.string.pause));

        } else {
            currentExercise++;
            updateExercise();
        }
    }

    /**
     * Called when the rest ends or Skip is pressed; it leaves the rest screen first and then moves
     * the round. Example in two-round mode at exercise 8: round 1 becomes 2 on the same exercise,
     * and round 2 becomes round 1 of exercise 9. In three-round mode round 2 becomes 3 instead.
     */
    private void completeRound() {
        showLayoutForState("e");
        if (currentRound == 1) {
            currentRound++;
            setCounterText.setText(String.valueOf( currentRound) + "/" + roundsPerSet);
        } else
        if ((currentRound == 2 && !threeRounds.equals("t")) || currentRound == 3) {
            currentRound = 1;
            setCounterText.setText(String.valueOf(currentRound) + "/" + roundsPerSet);
            currentExercise++;
        } else if (currentRound == 2 && threeRounds.equals("t")) {
            currentRound = 3;
            setCounterText.setText(String.valueOf(currentRound) + "/" + roundsPerSet);
        }
        updateExercise();
    }

    /**
     * Called from the warm-up complete button at exercise 5; it moves to 6 and shows the workout
     * round counter.
     */
    private void beginWorkout() {
        setCounterText.setText(String.valueOf(currentRound) + "/" + roundsPerSet);
        currentExercise++;
        exerciseLayout.setVisibility(View.VISIBLE);
        pauseLayout.setVisibility(View.GONE);
        notificationsLayout.setVisibility(View.GONE);
        updateExercise();
    }

    /**
     * Called from the workout complete button at exercise 11; the cool-down has one round, so the
     * counter is fixed at "1/1".
     */
    private void beginCoolDown() {
        setCounterText.setText("1/1");
        currentExercise++;
        exerciseLayout.setVisibility(View.VISIBLE);
        pauseLayout.setVisibility(View.GONE);
        notificationsLayout.setVisibility(View.GONE);
        updateExercise();
    }

    /**
     * "start" resets the tick and second counters and starts a full countdown. "resume" restarts
     * from remainingMillis without resetting tickCount, so the progress bar keeps its place. Any
     * other action stops the countdown.
     */
    public void handleTimerAction(String action) {
        if (action.equals("start")) {
            tickCount = 0;
            remainingSeconds = 10;
            countdownText.setText(String.valueOf(remainingSeconds));
            startTimer(20000);
        } else if (action.equals("pause")) {
            countdownTimer.cancel();
        } else if (action.equals("resume")) {
            startTimer(remainingMillis);
        } else {
            countdownTimer.cancel();//complete or cancel
        }
    }

    /**
     * An empty repsInfo clears the extra text and gives it the plain background color, so no empty
     * band is drawn; any other text gets the line color as a highlight.
     */
    public void setRepsText(String reps, String repsInfo) {
        repsTitle.setText(reps);
        if (repsInfo.equals("")) {
            repsInfoText.setText("");
            repsInfoText.setBackgroundResource(R.color.background);
        } else {
            repsInfoText.setText(repsInfo);
            repsInfoText.setBackgroundResource(R.color.horizontalLine);
        }
    }

    /**
     * Redraws the whole exercise view from currentExercise alone, so every navigation path must
     * set the index and round first and then call this.
     */
    public void updateExercise() {

        String current_exercise_key = "";
        // An index past the end of allExercises falls back to the "app_name" key, so the header
        // lookup still finds a string.
        if (allExercises.length >= currentExercise) {
            current_exercise_key = allExercises[currentExercise - 1];
        } else {
            current_exercise_key = "app_name";
        }

        // Picks the phase by range and passes the position within it: index 8 is in the workout,
        // shown as 3/6; index 14 is in the cool-down, shown as 3/8.
        if (currentExercise > 0 && currentExercise <= warmUpExercises.length) {

            updateHeader(currentExercise, warmUpExercises.length, current_exercise_key, getString(R.string.toolbar_warm_up));

        } else if (currentExercise <= (warmUpExercises.length + workoutExercises.length)){

            updateHeader((currentExercise - warmUpExercises.length), workoutExercises.length, current_exercise_key, getString(R.string.toolbar_workout));

        } else if (currentExercise <= (warmUpExercises.length + workoutExercises.length + coolDownExercises.length)){

            updateHeader((currentExercise - warmUpExercises.length - workoutExercises.length), coolDownExercises.length, current_exercise_key, getString(R.string.toolbar_cool_down));

        }


        // Indexes 12 and up are the cool-down stretches, so their count is read as seconds rather
        // than repetitions.
        repsText.setText(getString(currentExercise >= 12 ? R.string.seconds : R.string.repetitions));
        // Each index has its own animation and target; the branches are numbered by position in
        // allExercises, so a change to that order must be made here too.
        if (currentExercise == 1) {
            exerciseImage.setBackgroundResource(R.drawable.anim_butt_kicks);
            setRepsText("40", getString(R.string.exercise_reps_text_20_on_each_side));
        } else if (currentExercise == 2) {
            exerciseImage.setBackgroundResource(R.drawable.anim_jumping_jacks);
            //jumping jacks
            setRepsText("20", "");
        } else if (currentExercise == 3) {
            exerciseImage.setBackgroundResource(R.drawable.anim_forward_leg_swings);
            //forward leg swings
            setRepsText("20", getString(R.string.exercise_reps_text_10_on_each_side));
        } else if (currentExercise == 4) {
            exerciseImage.setBackgroundResource(R.drawable.anim_walkout);
            //walkout
            setRepsText("5", "");
        } else if (currentExercise == 5) {
            exerciseImage.setBackgroundResource(R.drawable.anim_mountain_climbers);
            //mountain climbers
            setRepsText("20", getString(R.string.exercise_reps_text_10_on_each_side));
        } else if (currentExercise == 6) {
            exerciseImage.setBackgroundResource(R.drawable.anim_bmfw_01);
            //chest press
            setRepsText("12", "");
        } else if (currentExercise == 7) {
            exerciseImage.setBackgroundResource(R.drawable.anim_bmfw_02);
            //push up
            setRepsText("10", "");
        } else if (currentExercise == 8) {
            exerciseImage.setBackgroundResource(R.drawable.anim_bmfw_03);
            //bent over row
            setRepsText("10", "");
        } else if (currentExercise == 9) {
            exerciseImage.setBackgroundResource(R.drawable.anim_bmfw_04);
            //standing overhead shoulder press
            setRepsText("12", "");
        } else if (currentExercise == 10) {
            exerciseImage.setBackgroundResource(R.drawable.anim_bmfw_05);
            //standing bicep curl
            setRepsText("12", "");
        } else if (currentExercise == 11) {
            exerciseImage.setBackgroundResource(R.drawable.anim_bmfw_06);
            //standing triceps kickback
            setRepsText("10", "");
        }else if (currentExercise == 12) {
            exerciseImage.setBackgroundResource(R.drawable.anim_calf_stretch);
            //standing_calf_stretch
            setRepsText("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        } else if (currentExercise == 13) {
            exerciseImage.setBackgroundResource(R.drawable.anim_quad_stretch);
            //standing_quad_stretch
            setRepsText("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        } else if (currentExercise == 14) {
            exerciseImage.setBackgroundResource(R.drawable.anim_standing_forward_bend);
            //standing forward bend
            setRepsText("10", getString(R.string.exercise_reps_text_10_seconds));
        } else if (currentExercise == 15) {
            exerciseImage.setBackgroundResource(R.drawable.anim_hamstring_stretch);
            //Hamstring stretch
            setRepsText("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        } else if (currentExercise == 16) {
            exerciseImage.setBackgroundResource(R.drawable.anim_inner_thigh_stretch);
            //Inner thigh stretch
            setRepsText("10", getString(R.string.exercise_reps_text_10_seconds));
        }else if (currentExercise == 17) {
            exerciseImage.setBackgroundResource(R.drawable.anim_shoulder_stretch);
            //shoulder stretch
            setRepsText("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        }else if (currentExercise == 18) {
            exerciseImage.setBackgroundResource(R.drawable.anim_biceps_stretch);
            //biceps stretch
            setRepsText("10", getString(R.string.exercise_reps_text_10_seconds));
        }else if (currentExercise == 19) {
            exerciseImage.setBackgroundResource(R.drawable.anim_chest_stretch);
            //chest stretch
            setRepsText("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        }

        // Assumes each background set above is a frame animation; starting it after each change
        // plays the new exercise's frames.
        AnimationDrawable frameAnimation = (AnimationDrawable) exerciseImage.getBackground();
        frameAnimation.start();

    }

    /**
     * Played on each Next, Back and Skip press when the sound setting is "t".
     */
    public void playStartBeep() {
        if (soundSetting.equals("t")) {
            beepPlayer.start();
        }
    }

    /**
     * Uses the second player, so the end-of-rest cue differs from the button cue; it is silent
     * unless the sound setting is "t".
     */
    public void playEndBeep() {
        if (soundSetting.equals("t")) {
            threeBeepPlayer.start();
        }
    }

    /**
     * Hidden only at the first exercise, where there is nothing to go back to.
     */
    public void updateBackButton() {
        if (currentExercise <=1) {
            backButton.setVisibility(View.GONE);

        } else {
            backButton.setVisibility(View.VISIBLE);

        }
    }

    private TextView exerciseTypeNumber;
    private TextView exerciseTypeTitle;
    private RelativeLayout exerciseLayout;
    private RelativeLayout pauseLayout;
    private RelativeLayout notificationsLayout;
    private TextView repsText;
    private TextView countdownText;
    private TextView repsInfoText;
    private ImageView exerciseImage;
    private String soundSetting;
    private TextView roundLabel;
    private TextView repsTitle;
    private TextView setCounterText;
    /**
     * Rebuilt by each startTimer call; pause and stop act on the latest one.
     */
    private RepeatingCountdown countdownTimer;
    private MediaPlayer beepPlayer;
    private MediaPlayer threeBeepPlayer;
    /**
     * 1-based position in allExercises, from 1 to 19; the info screens read exerciseKeys at this
     * value minus 1.
     */
    private int currentExercise = 1;
    private Toolbar toolbar;

    /**
     * Shows the rest countdown in ticks, 0 to 200.
     */
    ProgressBar circularProgress;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets up crash reporting before the layout is inflated, so crashes during setup are also
        // reported.
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());

        setContentView(R.layout.activity_exercises);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Shows the first warm-up exercise as the initial title, before updateExercise runs.
        int exercise_title = getResources().getIdentifier(warmUpExercises[0], "string", getPackageName());
        toolbar.setTitle(getString(exercise_title));
        setSupportActionBar(toolbar);

        AdManager adManager = new AdManager();
        adManager.loadBannerAd(this);

        AnalyticsLogger analyticsLogger = new AnalyticsLogger();
        analyticsLogger.logEvent(this, "Exercise Activity");

        exerciseTypeNumber = ((TextView) findViewById(R.id.exercise_type_number));
        exerciseTypeNumber.setText(String.valueOf(currentExercise) + "/" +  String.valueOf(warmUpExercises.length));
        exerciseTypeTitle = (TextView) findViewById(R.id.exercise_type_title);
        exerciseLayout = (RelativeLayout) findViewById(R.id.exercise);
        pauseLayout = (RelativeLayout) findViewById(R.id.pause);
        notificationsLayout = (RelativeLayout) findViewById(R.id.notifications);
        repsTitle = (TextView) findViewById(R.id.repetitions_title);
        repsTitle.setText(repsValue);
        repsText = (TextView) findViewById(R.id.repetitions);
        setCounterText = (TextView) findViewById(R.id.set);
        // The session starts in the warm-up, which has one round, hence "1/1".
        setCounterText.setText(String.valueOf(currentRound) + "/" + "1");
        repsInfoText = (TextView) findViewById(R.id.ll_reps_tv_text);
        roundLabel = (TextView) findViewById(R.id.round2);
        roundLabel.setVisibility(View.GONE);
        roundLabel.setText("");

        exerciseImage = (ImageView) findViewById(R.id.exercise_image);
        // Must come after every view it writes to is bound above; countdownText and
        // circularProgress are bound later, since only the rest countdown uses them.
        updateExercise();

        exerciseImage.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExercisesActivity.this, AboutExercisesActivity.class);
                // Sends the key for the exercise on screen, found by the same index that selects
                // its animation.
                intent.putExtra("title", exerciseKeys[currentExercise-1]);
                startActivity(intent);
            }
        });

        ((ImageView) findViewById(R.id.info_button)).setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExercisesActivity.this, AboutExercisesActivity.class);
                intent.putExtra("title", exerciseKeys[currentExercise-1]);
                startActivity(intent);
            }
        });

        beepPlayer = MediaPlayer.create(this, R.raw.bip);
        threeBeepPlayer = MediaPlayer.create(this, R.raw.threebip);


        preferences = new WorkoutDatabase(this);
        soundSetting = preferences.getSound();
        keepScreenOnSetting = preferences.getScreenOn();
        // Reads the training mode for workout 1; a value of "t" turns on three rounds per workout
        // exercise.
        threeRounds = preferences.getWorkoutTrainingMode(1);
        // Only "t" keeps the screen on while this activity is visible.
        if (keepScreenOnSetting.equals("t")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if (!threeRounds.equals("t")) {
            roundsPerSet = "2";
        } else {
            roundsPerSet = "3";
        }



        ((ImageView) findViewById(R.id.next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playStartBeep();

                // Dispatch by index: 1 to 5 is warm-up, 6 to 10 always rest between rounds, 11
                // rests unless it is on its last round, 12 to 18 step through the cool-down, and
                // 19 opens the end screen.
                int warm_up_and_workout_length = warmUpExercises.length + workoutExercises.length;

                if (warmUpExercises.length + 1 > currentExercise) {
                    advanceWarmUp();
                } else if (warm_up_and_workout_length > currentExercise) {
                    showRestScreen();
                } else if ((warm_up_and_workout_length + 1) > currentExercise && currentRound == 1) {
                    showRestScreen();
                } else if ((warm_up_and_workout_length + 1) > currentExercise  && currentRound == 2 && threeRounds.equals("t")) {
                    showRestScreen();
                } else if ((warm_up_and_workout_length + 1) > currentExercise) {
                    //if its the last round, we show end of round notification
                    advanceOrFinishWorkout();
                } else if ((warm_up_and_workout_length + coolDownExercises.length) > currentExercise) {
                    // Cool-down exercises 12 to 18 just step forward; no rounds or rest are
                    // involved.
                    advanceOrFinishWorkout();
                } else {
                    // Reached only at exercise 19, the last cool-down exercise.
                    Intent intent = new Intent(ExercisesActivity.this, EndOfWorkoutActivity.class);
                    startActivity(intent);
                }
                updateBackButton();
            }
        });

        // Bound before the first updateBackButton call below; the Next listener reaches it only on
        // clicks, after onCreate has finished.
        backButton = ((ImageView) findViewById(R.id.back));
        updateBackButton();

        backButton.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playStartBeep();
                int warm_up_and_workout_length = warmUpExercises.length + workoutExercises.length;

                // Chooses the back step by phase: 2 to 5 step back in the warm-up, 6 to 11 restart
                // the previous exercise at round 1, and 12 and above step back in the cool-down.
                if (warmUpExercises.length + 1 > currentExercise) {
                    previousExercise();
                }else if ((warm_up_and_workout_length + 1) > currentExercise) {
                    goToPreviousSet();
                }else {
                    goBackFromCoolDown();
                }
                updateBackButton();
            }
        });

        ((Button) findViewById(R.id.skip)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playStartBeep();
                // Ends the current round at once, with the same effect as the rest countdown
                // finishing.
                completeRound();
            }
        });


        circularProgress = (ProgressBar) findViewById(R.id.circularProgressbar);
        // Progress counts ticks, so a maximum of 200 equals the 200-tick cap in startTimer; the
        // secondary progress is set to the maximum, so the full ring shows behind the progress.
        circularProgress.setProgress(0);   // Main Progress
        circularProgress.setSecondaryProgress(200); // Secondary Progress
        circularProgress.setMax(200); // Maximum Progress

        countdownText = (TextView) findViewById(R.id.countdown);

        // Workouts advance only on Next, so the hint is shown each time the screen is created.
        Toast.makeText(this, getString(R.string.press_next_when_done), Toast.LENGTH_LONG).show();


    }

}
