package com.mobfox.sdk.bannerads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the MobFox banner view: the ad service is not rebuilt. load() shows a plain "Ad"
 * banner when the device has an active network and reports no fill when it has none; a click on
 * it is reported to the listener.
 */
public class Banner extends TextView {
    private BannerListener listener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void load() {
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            // Reported before load() returns; a real ad load waits on a network request.
            listener.onBannerLoaded(this);
        } else {
            listener.onNoFill(this);
        }
    }

    @Override
    public boolean performClick() {
        listener.onBannerClicked(this);
        return super.performClick();
    }
}
