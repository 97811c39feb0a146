/*
 * Holds an Android context and creates each manager or helper lazily on first request, passing
 * itself so they can reach one another through these getters. Later calls return the same cached
 * object for as long as this SDK instance lives. init delegates to the config manager with a fixed
 * third argument of true, and reports back through ConfigCallback.
 */
package com.norrara.sdk;

import android.content.Context;

import com.norrara.sdk.ads.AdManager;
import com.norrara.sdk.affiliate.AttributionManager;
import com.norrara.sdk.analytics.AnalyticsManager;
import com.norrara.sdk.config.ConfigManager;
import com.norrara.sdk.utils.ApiClient;
import com.norrara.sdk.utils.Cache;

public class SDK {
	private final String LOGTAG = "Norrara.SDK";

	private Context      context = null;
	private ConfigManager config = null;
	private ApiClient    apiClient = null;
	private Cache        cache = null;
	private AdManager    ads = null;
	private AnalyticsManager analytics = null;
	private AttributionManager attribution = null;

	public SDK(Context context) {
		this.context = context;
	}

	public Context getContext()               { return context; }
	/**
	 * Each getter checks its field for null, builds the object once, and returns the stored
	 * reference after that.
	 */
	public ConfigManager getConfig()          { if(config == null) config = new ConfigManager(this); return config; }
	public ApiClient getApi()                 { if(apiClient == null) apiClient = new ApiClient(this); return apiClient; }
	public Cache getCache()                   { if(cache == null) cache = new Cache(this); return cache; }
	public AdManager getAds()                 { if(ads == null) ads = new AdManager(this); return ads; }
	public AnalyticsManager getAnalytics()    { if(analytics == null) analytics = new AnalyticsManager(this); return analytics; }
	public AttributionManager getAttribution(){ if(attribution == null) attribution = new AttributionManager(this); return attribution; }

	public void init(String publisherId, Boolean isTestMode, final ConfigCallback callback) {
		// Calling init creates the ConfigManager here if no getter has done so yet.
		getConfig().init(publisherId, isTestMode, true, callback);
	}

	public interface ConfigCallback {
		public void onConfigLoaded(Boolean success);
	}
}
