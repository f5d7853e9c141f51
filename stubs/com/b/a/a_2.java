// Stand-in for the crash-reporting kit under its short name: Crashlytics, with a_3 its Builder.
package com.b.a;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

public class a_2 {

    public static class a_3 extends Crashlytics.Builder {

        public a_3 a(CrashlyticsCore core) {
            core(core);
            return this;
        }

        public Crashlytics a() {
            return build();
        }
    }
}
