/*
 * Only keeps the SDK reference it is given and has no behavior.
 */
package com.norrara.sdk.affiliate;

import com.norrara.sdk.SDK;

public class AttributionManager {
	@SuppressWarnings("unused")
	private SDK sdk;

	public AttributionManager(SDK sdk) {
		this.sdk = sdk;
	}
}
