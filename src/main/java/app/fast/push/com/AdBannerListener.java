/*
 * Reacts to MobFox banner events by showing the activity's banner view only after an ad loads, and
 * hiding it on error, on no fill or on a click. A click also pushes two stored ad timestamps into
 * the future and shows a thank-you toast.
 */
package app.fast.push.com;

import android.view.View;
import android.widget.Toast;

import com.mobfox.sdk.bannerads.BannerListener;

final class AdBannerListener implements BannerListener {
    final FacebookWVactivity activity;

    AdBannerListener(FacebookWVactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerError(View adView, Exception e) {
        activity.bannerAd.setVisibility(View.GONE);
    }

    @Override
    public void onBannerLoaded(View adView) {
        activity.bannerAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerClosed(View adView) { }

    @Override
    public void onBannerFinished() { }

    @Override
    public void onBannerClicked(View adView) {
        activity.bannerAd.setVisibility(View.GONE);
        // Both timestamps become now plus 30,000,000 ms, which is 30,000 s or about 8.3 hours, and
        // each of the two separate edits is written synchronously by commit().
        activity.prefs.edit().putLong("adstimebanner", System.currentTimeMillis()+30000000L).commit();
        activity.prefs.edit().putLong("adstimeinterstitial", System.currentTimeMillis()+30000000L).commit();
        Toast.makeText(activity,  "Thank you for the click, you will not see more ads for 8 hours ", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNoFill(View adView) {
        activity.bannerAd.setVisibility(View.GONE);
    }

}
