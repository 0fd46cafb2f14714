/*
 * Keeps an interstitial ad loading from construction on. Showing it immediately requests the next
 * ad, so a later call can show one again.
 */
package com.seldato.spinandearnrewardscash.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdMobModel {
    private InterstitialAd interstitialAd;

    public InterstitialAdMobModel(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialAd() {
        // If the ad has not finished loading, the call does nothing and nothing is queued for
        // later.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
