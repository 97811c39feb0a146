/*
 * Hands the AIR runtime a new NativeFGSContext for every createContext call, whatever the
 * contextType. initialize only writes a debug log line, and dispose does nothing.
 */
package com.norrara.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The entry the AIR runtime loads; each context it asks for is a NativeFGSContext.
 */
public class NativeFGSExtension implements FREExtension {
	private final static String TAG = NativeFGSExtension.class.getName();

	@Override
	public void initialize() {
		Log.d(TAG, "initialize");
	}

	@Override
	public FREContext createContext(String contextType) {
		return new NativeFGSContext();
	}

	@Override
	public void dispose() {

	}
}
