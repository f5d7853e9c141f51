/*
 * A thin wrapper that keeps the delegate passed to its constructor and forwards logEvent and
 * setAnalyticsCollectionEnabled to the object returned by the delegate's m(). getInstance returns
 * whatever dh.a(context).n() yields instead of calling the constructor.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.b.dh;

public final class FirebaseAnalytics {
    private final dh delegate;

    public static class UserProperty {
    }

    public static class Param {
        /**
         * Parameter key for an item's category, for use in the Bundle passed to logEvent.
         */
        public static final String ITEM_CATEGORY = "item_category";
    }

    public static class Event {
    }

    public FirebaseAnalytics(dh delegate) {
        com.google.android.gms.common.internal.c.a(delegate);
        this.delegate = delegate;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return dh.a(context).n();
    }

    public void logEvent(String name, Bundle params) {
        this.delegate.m().a(name, params);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.delegate.m().a(enabled);
    }
}
