package it.giuseppe.salvi.icos.library.weather.forecast.provider;

import it.giuseppe.salvi.icos.library.weather.ICOSForecastConditionWrapper;
import it.giuseppe.salvi.icos.library.weather.forecastandcondition.ICOSFindLocationWrapper;

import java.util.ArrayList;

/**
 * Provider of weather conditions, forecasts and city searches.
 */

public interface ICOSWeatherInterfaceWrapper {
	
	
	/**
	 * 
         * Returns an ICOSForecastConditionWrapper object with the current condition and the forecast. 
     *
     * @param  cityName The city to query
     * @return ICOSForecastConditionWrapper object with the current condition and the forecast
     */

    ICOSForecastConditionWrapper getWeather(String cityName) throws Exception;

    /**
	 * 
         * Returns an ArrayList of ICOSFindLocationWrapper objects representing the cities found by the search. 
     *
     * @param  CityList The name of the city to look for
     * @return ArrayList of ICOSFindLocationWrapper objects representing the cities found
     */
    
	ArrayList<ICOSFindLocationWrapper> getCity(String CityList) throws Exception;
	

}
