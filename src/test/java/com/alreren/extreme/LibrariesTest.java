/*
 * Exercises three libraries bundled with the app: the 3D flip animation, the weather and forecast
 * wrapper, and the key generator. The test class itself acts as the B4A module. ba is built on a
 * bare Robolectric activity, and after loadHtSubs the flip library's "flip" event reaches the
 * static _flip_animationend, which counts in ends. Time is moved on by idling the main looper, so
 * animations end without real waiting. The weather test reads from a local stub feed started as a
 * proxy over a CSV of cities; the date test avoids the feed by overriding getWeather.
 */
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
import it.giuseppe.salvi.icos.library.weather.ICOSForecastConditionWrapper;
import it.giuseppe.salvi.icos.library.weather.ICOSWorldForecastWrapper;
import it.giuseppe.salvi.icos.library.weather.forecastandcondition.ICOSForecastWeatherWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import weatherfeed.WeatherFeedServer;

/** The B4A libraries beside the app, each doing its job for a module (this class) on the host. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
	/**
	 * Static, because the event sub is static; reset at the start of the flip test.
	 */
	static int ends;
	Activity a = Robolectric.buildActivity(Activity.class).setup().get();
	BA ba = new BA(a, null, null, "lib", "lib");

	/**
	 * Its name pairs the event name "flip" given to the library with the animation-end event;
	 * renaming either side stops the count.
	 */
	public static void _flip_animationend() {
		ends++;
	}

	/**
	 * Advances the main looper's clock by ms, running the animation frames and posted tasks due in
	 * that span.
	 */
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
		// 600 ms covers the 500 ms flip, so exactly one end event has fired.
		run(600);
		assertEquals(1, ends);
		// The back view stays hidden while the front turns out. 1200 ms covers both 500 ms halves,
		// yet only one end event is raised for the pair, taking the count from 1 to 2.
		flip.Swap2View(ba, "flip", front, back, 500, flip.FLIP_HORIZONTAL);
		assertEquals(View.GONE, back.getVisibility());
		run(1200);
		assertEquals(2, ends);
		assertEquals(View.GONE, front.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());
		// The second swap runs the other way: back is the view turning out, so it is left visible
		// at the start.
		flip.Swap2View(ba, "flip", front, back, 500, flip.FLIP_HORIZONTAL);
		assertEquals(View.VISIBLE, back.getVisibility()); // back turns out, so it stays shown
		run(1200);
		assertEquals(3, ends);
		assertEquals(View.VISIBLE, front.getVisibility());
		assertEquals(View.GONE, back.getVisibility());
	}

	@Test
	public void weatherAndForecastForACityAndCitySearch() throws Exception {
		// Stopped in finally, so a failed assertion does not leave the stub server running.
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
			// The forecast holds five days, indexes 0 to 4, so index 5 throws.
			assertThrows(IndexOutOfBoundsException.class, () -> w.FCTempMaxCelsius(5));
			// A country after a comma still resolves to the same city.
			w.setCityName("New York, États-Unis");
			assertEquals("New York", w.getAreaName());
			// An unknown city clears the area name and leaves no forecast days, so even index 0
			// throws.
			w.setCityName("Atlantis");
			assertNull(w.getAreaName());
			assertThrows(IndexOutOfBoundsException.class, () -> w.FCTempMaxCelsius(0));
			// Search results are "name,region" strings. The lower-case query, the query with a
			// country suffix and the exact name all give the same hit; an unknown city gives an
			// empty list.
			assertEquals(Arrays.asList("New York,New York"), w.GetList("new york"));
			assertEquals(Arrays.asList(), w.GetList("Atlantis"));
			assertEquals(Arrays.asList("New York,New York"), w.GetList("New York, États-Unis"));
		} finally {
			feed.stop();
		}
	}

	@Test
	public void forecastDatesAndDayNamesFollowTheCalendar() throws Exception {
		// Only dates are set on the two days, so no other field is read through FCDate.
		ICOSWorldForecastWrapper w = new ICOSWorldForecastWrapper() {
			@Override
			public ICOSForecastConditionWrapper getWeather(String city) {
				ArrayList<ICOSForecastWeatherWrapper> days = new ArrayList<>();
				for (String date : new String[] { "2025-01-31", "2025-02-01" }) {
					days.add(new ICOSForecastWeatherWrapper());
					days.get(days.size() - 1).setDate(date);
				}
				ICOSForecastConditionWrapper f = new ICOSForecastConditionWrapper();
				f.setWeathers(days);
				return f;
			}
		};
		w.Initialize(ba, "w");
		w.setCityName("Rome");
		// "2025-01-31" and "2025-02-01" cross a month end and come back as "Jan 31" and "Feb 01".
		assertEquals("Jan 31", w.FCDate(0));
		assertEquals("Feb 01", w.FCDate(1));
		Date now = new Date();
		// Day 0 is today's full weekday name, and day 1 is the short name of the moment 86400000
		// ms (24 hours) from now.
		assertEquals(new SimpleDateFormat("EEEE").format(now), ICOSWorldForecastWrapper.Full5DayName(0));
		assertEquals(new SimpleDateFormat("EEE").format(new Date(now.getTime() + 86400000L)), ICOSWorldForecastWrapper.Short5DayName(1));
	}

	@Test
	public void keyPressIsSentFromTheMainThreadOrAWorkerThread() throws Exception {
		KeyHost.takeInjectedKeys();
		EditText field = new EditText(a);
		a.setContentView(field);
		field.requestFocus();
		// Pressed from the main thread; the wait ends once the field holds one character.
		new Keygen().keygenerator(KeyEvent.KEYCODE_X);
		KeyHost.idleUntil(() -> field.length() == 1);
		// The same call made from a worker thread must also reach the field, so the text ends as
		// "xy".
		assertNull(KeyHost.offMain(() -> new Keygen().keygenerator(KeyEvent.KEYCODE_Y)));
		KeyHost.idleUntil(() -> field.length() == 2);
		assertEquals("xy", field.getText().toString());
	}
}
