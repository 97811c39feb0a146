/*
 * Builds one SDK per instance and turns its results into SDKCallback answers: null on success,
 * otherwise a short error text. Configuration loading, ads and highscores report back through
 * callbacks. Event and view tracking tell the caller nothing.
 */
package com.norrara.sdk;

import android.content.Context;
import android.util.Log;

import com.norrara.sdk.ads.AdEvents;
import com.norrara.sdk.utils.ApiClient;

import org.json.JSONObject;

/**
 * The game's entry to the SDK; results come back through SDKCallback.
 */
public class NorraraGameServices {
	private final String LOGTAG = "Norrara.GameServices";

	private SDK sdk;

	public NorraraGameServices(Context context) {
		sdk = new SDK(context);
	}

	public void init(String publisherId, Boolean isTestMode, final SDKCallback callback, AdEvents adEvents) {
		sdk.getAds().setAdEvents(adEvents);
		sdk.init(publisherId, isTestMode, new SDK.ConfigCallback() {
			public void onConfigLoaded(Boolean success) {
				callback.onDone(success ? null : "configuration not loaded");
			}
		});
	}

	public void showAd(Boolean isTestMode, SDKCallback callback) {
		sdk.getAds().showInterstitial(isTestMode, callback);
	}

	public void submitHighscore(int score, int level, final SDKCallback callback) {
		try {
			sdk.getApi().post("highscore", new JSONObject().put("score", score).put("level", level), new ApiClient.Callback() {
				public void onResponse(int status, JSONObject response) {
					// Only HTTP 200 counts as sent. With the server unreachable, ApiClient gives
					// status 0, so the error reads "highscore not sent: 0". This callback runs on
					// ApiClient's worker thread.
					callback.onDone(status == 200 ? null : "highscore not sent: " + status);
				}
			});
		} catch (Exception e) {
			// Reached when building the JSON body throws. The error is then reported at once, on
			// the caller's own thread.
			Log.e(LOGTAG, "submitHighscore failed", e);
			callback.onDone(e.toString());
		}
	}

	public void trackEvent(String category, String action, String name) {
		sdk.getAnalytics().trackEvent(category, action, name);
	}

	public void trackView(String name) {
		sdk.getAnalytics().trackView(name);
	}
}
