/*
 * Loads a banner ad into whatever AdView a screen passes in.
 */
package com.evmevex.bcsexam.ads;

import com.google.android.gms.ads.AdView;

public class BannerAds {

    public static void loadBanner(AdView adView) {
        adView.loadAd();
    }
}
