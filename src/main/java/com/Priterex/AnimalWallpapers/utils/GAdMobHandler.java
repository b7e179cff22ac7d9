/*
 * Builds and starts AdMob requests. One method creates an interstitial from the application
 * context, with the ad unit id taken from string resources, and attaches the caller's listener.
 * The other loads a default request into an existing banner.
 */
package com.Priterex.AnimalWallpapers.utils;

import android.content.Context;

import com.Priterex.AnimalWallpapers.R;
import com.Priterex.AnimalWallpapers.app.AppController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GAdMobHandler {

    public static InterstitialAd loadInterstitialAd(AdListener adListener) {
        Context context = AppController.getInstance().getApplicationContext();
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.Interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(adListener);
        return interstitialAd;
    }

    public static void loadBannerAd(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // No ad unit id is set here, so the banner uses the one its view already carries.
        adView.loadAd(adRequest);
    }
}
