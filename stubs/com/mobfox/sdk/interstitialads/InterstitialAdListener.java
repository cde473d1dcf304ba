package com.mobfox.sdk.interstitialads;

/**
 * Stand-in for the MobFox interstitial listener.
 */
public interface InterstitialAdListener {
    void onInterstitialLoaded(InterstitialAd ad);

    void onInterstitialFailed(InterstitialAd ad, Exception error);

    void onInterstitialFinished();

    void onInterstitialClicked(InterstitialAd ad);

    void onInterstitialClosed(InterstitialAd ad);

    void onInterstitialShown(InterstitialAd ad);
}
