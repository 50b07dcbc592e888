/*
 * Keeps one shared AdMob interstitial in a static field. loadInterstitial builds and requests a
 * new ad, and isLoaded reports whether it is ready. showInterstitial shows it once and then drops
 * it, so another load is needed before the next show.
 */
package com.briledor.bokeh.effect;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdHelper {
    private static InterstitialAd interstitialAd;

    public static void loadInterstitial(Context context) {
        // Each call replaces any earlier ad, ready or not, with a fresh request.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interestial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * False before the first load, while a request is pending, and after a show has cleared the
     * field.
     */
    public static boolean isLoaded(){
        if(interstitialAd!=null){
            return interstitialAd.isLoaded();
        }else{
            return false;
        }
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    public static void showInterstitial() {
        if (isLoaded()) {
            interstitialAd.show();
            // Cleared so the same ad is never shown twice; until loadInterstitial runs again,
            // isLoaded reports false.
            interstitialAd = null;
        }
    }
}
