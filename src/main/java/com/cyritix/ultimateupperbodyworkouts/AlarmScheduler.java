/*
 * Works out the next reminder time from the per-weekday times stored in WorkoutDatabase and
 * registers one wakeup alarm that broadcasts to AlarmReceiver. scheduleNextAlarm first tries
 * today's saved time. If that time is missing or already past, it walks forward up to seven days
 * to the first enabled day. Every PendingIntent here is built with request code 1 and an equal
 * intent, so a new schedule replaces the previous alarm, and cancelAlarm can match it even from a
 * fresh instance.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class AlarmScheduler {

    /**
     * Used to open the database, reach the alarm service and build the broadcast intent.
     */
    private Context context;
    private WorkoutDatabase prefs;
    /**
     * pendingIntent and alarmManager are filled by scheduleNextAlarm and cancelAlarm. cancelAlarm
     * reuses alarmManager when this instance already set it.
     */
    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;

    public AlarmScheduler(Context context) {
        this.context = context;
    }

    /**
     * Stored times are "H:M" strings placed on today's date or a later one, with seconds set to 0;
     * for example "7:30" becomes 07:30:00.
     */
    public void scheduleNextAlarm() {

        long nextAlarmTime;
        Calendar refCalendar = Calendar.getInstance();
        prefs = new WorkoutDatabase(context);

        Date refDate = refCalendar.getTime();
        // refCalendar is set to the current instant and serves as "now" when deciding whether
        // today's time has passed.
        refCalendar.setTimeInMillis(System.currentTimeMillis());

        // Get a hashmap of all enabled days and their times
        HashMap<String,String> dayHours = prefs.getEnabledDayHours();

        // Check if today has an alert set
        String today = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(refDate.getTime()).toLowerCase();
        // Day keys are English weekday names from the "EEEE" pattern, lowercased (for example
        // "monday"), so dayHours must use that form.
        if (dayHours.get(today) != null) {
            // Get hour and minutes saved for today
            String savedHour = prefs.getDayHour(today);
            // Expects "H:M". A value without a colon gives a one-element array, and reading index
            // 1 then throws.
            String[] chooseTimeSplit = savedHour.split(":");

            // Get user chosen time and create a date from it
            Calendar calendar = Calendar.getInstance();
            // The calendar starts at the current instant and only hour, minute and second are
            // changed, so milliseconds carry over from now. At 09:15:42.500, a saved "18:00" gives
            // today 18:00:00.500.
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(chooseTimeSplit[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(chooseTimeSplit[1]));
            calendar.set(Calendar.SECOND, 0);
            nextAlarmTime = calendar.getTimeInMillis();
        }
        else {
            // 0 is always earlier than now, so a day with no alert falls through to the search of
            // the following days.
            nextAlarmTime = 0;
        }

        // A time at or before now counts as gone. For example, a saved 08:00 checked at 09:15
        // moves on to the next enabled day.
        if (nextAlarmTime <= refCalendar.getTimeInMillis()) {

            String futureDay;
            Calendar nextAlarmCalendar = Calendar.getInstance();

            // Up to seven one-day steps, so the same weekday next week is reached when it is the
            // only enabled day. If no day is enabled, the loop ends without setting an alarm.
            for (int i = 1; i <= 7 ; i++) {
                 // The date accumulates across passes: each pass adds one day to the previous
                 // pass's date.
                 nextAlarmCalendar.add(Calendar.DATE, 1);
                futureDay = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(nextAlarmCalendar.getTime()).toLowerCase();

                if (dayHours.get(futureDay) != null) {
                    String validSavedHour = dayHours.get(futureDay);
                    String[] validChooseTimeSplit = validSavedHour.split(":");

                    nextAlarmCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(validChooseTimeSplit[0]));
                    nextAlarmCalendar.set(Calendar.MINUTE, Integer.parseInt(validChooseTimeSplit[1]));
                    nextAlarmCalendar.set(Calendar.SECOND, 0);

                    long validNextAlarmTime = nextAlarmCalendar.getTimeInMillis();

                    Intent alarmIntent = new Intent(context, AlarmReceiver.class);

                    alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // Request code 1 with an equal intent makes this the same PendingIntent as in
                    // the other branch and in cancelAlarm, so set replaces any earlier alarm.
                    pendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, validNextAlarmTime, pendingIntent);

                    // Stops at the first enabled day, so only the nearest one is scheduled.
                    break;
                }
            }
        }
        else {
            // Today's saved time is still ahead, so it is scheduled unchanged.
            Intent alarmIntent = new Intent(context, AlarmReceiver.class);

            AlarmManager todayAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            pendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            todayAlarmManager.set(AlarmManager.RTC_WAKEUP, nextAlarmTime, pendingIntent);
        }


    }

    /**
     * Also works from a new instance, because the rebuilt PendingIntent matches the scheduled one
     * by request code and intent.
     */
    public void cancelAlarm() {

        // Look up the alarm service and the scheduled intent when this instance holds none
        if (alarmManager == null) {
            Intent alarmIntent = new Intent(context, AlarmReceiver.class);
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            pendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }

    }

}
