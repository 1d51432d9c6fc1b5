/*
 * Holds the weather for one location as a plain pair: the current condition and the list of
 * forecast days. Each part is set and read through its own accessor, with no checks.
 */
package it.giuseppe.salvi.icos.library.weather;

import anywheresoftware.b4a.BA;

import it.giuseppe.salvi.icos.library.weather.forecastandcondition.ICOSCurrentConditionWrapper;
import it.giuseppe.salvi.icos.library.weather.forecastandcondition.ICOSForecastWeatherWrapper;

import java.util.ArrayList;

/**
 * The weather of a location: the current condition and the forecast day by day.
 */
@BA.Hide
public class ICOSForecastConditionWrapper {

	private ICOSCurrentConditionWrapper current;
	/**
	 * Kept as the very list passed to setWeathers, so later changes to that list show in what
	 * getWeathers returns.
	 */
	private ArrayList<ICOSForecastWeatherWrapper> weathers;

	public ICOSCurrentConditionWrapper getCurrent() {
		return current;
	}

	public void setCurrent(ICOSCurrentConditionWrapper current) {
		this.current = current;
	}

	public ArrayList<ICOSForecastWeatherWrapper> getWeathers() {
		return weathers;
	}

	public void setWeathers(ArrayList<ICOSForecastWeatherWrapper> weathers) {
		this.weathers = weathers;
	}
}
