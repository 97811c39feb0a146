/*
 * Forwards showInterstitial to the context with args[0] read as a boolean. A missing or mistyped
 * argument, or any other exception, is only logged, and null is always returned.
 */
package com.norrara.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NativeFGSShowInterstitialFunction implements FREFunction {
	private final static String TAG = NativeFGSShowInterstitialFunction.class.getName();

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			((NativeFGSContext) context).showInterstitialAd(args[0].getAsBool());
		} catch (Exception e) {
			Log.e(TAG, "call failed", e);
		}
		return null;
	}
}
