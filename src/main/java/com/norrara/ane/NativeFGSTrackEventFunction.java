/*
 * Forwards trackEvent to the context with the first three arguments read as strings. A missing or
 * mistyped one is only logged, and null is always returned.
 */
package com.norrara.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NativeFGSTrackEventFunction implements FREFunction {
	private final static String TAG = NativeFGSTrackEventFunction.class.getName();

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			((NativeFGSContext) context).trackEvent(args[0].getAsString(), args[1].getAsString(), args[2].getAsString());
		} catch (Exception e) {
			Log.e(TAG, "call failed", e);
		}
		return null;
	}
}
