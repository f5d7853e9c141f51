// Stand-in for the crash-reporting core under its short name: CrashlyticsCore, with a_2 its
// Builder.
package com.b.a.c;

import com.crashlytics.android.core.CrashlyticsCore;

public class f {

    public static class a_2 extends CrashlyticsCore.Builder {

        public a_2 a(boolean disabled) {
            disabled(disabled);
            return this;
        }

        public CrashlyticsCore a() {
            return build();
        }
    }
}
