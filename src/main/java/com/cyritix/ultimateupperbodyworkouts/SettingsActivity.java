/*
 * Shows and edits the app's settings: the sound-effect and keep-screen-on switches, the interface
 * language, and a reminder per weekday made of an enabled checkbox and a time. Every change is
 * written to WorkoutDatabase at once. Time changes reschedule the alarm through AlarmScheduler,
 * and checkbox changes also enable or disable BootCompletedReceiver depending on whether any day
 * is on. open_time_dialog and checkbox_onclick take the tapped view and use its tag as the day
 * name, for example "monday". Picking a language saves it, updates the resource configuration and
 * recreates the activity.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.balysv.materialripple.MaterialRippleLayout;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import java.util.ArrayList;
import java.util.Locale;

import io.fabric.sdk.android.Fabric;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Created in onCreate and shared by all listeners and dialogs. Every settings read and write
     * goes through it.
     */
    WorkoutDatabase preferences;

    /**
     * The last view passed to open_time_dialog or checkbox_onclick. The time dialog's OK handler
     * reads its tag when it saves.
     */
    private View tappedView;
    /**
     * Seven "H:M" strings in Monday-first order (index 0 Monday to 6 Sunday), read once in
     * onCreate to fill the labels.
     */
    private ArrayList<String> dayTimes;
    /**
     * Seven "t" or "f" flags in the same Monday-first order. refreshCheckBoxes refills it and
     * updateBootReceiver reads it, so refreshCheckBoxes must run first.
     */
    private ArrayList<String> dayChecks;
    /**
     * Filled by the time dialog's OK handler from the picker: hour 0–23, minute 0–59.
     */
    private int pickedHour;
    private int pickedMinute;

    private Switch soundFxSwitch;
    private Switch screenOnSwitch;

    /**
     * Taken from the activity layout. showTimePicker uses a separate local picker found in its
     * dialog.
     */
    TimePicker timePicker;
    private MaterialRippleLayout soundFxRipple;
    private MaterialRippleLayout screenOnRipple;
    private MaterialRippleLayout languageRipple;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up Crashlytics
        Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build())
                .build();
        // Initialize Fabric with Crashlytics
        Fabric.with(this, crashlyticsKit);

        String screenTitle = getString(R.string.title_activity_settings);
        setContentView(R.layout.activity_settings);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(screenTitle);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the bar for the toolbar just installed, so the up arrow
        // appears on that toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Display ads
        new AdManager().loadNativeAd(SettingsActivity.this);

        // Log activity to analytics
        new AnalyticsLogger().logEvent(this, "Settings Activity");

        timePicker = (TimePicker) findViewById(R.id.timepicker);

        // soundFx and screenOn are read as "t" or "f". language is a code such as "es", or empty
        // when none has been chosen.
        preferences = new WorkoutDatabase(this);
        final String soundFxState = preferences.getSound();
        final String screenOnState = preferences.getScreenOn();
        String language = preferences.getLanguage();

        TextView languageNameText = (TextView) findViewById(R.id.language_name);
        // An empty stored language falls back to the device locale's language. A code outside the
        // nine handled ones leaves the label text from the layout.
        if (!language.equals("")){
            if (language.equals("en")){
                languageNameText.setText(getString(R.string.language_en));
            }
            else if (language.equals("es")){
                languageNameText.setText(getString(R.string.language_es));
            }
            else if (language.equals("pt")){
                languageNameText.setText(getString(R.string.language_pt));
            }
            else if (language.equals("de")){
                languageNameText.setText(getString(R.string.language_de));
            }
            else if (language.equals("fr")){
                languageNameText.setText(getString(R.string.language_fr));
            }
            else if (language.equals("ru")){
                languageNameText.setText(getString(R.string.language_ru));
            }
            else if (language.equals("tr")){
                languageNameText.setText(getString(R.string.language_tr));
            }
            else if (language.equals("it")){
                languageNameText.setText(getString(R.string.language_it));
            }
            else if (language.equals("ar")){
                languageNameText.setText(getString(R.string.language_ar));
            }
        }
        else {
            String deviceLanguage = Locale.getDefault().getLanguage();
            if (deviceLanguage.equals("en")){
                languageNameText.setText(getString(R.string.language_en));
            }
            else if (deviceLanguage.equals("es")){
                languageNameText.setText(getString(R.string.language_es));
            }
            else if (deviceLanguage.equals("pt")){
                languageNameText.setText(getString(R.string.language_pt));
            }
            else if (deviceLanguage.equals("de")){
                languageNameText.setText(getString(R.string.language_de));
            }
            else if (deviceLanguage.equals("fr")){
                languageNameText.setText(getString(R.string.language_fr));
            }
            else if (deviceLanguage.equals("ru")){
                languageNameText.setText(getString(R.string.language_ru));
            }
            else if (deviceLanguage.equals("tr")){
                languageNameText.setText(getString(R.string.language_tr));
            }
            else if (deviceLanguage.equals("it")){
                languageNameText.setText(getString(R.string.language_it));
            }
            else if (deviceLanguage.equals("ar")){
                languageNameText.setText(getString(R.string.language_ar));
            }
        }

        // Each ripple wraps a settings row, so tapping anywhere on the row can toggle its switch.
        soundFxRipple = (MaterialRippleLayout) findViewById(R.id.sound_fx_switch_ripple);
        screenOnRipple = (MaterialRippleLayout) findViewById(R.id.screen_on_switch_ripple);
        languageRipple = (MaterialRippleLayout) findViewById(R.id.language_ripple);

        soundFxSwitch = (Switch) findViewById(R.id.sound_fx_switch);
        screenOnSwitch = (Switch) findViewById(R.id.screen_on_switch);

        // Set the On /Off buttons state
        if (soundFxState.equals("t")) {
            // Any stored value other than "t" leaves the switch off.
            soundFxSwitch.setChecked(true);
        }
        else {
            soundFxSwitch.setChecked(false);
        }

        if (screenOnState.equals("t")) {
            screenOnSwitch.setChecked(true);
        }
        else {
            screenOnSwitch.setChecked(false);
        }

        // Set all checkbox states
        refreshCheckBoxes();

        // Enable or disable the boot receiver and schedule the alarm
        updateBootReceiver();

        // Set day times
        dayTimes = preferences.getAllDayHours();

        // Assumes at least seven entries in Monday-first order. A shorter list throws
        // IndexOutOfBoundsException.
        setTimeLabel(dayTimes.get(0), R.id.time_monday);
        setTimeLabel(dayTimes.get(1), R.id.time_tuesday);
        setTimeLabel(dayTimes.get(2), R.id.time_wednesday);
        setTimeLabel(dayTimes.get(3), R.id.time_thursday);
        setTimeLabel(dayTimes.get(4), R.id.time_friday);
        setTimeLabel(dayTimes.get(5), R.id.time_saturday);
        setTimeLabel(dayTimes.get(6), R.id.time_sunday);

        // Sound switch listener
        soundFxSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Fires for direct taps and also for setChecked calls from the ripple below, which
            // then write the same value a second time.
            public void onCheckedChanged(CompoundButton v, boolean state){
                if (soundFxSwitch.isChecked()){
                    preferences.setSound("t");
                }
                else {
                    preferences.setSound("f");
                }
            }
        });

        soundFxRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling here triggers the switch listener as well. Both writes store the same
                // flag, so the saved value is consistent.
                if (soundFxSwitch.isChecked()){
                    soundFxSwitch.setChecked(false);
                    preferences.setSound("f");
                }
                else{
                    soundFxSwitch.setChecked(true);
                    preferences.setSound("t");
                }
            }
        });

        // Screen-on switch listener
        screenOnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton v, boolean state){
                // Same pattern as the sound switch: stores "t" or "f" from the switch's new state.
                if (screenOnSwitch.isChecked()){
                    preferences.setScreenOn("t");
                }
                else {
                    preferences.setScreenOn("f");
                }
            }
        });

        screenOnRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row tap flips the switch. The switch listener above repeats the write with the
                // same value.
                if (screenOnSwitch.isChecked()){
                    screenOnSwitch.setChecked(false);
                    preferences.setScreenOn("f");
                }
                else{
                    screenOnSwitch.setChecked(true);
                    preferences.setScreenOn("t");
                }
            }
        });

        // Language selector
        languageRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();
            }
        });

    }

    /**
     * Only "t" checks the box. "f" or any other value leaves it unchecked.
     */
    private void setCheckBoxState(String state, int cbId) {
        CheckBox checkBox = (CheckBox) findViewById(cbId);
        if (state.equals("t")) {
            checkBox.setChecked(true);
        }
        else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Builds a Locale from the two-letter code, applies it to this activity's resources and
     * recreates the activity so onCreate reloads its strings. Callers save the code to
     * WorkoutDatabase beforehand.
     */
    private void setLanguage(String locale){
        Locale localeName = new Locale(locale);
        Configuration config = new Configuration();
        config.locale = localeName;
        Resources resources = getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // Without recreate, the visible text would stay in the old language until the screen is
        // rebuilt.
        recreate();
    }

    private void setTimeLabel(String time, int id) {
        TextView timeLabel = (TextView) findViewById(id);
        String formattedTime = formatTime(time);
        timeLabel.setText(formattedTime);
    }

    /**
     * Pads the unpadded "H:M" strings produced by the time picker into HH:MM for display, using
     * the string length and the hour length to decide which part is short. The stored value itself
     * is left unpadded.
     */
    private String formatTime(String time) {
        String[] formattedTime = time.split(":");
        String hour = "";

        // Four characters means one part is a single digit: "7:30" has a one-digit hour and
        // becomes "07:30", while "18:5" has a one-digit minute and becomes "18:05".
        if (time.length() == 4) {
            if (formattedTime[0].length() == 1) {
                hour = "0" + time;
            }
            else {
                hour = formattedTime[0] + ":0" + formattedTime[1];
            }
        }
        else if (time.length() == 3) {
            // Three characters means both parts are single digits, so "7:5" becomes "07:05".
            hour = "0" + formattedTime[0] + ":0" + formattedTime[1];
        }
        else {
            // Five characters such as "18:30" are already padded. Other lengths pass through
            // unchanged.
            hour = time;
        }

        return hour;
    }

    /**
     * Keeps the tapped view so the OK handler can read its tag, then opens the picker for the day
     * named by that tag.
     */
    public void open_time_dialog(View view) {

        tappedView = view;
        showTimePicker(String.valueOf(tappedView.getTag()));

    }

    /**
     * Lists the nine languages, highlights the current one, and on a tap saves the chosen code,
     * applies it and closes the dialog.
     */
    private void showLanguageDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_languages);

        final TextView en = (TextView) dialog.findViewById(R.id.en);
        final TextView es = (TextView) dialog.findViewById(R.id.es);
        final TextView pt = (TextView) dialog.findViewById(R.id.pt);
        final TextView de = (TextView) dialog.findViewById(R.id.de);
        final TextView fr = (TextView) dialog.findViewById(R.id.fr);
        final TextView ru = (TextView) dialog.findViewById(R.id.ru);
        final TextView tr = (TextView) dialog.findViewById(R.id.tr);
        final TextView it = (TextView) dialog.findViewById(R.id.it);
        final TextView ar = (TextView) dialog.findViewById(R.id.ar);

        String language = preferences.getLanguage();

        // Uses the same fallback as the label in onCreate. If neither the stored nor the device
        // language matches a row, no row is highlighted.
        if (language.equals("")) {
            language = Locale.getDefault().getLanguage();
        }

        if (language.equals("en")) {
            // White text on colorPrimaryDark marks the language currently in use.
            en.setTextColor(Color.parseColor("#ffffff"));
            en.setBackgroundResource(R.color.colorPrimaryDark);
        }
        else if (language.equals("es")) {
            es.setTextColor(Color.parseColor("#ffffff"));
            es.setBackgroundResource(R.color.colorPrimaryDark);
        }
        else if (language.equals("pt")) {
            pt.setTextColor(Color.parseColor("#ffffff"));
            pt.setBackgroundResource(R.color.colorPrimaryDark);
        }
        else if (language.equals("de")) {
            de.setTextColor(Color.parseColor("#ffffff"));
            de.setBackgroundResource(R.color.colorPrimaryDark);
        }
        else if (language.equals("fr")) {
            fr.setTextColor(Color.parseColor("#ffffff"));
            fr.setBackgroundResource(R.color.colorPrimaryDark);
        }
        else if (language.equals("ru")) {
            ru.setTextColor(Color.parseColor("#ffffff"));
            ru.setBackgroundResource(R.color.colorPrimaryDark);
        }
        else if (language.equals("tr")) {
            tr.setTextColor(Color.parseColor("#ffffff"));
            tr.setBackgroundResource(R.color.colorPrimaryDark);
        }
        else if (language.equals("it")) {
            it.setTextColor(Color.parseColor("#ffffff"));
            it.setBackgroundResource(R.color.colorPrimaryDark);
        }
        else if (language.equals("ar")) {
            ar.setTextColor(Color.parseColor("#ffffff"));
            ar.setBackgroundResource(R.color.colorPrimaryDark);
        }

        // The code is saved before setLanguage, so the recreated activity's onCreate reads the new
        // value for its language label.
        en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setLanguage("en");
                setLanguage("en");
                dialog.dismiss();
            }
        });

        es.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setLanguage("es");
                setLanguage("es");
                dialog.dismiss();
            }
        });

        pt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setLanguage("pt");
                setLanguage("pt");
                dialog.dismiss();
            }
        });

        de.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setLanguage("de");
                setLanguage("de");
                dialog.dismiss();
            }
        });

        fr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setLanguage("fr");
                setLanguage("fr");
                dialog.dismiss();
            }
        });

        ru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setLanguage("ru");
                setLanguage("ru");
                dialog.dismiss();
            }
        });

        tr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setLanguage("tr");
                setLanguage("tr");
                dialog.dismiss();
            }
        });

        it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setLanguage("it");
                setLanguage("it");
                dialog.dismiss();
            }
        });

        ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setLanguage("ar");
                setLanguage("ar");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Presets the picker from the day's saved "H:M". The day string also forms the label id
     * "time_" + day, so it must match a view id such as time_monday.
     */
    public void showTimePicker(final String day) {

        final Dialog dialog = new Dialog(this);

        String dayHour = preferences.getDayHour(day);
        String[] hourSplit = dayHour.split(":");

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_timepicker);

        final TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.timepicker);

        int selHour = Integer.parseInt(hourSplit[0]);
        int selMinute = Integer.parseInt(hourSplit[1]);

        // setHour and setMinute exist from API 23 onward. Older versions use setCurrentHour and
        // setCurrentMinute instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
            timePicker.setHour(selHour);
            timePicker.setMinute(selMinute);
        }
        else{
            timePicker.setCurrentHour(selHour);
            timePicker.setCurrentMinute(selMinute);
        }


        Button cancelButton = (Button) dialog.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button okButton = (Button) dialog.findViewById(R.id.button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing focus commits any value still being typed into the picker's fields
                // before it is read.
                timePicker.clearFocus();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
                    pickedHour = timePicker.getHour();
                    pickedMinute = timePicker.getMinute();

                }
                else{
                    pickedHour = timePicker.getCurrentHour();
                    pickedMinute = timePicker.getCurrentMinute();
                }

                // Resolves the label id by name at runtime. getIdentifier returns 0 when no such
                // id exists.
                int timeId = getResources().getIdentifier("time_" + day, "id", getPackageName());
                // Stored unpadded: hour 7 and minute 5 give "7:5", which formatTime shows as
                // "07:05".
                String time = String.valueOf(pickedHour) + ":" + String.valueOf(pickedMinute);

                TextView timeLabel = (TextView) findViewById(timeId);
                String formattedTime = formatTime(time);
                timeLabel.setText(formattedTime);

                // Saved under the tapped view's tag, which is the same day string passed in by
                // open_time_dialog. The alarm is then rescheduled so the new time takes effect.
                preferences.setDayHour(String.valueOf(tappedView.getTag()), time);
                AlarmScheduler alarmScheduler = new AlarmScheduler(SettingsActivity.this);
                alarmScheduler.scheduleNextAlarm();

                dialog.dismiss();
            }
        });

        // Display the picker dialog
        dialog.show();
    }

    /**
     * By the time onclick runs the checkbox has already toggled, so isChecked returns its new
     * state.
     */
    public void checkbox_onclick(View view) {
        tappedView = view;
        CheckBox checkBox = (CheckBox) findViewById(tappedView.getId());
        boolean modeValue = checkBox.isChecked();
        // String.valueOf(true) is "true", whose first character is "t"; false gives "f". These
        // match the flags the rest of the class compares against.
        preferences.setDayEnabled(String.valueOf(tappedView.getTag()), String.valueOf(String.valueOf(modeValue).charAt(0)));
        // The refresh has to come before updateBootReceiver, which counts enabled days from the
        // dayChecks list reloaded here.
        refreshCheckBoxes();
        updateBootReceiver();
    }

    public void refreshCheckBoxes() {
        dayChecks = preferences.getDayEnabledStates();
        setCheckBoxState(dayChecks.get(0), R.id.cb_monday);
        setCheckBoxState(dayChecks.get(1), R.id.cb_tuesday);
        setCheckBoxState(dayChecks.get(2), R.id.cb_wednesday);
        setCheckBoxState(dayChecks.get(3), R.id.cb_thursday);
        setCheckBoxState(dayChecks.get(4), R.id.cb_friday);
        setCheckBoxState(dayChecks.get(5), R.id.cb_saturday);
        setCheckBoxState(dayChecks.get(6), R.id.cb_sunday);
    }

    /**
     * Counts the "t" flags. With at least one day on, for example only Wednesday giving a count of
     * 1, the receiver is enabled and the next alarm scheduled; with none, the receiver is disabled
     * and any alarm cancelled.
     */
    public void updateBootReceiver() {

        int enabledDays = 0;
        for (int i = 0; i < 7; i++) {
            if (dayChecks.get(i).equals("t")) {
                enabledDays++;
            }
        }

        if (enabledDays > 0) {
            enableBootReceiver();
        }
        else if (enabledDays == 0) {
            disableBootReceiver();
        }

        AlarmScheduler alarmScheduler = new AlarmScheduler(this);

        if (enabledDays > 0) {
            alarmScheduler.scheduleNextAlarm();
        }
        else {
            alarmScheduler.cancelAlarm();
        }

    }

    /**
     * The component state persists across restarts, so BootCompletedReceiver stays enabled until
     * disableBootReceiver runs. DONT_KILL_APP keeps the running process alive during the change.
     */
    public void enableBootReceiver() {
        ComponentName bootReceiver = new ComponentName(this, BootCompletedReceiver.class);
        PackageManager pm = getPackageManager();

        pm.setComponentEnabledSetting(bootReceiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Reverses enableBootReceiver when no reminder day is on.
     */
    public void disableBootReceiver() {
        ComponentName bootReceiver = new ComponentName(this, BootCompletedReceiver.class);
        PackageManager pm = getPackageManager();

        pm.setComponentEnabledSetting(bootReceiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

}
