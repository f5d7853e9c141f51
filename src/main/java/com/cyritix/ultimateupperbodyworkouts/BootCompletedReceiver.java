package com.cyritix.ultimateupperbodyworkouts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//Alarms are lost on reboot, so the next reminder is set again once the device has started
public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcasts that reach this receiver are ignored, so only a finished boot
        // reschedules the reminder.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new AlarmScheduler(context).scheduleNextAlarm();
        }
    }
}
