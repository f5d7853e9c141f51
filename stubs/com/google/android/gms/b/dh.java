// Stand-in for the analytics service: one per process; its recorder keeps the events logged while
// collection is on. Nothing is sent anywhere.
package com.google.android.gms.b;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class dh {

    private static dh instance;
    private final FirebaseAnalytics analytics = new FirebaseAnalytics(this);
    private final Recorder recorder = new Recorder();

    public static synchronized dh a(Context context) {
        if (instance == null) {
            instance = new dh();
        }
        return instance;
    }

    public FirebaseAnalytics n() {
        return analytics;
    }

    public Recorder m() {
        return recorder;
    }

    /** Keeps the logged events, each a name and its parameters. */
    public static class Recorder {

        public final List<String> names = new ArrayList<>();
        public final List<Bundle> params = new ArrayList<>();
        private boolean enabled;

        public synchronized void a(String name, Bundle bundle) {
            if (enabled) {
                names.add(name);
                params.add(bundle);
            }
        }

        public void a(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
