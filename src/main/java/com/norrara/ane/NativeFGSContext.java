/*
 * Exposes six named functions to the ActionScript side through getFunctions, and forwards init,
 * tracking, highscore and interstitial calls to one NorraraGameServices instance held in a field.
 * init must run first because it creates that instance, and the other forwarding methods use the
 * field directly. SDK callbacks and ad listeners turn each outcome into a status event through
 * dispatchStatusEvent, which logs it and then sends it asynchronously. The fullscreen path goes
 * from activity to window to decor view, and catches any exception at each step.
 */
package com.norrara.ane;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.norrara.sdk.NorraraGameServices;
import com.norrara.sdk.SDKCallback;
import com.norrara.sdk.ads.AdEvents;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges the ActionScript extension to NorraraGameServices and reports results back as status
 * events.
 */
public class NativeFGSContext extends FREContext {
	private final static String TAG = NativeFGSContext.class.getName();

	@SuppressWarnings("unused")
	private String mPublisherId = null;

	private NorraraGameServices mNorraraGameServices;

	/**
	 * Returns null if the activity or window is missing, because a null from getWindow makes the
	 * call below throw inside the try.
	 */
	private View getDecorView() {
		try {
			return getWindow().getDecorView();
		} catch (Exception e) {

		}
		return null;
	}

	private Window getWindow() {
		try {
			return getActivity().getWindow();
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * A null decor view makes this call throw, and the catch absorbs it, so the flags are silently
	 * not applied.
	 */
	private void setSystemUiVisibility(int value) {
		try {
			getDecorView().setSystemUiVisibility(value);
		} catch (Exception e) {

		}
	}

	/**
	 * These helpers send bare codes with a matching level string, unlike the listeners in init,
	 * which add the AdEvent:: prefix and send the literal "level".
	 */
	public void dispatchAdClosedEvent() {
		dispatchStatusEvent("SCREEN_DISMISSED", "SCREEN_DISMISSED_LEVEL");
	}

	public void dispatchAdFailedEvent() {
		dispatchStatusEvent("FAILED_TO_RECEIVE_AD", "FAILED_TO_RECEIVE_AD_LEVEL");
	}

	public void dispatchAdLoadedEvent() {
		dispatchStatusEvent("RECEIVED_AD", "AD_RECEIVED_LEVEL");
	}

	public void dispatchAdPresentedEvent() {
		dispatchStatusEvent("SCREEN_PRESENTED", "SCREEN_PRESENTED_LEVEL");
	}

	/**
	 * Every status event passes through here, so each one is logged at debug level before the
	 * asynchronous dispatch.
	 */
	public void dispatchStatusEvent(String code, String level) {
		Log.d(TAG, "dispatchStatusEvent " + code + " " + level);
		dispatchStatusEventAsync(code, level);
	}

	@Override
	public void dispose() {

	}

	/**
	 * Immersive flags need API 19 or later. Below that, nothing changes. The combined value is 3846.
	 */
	public void fullscreen() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Each flag is ORed into one mask so that a single setSystemUiVisibility call applies
			// them all together.
			int systemUiVisibility = 0;
			systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			systemUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			systemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE;

			setSystemUiVisibility(systemUiVisibility);
		}
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Log.d(TAG, "NativeFGSExtension compose function map.");
		// The keys are the names the ActionScript side calls, and each call to getFunctions builds
		// new function objects for them.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		functionMap.put("init", new NativeFGSInitFunction());
		functionMap.put("trackEvent", new NativeFGSTrackEventFunction());
		functionMap.put("trackView", new NativeFGSTrackViewFunction());
		functionMap.put("submitHighscore", new NativeFGSSubmitHighscoreFunction());
		functionMap.put("showInterstitial", new NativeFGSShowInterstitialFunction());
		functionMap.put("androidFullscreen", new NativeFGSFullscreenFunction());

		return functionMap;
	}

	/**
	 * Each call builds a new NorraraGameServices, replacing any earlier instance and its callbacks.
	 */
	public void init(String publisherId, Boolean isTestMode) {
		this.mPublisherId = publisherId;

		mNorraraGameServices = new NorraraGameServices(getActivity());
		mNorraraGameServices.init(publisherId, isTestMode, new SDKCallback() {
			public void onDone(String err) {
				Log.d(TAG, "init onDone: " + err);
				// Any non-empty error string counts as failure, while null or "" counts as
				// success; for example, err "timeout" yields INIT_FAILED.
				if(err != null && !err.isEmpty()){
					NativeFGSContext.this.dispatchStatusEvent("NorraraGameServicesEvent:" + "INIT_FAILED" , "level");
				}else{
					NativeFGSContext.this.dispatchStatusEvent("NorraraGameServicesEvent:" + "INITIALIZED" , "level");
				}
			}
		}, new AdEvents() {
			public void onAdLoaded() {
				Log.d(TAG,"onAdLoaded");
				// Ad events use the AdEvent:: prefix with two colons, while SDK results use
				// NorraraGameServicesEvent: with one, so receivers must match these exact strings.
				NativeFGSContext.this.dispatchStatusEvent("AdEvent::" + "RECEIVED_AD" , "level");
			}

			public void onAdOpened() {
				Log.d(TAG,"onAdOpened");
				NativeFGSContext.this.dispatchStatusEvent("AdEvent::" + "SCREEN_PRESENTED" , "level");
			}

			public void onAdClosed() {
				Log.d(TAG,"onAdClosed");
				NativeFGSContext.this.dispatchStatusEvent("AdEvent::" + "SCREEN_DISMISSED" , "level");
			}

			public void onAdFailedToLoad(int errorCode) {
				Log.d(TAG,"onAdFailedToLoad" + errorCode);
				// This is the only event that carries data in the level slot: the error code as
				// decimal text, so 3 is sent as "3".
				NativeFGSContext.this.dispatchStatusEvent("AdEvent::" + "FAILED_TO_RECEIVE_AD" , Integer.toString(errorCode));
			}

			public void onAdLeftApplication() {
				Log.d(TAG,"onAdLeftApplication");
				NativeFGSContext.this.dispatchStatusEvent("AdEvent::" + "LEAVE_APPLICATION" , "level");
			}
		});
	}

	public void setPublisherId(String publisherId) {
		this.mPublisherId = publisherId;
	}

	/**
	 * Requires init to have run first. Otherwise mNorraraGameServices is null and this throws
	 * NullPointerException.
	 */
	public void showInterstitialAd(Boolean isTestMode) {
		Log.d(TAG, "showInterstitialAd");

		// The result is only logged, and no status event reaches ActionScript, unlike
		// submitHighscore.
		mNorraraGameServices.showAd(isTestMode, new SDKCallback() {
			public void onDone(String err) {
				Log.d(TAG, "showAd onDone: " + err);
			}
		});
	}

	public void submitHighscore(int score, int level) {
		// Like the other forwarders, this needs init first. It reports success or failure by the
		// same non-empty error rule as init.
		mNorraraGameServices.submitHighscore(score, level, new SDKCallback() {
			public void onDone(String err) {
				Log.d(TAG, "submitHighscore onDone: " + err);
				if(err != null && !err.isEmpty()){
					NativeFGSContext.this.dispatchStatusEvent("NorraraGameServicesEvent:" + "SEND_HIGHSCORE_FAILED" , "level");
				}else{
					NativeFGSContext.this.dispatchStatusEvent("NorraraGameServicesEvent:" + "SEND_HIGHSCORE_SUCCEEDED" , "level");
				}
			}
		});
	}

	/**
	 * No callback is passed here or in trackView, so these calls produce no status event.
	 */
	public void trackEvent(String category, String action, String name) {
		mNorraraGameServices.trackEvent(category, action, name);
	}

	public void trackView(String name) {
		mNorraraGameServices.trackView(name);
	}

}
