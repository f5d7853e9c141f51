// Stand-in for the ad service's request: it only carries the test devices.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        private final List<String> testDevices = new ArrayList<>();

        public Builder b(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        public Builder addTestDevice(String testDevice) {
            return b(testDevice);
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
