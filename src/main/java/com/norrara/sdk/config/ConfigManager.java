/*
 * Records the publisher id, posts the test-mode flag to the config path and tells
 * SDK.ConfigCallback whether a usable configuration exists.
 */
package com.norrara.sdk.config;

import android.util.Log;

import com.norrara.sdk.SDK;
import com.norrara.sdk.utils.ApiClient;

import org.json.JSONObject;

/**
 * Loads the publisher's configuration and caches it; with no answer from the server, a cached
 * configuration of the same publisher counts as loaded when useCache is set.
 */
public class ConfigManager {
	private final String LOGTAG = "Norrara.Config";

	private SDK sdk;
	private String publisherId = null;

	public ConfigManager(SDK sdk) {
		this.sdk = sdk;
	}

	public String getPublisherId() {
		return publisherId;
	}

	public void init(final String publisherId, Boolean isTestMode, final boolean useCache, final SDK.ConfigCallback callback) {
		// Stored before posting because ApiClient reads it into every request body, so each init
		// switches the publisher for all later calls.
		this.publisherId = publisherId;
		try {
			sdk.getApi().post("config", new JSONObject().put("test", isTestMode), new ApiClient.Callback() {
				public void onResponse(int status, JSONObject response) {
					Log.d(LOGTAG, "config " + status);
					if (status == 200) {
						sdk.getCache().put(publisherId, String.valueOf(response));
					}
					// For example, a 400 reply fails even with a cached entry. Only status 0,
					// meaning no answer, may fall back to the cache.
					callback.onConfigLoaded(status == 200 || (status == 0 && useCache && sdk.getCache().get(publisherId) != null));
				}
			});
		} catch (Exception e) {
			Log.e(LOGTAG, "init failed", e);
			callback.onConfigLoaded(false);
		}
	}
}
