/*
 * Runs one guided workout screen by moving a 1-based exerciseIndex through the 19 entries of
 * allExercises: 5 warm-up, 6 workout and 8 cool-down exercises. The next and back buttons change
 * the index, and updateExercise redraws the header, rep count and animation from it. Each workout
 * exercise repeats for two or three rounds, chosen in onCreate from the stored training mode. A
 * timed pause screen sits between rounds, and its countdown ends in onExerciseFinished. Message
 * screens sit between the phases, and their button moves the index into the next phase; the index,
 * round and timer fields are shared by every handler, so they must stay in step with the visible
 * layout.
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

public class ExercisesUBHIITWActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView exerciseNumber;
    private TextView exerciseTitle;
    /**
     * 1-based position in allExercises: 1..5 is the warm-up, 6..11 the workout and 12..19 the
     * cool-down. Lookups subtract 1 from it, so it must stay at 1 or more.
     */
    private int exerciseIndex = 1;

    private RelativeLayout exerciseLayout;
    private RelativeLayout pauseLayout;
    private TextView repetitionsTitle;
    private TextView repetitionsText;
    private ImageView exerciseImage;
    private TextView setCounter;
    private TextView llRepsText;
    private TextView roundLabel;

    ProgressBar progressBar;
    private RelativeLayout notificationsLayout;
    /**
     * Built again on each start or resume; stays null until the first pause screen starts it.
     */
    private RepeatingCountdown timer;
    private TextView countdownText;

    private WorkoutDatabase settings;
    private String soundEnabled;
    private String keepScreenOn;

    /**
     * Only the lengths of these three arrays are read here; titles come from allExercises by
     * index, so the lengths must match its three sections.
     */
    private String[] warmUpExercises = {"butt_kicks", "jumping_jacks", "forward_leg_swings", "walkout", "mountain_climbers"};
    private String[] workoutExercises = {"ubhw_title_pushup_jacks", "ubhw_title_weighted_cross_punches", "bubw_title_plank_up", "ubhw_title_plank_up", "ubhw_title_kickback_knee_crunch", "ubhw_title_dumbbell_swing"};
    private String[] coolDownExercises = {"calf_stretch", "quad_stretch", "standing_forward_bend", "hamstring_stretch", "inner_thigh_stretch", "shoulder_stretch", "biceps_stretch", "chest_stretch"};
    private String[] allExercises = {"butt_kicks", "jumping_jacks", "forward_leg_swings", "walkout", "mountain_climbers",
            "ubhw_title_pushup_jacks", "ubhw_title_weighted_cross_punches", "ubhw_title_burpees", "bubw_title_plank_up", "ubhw_title_kickback_knee_crunch", "ubhw_title_dumbbell_swing",
            "calf_stretch", "quad_stretch", "standing_forward_bend", "hamstring_stretch", "inner_thigh_stretch", "shoulder_stretch", "biceps_stretch", "chest_stretch"};
    /**
     * Lines up with allExercises by position; the entry at exerciseIndex - 1 is sent as the title
     * extra to the details screen.
     */
    private String[] exerciseTitleKeys = {"w1", "w2", "w3", "w4", "w5", "e1", "e2", "e3", "e4", "e5", "e6", "c1", "c2", "c3", "c4", "c5", "c6", "c7", "c8"};

    private MediaPlayer beepPlayer, threeBeepPlayer;
    private ImageView backButton;

    /**
     * Ticks counted in the current pause; reaching 200 ends it.
     */
    int progressTicks = 0;
    /**
     * Time left at the last tick, which resume restarts from.
     */
    int remainingMillis = 10;
    /**
     * Whole seconds shown on the pause countdown, counting down from 10.
     */
    int remainingSeconds = 10;
    /**
     * Initial rep text, which the first updateExercise call in onCreate replaces straight away.
     */
    String repsLabel = "10";
    /**
     * Current set of the current workout exercise: 1, 2, or 3 when trainingMode is "t".
     */
    int round = 1;
    /**
     * Set by the first back press and cleared 4 s later; a second press inside that window leaves
     * the screen.
     */
    private boolean backPressedOnce = false;
    /**
     * "t" turns on a third round per workout exercise (roundsPerSet "3"); any other value means two
     * rounds.
     */
    private String trainingMode = "";
    /**
     * Denominator of the set counter, "2" or "3", fixed once in onCreate.
     */
    private String roundsPerSet = "";

    /**
     * Looks up the exercise title by resource name. getIdentifier returns 0 for an unknown name
     * and getString then throws, so exerciseKey must name an existing string resource. position
     * and total become the counter text, e.g. 3/6.
     */
    private void updateHeader(int position, int total, String exerciseKey, String navTitle) {
        int id = getResources().getIdentifier(exerciseKey, "string", this.getPackageName());
        String exerciseTitleText = getString(id);
        exerciseNumber.setText(String.valueOf(position) + "/" + String.valueOf(total));
        exerciseTitle.setText(navTitle);
        toolbar.setTitle(exerciseTitleText);
    }

    /**
     * Replaces both the exercise and pause views with a message. The button listener is set again
     * on each call and captures type: "w" leads into the workout, and any other value leads into
     * the cool-down.
     */
    private void showNotification(final String type, String text, String text2) {
        exerciseLayout.setVisibility(View.GONE);
        pauseLayout.setVisibility(View.GONE);
        notificationsLayout.setVisibility(View.VISIBLE);

        TextView nt = (TextView) this.findViewById(R.id.notification_text);
        nt.setText(text);

        TextView nt2 = (TextView) this.findViewById(R.id.notification_text2);
        nt2.setText(text2);

        final Button btn = (Button) this.findViewById(R.id.button_notification);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ev) {
                if (type.equals("w")) {
                    showExerciseView();
                } else {
                    beginCoolDown();
                }
            }
        });
    }

    /**
     * Ticks every 50 ms, so 200 ticks cover 10 seconds and the progress bar (max 200) fills once.
     * Example: 20 ticks = 1 s, matching one step of remainingSeconds.
     */
    private void startCountdown(int millisInFuture) {
        // Asks for 20000 ms while the 200-tick check below ends the pause after about 10 s. So
        // onFinish only runs if the time runs out before the 200th tick.
        timer = new RepeatingCountdown(millisInFuture, 50L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = (int) millisUntilFinished;
                progressTicks++;
                progressBar.setProgress(progressTicks);
                // Every 20 ticks make one second: the text reads 9 after 20 ticks, 1 after 180 and
                // 0 at 200.
                if (progressTicks % 20 == 0) {
                    remainingSeconds--;
                    countdownText.setText(String.valueOf(remainingSeconds));
                }
                // Fires on every tick while remainingSeconds is 1, so the sound is started
                // repeatedly during that last second.
                if (remainingSeconds == 1) {
                    playThreeBeeps();
                }
                if (progressTicks >= 200) {
                    // onExerciseFinished already cancels this same timer through showPhase("e")
                    // and handleTimerCommand("pause").
                    onExerciseFinished();
                    timer.cancel();
                }
            }

            @Override
            public void onFinish() {
                onExerciseFinished();
            }
        }.start();
    }

    private void showPhase(String phase) {
        // "p" shows the pause screen and restarts its countdown from 10. Any other value shows the
        // exercise and cancels the timer, so a timer must already exist.
        if (phase.equals("p")) {
            exerciseLayout.setVisibility(View.GONE);
            pauseLayout.setVisibility(View.VISIBLE);
            notificationsLayout.setVisibility(View.GONE);
            handleTimerCommand("start");
        } else {
            exerciseLayout.setVisibility(View.VISIBLE);
            pauseLayout.setVisibility(View.GONE);
            notificationsLayout.setVisibility(View.GONE);
            handleTimerCommand("pause");
        }
    }

    /**
     * Fills the pause screen before its countdown starts. After round 1, or after round 2 of
     * three, the up-next text repeats the current exercise with a round label. After the final
     * round it names the next one, at allExercises[exerciseIndex]. The next button only reaches
     * that case while the index is at most 10, so the lookup stays inside the workout section.
     */
    private void showRoundBreak() {
        if (round == 1) {
            int id = getResources().getIdentifier(allExercises[exerciseIndex - 1], "string", this.getPackageName());
            String nextExerciseTitleText = getString(id);
            TextView nextExerciseText = (TextView) this.findViewById(R.id.up_next_exercise);
            nextExerciseText.setText(nextExerciseTitleText);
            roundLabel.setText(getString(R.string.round2));
            roundLabel.setVisibility(View.VISIBLE);
        } else if (round == 2 && !trainingMode.equals("t") || round == 3) {
            int id = getResources().getIdentifier(allExercises[exerciseIndex], "string", this.getPackageName());
            String nextExerciseTitleText = getString(id);
            TextView nextExerciseText = (TextView) this.findViewById(R.id.up_next_exercise);
            nextExerciseText.setText(nextExerciseTitleText);
            roundLabel.setText("");
            roundLabel.setVisibility(View.GONE);
        } else if (round == 2 && trainingMode.equals("t")) {
            int id = getResources().getIdentifier(allExercises[exerciseIndex - 1], "string", this.getPackageName());
            String nextExerciseTitleText = getString(id);
            TextView nextExerciseText = (TextView) this.findViewById(R.id.up_next_exercise);
            nextExerciseText.setText(nextExerciseTitleText);
            roundLabel.setText(getString(R.string.round3));
            roundLabel.setVisibility(View.VISIBLE);
        }

        toolbar.setTitle(getString(R.string.pause));
        showPhase("p");
    }

    /**
     * Moves to the next warm-up exercise while one remains. At index 5 it shows the end-of-warm-up
     * message and leaves the index at 5, so showExerciseView can later step it to 6.
     */
    private void advanceWarmUp() {
        updateBackButton();
        if (warmUpExercises.length > exerciseIndex) {
            exerciseIndex++;
            updateExercise();
        } else {
            showNotification("w", getString(R.string.warm_up_is_complete_text_1), getString(R.string.warm_up_is_complete_text_2));
            toolbar.setTitle(getString(R.string.pause));
        }
    }

    private void previousExercise() {
        exerciseIndex--;
        updateExercise();
    }

    /**
     * Used for indexes 6..11: steps back one exercise and restarts at round 1. Landing on 5 means
     * the warm-up again, whose counter is 1/1.
     */
    private void previousSet() {
        exerciseIndex--;
        round = 1;
        if (exerciseIndex - (warmUpExercises.length) == 0) {
            setCounter.setText(String.valueOf(round) + "/" + 1);
        } else {
            setCounter.setText(String.valueOf(round) + "/" + roundsPerSet);
        }
        updateExercise();
    }

    /**
     * Used in the cool-down. Landing on 11, the last workout exercise, resets to round 1 so the
     * next press runs its round breaks again. Inside the cool-down the counter stays 1/1.
     */
    private void previousRound() {
        exerciseIndex--;
        if ((exerciseIndex - (warmUpExercises.length + workoutExercises.length)) == 0) {
            round = 1;
            setCounter.setText(String.valueOf(round) + "/" + roundsPerSet);
        }
        updateExercise();
    }

    private void nextWorkoutStep() {
        // At index 11 the workout message appears without moving the index, and beginCoolDown
        // later steps it to 12. Otherwise the index moves one cool-down exercise forward.
        if (warmUpExercises.length + workoutExercises.length == exerciseIndex) {
            showNotification("c", getString(R.string.your_workout_is_complete), getString(R.string.your_workout_is_complete2));
            toolbar.setTitle(getString(R.string.pause));
        } else {
            exerciseIndex++;
            updateExercise();
        }

    }

    /**
     * Called both by the timer and the skip button. It switches back to the exercise screen
     * (cancelling the timer) and then moves the round on: 1 goes to 2, the final round goes back
     * to 1 and advances the exercise, and round 2 of a three-round workout goes to 3.
     */
    private void onExerciseFinished() {
        // Runs first so the timer is cancelled and the pause screen hidden before the counter and
        // exercise change.
        showPhase("e");
        if (round == 1) {
            round++;
            setCounter.setText(String.valueOf(round) + "/" + roundsPerSet);
        } else if ((round == 2 && !trainingMode.equals("t")) || round == 3) {
            round = 1;
            setCounter.setText(String.valueOf(round) + "/" + roundsPerSet);
            // Example: in two-round mode at index 8, ending round 2 gives round 1 at index 9.
            exerciseIndex++;
        } else if ((round == 2 && trainingMode.equals("t"))) {
            round = 3;
            setCounter.setText(String.valueOf(round) + "/" + roundsPerSet);
        }
        updateExercise();
    }

    /**
     * Reached from the end-of-warm-up message with round still 1, so the counter reads 1/2 or 1/3
     * and the index moves from 5 to 6.
     */
    private void showExerciseView() {
        setCounter.setText(String.valueOf(round) + "/" + roundsPerSet);
        exerciseIndex++;
        exerciseLayout.setVisibility(View.VISIBLE);
        pauseLayout.setVisibility(View.GONE);
        notificationsLayout.setVisibility(View.GONE);
        updateExercise();
    }

    /**
     * Reached from the workout-complete message: the index moves from 11 to 12, and the counter
     * becomes 1/1 because stretches have one round.
     */
    private void beginCoolDown() {
        setCounter.setText("1/1");
        exerciseIndex++;
        exerciseLayout.setVisibility(View.VISIBLE);
        pauseLayout.setVisibility(View.GONE);
        notificationsLayout.setVisibility(View.GONE);
        updateExercise();
    }

    /**
     * Starts, pauses or resumes the countdown of the pause screen.
     *
     * @param command - start, resume, or pause
     */
    public void handleTimerCommand(String command) {
        if (command.equals("start")) {
            // Start resets ticks and seconds so each pause is a fresh 10 s.
            progressTicks = 0;
            remainingSeconds = 10;
            countdownText.setText(String.valueOf(remainingSeconds));
            startCountdown(20000);
        } else if (command.equals("pause")) {
            timer.cancel();
        } else if (command.equals("resume")) {
            // Resume keeps progressTicks and remainingSeconds, so the bar and text carry on from
            // where they stopped.
            startCountdown(remainingMillis);
        } else {
            // Any unknown command acts like pause.
            timer.cancel();
        }
    }

    /**
     * Utility method to update the current reps value and reps label.
     *
     * @param currentReps - String numerical value of reps to be displayed
     * @param subtext     - Sub label for the reps
     */
    public void setRepsLabel(String currentReps, String subtext) {
        repetitionsTitle.setText(currentReps);
        // An empty subtext blanks the label area with the background colour; otherwise the area
        // gets the line colour.
        if (subtext.equals("")) {
            llRepsText.setText("");
            llRepsText.setBackgroundResource(R.color.background);
        } else {
            llRepsText.setText(subtext);
            llRepsText.setBackgroundResource(R.color.horizontalLine);
        }
    }

    /**
     * Update to the given exercise by index.
     */
    public void updateExercise() {
        String exerciseKey = "app_name"; // default if index > list length
        // Only the upper bound is checked here, so callers must keep exerciseIndex at 1 or more.
        if (allExercises.length >= exerciseIndex) {
            exerciseKey = allExercises[exerciseIndex - 1];
        }

        // Example: position 8 shows "3/6" under the workout title.
        if (exerciseIndex > 0 && exerciseIndex <= warmUpExercises.length) {
            // updating warm up phase
            updateHeader(exerciseIndex, warmUpExercises.length, exerciseKey, getString(R.string.toolbar_warm_up));
        } else if (exerciseIndex <= warmUpExercises.length + workoutExercises.length) {
            // calculate the index of the exercise in the workout section of all exercises
            int index = exerciseIndex - warmUpExercises.length;
            updateHeader(index, workoutExercises.length, exerciseKey, getString(R.string.toolbar_workout));
        } else if (exerciseIndex <= allExercises.length) {
            // calculate the index of the exercise in the cool-down section of all exercises
            int index = exerciseIndex - warmUpExercises.length - workoutExercises.length;
            updateHeader(index, coolDownExercises.length, exerciseKey, getString(R.string.toolbar_cool_down));
        }


        // The cool-down starts at 12, so from there the count is in seconds, e.g. 20 for the calf
        // stretch; below 12 it counts repetitions.
        repetitionsText.setText(getString(exerciseIndex >= 12 ? R.string.seconds : R.string.repetitions));
        // Each index sets its own animation and count; an index past 19 keeps the previous
        // background.
        if (exerciseIndex == 1) {
            exerciseImage.setBackgroundResource(R.drawable.anim_butt_kicks);
            setRepsLabel("40", getString(R.string.exercise_reps_text_20_on_each_side));
        } else if (exerciseIndex == 2) {
            exerciseImage.setBackgroundResource(R.drawable.anim_jumping_jacks);
            setRepsLabel("20", "");
        } else if (exerciseIndex == 3) {
            exerciseImage.setBackgroundResource(R.drawable.anim_forward_leg_swings);
            setRepsLabel("20", getString(R.string.exercise_reps_text_10_on_each_side));
        } else if (exerciseIndex == 4) {
            exerciseImage.setBackgroundResource(R.drawable.anim_walkout);
            setRepsLabel("5", "");
        } else if (exerciseIndex == 5) {
            exerciseImage.setBackgroundResource(R.drawable.anim_mountain_climbers);
            setRepsLabel("20", getString(R.string.exercise_reps_text_10_on_each_side));
        } else if (exerciseIndex == 6) {
            exerciseImage.setBackgroundResource(R.drawable.anim_ubhiitw_01);
            setRepsLabel("10", "");
        } else if (exerciseIndex == 7) {
            exerciseImage.setBackgroundResource(R.drawable.anim_ubhiitw_02);
            setRepsLabel("20", getString(R.string.exercise_reps_text_10_on_each_side));
        } else if (exerciseIndex == 8) {
            exerciseImage.setBackgroundResource(R.drawable.anim_ubhiitw_03);
            setRepsLabel("10", "");
        } else if (exerciseIndex == 9) {
            exerciseImage.setBackgroundResource(R.drawable.anim_bubw_01);
            setRepsLabel("10", "");
        } else if (exerciseIndex == 10) {
            exerciseImage.setBackgroundResource(R.drawable.anim_ubhiitw_05);
            setRepsLabel("20", getString(R.string.exercise_reps_text_10_on_each_side));
        } else if (exerciseIndex == 11) {
            exerciseImage.setBackgroundResource(R.drawable.anim_ubhiitw_06);
            setRepsLabel("12", "");
        } else if (exerciseIndex == 12) {
            exerciseImage.setBackgroundResource(R.drawable.anim_calf_stretch);
            setRepsLabel("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        } else if (exerciseIndex == 13) {
            exerciseImage.setBackgroundResource(R.drawable.anim_quad_stretch);
            setRepsLabel("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        } else if (exerciseIndex == 14) {
            exerciseImage.setBackgroundResource(R.drawable.anim_standing_forward_bend);
            setRepsLabel("10", getString(R.string.exercise_reps_text_10_seconds));
        } else if (exerciseIndex == 15) {
            exerciseImage.setBackgroundResource(R.drawable.anim_hamstring_stretch);
            setRepsLabel("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        } else if (exerciseIndex == 16) {
            exerciseImage.setBackgroundResource(R.drawable.anim_inner_thigh_stretch);
            setRepsLabel("10", getString(R.string.exercise_reps_text_10_seconds));
        } else if (exerciseIndex == 17) {
            exerciseImage.setBackgroundResource(R.drawable.anim_shoulder_stretch);
            setRepsLabel("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        } else if (exerciseIndex == 18) {
            exerciseImage.setBackgroundResource(R.drawable.anim_biceps_stretch);
            setRepsLabel("10", getString(R.string.exercise_reps_text_10_seconds));
        } else if (exerciseIndex == 19) {
            exerciseImage.setBackgroundResource(R.drawable.anim_chest_stretch);
            setRepsLabel("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        }

        // The cast needs every background set above to be an animation drawable; start() plays its
        // frames again for each exercise shown.
        AnimationDrawable frameAnimation = (AnimationDrawable) exerciseImage.getBackground();
        frameAnimation.start();
    }

    public void playBeep() {
        // Plays only when the stored sound setting is "t".
        if (soundEnabled.equals("t")) {
            beepPlayer.start();
        }
    }

    public void playThreeBeeps() {
        if (soundEnabled.equals("t")) {
            threeBeepPlayer.start();
        }
    }

    /**
     * Hidden at index 1, so the back handler never moves the index below 1.
     */
    public void updateBackButton() {
        if (exerciseIndex <= 1) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pause countdown is null until the first pause, and MediaPlayer.create returns null
        // when a beep cannot be loaded.
        if (timer != null) timer.cancel();
        if (beepPlayer != null) beepPlayer.release();
        if (threeBeepPlayer != null) threeBeepPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // A second press within 4 s of the first closes the screen; otherwise a hint is shown and
        // the window opens.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, getString(R.string.press_back_exercises), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 4000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts crash reporting with collection turned on, before any layout work.
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());

        setContentView(R.layout.activity_exercises);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The toolbar first shows the first warm-up title, the same one updateExercise sets just
        // after.
        int id = getResources().getIdentifier(warmUpExercises[0], "string", this.getPackageName());
        String toolbarTitleText = getString(id);
        toolbar.setTitle(toolbarTitleText);

        setSupportActionBar(toolbar);

        (new AdManager()).loadBannerAd(this);
        (new AnalyticsLogger()).logEvent(this, "Exercise Activity");

        exerciseNumber = (TextView) findViewById(R.id.exercise_type_number);
        exerciseNumber.setText(String.valueOf(exerciseIndex) + "/" + String.valueOf(warmUpExercises.length));

        exerciseTitle = (TextView) findViewById(R.id.exercise_type_title);
        exerciseLayout = (RelativeLayout) findViewById(R.id.exercise);
        pauseLayout = (RelativeLayout) findViewById(R.id.pause);
        notificationsLayout = (RelativeLayout) findViewById(R.id.notifications);
        repetitionsTitle = (TextView) findViewById(R.id.repetitions_title);
        repetitionsTitle.setText(repsLabel);
        repetitionsText = (TextView) findViewById(R.id.repetitions);
        setCounter = (TextView) findViewById(R.id.set);
        // The warm-up has one round, so the counter starts at 1/1.
        setCounter.setText(String.valueOf(round) + "/" + 1);
        llRepsText = (TextView) findViewById(R.id.ll_reps_tv_text);
        roundLabel = (TextView) findViewById(R.id.round2);
        roundLabel.setVisibility(View.GONE);
        roundLabel.setText("");
        exerciseImage = (ImageView) this.findViewById(R.id.exercise_image);
        // Draws exercise 1. It reads only views already found above, so it can run before the
        // timer views and roundsPerSet are set.
        updateExercise();
        exerciseImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ExercisesUBHIITWActivity.this,
                                AboutExercisesUBHIITWActivity.class);
                        // Reads the index at tap time, so the details screen matches the current
                        // exercise.
                        intent.putExtra("title", exerciseTitleKeys[exerciseIndex - 1]);
                        startActivity(intent);
                    }
                }
        );
        ImageView infoButton = (ImageView) findViewById(R.id.info_button);
        infoButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ExercisesUBHIITWActivity.this,
                                AboutExercisesUBHIITWActivity.class);
                        intent.putExtra("title", exerciseTitleKeys[exerciseIndex - 1]);
                        startActivity(intent);
                    }
                }
        );

        beepPlayer = MediaPlayer.create(ExercisesUBHIITWActivity.this, R.raw.bip);
        threeBeepPlayer = MediaPlayer.create(ExercisesUBHIITWActivity.this, R.raw.threebip);

        settings = new WorkoutDatabase(this);
        soundEnabled = settings.getSound();
        keepScreenOn = settings.getScreenOn();
        // Read before roundsPerSet is chosen below; the value decides whether there are 2 or 3
        // rounds per workout exercise.
        trainingMode = settings.getWorkoutTrainingMode(4);

        // Keeps the display awake for the whole screen when that setting is "t".
        if (keepScreenOn.equals("t")) { // keep screen on if preference is set
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Any mode other than "t", including an empty one, gives two rounds.
        if (!trainingMode.equals("t")) {
            roundsPerSet = "2";
        } else {
            roundsPerSet = "3";
        }

        ImageView nextButton = (ImageView) findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ev) {
                playBeep();
                int lastExerciseIndex = warmUpExercises.length + workoutExercises.length;
                // The order of these branches matters. 1..5 advance the warm-up; 6..10 always
                // pause between rounds; 11 pauses until its last round and then shows the workout
                // message; 12..18 step through the cool-down; 19 opens the end screen. Example:
                // index 11, round 2, three-round mode takes the fourth branch.
                if (warmUpExercises.length + 1 > exerciseIndex) {
                    advanceWarmUp();
                } else if (lastExerciseIndex > exerciseIndex) {
                    showRoundBreak();
                } else if ((lastExerciseIndex + 1 > exerciseIndex && round == 1)) {
                    showRoundBreak();
                } else if ((lastExerciseIndex + 1 > exerciseIndex && round == 2 && trainingMode.equals("t"))) {
                    showRoundBreak();
                } else if ((lastExerciseIndex + 1 > exerciseIndex)) {
                    nextWorkoutStep();
                } else if (lastExerciseIndex + coolDownExercises.length > exerciseIndex) {
                    nextWorkoutStep();
                } else {
                    Intent intent = new Intent(ExercisesUBHIITWActivity.this,
                            EndOfWorkoutActivity.class);
                    startActivity(intent);
                }
                updateBackButton();
            }
        });
        backButton = (ImageView) findViewById(R.id.back);
        updateBackButton();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ev) {
                playBeep();
                int lastExerciseIndex = warmUpExercises.length + workoutExercises.length;
                // 1..5 step back one warm-up exercise, 6..11 go back one exercise to round 1, and
                // 12 and above use previousRound.
                if (warmUpExercises.length + 1 > exerciseIndex) {
                    previousExercise();
                } else if (lastExerciseIndex + 1 > exerciseIndex) {
                    previousSet();
                } else {
                    previousRound();
                }
                updateBackButton();
            }
        });
        Button skipButton = (Button) findViewById(R.id.skip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ev) {
                playBeep();
                // Ends the current round at once instead of waiting for the countdown.
                onExerciseFinished();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.circularProgressbar);
        progressBar.setProgress(0);   // Main Progress
        // Secondary progress at the maximum fills the ring as a full track behind the 200-tick
        // countdown.
        progressBar.setSecondaryProgress(200); // Secondary Progress
        progressBar.setMax(200); // Maximum Progress

        countdownText = (TextView) findViewById(R.id.countdown);

        Toast.makeText(this, getString(R.string.press_next_when_done), Toast.LENGTH_LONG).show();
    }


}
