/*
 * Shows the guide page for one exercise. It reads a two-character code from the launching intent,
 * looks up a title and an HTML description in string resources by name, and plays the matching
 * frame animation. The first character picks the group: w for warm-up, e for main exercise, and
 * any other character for stretch. The second character is a one-based position in that group.
 * onCreate folds the group and position into one running index from 1 to 19, and that index alone
 * chooses the animation drawable.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

public class AboutExercisesActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Running position across all groups: 1–5 are warm-ups, 6–11 exercises and 12–19 stretches.
     * Every branch of the type check overwrites the default of 1 before the animation chain reads
     * it.
     */
    int exerciseIndex=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is started first, with the Crashlytics core explicitly not disabled, so
        // it is in place before the rest of onCreate runs.
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());

        String activityTitle = getString(R.string.title_activity_exercise_guide);
        setContentView(R.layout.activity_about_exercises);
        //Action Bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(activityTitle);
        setSupportActionBar(toolbar);
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Initialise Ads
        AdManager adManager = new AdManager();
        adManager.loadNativeAd(this);

        //log event for analytics
        AnalyticsLogger analyticsLogger = new AnalyticsLogger();
        analyticsLogger.logEvent(this, "About Exercise Activity");

        //get intent that started this activity
        Intent intent = getIntent();

        // Each title array and its description array are parallel lists of string-resource names.
        // The same position indexes both, so each pair must keep the same order and length. The
        // group sizes 5, 6 and 8 are also the offsets added to build exerciseIndex.
        String[] workouts = {"butt_kicks", "jumping_jacks", "forward_leg_swings", "walkout", "mountain_climbers"};
        String[] warmUp = {"warm_up_butt_kicks", "warm_up_jumping_jacks", "warm_up_forward_leg_swings", "warm_up_walkout", "warm_up_mountain_climbers"};
        String[] exercises = {"bmfw_title_chest_press", "bmfw_title_pushup", "bmfw_title_bent_over_row", "bmfw_title_standing_overhead_shoulder_press", "bmfw_title_standing_bicep_curl", "bmfw_title_standing_triceps_kickback"};
        String[] exercisesDescription = {"bmfw_chest_press", "bmfw_pushup", "bmfw_bent_over_row", "bmfw_standing_overhead_shoulder_press", "bmfw_standing_bicep_curl", "bmfw_standing_triceps_kickback"};
        String[] stretches = {"calf_stretch", "quad_stretch", "standing_forward_bend", "hamstring_stretch", "inner_thigh_stretch", "shoulder_stretch", "biceps_stretch", "chest_stretch"};
        String[] stetchesDescription = {"cool_down_calf_stretch", "cool_down_quad_stretch", "cool_down_standing_forward_bend", "cool_down_hamstring_stretch", "cool_down_inner_thigh_stretch", "cool_down_shoulder_stretch", "cool_down_biceps_stretch", "cool_down_chest_stretch"};

        String exerciseTitleText;
        String exerciseDescriptionVal;

        // The extra must have at least two characters; if it is absent, getStringExtra returns
        // null and charAt throws. Only one digit is read, so positions above 9 cannot be encoded.
        String title = intent.getStringExtra("title");
        char typeChar = title.charAt(0);
        char indexChar = title.charAt(1);

        if (String.valueOf(typeChar).equals("w")) {
            // Example: "w2" gives position 2 and array slot 1, so jumping_jacks,
            // warm_up_jumping_jacks and index 2. A digit 0, a digit past the array end or a
            // non-digit throws here.
            String titleValue = workouts[Integer.parseInt(String.valueOf(indexChar)) - 1];
            // getIdentifier resolves the name at run time and returns 0 when no string resource
            // has it, and getString then throws. A renamed resource therefore fails only when this
            // page opens.
            exerciseTitleText = getString(getResources().getIdentifier(titleValue, "string", getPackageName()));
            exerciseDescriptionVal = getString(getResources().getIdentifier(warmUp[Integer.parseInt(String.valueOf(indexChar)) - 1], "string", getPackageName()));
            exerciseIndex=Integer.parseInt(String.valueOf(indexChar));

        } else if (String.valueOf(typeChar).equals("e")) {
            String titleValue = exercises[Integer.parseInt(String.valueOf(indexChar)) - 1];
            exerciseTitleText = getString(getResources().getIdentifier(titleValue, "string", getPackageName()));
            exerciseDescriptionVal = getString(getResources().getIdentifier(exercisesDescription[Integer.parseInt(String.valueOf(indexChar)) - 1], "string", getPackageName()));
            // Exercises come after the five warm-ups: "e3" gives 5 + 3 = 8, which picks
            // anim_bmfw_03 below.
            exerciseIndex= workouts.length+Integer.parseInt(String.valueOf(indexChar));

        } else {
            // Any type character other than w or e reaches this branch. Stretches follow warm-ups
            // and exercises, so "s2" gives 5 + 6 + 2 = 13, the quad stretch.
            String titleValue = stretches[Integer.parseInt(String.valueOf(indexChar)) - 1];
            exerciseTitleText = getString(getResources().getIdentifier(titleValue, "string", getPackageName()));
            exerciseDescriptionVal = getString(getResources().getIdentifier(stetchesDescription[Integer.parseInt(String.valueOf(indexChar)) - 1], "string", getPackageName()));
            exerciseIndex=workouts.length+exercises.length+Integer.parseInt(String.valueOf(indexChar));

        }

        //set text
        toolbar.setTitle(exerciseTitleText);
        TextView exerciseDescription = (TextView) findViewById(R.id.description);
        // Descriptions hold HTML markup, so they are parsed into styled text instead of being
        // shown as raw tags.
        exerciseDescription.setText(Html.fromHtml(exerciseDescriptionVal));

        //ImageView Animation
        ImageView choosenExerciseImage = (ImageView) findViewById(R.id.exercise_image);

        // The order of these branches must match the offsets above. Every index the type check can
        // produce, 1 through 19, sets one animation drawable as the background.
        if(exerciseIndex==1){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_butt_kicks);

        }else if (exerciseIndex==2){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_jumping_jacks);

        }else if (exerciseIndex==3){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_forward_leg_swings);

        }else if (exerciseIndex==4){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_walkout);

        }else if (exerciseIndex==5){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_mountain_climbers);

        }else if (exerciseIndex==6){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_bmfw_01);

        }else if (exerciseIndex==7){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_bmfw_02);

        }else if (exerciseIndex==8){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_bmfw_03);

        }else if (exerciseIndex==9){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_bmfw_04);

        }else if (exerciseIndex==10){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_bmfw_05);

        }else if (exerciseIndex==11){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_bmfw_06);

        }else  if (exerciseIndex==12){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_calf_stretch);

        }else  if (exerciseIndex==13){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_quad_stretch);

        }else  if (exerciseIndex==14){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_standing_forward_bend);

        }else  if (exerciseIndex==15){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_hamstring_stretch);

        }else  if (exerciseIndex==16){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_inner_thigh_stretch);

        }else  if (exerciseIndex==17){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_shoulder_stretch);

        }else  if (exerciseIndex==18){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_biceps_stretch);

        }else  if (exerciseIndex==19){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_chest_stretch);

        }


        // The cast relies on the background being an AnimationDrawable, which each branch above
        // supplies; start then runs its frames.
        AnimationDrawable choosenExerciseAnimation = (AnimationDrawable) choosenExerciseImage.getBackground();
        choosenExerciseAnimation.start();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        //Back Arrow
        if (id == android.R.id.home) {
            finish();
        }

        // True is returned for every item, so all selections count as handled, but only the home
        // item finishes the activity.
        return true;
    }
}
