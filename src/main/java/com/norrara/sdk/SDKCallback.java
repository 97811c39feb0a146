/*
 * Completion callback for SDK operations that carries an error text.
 */
package com.norrara.sdk;

public interface SDKCallback {
	/**
	 * A null or empty error means success.
	 */
	public void onDone(String err);
}
