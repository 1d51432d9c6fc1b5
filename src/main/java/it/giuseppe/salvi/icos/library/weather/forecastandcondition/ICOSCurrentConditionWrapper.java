/*
 * Holds the current weather of one place as plain strings: where it is (name, country, region,
 * coordinates, population, time zone) and what was seen there (two observation times, temperature
 * in both scales, wind, rain, humidity, visibility, pressure, cloud cover, description, icon
 * address and a code). Most fields have a setter that stores the text unchanged and a getter that
 * returns it, with no parsing, checks or unit conversion. So a field whose setter was never called
 * reads as null, and a number such as the temperature stays text, "11" rather than 11.
 */
package it.giuseppe.salvi.icos.library.weather.forecastandcondition;

import anywheresoftware.b4a.BA;

/**
 * The current weather condition of a location, as read from the
 * &lt;data&gt; part of the worldweatheronline weather feed.
 */
@BA.Hide
public class ICOSCurrentConditionWrapper {

	/**
	 * The seven location fields match, in name and type, the fields ICOSFindLocationWrapper keeps
	 * for a search hit.
	 */
	private String areaName;
	private String country;
	private String region;
	private String latitude;
	private String longitude;
	private String population;
	private String timezone;
	/**
	 * Both observation times are kept as given, so their format is whatever the caller passed in.
	 */
	private String observation_time;
	private String localObsDateTime;
	/**
	 * Celsius and Fahrenheit are set separately and nothing derives one from the other, so they
	 * agree only if the caller fills both from the same reading.
	 */
	private String temp_C;
	private String temp_F;
	/**
	 * Only the address of the icon is stored; nothing here loads the picture.
	 */
	private String weatherIconUrl;
	private String weatherDesc;
	/**
	 * Wind speed in two units and direction as degrees and as a 16-point name, each set on its own
	 * with no conversion between them.
	 */
	private String windspeedMiles;
	private String windspeedKmph;
	private String winddirDegree;
	private String winddir16Point;
	/**
	 * No unit or range is checked for these readings, so an empty or non-numeric string is stored
	 * and returned as is.
	 */
	private String precipMM;
	private String humidity;
	private String visibility;
	private String pressure;
	private String cloudcover;
	private String weatherCode;

	public String getAreaName() {
		return areaName;
	}

	/**
	 * Every setter here stores the reference directly, so null is accepted and handed back by the
	 * matching getter.
	 */
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getPopulation() {
		return population;
	}

	public void setPopulation(String population) {
		this.population = population;
	}

	// Nothing sets the time zone of the current condition: the feed reader does not read it, so this
	// stays null.
	public String getTimezone() {
		return timezone;
	}

	public String getObservation_time() {
		return observation_time;
	}

	public void setObservation_time(String observation_time) {
		this.observation_time = observation_time;
	}

	public String getLocalObsDateTime() {
		return localObsDateTime;
	}

	public void setLocalObsDateTime(String localObsDateTime) {
		this.localObsDateTime = localObsDateTime;
	}

	public String getTemp_C() {
		return temp_C;
	}

	public void setTemp_C(String temp_C) {
		this.temp_C = temp_C;
	}

	public String getTemp_F() {
		return temp_F;
	}

	public void setTemp_F(String temp_F) {
		this.temp_F = temp_F;
	}

	public String getWeatherIconUrl() {
		return weatherIconUrl;
	}

	public void setWeatherIconUrl(String weatherIconUrl) {
		this.weatherIconUrl = weatherIconUrl;
	}

	public String getWeatherDesc() {
		return weatherDesc;
	}

	public void setWeatherDesc(String weatherDesc) {
		this.weatherDesc = weatherDesc;
	}

	public String getWindspeedMiles() {
		return windspeedMiles;
	}

	public void setWindspeedMiles(String windspeedMiles) {
		this.windspeedMiles = windspeedMiles;
	}

	public String getWindspeedKmph() {
		return windspeedKmph;
	}

	public void setWindspeedKmph(String windspeedKmph) {
		this.windspeedKmph = windspeedKmph;
	}

	public String getWinddirDegree() {
		return winddirDegree;
	}

	public void setWinddirDegree(String winddirDegree) {
		this.winddirDegree = winddirDegree;
	}

	public String getWinddir16Point() {
		return winddir16Point;
	}

	public void setWinddir16Point(String winddir16Point) {
		this.winddir16Point = winddir16Point;
	}

	public String getPrecipMM() {
		return precipMM;
	}

	public void setPrecipMM(String precipMM) {
		this.precipMM = precipMM;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public String getPressure() {
		return pressure;
	}

	public void setPressure(String pressure) {
		this.pressure = pressure;
	}

	public String getCloudcover() {
		return cloudcover;
	}

	public void setCloudcover(String cloudcover) {
		this.cloudcover = cloudcover;
	}

	public void setWeatherCode(String weatherCode) {
		this.weatherCode = weatherCode;
	}
}
