/*
 * Stores strings in the app's private "norrara" SharedPreferences, fetched from the SDK's context
 * on each call. get returns null for an absent key, and put writes to disk asynchronously through
 * apply.
 */
package com.norrara.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrara.sdk.SDK;

public class Cache {
	private SDK sdk;

	public Cache(SDK sdk) {
		this.sdk = sdk;
	}

	private SharedPreferences preferences() {
		return sdk.getContext().getSharedPreferences("norrara", Context.MODE_PRIVATE);
	}

	public String get(String key) {
		return preferences().getString(key, null);
	}

	public void put(String key, String value) {
		preferences().edit().putString(key, value).apply();
	}
}
