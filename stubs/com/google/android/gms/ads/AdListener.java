// Stand-in for the ad service's listener: onAdLoaded calls a(); the other callbacks do nothing.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
        a();
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
