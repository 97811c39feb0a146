/*
 * Each post runs on a new thread and ends with one callback on that thread, carrying the HTTP
 * status and the parsed reply. Before sending, it adds the configuration manager's publisher id to
 * the caller's own body object.
 */
package com.norrara.sdk.utils;

import android.util.Log;

import com.norrara.sdk.SDK;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * POSTs JSON to the server that the system property norrara.api.url names, off the caller's thread.
 */
public class ApiClient {
	private final String LOGTAG = "Norrara.ApiClient";

	private SDK sdk;

	public ApiClient(SDK sdk) {
		this.sdk = sdk;
	}

	public void post(final String path, final JSONObject body, final Callback callback) {
		new Thread(new Runnable() {
			public void run() {
				int status = 0;
				JSONObject response = null;
				try {
					body.put("publisher", sdk.getConfig().getPublisherId());
					// With norrara.api.url unset, the URL starts with "null/" and fails to parse,
					// which leaves status 0.
					HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("norrara.api.url") + "/" + path).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json");
					OutputStream out = connection.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					// An exception before this line leaves status 0. One after it, such as a 200
					// body that is not JSON, keeps the status with a null response.
					status = connection.getResponseCode();
					if (status == 200) {
						response = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
					}
				} catch (Exception e) {
					Log.e(LOGTAG, "post " + path + " failed", e);
				}
				callback.onResponse(status, response);
			}
		}).start();
	}

	public interface Callback {
		/**
		 * Status 0 means no answer; response is null unless a JSON body came with 200.
		 */
		public void onResponse(int status, JSONObject response);
	}
}
