/*
 * Sends analytics events and screen views as JSON posts without reporting back to the game. The
 * reply status is only logged, and failures while building a body are logged and dropped.
 */
package com.norrara.sdk.analytics;

import android.util.Log;

import com.norrara.sdk.SDK;
import com.norrara.sdk.utils.ApiClient;

import org.json.JSONObject;

public class AnalyticsManager {
	private final String LOGTAG = "Norrara.Analytics";

	private SDK sdk;

	public AnalyticsManager(SDK sdk) {
		this.sdk = sdk;
	}

	public void trackEvent(String category, String action, String name) {
		try {
			send("event", new JSONObject().put("category", category).put("action", action).put("name", name));
		} catch (Exception e) {
			Log.e(LOGTAG, "trackEvent failed", e);
		}
	}

	public void trackView(String name) {
		try {
			send("view", new JSONObject().put("name", name));
		} catch (Exception e) {
			Log.e(LOGTAG, "trackView failed", e);
		}
	}

	private void send(final String path, JSONObject body) {
		sdk.getApi().post(path, body, new ApiClient.Callback() {
			// Runs on ApiClient's worker thread. path serves as both the request path and the log
			// prefix, for example "view 200".
			public void onResponse(int status, JSONObject response) {
				Log.d(LOGTAG, path + " " + status);
			}
		});
	}
}
