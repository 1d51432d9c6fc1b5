/*
 * Holds one place found by a city search as seven strings: area name, country, region, latitude,
 * longitude, population and time zone. Each field has a getter and a setter that pass the text
 * through unchanged, with no parsing or checks. A field that was never set reads as null.
 */
package it.giuseppe.salvi.icos.library.weather.forecastandcondition;

import anywheresoftware.b4a.BA;

/**
 * One city found by the worldweatheronline search feed: name, country, region,
 * coordinates, population and time zone offset.
 */
@BA.Hide
public class ICOSFindLocationWrapper {

	private String areaName;
	private String country;
	private String region;
	private String latitude;
	private String longitude;
	private String population;
	private String timezone;

	public String getAreaName() {
		return areaName;
	}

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

	/**
	 * Kept as text, so any offset it holds is not turned into a number here.
	 */
	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
}
