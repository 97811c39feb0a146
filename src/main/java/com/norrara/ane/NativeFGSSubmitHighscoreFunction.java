/*
 * Forwards submitHighscore to the context with args[0] and args[1] read as ints. Failures,
 * including missing arguments, are only logged, and null is always returned.
 */
package com.norrara.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NativeFGSSubmitHighscoreFunction implements FREFunction {
	private final static String TAG = NativeFGSSubmitHighscoreFunction.class.getName();

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			((NativeFGSContext) context).submitHighscore(args[0].getAsInt(), args[1].getAsInt());
		} catch (Exception e) {
			Log.e(TAG, "call failed", e);
		}
		return null;
	}
}
