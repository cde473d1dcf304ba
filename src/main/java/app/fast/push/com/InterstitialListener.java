/*
 * Listener for interstitial ad events that reacts only to a finished load. It sets the activity's
 * interstitialLoaded flag so onProgressChanged may show the ad; every other event is ignored.
 */
package app.fast.push.com;

import com.mobfox.sdk.interstitialads.InterstitialAd;
import com.mobfox.sdk.interstitialads.InterstitialAdListener;

final class InterstitialListener implements InterstitialAdListener {

	final WebViewActivity activity;


	InterstitialListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInterstitialLoaded(InterstitialAd ad) {
		// Set true here and reset to false by the activity at the moment it shows the ad.
		this.activity.interstitialLoaded = true;

	}

	@Override
	public void onInterstitialFailed(InterstitialAd ad, Exception error) {

	}

	@Override
	public void onInterstitialFinished() {

	}

	@Override
	public void onInterstitialClicked(InterstitialAd ad) {

	}

	@Override
	public void onInterstitialClosed(InterstitialAd ad) {

	}

	@Override
	public void onInterstitialShown(InterstitialAd ad) {

	}
}
