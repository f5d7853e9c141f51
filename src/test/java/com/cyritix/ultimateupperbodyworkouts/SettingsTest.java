/*
 * Tests the settings screen and the reminders behind it. They cover the sound and screen switches,
 * the language dialog, the weekday checkboxes, the reminder time picker, AlarmScheduler's choice
 * of the next alarm, and the reminder and boot receivers. Most tests reach the screen as a user
 * does, through the main menu's settings item, and check what WorkoutDatabase stores: "t"/"f"
 * flags, language codes or "hour:minute" strings. Alarms are read back from Robolectric's
 * AlarmManager shadow and compared in whole seconds against times built by at. Weekday names from
 * day match both DAYS and the cb_ and time_ view ids looked up by name.
 */
package com.cyritix.ultimateupperbodyworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Monday first, the same order as getDayEnabledStates, where index 1 is Tuesday.
     */
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    private final Application app = RuntimeEnvironment.getApplication();
    private final WorkoutDatabase database = new WorkoutDatabase(app);

    /**
     * Settings is opened from the menu's started intent, so MainActivity's onCreate, with its
     * language setup and first alarm, runs first.
     */
    private ActivityController<SettingsActivity> open() {
        MainActivity menu = MainMenuTest.start();
        shadowOf(menu).clickMenuItem(R.id.action_settings);
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
    }

    private static String text(SettingsActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private ShadowAlarmManager.ScheduledAlarm alarm() {
        // Null when no alarm is set, as after the last reminder day is unchecked.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    private int bootReceiverState() {
        // The boot receiver is on only while some reminder day is on, as the day-checkbox test
        // checks.
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootCompletedReceiver.class));
    }

    private static String day(Calendar calendar) {
        // English weekday name in lower case, e.g. "monday", to match DAYS and view ids such as
        // cb_monday whatever the device locale.
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(calendar.getTime()).toLowerCase();
    }

    private static long at(int daysAhead, int hour, int minute) {
        Calendar calendar = at(daysAhead);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // Seconds are zeroed but the current milliseconds remain, so both sides are divided by
        // 1000 before comparing: 07:05:00.437 and an alarm at 07:05:00.000 give the same second.
        return calendar.getTimeInMillis() / 1000;
    }

    @Test
    public void soundAndScreenSwitchesAreSavedAndUsedByTheWorkout() throws Exception {
        SettingsActivity settings = open().get();
        Switch sound = settings.findViewById(R.id.sound_fx_switch);
        assertTrue(sound.isChecked());
        // The switch and its ripple row toggle one setting: the switch stores "f", the ripple
        // turns it back to "t", and a second ripple click gives "f".
        sound.performClick();
        assertEquals("f", database.getSound());
        settings.findViewById(R.id.sound_fx_switch_ripple).performClick();
        assertTrue(sound.isChecked());
        assertEquals("t", database.getSound());
        settings.findViewById(R.id.sound_fx_switch_ripple).performClick();
        assertEquals("f", database.getSound());

        // Screen-on is toggled the same way and, after three clicks, ends "f".
        settings.findViewById(R.id.screen_on_switch_ripple).performClick();
        assertFalse(((Switch) settings.findViewById(R.id.screen_on_switch)).isChecked());
        assertEquals("f", database.getScreenOn());
        settings.findViewById(R.id.screen_on_switch).performClick();
        assertEquals("t", database.getScreenOn());
        settings.findViewById(R.id.screen_on_switch).performClick();

        // A workout started with both off has no keep-screen-on flag and plays no bip after next.
        WorkoutTest.Session workout = new WorkoutTest.Session(ExercisesBUBWActivity.class, null);
        assertEquals(0, workout.screen.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        workout.click(R.id.next);
        assertFalse(workout.player("bipPlayer").isPlaying());
    }

    @Test
    public void chosenLanguageSwitchesTheStringsAndStays() {
        ActivityController<SettingsActivity> controller = open();
        assertEquals("English", text(controller.get(), R.id.language_name));
        controller.get().findViewById(R.id.language_ripple).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The current language's row is marked with the colorPrimaryDark background.
        assertEquals(app.getColor(R.color.colorPrimaryDark),
                ((android.graphics.drawable.ColorDrawable) dialog.findViewById(R.id.en).getBackground()).getColor());
        // Picking Spanish stores "es" and closes the dialog; idling the looper lets the screen be
        // recreated in the new language.
        dialog.findViewById(R.id.es).performClick();
        assertEquals("es", database.getLanguage());
        assertFalse(dialog.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        SettingsActivity recreated = controller.get();
        assertEquals("Español", text(recreated, R.id.language_name));
        assertEquals("Ajustes", ((android.widget.Toolbar) recreated.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Lunes", ((CheckBox) recreated.findViewById(R.id.cb_monday)).getText().toString());

        // The next start begins in the device's language
        android.content.res.Configuration device = new android.content.res.Configuration();
        device.setLocale(Locale.US);
        app.getResources().updateConfiguration(device, app.getResources().getDisplayMetrics());
        MainActivity menu = MainMenuTest.start();
        // MainActivity reapplies the stored code over the device locale.
        assertEquals("es", menu.getResources().getConfiguration().locale.getLanguage());
        assertEquals("Ajustes", menu.getString(R.string.title_activity_settings));
    }

    @Test
    public void reminderDaysAreSavedAndKeepTheBootReceiverAndAlarmInStep() {
        SettingsActivity settings = open().get();
        // Seeded state: Monday on, Tuesday off.
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_monday)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.cb_tuesday)).isChecked());
        settings.findViewById(R.id.cb_tuesday).performClick();
        assertEquals("t", database.getDayEnabledStates().get(1));
        // An alarm exists before each click; unchecking these four days clears the last enabled
        // one, after which all seven flags are "f", the boot receiver is disabled and no alarm is
        // left.
        for (String day : new String[]{"monday", "tuesday", "wednesday", "friday"}) {
            assertTrue(alarm() != null);
            settings.findViewById(settings.getResources().getIdentifier("cb_" + day, "id", settings.getPackageName())).performClick();
        }
        assertEquals("[f, f, f, f, f, f, f]", database.getDayEnabledStates().toString());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, bootReceiverState());
        assertNull(alarm());

        // Enabling a single day turns both the boot receiver and an alarm back on.
        settings.findViewById(R.id.cb_sunday).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState());
        assertTrue(alarm() != null);
    }

    @Test
    public void reminderTimeIsPickedSavedPaddedAndScheduled() {
        // With only tomorrow enabled, the picked time tomorrow is the next alarm whatever the
        // current clock time.
        for (String day : DAYS) {
            database.setDayEnabled(day, "f");
        }
        String tomorrow = day(at(1));
        database.setDayEnabled(tomorrow, "t");
        SettingsActivity settings = open().get();
        int label = settings.getResources().getIdentifier("time_" + tomorrow, "id", settings.getPackageName());
        // A day whose time has not been changed shows 18:00.
        assertEquals("18:00", text(settings, label));

        settings.findViewById(label).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.timepicker);
        assertEquals(18, (int) picker.getHour());
        picker.setHour(7);
        picker.setMinute(5);
        // Cancel drops the picker's change; the stored time stays "18:00".
        dialog.findViewById(R.id.button_cancel).performClick();
        assertEquals("18:00", database.getDayHour(tomorrow));

        settings.findViewById(label).performClick();
        dialog = ShadowDialog.getLatestDialog();
        picker = dialog.findViewById(R.id.timepicker);
        picker.setHour(7);
        picker.setMinute(5);
        dialog.findViewById(R.id.button_ok).performClick();
        // Stored unpadded as "7:5", shown padded as "07:05", and scheduled for 07:05 tomorrow.
        assertEquals("7:5", database.getDayHour(tomorrow));
        assertEquals("07:05", text(settings, label));
        assertEquals(at(1, 7, 5), alarm().getTriggerAtMs() / 1000);
    }

    /**
     * Moves now by whole days and keeps the clock time; at(1) is this moment tomorrow.
     */
    private static Calendar at(int daysAhead) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daysAhead);
        return calendar;
    }

    @Test
    public void storedTimesArePaddedForDisplay() {
        // Each hour and minute is padded to two digits, e.g. "10:5" shows as "10:05" and "0:0" as
        // "00:00", while padded values stay as they are.
        String[] stored = {"9:30", "10:5", "0:0", "12:45", "7:05", "23:59", "18:00"};
        String[] shown = {"09:30", "10:05", "00:00", "12:45", "07:05", "23:59", "18:00"};
        for (int i = 0; i < DAYS.length; i++) {
            database.setDayHour(DAYS[i], stored[i]);
        }
        SettingsActivity settings = open().get();
        for (int i = 0; i < DAYS.length; i++) {
            assertEquals(shown[i], text(settings, settings.getResources().getIdentifier("time_" + DAYS[i], "id", settings.getPackageName())));
        }
    }

    /**
     * Turns every day off, then enables only the given date's weekday at the given time.
     */
    private void onlyEnable(Calendar day, String time) {
        for (String name : DAYS) {
            database.setDayEnabled(name, "f");
        }
        database.setDayEnabled(day(day), "t");
        database.setDayHour(day(day), time);
    }

    @Test
    public void nextAlarmIsLaterTodayOrTheNextEnabledDayOrNone() {
        AlarmScheduler scheduler = new AlarmScheduler(app);
        // Today at 23:59 is still ahead, so today's alarm is chosen.
        onlyEnable(at(0), "23:59");
        scheduler.scheduleNextAlarm();
        assertEquals(at(0, 23, 59), alarm().getTriggerAtMs() / 1000);

        // Today is re-enabled at 0:0, already past, so the day three ahead at 8:30 is chosen.
        onlyEnable(at(3), "8:30");
        database.setDayEnabled(day(at(0)), "t");
        database.setDayHour(day(at(0)), "0:0");
        scheduler.scheduleNextAlarm();
        assertEquals(at(3, 8, 30), alarm().getTriggerAtMs() / 1000);

        // Only today, whose time has passed: the same weekday next week
        onlyEnable(at(0), "0:0");
        // at(7, 0, 0) is the same weekday one week later.
        scheduler.scheduleNextAlarm();
        assertEquals(at(7, 0, 0), alarm().getTriggerAtMs() / 1000);

        // With the earlier alarm cancelled and every day off, scheduling sets nothing.
        scheduler.cancelAlarm();
        for (String name : DAYS) {
            database.setDayEnabled(name, "f");
        }
        scheduler.scheduleNextAlarm();
        assertNull(alarm());
    }

    @Test
    public void reminderNotificationOpensTheMainMenuAndBootSetsTheAlarmAgain() {
        // Calling the receiver directly posts notification id 1, which clears itself when tapped
        // and opens MainActivity.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Workout reminder", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Time for your upper body workout!", reminder.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Upper Body Workouts", reminder.extras.getString(Notification.EXTRA_SUB_TEXT));
        assertTrue((reminder.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // No alarm is set yet; the boot broadcast makes BootCompletedReceiver schedule one.
        assertNull(alarm());
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(alarm() != null);
    }
}
