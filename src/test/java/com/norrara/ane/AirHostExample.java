/*
 * Drives the extension like an AIR host against a local GameServer, running each call through the
 * context's function map. After each call it spends about a second idling the main looper, closing
 * any open ad dialog with a back press and printing the dispatched status events.
 */
package com.norrara.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * The AIR host's part: loads the extension and makes the calls of -Dcalls, printing each status event.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
	@Test
	public void run() throws Exception {
		new GameServer().start();
		FREExtension extension = new NativeFGSExtension();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		// calls holds name,arg,... entries separated by semicolons, for example
		// "init,pub-1,true;submitHighscore,1200,3".
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] parts = call.split(",", -1);
			FREObject[] args = new FREObject[parts.length - 1];
			for (int i = 1; i < parts.length; i++) {
				String arg = parts[i];
				// "true" and "false" become booleans, and whole numbers such as -5 or 1200 become
				// ints. Anything else, including "1.5" and the empty text kept by the -1 limit,
				// stays a string.
				args[i - 1] = arg.equals("true") || arg.equals("false") ? FREObject.newObject(Boolean.parseBoolean(arg))
						: arg.matches("-?\\d+") ? FREObject.newObject(Integer.parseInt(arg)) : FREObject.newObject(arg);
			}
			System.out.println("> " + call);
			context.getFunctions().get(parts[0]).call(context, args);
			for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end;) {
				shadowOf(Looper.getMainLooper()).idle();
				Dialog ad = ShadowDialog.getLatestDialog();
				if (ad != null && ad.isShowing()) {
					// The back press dismisses the dialog, so the ad's close is reported before
					// the next call runs.
					ad.onBackPressed();
				}
				String event = context.events.poll(50, TimeUnit.MILLISECONDS);
				if (event != null) {
					System.out.println(event);
				}
			}
		}
		extension.dispose();
	}
}
