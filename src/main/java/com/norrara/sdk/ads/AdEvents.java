/*
 * Ad lifecycle listener that AdManager notifies while loading, showing and closing interstitials.
 */
package com.norrara.sdk.ads;

public interface AdEvents {
	public void onAdLoaded();

	public void onAdOpened();

	public void onAdClosed();

	public void onAdFailedToLoad(int errorCode);

	public void onAdLeftApplication();
}
