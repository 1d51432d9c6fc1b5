/*
 * Queries ICOSWorldForecastWrapper for one city's current weather, five forecast days and two city
 * searches, answered by a local weather feed server built from a CSV of cities. The server starts
 * as a proxy before the wrapper is used and is stopped in the finally block, so a failing query
 * does not leave it running. All values are read through getters after setCityName.
 */
package it.giuseppe.salvi.icos.library.weather;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherfeed.WeatherFeedServer;

/** The weather and forecast for a city and a city search, answered by the weather feed stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ICOSWorldForecastExample {
	@Test
	public void weatherForecastAndSearch() throws Exception {
		WeatherFeedServer feed = WeatherFeedServer.startAsProxy("stubs/weatherfeed/cities.csv");
		try {
			BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "example", "example");
			ICOSWorldForecastWrapper w = new ICOSWorldForecastWrapper();
			w.Initialize(ba, "weather");
			w.setApiKey("example-key");
			w.setCityName("New York");
			System.out.println("setCityName(\"New York\"): " + w.getAreaName() + ", " + w.getRegion() + ", " + w.getCountry());
			System.out.println("  now: " + w.getCCTempCelsius() + " C / " + w.getCCTempFahrenheit() + " F, "
					+ w.getCCWeatherDescription() + ", wind " + w.getCCWindspeedKmph() + " km/h " + w.getCCWinddir16Point()
					+ ", humidity " + w.getCCHumidity() + "%, icon " + size(w.getCCIcon()));
			// Reads forecast days 0 to 4 by index, each with its date, temperature range,
			// description, rain and icon.
			for (int i = 0; i < 5; i++)
				System.out.println("  " + w.FCDate(i) + ": " + w.FCTempMinCelsius(i) + ".." + w.FCTempMaxCelsius(i) + " C, "
						+ w.FCWeatherDesc(i) + ", rain " + w.FCPrecipitationMM(i) + " mm, icon " + size(w.FCIcon(i)));
			System.out.println("GetList(\"rom\"): " + w.GetList("rom"));
			// A name that matches no city in the CSV shows what GetList returns when nothing is
			// found.
			System.out.println("GetList(\"Atlantis\"): " + w.GetList("Atlantis"));
		} finally {
			feed.stop();
		}
	}

	/**
	 * Prints only the icon's size; a null bitmap prints "none".
	 */
	static String size(Bitmap b) {
		return b == null ? "none" : b.getWidth() + "x" + b.getHeight();
	}
}
