package com.mobfox.sdk.bannerads;

import android.view.View;

/**
 * Stand-in for the MobFox banner listener.
 */
public interface BannerListener {
    void onBannerError(View banner, Exception e);

    void onBannerLoaded(View banner);

    void onBannerClosed(View banner);

    void onBannerFinished();

    void onBannerClicked(View banner);

    void onNoFill(View banner);
}
