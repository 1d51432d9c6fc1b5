package com.alreren.extreme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import de.galsavan.keygen.KeyHost;
import de.galsavan.keygen.Keygen;
import giuseppe.salvi.icos.library.ICOSFlip3DView;
import it.giuseppe.salvi.icos.library.weather.ICOSWorldForecastWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import weatherfeed.WeatherFeedServer;

/** The B4A libraries beside the app, each doing its job for a module (this class) on the host. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
	static int ends;
	Activity a = Robolectric.buildActivity(Activity.class).setup().get();
	BA ba = new BA(a, null, null, "lib", "lib");

	public static void _flip_animationend() {
		ends++;
	}

	static void run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void flipRaisesTheEventAndSwapsTakeTurns() {
		ends = 0;
		ba.loadHtSubs(LibrariesTest.class);
		ba.setActivityPaused(false);
		FrameLayout root = new FrameLayout(a);
		View front = new View(a), back = new View(a);
		root.addView(front, 200, 100);
		root.addView(back, 200, 100);
		a.setContentView(root);
		ICOSFlip3DView flip = new ICOSFlip3DView();
		flip.Flip3DView(ba, "flip", front, 90f, 500, flip.FLIP_HORIZONTAL);
		flip.StartAnim(front);
		assertEquals(0, ends);
		run(600);
		assertEquals(1, ends);
		flip.Swap2View(ba, "flip", front, back, 500, flip.FLIP_HORIZONTAL);
		assertEquals(View.GONE, back.getVisibility());
		run(1200);
		assertEquals(2, ends);
		assertEquals(View.GONE, front.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());
		flip.Swap2View(ba, "flip", front, back, 500, flip.FLIP_HORIZONTAL);
		run(1200);
		assertEquals(3, ends);
		assertEquals(View.VISIBLE, front.getVisibility());
		assertEquals(View.GONE, back.getVisibility());
	}

	@Test
	public void weatherAndForecastForACityAndCitySearch() throws Exception {
		WeatherFeedServer feed = WeatherFeedServer.startAsProxy("stubs/weatherfeed/cities.csv");
		try {
			ICOSWorldForecastWrapper w = new ICOSWorldForecastWrapper();
			w.Initialize(ba, "w");
			w.setApiKey("key");
			w.setCityName("New York");
			assertEquals("New York", w.getAreaName());
			assertEquals("11", w.getCCTempCelsius());
			assertEquals("Cloudy", w.getCCWeatherDescription());
			assertEquals(64, w.getCCIcon().getWidth());
			assertEquals("18", w.FCTempMaxCelsius(4));
			assertEquals(64, w.FCIcon(4).getWidth());
			assertThrows(IndexOutOfBoundsException.class, () -> w.FCTempMaxCelsius(5));
			w.setCityName("Atlantis");
			assertNull(w.getAreaName());
			assertThrows(IndexOutOfBoundsException.class, () -> w.FCTempMaxCelsius(0));
			assertEquals(Arrays.asList("New York,New York"), w.GetList("new york"));
			assertEquals(Arrays.asList(), w.GetList("Atlantis"));
		} finally {
			feed.stop();
		}
	}

	@Test
	public void keyPressIsSentFromAWorkerThread() throws Exception {
		KeyHost.takeInjectedKeys();
		EditText field = new EditText(a);
		a.setContentView(field);
		field.requestFocus();
		assertNull(KeyHost.offMain(() -> new Keygen().keygenerator(KeyEvent.KEYCODE_X)));
		assertEquals("x", field.getText().toString());
	}
}
