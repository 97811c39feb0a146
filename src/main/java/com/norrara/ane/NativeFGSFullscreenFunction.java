/*
 * Passes the game's fullscreen call to the context's fullscreen method. It reads no arguments,
 * only logs any exception and always returns null.
 */
package com.norrara.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NativeFGSFullscreenFunction implements FREFunction {
	private final static String TAG = NativeFGSFullscreenFunction.class.getName();

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			((NativeFGSContext) context).fullscreen();
		} catch (Exception e) {
			Log.e(TAG, "call failed", e);
		}
		return null;
	}
}
