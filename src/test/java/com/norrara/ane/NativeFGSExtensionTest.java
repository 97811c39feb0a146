/*
 * Runs the extension end to end in Robolectric against a fresh local GameServer and activity for
 * each test. Calls go through the context's function map, and status events are read from the
 * context's queue. Replies arrive on worker threads and ads are shown via the main looper, so
 * next() both idles that looper and waits.
 */
package com.norrara.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import air.app.PenaltyLeague.GetVersionCode;
import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NativeFGSExtensionTest {
	private static final String INITIALIZED = "NorraraGameServicesEvent:INITIALIZED level";
	private static final String INIT_FAILED = "NorraraGameServicesEvent:INIT_FAILED level";

	private final GameServer server = new GameServer();
	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		server.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = new NativeFGSExtension().createContext("");
		context.setActivity(activity);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void call(String name, FREObject... args) {
		context.getFunctions().get(name).call(context, args);
	}

	private void init(String publisherId) {
		call("init", FREObject.newObject(publisherId), FREObject.newObject(true));
	}

	/**
	 * Waits up to about five seconds (100 rounds of 50 ms), running posted main-thread work each
	 * round. null means no event came.
	 */
	private String next() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			String event = context.events.poll(50, TimeUnit.MILLISECONDS);
			if (event != null) {
				return event;
			}
		}
		return null;
	}

	@Test
	public void initLoadsConfigurationOrFallsBackToCacheWithServerStopped() throws Exception {
		// Trace: pub-1 loads and is cached, and the empty id gets a 400. With the server stopped,
		// status 0 falls back to the cached pub-1, while pub-2 has no cache and fails.
		init("pub-1");
		assertEquals(INITIALIZED, next());
		init("");
		assertEquals(INIT_FAILED, next());
		server.stop();
		init("pub-1");
		assertEquals(INITIALIZED, next());
		init("pub-2");
		assertEquals(INIT_FAILED, next());
	}

	@Test
	public void submitHighscoreSucceedsAndFailsAfterFailedInit() throws Exception {
		init("pub-1");
		next();
		call("submitHighscore", FREObject.newObject(1200), FREObject.newObject(3));
		assertEquals("NorraraGameServicesEvent:SEND_HIGHSCORE_SUCCEEDED level", next());
		// Re-initializing with an empty id switches the publisher, so the highscore post carries
		// "" and the server answers 400.
		init("");
		next();
		call("submitHighscore", FREObject.newObject(1200), FREObject.newObject(3));
		assertEquals("NorraraGameServicesEvent:SEND_HIGHSCORE_FAILED level", next());
	}

	@Test
	public void trackEventAndTrackViewReachServer() throws Exception {
		init("pub-1");
		next();
		// Drops the config request that init logged, leaving only the two tracking posts.
		server.requests.clear();
		call("trackEvent", FREObject.newObject("menu"), FREObject.newObject("tap"), FREObject.newObject("play"));
		call("trackView", FREObject.newObject("menu"));
		// Compared as sets because each post runs on its own thread and may arrive in either
		// order. ApiClient adds the publisher after the caller's fields.
		assertEquals(new HashSet<String>(Arrays.asList(
				"/event {\"category\":\"menu\",\"action\":\"tap\",\"name\":\"play\",\"publisher\":\"pub-1\"}",
				"/view {\"name\":\"menu\",\"publisher\":\"pub-1\"}")),
				new HashSet<String>(Arrays.asList(server.requests.poll(5, TimeUnit.SECONDS), server.requests.poll(5, TimeUnit.SECONDS))));
	}

	@Test
	public void showInterstitialShowsAdInTestModeOnly() throws Exception {
		init("pub-1");
		next();
		call("showInterstitial", FREObject.newObject(true));
		assertEquals("AdEvent::RECEIVED_AD level", next());
		assertEquals("AdEvent::SCREEN_PRESENTED level", next());
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertEquals("AdEvent::LEAVE_APPLICATION level", next());
		assertEquals("AdEvent::SCREEN_DISMISSED level", next());
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		call("showInterstitial", FREObject.newObject(false));
		// Without test mode the server answers 404, which becomes the event's level.
		assertEquals("AdEvent::FAILED_TO_RECEIVE_AD 404", next());
	}

	@Test
	public void callsBeforeInitOrWithMissingArgumentsAreOnlyLogged() throws Exception {
		call("submitHighscore", FREObject.newObject(1200), FREObject.newObject(3));
		// Only one argument is given, so reading args[1] throws inside the init function, which
		// logs it instead of dispatching anything.
		call("init", FREObject.newObject("pub-1"));
		assertNull(context.events.poll(200, TimeUnit.MILLISECONDS));
	}

	@Test
	public void androidFullscreenHidesSystemBars() {
		call("androidFullscreen");
		// Pins the decor view's system UI visibility after the fullscreen call to 3846.
		assertEquals(3846, activity.getWindow().getDecorView().getSystemUiVisibility());
	}

	@Test
	public void getVersionCodePrintsVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped to capture what main prints, and finally restores it even if main
		// throws.
		System.setOut(new PrintStream(printed));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("1.3.0", printed.toString().trim());
	}
}
