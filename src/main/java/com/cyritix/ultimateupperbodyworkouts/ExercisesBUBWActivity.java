/*
 * Runs one upper-body routine as a step machine: steps 1–5 are warm-up exercises moved through
 * with Next, steps 6–11 are workout exercises done in 2 or 3 rounds with a 10-second pause screen
 * between them, and steps 12–19 are cool-down stretches. The Next, Back and Skip listeners set up
 * in onCreate change the shared step and round counters and choose between showExercise, the pause
 * screen and the notification screens. showExercise maps step to the header, animation and
 * repetition text. A notification screen sits between phases, and its Continue button moves step
 * across the phase boundary. The pause countdown fills a circular progress bar in 50 ms ticks and
 * ends in onTimerFinished, which advances round or step.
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

public class ExercisesBUBWActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView exerciseTypeNumber;
    private TextView exerciseTypeTitle;
    private ImageView exerciseImage;
    private RelativeLayout exerciseLayout;
    private RelativeLayout pauseLayout;
    private RelativeLayout notificationsLayout;
    private ImageView backButton;
    private TextView repetitionsTitle;
    private TextView repetitionsText;
    private TextView setText;
    private TextView round2Text;
    private TextView llRepsText;
    /**
     * Its max is set to 200 in onCreate, so each 50 ms tick fills one unit and a full bar is a
     * 10-second pause.
     */
    ProgressBar progressBar;
    /**
     * Ticks counted since the current pause began; controlTimer("start") resets it to 0, and the
     * tick handler uses it both for progress and to stop at 200.
     */
    int elapsedTicks = 0;
    /**
     * Last millisecond count reported by the countdown, kept so that controlTimer("resume") can
     * restart from where the timer stopped.
     */
    int remainingMillis = 10;
    private TextView countdownText;
    /**
     * Seconds shown above the progress bar; it starts at 10 and drops by one every 20 ticks.
     */
    int remainingSeconds = 10;
    /**
     * Only the first text of the repetitions title; showExercise overwrites it through
     * setRepsText.
     */
    String repsValue = "10";
    private RepeatingCountdown countdown;
    private MediaPlayer bipPlayer;
    private MediaPlayer threeBipPlayer;
    private WorkoutDatabase database;
    /**
     * Holds "t" when beeps are enabled; read from the database in onCreate.
     */
    private String sound;
    /**
     * Holds "t" when the screen should stay on; it is checked once in onCreate.
     */
    private String screenOn;
    //arrays of exercises definition
    private String[] warmUpExercises = {
            "butt_kicks",
            "jumping_jacks",
            "forward_leg_swings",
            "walkout",
            "mountain_climbers"
    };
    /**
     * The lengths of the three phase arrays (5, 6, 8) set the step boundaries 5, 11 and 19 used by
     * every navigation method.
     */
    private String[] workoutExercises = {
            "bubw_title_plank_up",
            "bmfw_title_pushup",
            "bubw_title_back_extensions",
            "bubw_title_tricep_dips",
            "bubw_title_uneven_push_up",
            "bubw_title_plank_with_t_rotation"
    };
    private String[] coolDownExercises = {
            "calf_stretch",
            "quad_stretch",
            "standing_forward_bend",
            "hamstring_stretch",
            "inner_thigh_stretch",
            "shoulder_stretch",
            "biceps_stretch",
            "chest_stretch"
    };
    /**
     * The three phase arrays joined in order, so allExercises[step - 1] is the current exercise
     * name and allExercises[step] the next one; it must stay in step with those arrays and with
     * the step branches in showExercise.
     */
    private String[] allExercises = {
            "butt_kicks",
            "jumping_jacks",
            "forward_leg_swings",
            "walkout",
            "mountain_climbers",
            "bubw_title_plank_up",
            "bmfw_title_pushup",
            "bubw_title_back_extensions",
            "bubw_title_tricep_dips",
            "bubw_title_uneven_push_up",
            "bubw_title_plank_with_t_rotation",
            "calf_stretch",
            "quad_stretch",
            "standing_forward_bend",
            "hamstring_stretch",
            "inner_thigh_stretch",
            "shoulder_stretch",
            "biceps_stretch",
            "chest_stretch"
    };
    /**
     * Parallel to allExercises; the entry at step - 1 is passed as the "title" extra to the
     * exercise description screen.
     */
    private String[] exerciseTitles = {
            "w1",
            "w2",
            "w3",
            "w4",
            "w5",
            "e1",
            "e2",
            "e3",
            "e4",
            "e5",
            "e6",
            "c1",
            "c2",
            "c3",
            "c4",
            "c5",
            "c6",
            "c7",
            "c8"
    };
    /**
     * Round within the current workout exercise, 1 or 2, or 3 when trainingMode is "t"; warm-up
     * and cool-down ignore it.
     */
    int round = 1;
    private boolean backPressedOnce = false;
    /**
     * "t" selects three rounds per workout exercise; any other value means two.
     */
    private String trainingMode = "";
    /**
     * Text after the slash in the set counter, "2" or "3", chosen in onCreate from trainingMode.
     */
    private String roundsPerSet = "";
    private int step = 1; //current exercise - first 5 are warm up, 6-11 work out, 12-19 cool down

    // sets the header of the screen with current exercise details
    private void setHeader(int exerciseIndex, int numberOfExercises, String exercise, String titleText) {
        // Looks up the string resource whose name is the exercise key; a key with no matching
        // resource gives id 0 and getString throws.
        String toolbarTitle = getString(getResources().getIdentifier(exercise, "string", getPackageName()));
        // The position within the current phase, e.g. step 8 gives "3/6" in the workout.
        exerciseTypeNumber.setText(String.valueOf(exerciseIndex) + '/' + String.valueOf(numberOfExercises));
        exerciseTypeTitle.setText(titleText);
        toolbar.setTitle(toolbarTitle);
    }

    // called between warm up, workout and cool down
    private void showNotification(final String type, String notificationText, String textBelow) {
        //hide exercise and pause screens
        exerciseLayout.setVisibility(View.GONE);
        pauseLayout.setVisibility(View.GONE);
        //show notification screen
        notificationsLayout.setVisibility(View.VISIBLE);
        //set text on notification layout
        TextView textView = (TextView)findViewById(R.id.notification_text);
        textView.setText(notificationText);
        textView = (TextView)findViewById(R.id.notification_text2);
        textView.setText(textBelow);

        Button notificationsButton = (Button) findViewById(R.id.button_notification);
        // The listener is replaced on each call, so the type of the latest notification decides
        // what Continue does: "w" starts the workout, anything else starts the cool-down.
        notificationsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(type.equals("w")) {
                    continueAfterWarmUp();
                } else {
                    continueAfterWorkout();
                }
            }
        });
    }

    private void startCountdown(int timeToCountDown) {
        final long INTERVAL_MS = 50;
        // Each call makes a new countdown object that ticks every 50 ms; the field keeps only the
        // latest one for pause and onDestroy to cancel.
        countdown = new RepeatingCountdown(timeToCountDown, INTERVAL_MS) {
            @Override
            public void onTick(long millisLeft) {
                remainingMillis = (int) millisLeft;//to save it when pausing the timer
                elapsedTicks++;
                progressBar.setProgress(elapsedTicks);
                if (elapsedTicks % 20 == 0) {//to compact the time to seconds from 1/20 of a second
                    remainingSeconds--;
                    countdownText.setText(String.valueOf(remainingSeconds));
                }
                // True from tick 180 to tick 199, so playThreeBip is called on each of those 20
                // ticks during the final second.
                if (remainingSeconds == 1){
                    playThreeBip();
                }
                // 200 ticks of 50 ms is 10 seconds, the progress bar max; onTimerFinished already
                // cancels through showState("e"), and cancel is called again here.
                if (elapsedTicks >= 200) {//to stop the timer after 10 seconds
                    onTimerFinished();
                    countdown.cancel();
                }
            }
            @Override
            public void onFinish() {
                // Reached only if the countdown's own duration runs out before 200 ticks have been
                // counted.
                onTimerFinished();
            }
        }.start();
    }

    private void showState(String state) {//shows either pause screen and starts the timer or exercise screen and stops the timer
        if(state.equals("p")){
            exerciseLayout.setVisibility(View.GONE);
            pauseLayout.setVisibility(View.VISIBLE);
            notificationsLayout.setVisibility(View.GONE);
            // Starting from here means each pause screen restarts the 10-second count from the
            // beginning.
            controlTimer("start");
        } else {
            exerciseLayout.setVisibility(View.VISIBLE);
            pauseLayout.setVisibility(View.GONE);
            notificationsLayout.setVisibility(View.GONE);
            controlTimer("pause");
        }
    }

    /**
     * Fills the "up next" line before the pause. With step 7 and round 1 it shows allExercises[6],
     * the same exercise, plus the round-2 banner; on the last round it shows allExercises[step],
     * the next exercise.
     */
    private void showPauseScreen() {
        if (round == 1) {
            //set next exercise on the screen
            TextView textView = (TextView)findViewById(R.id.up_next_exercise);
            textView.setText(getString(getResources().getIdentifier(allExercises[step - 1], "string", getPackageName())));
            round2Text.setText(getString(R.string.round2));
            round2Text.setVisibility(View.VISIBLE);
        } else if ((round == 2 && !trainingMode.equals("t")) || round == 3) {
            //set next exercise on the screen
            TextView textView = (TextView)findViewById(R.id.up_next_exercise);
            textView.setText(getString(getResources().getIdentifier(allExercises[step], "string", getPackageName())));
            round2Text.setText("");
            round2Text.setVisibility(View.GONE);
        } else if (round == 2 && trainingMode.equals("t")) {
            //set next exercise on the screen
            TextView textView = (TextView)findViewById(R.id.up_next_exercise);
            textView.setText(getString(getResources().getIdentifier(allExercises[step - 1], "string", getPackageName())));
            round2Text.setText(getString(R.string.round3));
            round2Text.setVisibility(View.VISIBLE);
        }
        toolbar.setTitle(getString(R.string.pause));
        // Shows the pause layout and starts a fresh 10-second countdown.
        showState("p");
    }

    private void nextExercise(){//called only from warm up exercises when Next is hit - shows next exercise or Warm up complete notification if last exercise
        // Runs before step is changed; the Next listener calls updateBackButton again afterwards
        // with the new step.
        updateBackButton();
        // Steps 1–4 advance; at step 5 step is left at 5 and the warm-up notification is shown,
        // and Continue moves it to 6.
        if(warmUpExercises.length>step) {
            step++;
            showExercise();
        } else {
            //show notification window - warm up is complete
            showNotification("w", getString(R.string.warm_up_is_complete_text_1), getString(R.string.warm_up_is_complete_text_2));
            toolbar.setTitle(getString(R.string.pause));
        }
    }

    /**
     * Used only during the warm-up; the Back button is hidden at step 1, so step does not drop
     * below 1 from here.
     */
    private void previousExercise(){
        step--;
        showExercise();
    }

    /**
     * Back during steps 6–11: the earlier exercise restarts at round 1. Landing on step 5 puts the
     * user back in the one-round warm-up, so the counter shows "1/1".
     */
    private void previousSet(){
        step--;
        round = 1;
        if (step - warmUpExercises.length == 0) {
            setText.setText(String.valueOf(round) + "/1");
        } else {
            setText.setText(String.valueOf(round) + "/" + roundsPerSet);
        }
        showExercise();
    }

    /**
     * Back during the cool-down; only the move from 12 to 11 lands on the last workout exercise,
     * which restarts at round 1, and other moves leave round alone.
     */
    private void previousRound(){
        step--;
        if (step - (warmUpExercises.length + workoutExercises.length) == 0) {
            round = 1;
            setText.setText(String.valueOf(round) + "/" + roundsPerSet);
        }
        showExercise();
    }

    /**
     * At step 11 the workout is over and the notification leads to the cool-down; from cool-down
     * steps 12–18 it simply moves one step on.
     */
    private void completeOrAdvance() {
        if ((warmUpExercises.length + workoutExercises.length) == step) {
            showNotification("c", getString(R.string.your_workout_is_complete), getString(R.string.your_workout_is_complete2));
            toolbar.setTitle(getString(R.string.pause));
        } else {
            step++;
            showExercise();
        }
    }

    /**
     * Ends a pause, from the timer or Skip. With roundsPerSet "2": step 7, round 1 becomes round 2
     * ("2/2"); the next call sets round 1, step 8 ("1/2"). In "t" mode round 2 becomes 3 first.
     */
    private void onTimerFinished() {
        showState("e");
        if (round == 1 ) {
            round++;
            setText.setText(String.valueOf(round) + "/" + roundsPerSet);
        } else if (((round == 2 && !trainingMode.equals("t"))) || round == 3) {
            round = 1;
            setText.setText(String.valueOf(round) + "/" + roundsPerSet);
            step++;
        } else if (round == 2 && trainingMode.equals("t")) {
            round = 3;
            setText.setText(String.valueOf(round) + "/" + roundsPerSet);
        }
        showExercise();
    }

    private void continueAfterWarmUp() {//called when Continue is hit from warm up notification - Workout is started
        // Moves step from 5 to 6 and shows the first workout exercise with the counter set to
        // round/roundsPerSet.
        setText.setText(String.valueOf(round) + "/" + roundsPerSet);
        step++;
        //hide pause and notification layout and show exercise layout
        exerciseLayout.setVisibility(View.VISIBLE);
        pauseLayout.setVisibility(View.GONE);
        notificationsLayout.setVisibility(View.GONE);
        showExercise();
    }

    private void continueAfterWorkout() {//called when Continue is hit from workout notification
        // The cool-down has a single round, so the counter is fixed at "1/1"; round itself is not
        // reset here.
        setText.setText("1/1");
        step++;
        //hide pause and notification layout and show exercise layout
        exerciseLayout.setVisibility(View.VISIBLE);
        pauseLayout.setVisibility(View.GONE);
        notificationsLayout.setVisibility(View.GONE);
        showExercise();
    }

    /**
     * "start" begins a new pause from zero, "resume" continues from remainingMillis, and "pause"
     * or any other value cancels the countdown built by an earlier start.
     */
    public void controlTimer(String state) {
        // control timer state
        if(state.equals("start")) {
            elapsedTicks = 0;
            //to set number shown on top of progress bar;
            remainingSeconds = 10;
            countdownText.setText(String.valueOf(remainingSeconds));
            // The 200-tick check in onTick ends the pause at 10 seconds, before these 20000 ms run
            // out.
            startCountdown(20000);
        } else if(state.equals("pause")){
            countdown.cancel();
        } else if(state.equals("resume")){
            // elapsedTicks and remainingSeconds keep their values, so a resumed countdown still
            // stops when the tick total reaches 200.
            startCountdown(remainingMillis);
        } else {
            countdown.cancel();
        }
    }

    /**
     * An empty repsText clears the extra line and paints it with the background colour; any other
     * text gets the divider colour behind it.
     */
    public void setRepsText(String reps, String repsText) {
        repetitionsTitle.setText(reps);

        if (repsText.equals("")) {
            llRepsText.setText("");
            llRepsText.setBackgroundResource(R.color.background);
        } else {
            llRepsText.setText(repsText);
            llRepsText.setBackgroundResource(R.color.horizontalLine);
        }
    }

    // called each time the exercise on the screen is switched
    public void showExercise() {
        // set exercise title in the header
        String exercise = allExercises.length>=step?allExercises[step - 1]:"app_name";
        if (step > 0 && step <= warmUpExercises.length) {
            setHeader(step, warmUpExercises.length, exercise, getString(R.string.toolbar_warm_up));
        } else if (step <= warmUpExercises.length + workoutExercises.length) {
            setHeader(step - warmUpExercises.length, workoutExercises.length, exercise, getString(R.string.toolbar_workout));
        } else if (step <= warmUpExercises.length + workoutExercises.length + coolDownExercises.length) {
            setHeader(step - warmUpExercises.length - workoutExercises.length, coolDownExercises.length, exercise, getString(R.string.toolbar_cool_down));
        }

        //show exercise image and repetitions
        repetitionsText.setText(getString(step >= 12 ? R.string.seconds : R.string.repetitions));
        // Each branch must match the exercise at the same position in allExercises; a step outside
        // 1–19 keeps the previous image and reps.
        if(step==1){
            exerciseImage.setBackgroundResource(R.drawable.anim_butt_kicks);
            setRepsText("40", getString(R.string.exercise_reps_text_20_on_each_side));
        } else if(step==2){
            exerciseImage.setBackgroundResource(R.drawable.anim_jumping_jacks);
            setRepsText("20", "");
        } else if(step==3){
            exerciseImage.setBackgroundResource(R.drawable.anim_forward_leg_swings);
            setRepsText("20", getString(R.string.exercise_reps_text_10_on_each_side));
        } else if(step==4){
            exerciseImage.setBackgroundResource(R.drawable.anim_walkout);
            setRepsText("5", "");
        } else if(step==5){
            exerciseImage.setBackgroundResource(R.drawable.anim_mountain_climbers);
            setRepsText("20", getString(R.string.exercise_reps_text_10_on_each_side));
        } else if(step==6){
            exerciseImage.setBackgroundResource(R.drawable.anim_bubw_01);
            setRepsText("10", "");
        } else if(step==7){
            exerciseImage.setBackgroundResource(R.drawable.anim_bmfw_02);
            setRepsText("12", "");
        } else if(step==8){
            exerciseImage.setBackgroundResource(R.drawable.anim_bubw_03);
            setRepsText("10", "");
        } else if(step==9){
            exerciseImage.setBackgroundResource(R.drawable.anim_bubw_04);
            setRepsText("15", "");
        } else if(step==10){
            exerciseImage.setBackgroundResource(R.drawable.anim_bubw_05);
            setRepsText("12", getString(R.string.exercise_reps_text_6_on_each_side));
        } else if(step==11){
            exerciseImage.setBackgroundResource(R.drawable.anim_bubw_06);
            setRepsText("16", getString(R.string.exercise_reps_text_8_on_each_side));
        }  else if(step==12){
            exerciseImage.setBackgroundResource(R.drawable.anim_calf_stretch);
            setRepsText("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        }  else if(step==13){
            exerciseImage.setBackgroundResource(R.drawable.anim_quad_stretch);
            setRepsText("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        }  else if(step==14){
            exerciseImage.setBackgroundResource(R.drawable.anim_standing_forward_bend);
            setRepsText("10", getString(R.string.exercise_reps_text_10_seconds));
        }  else if(step==15){
            exerciseImage.setBackgroundResource(R.drawable.anim_hamstring_stretch);
            setRepsText("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        }  else if(step==16){
            exerciseImage.setBackgroundResource(R.drawable.anim_inner_thigh_stretch);
            setRepsText("10", getString(R.string.exercise_reps_text_10_seconds));
        }  else if(step==17){
            exerciseImage.setBackgroundResource(R.drawable.anim_shoulder_stretch);
            setRepsText("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        }  else if(step==18){
            exerciseImage.setBackgroundResource(R.drawable.anim_biceps_stretch);
            setRepsText("10", getString(R.string.exercise_reps_text_10_seconds));
        }  else if(step==19){
            exerciseImage.setBackgroundResource(R.drawable.anim_chest_stretch);
            setRepsText("20", getString(R.string.exercise_reps_text_10_seconds_on_each_side));
        }
        // The cast needs every background set above to be an animation-list drawable.
        AnimationDrawable animation = (AnimationDrawable) exerciseImage.getBackground();
        animation.start();
    }

    public void playBip() {
        // The beep plays only when the stored sound setting is "t".
        if (this.sound.equals("t")) {
            bipPlayer.start();
        }
    }

    public void playThreeBip() {
        if (this.sound.equals("t")) {
            threeBipPlayer.start();
        }
    }

    public void updateBackButton(){
        //to correctly show/hide Back button on the screen
        if (step<=1) {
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
        if (countdown != null) countdown.cancel();
        if (bipPlayer != null) bipPlayer.release();
        if (threeBipPlayer != null) threeBipPlayer.release();
    }

    @Override
    public void onBackPressed()
    {
        // if back button is hit once, just a hint to press again
        if (backPressedOnce)
        {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, this.getString(R.string.press_back_exercises), Toast.LENGTH_SHORT).show();
            // Clears the flag after 4000 ms, so a later single press shows the hint again.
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

        // Crash reporting is set up before the layout is inflated.
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());
        setContentView(R.layout.activity_exercises);

        //set up toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar starts with the first warm-up exercise, matching step 1.
        int exerciseNameId = getResources().getIdentifier(warmUpExercises[0], "string", getPackageName());
        toolbar.setTitle(getString(exerciseNameId));
        setSupportActionBar(toolbar);
        AdManager ads = new AdManager();
        ads.loadBannerAd(this);
        AnalyticsLogger logger = new AnalyticsLogger();
        logger.logEvent(this, "Exercise BUBW");
        //define exercise/set/round current number textviews
        exerciseTypeNumber = (TextView)findViewById(R.id.exercise_type_number);
        // Shows "1/5" for the first warm-up exercise.
        exerciseTypeNumber.setText(String.valueOf(step) + "/" + String.valueOf(warmUpExercises.length));
        exerciseTypeTitle = (TextView)findViewById(R.id.exercise_type_title);
        exerciseLayout = (RelativeLayout)findViewById(R.id.exercise);
        pauseLayout = (RelativeLayout)findViewById(R.id.pause);
        notificationsLayout = (RelativeLayout)findViewById(R.id.notifications);
        repetitionsTitle = (TextView)findViewById(R.id.repetitions_title);
        repetitionsTitle.setText(repsValue);
        repetitionsText = (TextView)findViewById(R.id.repetitions);
        setText = (TextView)findViewById(R.id.set);
        setText.setText(String.valueOf(round) + "/1");//one round and no sets for warm up
        llRepsText = (TextView)findViewById(R.id.ll_reps_tv_text);
        round2Text = (TextView)findViewById(R.id.round2);
        round2Text.setVisibility(View.GONE);
        round2Text.setText("");
        exerciseImage = (ImageView) findViewById(R.id.exercise_image);
        // showExercise only uses the views assigned above, so it can run before the buttons, sound
        // players and database are set up.
        showExercise();

        exerciseImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ExercisesBUBWActivity.this, AboutExercisesBUBWActivity.class);
                // step - 1 picks the code for the exercise currently on screen.
                intent.putExtra("title", exerciseTitles[step - 1]);
                startActivity(intent);
            }
        });
        ImageView infoImage = (ImageView)findViewById(R.id.info_button);
        infoImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ExercisesBUBWActivity.this, AboutExercisesBUBWActivity.class);
                intent.putExtra("title", exerciseTitles[step - 1]);
                startActivity(intent);
            }
        });

        //sounds
        bipPlayer = MediaPlayer.create(this, R.raw.bip);
        threeBipPlayer = MediaPlayer.create(this, R.raw.threebip);
        //get the values
        database = new WorkoutDatabase(this);
        // The sound, screen and training-mode values are read once here; changes made elsewhere
        // take effect only when the activity is created again.
        sound = database.getSound();
        this.screenOn = this.database.getScreenOn();
        this.trainingMode = this.database.getWorkoutTrainingMode(2);
        if (this.screenOn.equals("t")) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Two rounds per workout exercise unless the training mode is "t", which gives three.
        if(!(this.trainingMode.equals("t"))) {
            this.roundsPerSet = "2";
        } else {
            this.roundsPerSet = "3";
        }
        //on click Next button
        ImageView nextImageView = (ImageView)findViewById(R.id.next);
        // Branches on step and round. E.g. step 3 moves through the warm-up; step 8 always pauses;
        // step 11 pauses until its last round, then ends the workout.
        nextImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playBip();
                int workOutEnding = warmUpExercises.length + workoutExercises.length;
                if(warmUpExercises.length + 1 > step) {//warm up
                    nextExercise();
                } else if (workOutEnding > step) {//workout - pause before the next round or exercise
                    showPauseScreen();
                } else if ((workOutEnding + 1 > step) && round == 1) {//last workout exercise - first round done
                    showPauseScreen();
                } else if ((workOutEnding + 1 > step) && round == 2 && trainingMode.equals("t")) {//last workout exercise - second of three rounds done
                    showPauseScreen();
                } else if (workOutEnding + 1 > step) {//last workout exercise - last round done
                    completeOrAdvance();
                } else if (workOutEnding + coolDownExercises.length > step) {//cool down
                    completeOrAdvance();
                } else {//workout is complete
                    Intent intent = new Intent(ExercisesBUBWActivity.this, EndOfWorkoutActivity.class);
                    startActivity(intent);
                }
                // Refreshes Back visibility for the step just set.
                updateBackButton();
            }//onClick
        });
        backButton = (ImageView)findViewById(R.id.back);
        updateBackButton();
        // Back uses the same ranges as Next: warm-up steps step back plainly, workout steps
        // restart the earlier exercise at round 1, and cool-down steps go through previousRound.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playBip();
                int workOutEnding = warmUpExercises.length + workoutExercises.length;
                if(warmUpExercises.length + 1 > step) {//warm up
                    previousExercise();
                } else if (workOutEnding + 1 > step) {//workout
                    previousSet();
                } else {
                    previousRound();
                }
                updateBackButton();

            }//onClick
        });
        final Button skipButton = (Button)findViewById(R.id.skip);
        // Skip ends the pause early with the same round and step changes as the timer reaching 10
        // seconds.
        skipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playBip();
                onTimerFinished();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.circularProgressbar);
        progressBar.setProgress(0);
        // A full secondary track of 200 is drawn behind the primary progress, which fills as the
        // ticks come in.
        progressBar.setSecondaryProgress(200); // Secondary Progress
        progressBar.setMax(200); // Maximum Progress
        countdownText = (TextView) findViewById(R.id.countdown);
        Toast.makeText(this, this.getString(R.string.press_next_when_done), Toast.LENGTH_LONG).show();
    }//onCreate
}//class
