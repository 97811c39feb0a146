/*
 * Forwards trackView to the context with args[0] read as a string. Any failure is only logged, and
 * null is always returned.
 */
package com.norrara.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NativeFGSTrackViewFunction implements FREFunction {
	private final static String TAG = NativeFGSTrackViewFunction.class.getName();

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			((NativeFGSContext) context).trackView(args[0].getAsString());
		} catch (Exception e) {
			Log.e(TAG, "call failed", e);
		}
		return null;
	}
}
