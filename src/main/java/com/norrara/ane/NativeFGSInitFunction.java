/*
 * Forwards init to the context with args[0] read as a string and args[1] as a boolean. A missing
 * or mistyped argument is only logged, and null is always returned.
 */
package com.norrara.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NativeFGSInitFunction implements FREFunction {
	private final static String TAG = NativeFGSInitFunction.class.getName();

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			((NativeFGSContext) context).init(args[0].getAsString(), args[1].getAsBool());
		} catch (Exception e) {
			Log.e(TAG, "call failed", e);
		}
		return null;
	}
}
