// Stand-in for the crash-reporting core: it only holds whether it is disabled.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    public final boolean disabled;

    protected CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public static class Builder {

        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
