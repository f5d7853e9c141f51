/*
 * Posts a reminder notification whenever its broadcast arrives. onReceive loads the title, text
 * and app name from string resources, and showNotification builds a notification from them that
 * opens MainActivity when tapped.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

//The receiver class that shows a notification to remind the user to exercise
public class AlarmReceiver extends BroadcastReceiver {

    @SuppressWarnings("deprecation")
    //method to show the reminder notification
    private void showNotification(Context context, String title, String content, String message)
    {
        Intent notifyIntent = new Intent(context, MainActivity.class);

        int requestCode = 0;
        // The fixed request code 0 and flags 0 mean that each reminder asks for the same
        // PendingIntent to MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
                notifyIntent,
                0);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
        .setContentTitle(title)
                .setContentText(content)
                .setSubText(message)
                .setSmallIcon(R.drawable.reminder_small_icon);

        notification.setContentIntent(pendingIntent);
        // Sound and lights use the device defaults; vibration is not requested.
        notification.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        // Tapping the notification both opens MainActivity and removes the notification.
        notification.setAutoCancel(true);


        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes a newer reminder replace one still on screen instead of stacking.
        nm.notify(1,notification.build());
    }


    //method that runs when the alarm goes off
    @Override
    public void onReceive(Context context, Intent intent) {

        String title = context.getString(R.string.reminder_title);
        String content = context.getString(R.string.reminder_text);
        String message = context.getString(R.string.app_name);

        showNotification(context, title, content, message);

    }
}
