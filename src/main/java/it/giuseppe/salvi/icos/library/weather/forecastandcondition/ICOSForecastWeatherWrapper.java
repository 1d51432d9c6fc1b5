/*
 * Holds the forecast for one day as strings: the date, highest and lowest temperature in Celsius
 * and Fahrenheit, wind speed in two units, three forms of wind direction, icon address,
 * description, rain amount and a weather code. Values are stored and returned as given, with no
 * parsing, conversion or range checks. A field that is not set reads as null. LibrariesTest builds
 * a list of these with only the date set and passes it to
 * ICOSForecastConditionWrapper.setWeathers, so in that list every other field is null.
 */
package it.giuseppe.salvi.icos.library.weather.forecastandcondition;

import anywheresoftware.b4a.BA;

/**
 * The forecast of one day, as read from a &lt;weather&gt; node of the
 * worldweatheronline weather feed.
 */
@BA.Hide
public class ICOSForecastWeatherWrapper {

	/**
	 * Kept as text; LibrariesTest stores year-month-day strings such as "2025-01-31", which
	 * ICOSWorldForecastWrapper.FCDate shows as "Jan 31".
	 */
	private String date;
	/**
	 * Highest and lowest temperature, each in both scales, set one by one with no check that the
	 * maximum is at least the minimum.
	 */
	private String tempMaxC;
	private String tempMaxF;
	private String tempMinC;
	private String tempMinF;
	private String windspeedMiles;
	private String windspeedKmph;
	/**
	 * Three direction fields sit side by side (this one, the 16-point name and the degree value),
	 * and none is derived from another here.
	 */
	private String winddirection;
	private String winddir16Point;
	private String winddirDegree;
	private String weatherIconUrl;
	private String weatherDesc;
	private String precipMM;
	private String weatherCode;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTempMaxC() {
		return tempMaxC;
	}

	public void setTempMaxC(String tempMaxC) {
		this.tempMaxC = tempMaxC;
	}

	public String getTempMaxF() {
		return tempMaxF;
	}

	public void setTempMaxF(String tempMaxF) {
		this.tempMaxF = tempMaxF;
	}

	public String getTempMinC() {
		return tempMinC;
	}

	public void setTempMinC(String tempMinC) {
		this.tempMinC = tempMinC;
	}

	public String getTempMinF() {
		return tempMinF;
	}

	public void setTempMinF(String tempMinF) {
		this.tempMinF = tempMinF;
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

	public String getWinddirection() {
		return winddirection;
	}

	public void setWinddirection(String winddirection) {
		this.winddirection = winddirection;
	}

	public String getWinddir16Point() {
		return winddir16Point;
	}

	public void setWinddir16Point(String winddir16Point) {
		this.winddir16Point = winddir16Point;
	}

	public String getWinddirDegree() {
		return winddirDegree;
	}

	public void setWinddirDegree(String winddirDegree) {
		this.winddirDegree = winddirDegree;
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

	public String getPrecipMM() {
		return precipMM;
	}

	public void setPrecipMM(String precipMM) {
		this.precipMM = precipMM;
	}

	public void setWeatherCode(String weatherCode) {
		this.weatherCode = weatherCode;
	}
}
