/*
 * Requests an ad into the activity's adView slot, as either a banner or a native express view, and
 * reveals the rl_ads container when the SDK reports a load. Both methods build the same request
 * with the same test-device list, call loadAd, and then attach a listener that keeps the activity
 * so it can look up rl_ads when the callback runs. The caller must already have set a content view
 * whose adView element matches the method used.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Loads ads into the view with id adView and shows the rl_ads wrapper only from onAdLoaded. When
 * loading fails nothing is done, so the wrapper keeps its layout visibility.
 */
public class AdManager {

    /**
     * Call after setContentView with a layout whose adView element is an AdView. The activity
     * parameter is final so the anonymous listener can use it later.
     */
    public void loadBannerAd(final Activity activity){
        // The cast throws ClassCastException if the adView element in the current layout is
        // another ad view type, such as the NativeExpressAdView that loadNativeAd expects.
        AdView mAdView = (AdView) activity.findViewById(R.id.adView);
        // Each addTestDevice entry names one device id that gets test ads. The list is the same as
        // the one in loadNativeAd, so any change has to be made in both places.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("094E6A525CD0EF4F7DA42585F90AFE40")
                .addTestDevice("BC1E367C1190234490D245B397EDE8C1")
                .addTestDevice("1B35B181DAA458CD7F88A404829E0BD8")
                .addTestDevice("BE2A37422180C1E9CCB5C8DDE5C0F6CF")
                .addTestDevice("A09EE786247ABFEBF7D52FDF9F6C3778")
                .addTestDevice("F4689BEDB960880474A93FF33B7661B8")
                .addTestDevice("ED63D060B9A95DC517D35F835150BB1D")
                .addTestDevice("61BFA440CC3AE6E18062D6692AC74170")
                .addTestDevice("5D300BCFD5EDCF9CD0FC34ABBABE22C6")
                .build();
        mAdView.loadAd(adRequest);

        // The listener is attached after loadAd is called. Callbacks are delivered later on the
        // main thread, so onAdLoaded is still seen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // rl_ads is looked up on every load instead of being cached, so the wrapper used
                // is whichever one the activity holds when the callback fires.
                RelativeLayout adWrap = (RelativeLayout) activity.findViewById(R.id.rl_ads);
                adWrap.setVisibility(View.VISIBLE);
            }

            // The remaining callbacks are empty, so failures, opens and closes leave the layout as
            // it is.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Same flow as loadBannerAd, but for layouts whose adView element is a NativeExpressAdView.
     * SettingsActivity uses this variant.
     */
    public void loadNativeAd(final Activity activity){
        NativeExpressAdView nativeAdView = (NativeExpressAdView) activity.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("094E6A525CD0EF4F7DA42585F90AFE40")
                .addTestDevice("BC1E367C1190234490D245B397EDE8C1")
                .addTestDevice("1B35B181DAA458CD7F88A404829E0BD8")
                .addTestDevice("BE2A37422180C1E9CCB5C8DDE5C0F6CF")
                .addTestDevice("A09EE786247ABFEBF7D52FDF9F6C3778")
                .addTestDevice("F4689BEDB960880474A93FF33B7661B8")
                .addTestDevice("ED63D060B9A95DC517D35F835150BB1D")
                .addTestDevice("61BFA440CC3AE6E18062D6692AC74170")
                .addTestDevice("5D300BCFD5EDCF9CD0FC34ABBABE22C6")
                .build();
        nativeAdView.loadAd(adRequest);

        // Only onAdLoaded has an effect here. As in loadBannerAd, the wrapper becomes visible once
        // a load succeeds and is never hidden again.
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout adWrap = (RelativeLayout) activity.findViewById(R.id.rl_ads);
                adWrap.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }
}
