/*
 * Stand-in for the ad SDK, which is not served here: only the members that the app calls.
 * Every callback does nothing; the app overrides those it needs.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
