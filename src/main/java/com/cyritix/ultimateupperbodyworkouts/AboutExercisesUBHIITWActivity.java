/*
 * Shows the guide page for one exercise in the HIIT workout set. The launching intent carries a
 * two-character code. Its first character selects warm-up (w), exercise (e) or, for anything else,
 * stretch, and its second character is a one-based position in that group. onCreate resolves a
 * title and an HTML description from string resources by name, then folds the group and position
 * into a running index from 1 to 19. That index selects the frame animation, which starts at once.
 * The up arrow finishes the activity.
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

public class AboutExercisesUBHIITWActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Running position across groups: 1–5 are warm-ups, 6–11 exercises and 12–19 stretches. Each
     * branch of the type check sets it before the animation chain reads it.
     */
    int exerciseIndex=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());

        String activityTitle = getString(R.string.title_activity_exercise_guide);
        setContentView(R.layout.activity_about_exercises);
        //Action Bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(activityTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Initialise Ads
        AdManager adManager = new AdManager();
        adManager.loadNativeAd(this);

        //log event for analytics
        AnalyticsLogger analyticsLogger = new AnalyticsLogger();
        // The event name marks this exercise set in analytics.
        analyticsLogger.logEvent(this, "About Exercise UBHIITW");

        //get intent that started this activity
        Intent intent = getIntent();

        String[] workouts = {"butt_kicks", "jumping_jacks", "forward_leg_swings", "walkout", "mountain_climbers"};
        String[] warmUp = {"warm_up_butt_kicks", "warm_up_jumping_jacks", "warm_up_forward_leg_swings", "warm_up_walkout", "warm_up_mountain_climbers"};
        // Position 4 reuses the bubw plank-up title and description. Title and description arrays
        // must keep matching order, because one position indexes both. Lengths 5 and 6 serve as
        // offsets for exerciseIndex.
        String[] exercises = {"ubhw_title_pushup_jacks", "ubhw_title_weighted_cross_punches", "ubhw_title_burpees", "bubw_title_plank_up", "ubhw_title_kickback_knee_crunch", "ubhw_title_dumbbell_swing"};
        String[] exercisesDescription = {"ubhw_pushup_jacks", "ubhw_weighted_cross_punches", "ubhw_burpees", "bubw_plank_up", "ubhw_kickback_knee_crunch", "ubhw_dumbbell_swing"};
        String[] stretches = {"calf_stretch", "quad_stretch", "standing_forward_bend", "hamstring_stretch", "inner_thigh_stretch", "shoulder_stretch", "biceps_stretch", "chest_stretch"};
        String[] stetchesDescription = {"cool_down_calf_stretch", "cool_down_quad_stretch", "cool_down_standing_forward_bend", "cool_down_hamstring_stretch", "cool_down_inner_thigh_stretch", "cool_down_shoulder_stretch", "cool_down_biceps_stretch", "cool_down_chest_stretch"};

        String exerciseTitleText;
        String exerciseDescriptionVal;

        // At least two characters are needed; a missing extra is null, and charAt throws. Only one
        // digit is read, so positions stop at 9.
        String title = intent.getStringExtra("title");
        char typeChar = title.charAt(0);
        char indexChar = title.charAt(1);

        if (String.valueOf(typeChar).equals("w")) {
            // The digit is converted to a zero-based slot. For example, "w5" reads slot 4,
            // mountain_climbers, and sets index 5. A 0, an out-of-range digit or a non-digit
            // throws.
            String titleValue = workouts[Integer.parseInt(String.valueOf(indexChar)) - 1];
            // Names are resolved to resource ids at run time; an unknown name yields 0, and
            // getString throws.
            exerciseTitleText = getString(getResources().getIdentifier(titleValue, "string", getPackageName()));
            exerciseDescriptionVal = getString(getResources().getIdentifier(warmUp[Integer.parseInt(String.valueOf(indexChar)) - 1], "string", getPackageName()));
            exerciseIndex=Integer.parseInt(String.valueOf(indexChar));

        } else if (String.valueOf(typeChar).equals("e")) {
            String titleValue = exercises[Integer.parseInt(String.valueOf(indexChar)) - 1];
            exerciseTitleText = getString(getResources().getIdentifier(titleValue, "string", getPackageName()));
            exerciseDescriptionVal = getString(getResources().getIdentifier(exercisesDescription[Integer.parseInt(String.valueOf(indexChar)) - 1], "string", getPackageName()));
            // Exercises come after the five warm-ups: "e1" gives 5 + 1 = 6, which selects
            // anim_ubhiitw_01.
            exerciseIndex= workouts.length+Integer.parseInt(String.valueOf(indexChar));

        } else {
            // Any type character other than w or e lands here. "s6" gives 5 + 6 + 6 = 17, the
            // shoulder stretch.
            String titleValue = stretches[Integer.parseInt(String.valueOf(indexChar)) - 1];
            exerciseTitleText = getString(getResources().getIdentifier(titleValue, "string", getPackageName()));
            exerciseDescriptionVal = getString(getResources().getIdentifier(stetchesDescription[Integer.parseInt(String.valueOf(indexChar)) - 1], "string", getPackageName()));
            exerciseIndex=workouts.length+exercises.length+Integer.parseInt(String.valueOf(indexChar));

        }

        //set text
        toolbar.setTitle(exerciseTitleText);
        TextView exerciseDescription = (TextView) findViewById(R.id.description);
        // Descriptions contain HTML markup, so they are converted to styled text before display.
        exerciseDescription.setText(Html.fromHtml(exerciseDescriptionVal));

        //ImageView Animation
        ImageView choosenExerciseImage = (ImageView) findViewById(R.id.exercise_image);

        // The branches must follow the offsets above. Every index from 1 to 19 that the type check
        // can yield sets one animation drawable as the background.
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

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_ubhiitw_01);

        }else if (exerciseIndex==7){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_ubhiitw_02);

        }else if (exerciseIndex==8){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_ubhiitw_03);

        }else if (exerciseIndex==9){

            // Index 9 is the plank-up at exercise position 4, so it reuses anim_bubw_01.
            choosenExerciseImage.setBackgroundResource(R.drawable.anim_bubw_01);

        }else if (exerciseIndex==10){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_ubhiitw_05);

        }else if (exerciseIndex==11){

            choosenExerciseImage.setBackgroundResource(R.drawable.anim_ubhiitw_06);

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


        // The cast depends on the background being an AnimationDrawable, which each branch above
        // provides; start then plays its frames.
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

        // Every item is reported as handled, but only home finishes the activity.
        return true;
    }
}
