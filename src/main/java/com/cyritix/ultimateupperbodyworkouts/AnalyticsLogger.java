/*
 * Records one Firebase Analytics event for a workout, keyed by a normalised form of its name.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {

    private FirebaseAnalytics analytics;

    public void logEvent(Activity activity, final String workoutName) {

        // log the event
        analytics = FirebaseAnalytics.getInstance(activity);
        analytics.setAnalyticsCollectionEnabled(true);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, workoutName);
        // Spaces become underscores before lowercasing, so "Upper Body HIIT" is logged as event
        // "upper_body_hiit" while the category parameter keeps the original text.
        analytics.logEvent(workoutName.replaceAll(" ", "_").toLowerCase(), params);

    }
}
