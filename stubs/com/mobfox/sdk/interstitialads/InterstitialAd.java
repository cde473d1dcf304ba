package com.mobfox.sdk.interstitialads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the MobFox interstitial ad: the ad service is not rebuilt. Setting the inventory
 * hash loads an ad when the device has an active network and reports a failure when it has none;
 * show() reports the ad shown.
 */
public class InterstitialAd {
    private final Context context;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setInventoryHash(String hash) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Reported before this returns; a real ad load waits on a network request.
        if (network != null && network.isConnected()) {
            listener.onInterstitialLoaded(this);
        } else {
            listener.onInterstitialFailed(this, new Exception("no network"));
        }
    }

    public void show() {
        listener.onInterstitialShown(this);
    }
}
