/*
 * Posts the test-mode flag to the server's ad path and, on the main thread, shows the reply in a
 * fullscreen dialog. Each step is reported to AdEvents and the outcome to the SDKCallback. The
 * reply arrives on ApiClient's worker thread, so load success or failure is reported from there.
 */
package com.norrara.sdk.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.norrara.sdk.SDK;
import com.norrara.sdk.SDKCallback;
import com.norrara.sdk.utils.ApiClient;

import org.json.JSONObject;

/**
 * Asks the server for an interstitial and shows its text full screen; a tap opens its url.
 */
public class AdManager {
	private final String LOGTAG = "Norrara.AdManager";

	private SDK sdk;
	private AdEvents adEvents = null;

	public AdManager(SDK sdk) {
		this.sdk = sdk;
	}

	public void setAdEvents(AdEvents adEvents) {
		this.adEvents = adEvents;
	}

	public void showInterstitial(Boolean isTestMode, final SDKCallback callback) {
		try {
			sdk.getApi().post("ad", new JSONObject().put("test", isTestMode), new ApiClient.Callback() {
				public void onResponse(int status, final JSONObject ad) {
					// ad is null for any status but 200, for no answer (status 0) and for a body
					// that is not JSON. For example, a 404 gives onAdFailedToLoad(404) and "no ad:
					// 404".
					if (ad == null) {
						adEvents.onAdFailedToLoad(status);
						callback.onDone("no ad: " + status);
						return;
					}
					adEvents.onAdLoaded();
					// Views and dialogs must be built on the main looper thread, not the worker
					// thread this callback runs on.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							show(ad);
							callback.onDone(null);
						}
					});
				}
			});
		} catch (Exception e) {
			Log.e(LOGTAG, "showInterstitial failed", e);
			callback.onDone(e.toString());
		}
	}

	private void show(final JSONObject ad) {
		final Context context = sdk.getContext();
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView text = new TextView(context);
		text.setText(ad.optString("text"));
		text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				adEvents.onAdLeftApplication();
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.optString("url"))));
				dialog.dismiss();
			}
		});
		dialog.setContentView(text);
		// Fires on every dismissal, from the tap handler or a back press, so onAdClosed follows
		// each shown ad.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialogInterface) {
				adEvents.onAdClosed();
			}
		});
		dialog.show();
		adEvents.onAdOpened();
	}
}
