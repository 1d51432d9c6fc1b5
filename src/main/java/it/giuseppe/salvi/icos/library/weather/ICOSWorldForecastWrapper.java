package it.giuseppe.salvi.icos.library.weather;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.StrictMode;

import anywheresoftware.b4a.BA;

import it.giuseppe.salvi.icos.library.weather.forecast.provider.ICOSForecastWrapper;
import it.giuseppe.salvi.icos.library.weather.forecast.provider.ICOSWeatherInterfaceWrapper;
import it.giuseppe.salvi.icos.library.weather.forecastandcondition.ICOSFindLocationWrapper;
import it.giuseppe.salvi.icos.library.weather.forecastandcondition.ICOSForecastWeatherWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
* @Title ICOSSWorldForecast
* @Description :  A Library For Giving Weather Analysis Of Current Data
* For Your Desired Locations  And Day by Day forecast all around world.
* @Usage ICOSSWorldForecast Library Offers Functionality Of Searching For The Actual Weather Data Of World.
* With Other Functionality, You Can Also Get Lat. And Long. Of Specific Locations And 
* The the forecast day by day !
* ---> This library require a free API key. You can get it at: http://www.worldweatheronline.com.
* Features:
* - List of matching cities (GetList)
* - Forecast Weather Day by day (FCDate, TempMaxCelsius, TempMinCelsius, Windspeed in Miles,
* Kmph, Direction and Degrees, Precipitation in Mm, Icon loaded from the assets);
* - View the current time
* - View the current date
*/

@BA.Version(2.61f)
@BA.Author("Sample Author")
@BA.ShortName("ICOSWorldForecast")
public class ICOSWorldForecastWrapper extends ICOSForecastWrapper implements ICOSWeatherInterfaceWrapper {
private BA ICOS_BA;
private static final String Addres = "http://www.worldweatheronline.com/images/wsymbols01_png_64/";
private String mCityName;
protected String mEventName;
private ArrayList<ICOSFindLocationWrapper> list;
private int mPosition = 0;
private ICOSForecastConditionWrapper ICOSFCWrapper;
private Locale locale = Locale.getDefault();
private boolean fclist = false, isInitialized = false;

public static void LIBRARY_DOC(){

}
/**
* After Creating the object You should Initialize It Before
* Use It By Calling The Initialize Subroutine.
*/
public void Initialize(BA ba, String EventName) {
isInitialized = true;
// Above API 10, this policy lets the network calls below run on the calling thread.
if (Build.VERSION.SDK_INT > 10) {
StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
StrictMode.setThreadPolicy(policy); 
} 
// The list is reset here, and GetList replaces it.
list = new ArrayList<ICOSFindLocationWrapper>();
ICOS_BA = ba;
mEventName = EventName;
}

public ArrayList<String> GetList(String mCity)throws Exception{
// The name goes to the query as typed; the request URL-encodes it.
mCityName = mCity;
list = getCity(mCityName);
// From here on, the location getters read the search list and not the current weather.
fclist = true;
ArrayList<String> mlistARC = new ArrayList<String>();
for(ICOSFindLocationWrapper flw : list){
// Only the part of the region before the first comma is kept; for example, "Rome" with region
// "Lazio, Italy" gives "Rome,Lazio".
if(flw.getRegion().equalsIgnoreCase("Region Not Avilable")){
mlistARC.add(flw.getAreaName() + "," + flw.getCountry());
} else if( flw.getRegion().contains(",")){
int p = flw.getRegion().indexOf(",");
String mreg=flw.getRegion().substring(0, p);
mlistARC.add(flw.getAreaName() + "," + mreg); 
} else mlistARC.add(flw.getAreaName() + "," + flw.getRegion()); 
}
return mlistARC;
}

/**
* Use This Subroutine To Set The User City Name and Call It To Retriving
* Current Weather Data Of User Specific City.
*/
public void setCityName(String citname) throws Exception {
// A NullPointerException is thrown when Initialize has not been called. An empty name throws too,
// and a null name fails on length().
if (!isInitialized)throw new NullPointerException("\n\nYou Should Initialize The Object Before!!!" +
"\n\nICOSWorldForecast library v2.61 - Sample Author\n");
if (citname.length() <= 0)throw new NullPointerException("CityName appear to be empty!!");
mCityName = citname;
ICOSFCWrapper = getWeather(mCityName);
}

/**
* Use This Subroutine To Set The Latitude And Longitude
* and Call It to Retrive Current Weather Data Of User Specific City.
* Format: latitude,longitude
*/
public void setLatAndLong(String LatLong) throws Exception {
if (!isInitialized) throw new NullPointerException("\n\nYou Should Initialize The Object Before!!!" +
"\n\nICOSWorldForecast library v2.61 - Sample Author\n");
if (LatLong.length() <= 0) throw new NullPointerException("Lat. and Long. appear to be empty!!");
mCityName = LatLong;
ICOSFCWrapper = getWeather(mCityName);
}
/**
* Sets the ApiKey.
*/
public void setApiKey(String ApiKey) {
if(!isInitialized) throw new NullPointerException("\n\nYou Should Initialize The Object Before!!!" +
"\n\nICOSWorldForecast library v2.61 - Sample Author\n");
if (ApiKey.length() <= 0) throw new NullPointerException("ApiKey  appear to be empty!!");
// Call this before setCityName or setLatAndLong so that the requests carry the key.
getApi(ApiKey);
}
/******************************************************************************************************************
* Forecast Weather for a specific day.
* Gives the date, MinTemp, MaxTemp, wind, precipitation and the weather icon (from the assets)
* of the day at the given index.
****************************************************************************************************************/
public String FCDate(int iDate) throws Exception{
String mDate = ((ICOSForecastWeatherWrapper)ICOSFCWrapper.getWeathers().get(iDate)).getDate();
String mMonth = getCurrMonth(new SimpleDateFormat("yyyy-MM-dd").parse(mDate));
return locale.getLanguage().startsWith("en") ? mMonth + " " + mDate.substring(8, 10):mDate.substring(8, 10) + " " + mMonth;
}

public String FCTempMaxCelsius(int TempMaxCelsius) throws Exception
{
return ((ICOSForecastWeatherWrapper)ICOSFCWrapper.getWeathers().get(TempMaxCelsius)).getTempMaxC();
}

public String FCTempMinCelsius(int TempMinCelsius) throws Exception
{
return ((ICOSForecastWeatherWrapper)ICOSFCWrapper.getWeathers().get(TempMinCelsius)).getTempMinC();
}

public String FCTempMaxFahrenheit(int TempMaxFahrenheit) throws Exception
{
return ((ICOSForecastWeatherWrapper)ICOSFCWrapper.getWeathers().get(TempMaxFahrenheit)).getTempMaxF();
}

public String FCTempMinFahrenheit(int TempMinFahrenheit) throws Exception
{
return ((ICOSForecastWeatherWrapper)ICOSFCWrapper.getWeathers().get(TempMinFahrenheit)).getTempMinF();
}

public String FCWindspeedMiles(int WindspeedMiles) throws Exception
{
return ((ICOSForecastWeatherWrapper)ICOSFCWrapper.getWeathers().get(WindspeedMiles)).getWindspeedMiles();
}

public String FCWindspeedKmph(int WindspeedKmph) throws Exception
{
return ((ICOSForecastWeatherWrapper)ICOSFCWrapper.getWeathers().get(WindspeedKmph)).getWindspeedKmph();
}

public String FCWinddirection(int Winddirection) throws Exception
{
return ((ICOSForecastWeatherWrapper)ICOSFCWrapper.getWeathers().get(Winddirection)).getWinddirection();
}

public String FCWinddir16Point(int Winddir16Point) throws Exception
{
return ((ICOSForecastWeatherWrapper)ICOSFCWrapper.getWeathers().get(Winddir16Point)).getWinddir16Point();
}

public String FCWinddirDegree(int WinddirDegree) throws Exception
{
return ((ICOSForecastWeatherWrapper)ICOSFCWrapper.getWeathers().get(WinddirDegree)).getWinddirDegree();
}

public String FCWeatherDesc(int WeatherDesc) throws Exception
{
return ((ICOSForecastWeatherWrapper)ICOSFCWrapper.getWeathers().get(WeatherDesc)).getWeatherDesc();
}

public String FCPrecipitationMM(int PrecipMM) throws Exception
{
return ((ICOSForecastWeatherWrapper)ICOSFCWrapper.getWeathers().get(PrecipMM)).getPrecipMM();
}

public Bitmap FCIcon(int iIcon) throws Exception
{
// The icon URL loses its fixed prefix, so only the file name is looked up under
// assets/weathericon.
String FCIcon = ((ICOSForecastWeatherWrapper)ICOSFCWrapper.getWeathers().get(iIcon)).
getWeatherIconUrl().substring(Addres.length());

return getBitmapFromAsset("weathericon/" + FCIcon);
}
/******************************************************************************************************************
* Display The AreaName Of The City
*/
public String getAreaName() throws Exception{
// mPosition stays 0 in this class, so after GetList these getters give the first match.
return fclist ? list.get(mPosition).getAreaName() : ICOSFCWrapper.getCurrent().getAreaName();
}
/******************************************************************************************************************
* Display THE COUNTRY OF THE CITY
*/
public String getCountry() throws Exception{
return fclist ? list.get(mPosition).getCountry() : ICOSFCWrapper.getCurrent().getCountry();
}
/******************************************************************************************************************
* Display Region Of The CIty 
*/
public String getRegion() throws Exception{
return fclist ? list.get(mPosition).getRegion() : ICOSFCWrapper.getCurrent().getRegion();
}
/******************************************************************************************************************
* Display Population Of The Used city
*/
public String getPopulation() throws Exception{
return fclist ? list.get(mPosition).getPopulation() : ICOSFCWrapper.getCurrent().getPopulation();
}
/******************************************************************************************************************
* Display LaTiTuDe Of Used City
*/
public Object getLatitude() throws Exception{
return fclist ? list.get(mPosition).getLatitude() : ICOSFCWrapper.getCurrent().getLatitude();
}
/******************************************************************************************************************
* Display LonGiTuDe Of Used City
*/
public Object getLongitude() throws Exception{
return fclist ? list.get(mPosition).getLongitude() : ICOSFCWrapper.getCurrent().getLongitude();
}
/******************************************************************************************************************
* Display TImeZone (-+) Of Used City
*/
public String getTimeZone() throws Exception{
// Reading the time zone from the list switches fclist off, so the next getters read the current
// weather.
String timezone; 
if(fclist){
String Tz = list.get(mPosition).getTimezone();
if(Tz.startsWith("-")){
fclist=!fclist;
timezone = list.get(mPosition).getTimezone();
} else {
fclist=!fclist;
// A zone that is not negative gets a '+'; for example, "1.0" becomes "+1.0".
timezone = "+" + Tz;
} 
} else timezone = ICOSFCWrapper.getCurrent().getTimezone(); 
return timezone;
}
/******************************************************************************************************************
* Display CloudCover Of Used City World
*/
public String getCCCloudCover() throws Exception
{
return ICOSFCWrapper.getCurrent().getCloudcover();
}
/******************************************************************************************************************
* Display Humidity Of Used City World
*/
public String getCCHumidity() throws Exception
{
return ICOSFCWrapper.getCurrent().getHumidity();
}
/******************************************************************************************************************
* Display Weather Observation Time Of Used City World
*/
public String getCCObservationTime() throws Exception
{
return ICOSFCWrapper.getCurrent().getObservation_time();
}
/******************************************************************************************************************
* Display PreciPiTatiOn Of Used City World
*/
public String getCCPrecipitationMM() throws Exception
{
return ICOSFCWrapper.getCurrent().getPrecipMM();
}
/******************************************************************************************************************
* Display PRessure Of Used City World
*/
public String getCCPressure() throws Exception
{
return ICOSFCWrapper.getCurrent().getPressure();
}
/******************************************************************************************************************
* Display CurrenTemPerATuRe Of USed City In Celsius 
*/
public String getCCTempCelsius() throws Exception
{
return ICOSFCWrapper.getCurrent().getTemp_C();
}
/******************************************************************************************************************
* Display CurrenTemPerATuRe Of USed City In Fahrenheit
*/
public String getCCTempFahrenheit() throws Exception
{
return ICOSFCWrapper.getCurrent().getTemp_F();
}
/******************************************************************************************************************
* Display Visibility Of Used City 
*/
public String getCCVisibility() throws Exception
{
return ICOSFCWrapper.getCurrent().getVisibility();
}
/******************************************************************************************************************
* Display Weather Description OF The Used City 
*/
public String getCCWeatherDescription() throws Exception
{
return ICOSFCWrapper.getCurrent().getWeatherDesc();
}
/******************************************************************************************************************
* Display Wind Direction 16 point OF The Used City 
*/
public String getCCWinddir16Point() throws Exception
{
return ICOSFCWrapper.getCurrent().getWinddir16Point();
}
/******************************************************************************************************************
* Display Wind Direction In Degree 
*/
public String getCCWinddirDegree() throws Exception
{
return ICOSFCWrapper.getCurrent().getWinddirDegree();
}
/******************************************************************************************************************
* Display Wind Speed 
*/
public String getCCWindspeedKmph() throws Exception
{
return ICOSFCWrapper.getCurrent().getWindspeedKmph();
}
/******************************************************************************************************************
* Display Wind Speed in Miles
*/
public String getCCWindspeedMiles() throws Exception
{
return ICOSFCWrapper.getCurrent().getWindspeedMiles();
}
/******************************************************************************************************************
* Display Local ObserVation DaTe Time
*/
public String getCCLocalObsDateTime() throws Exception
{
// This expects "yyyy-MM-dd HH:mm:ss", for example "2000-01-05 14:30:00". The English result is
// "Jan-05-2000  14:30:00".
String locObsDT = ICOSFCWrapper.getCurrent().getLocalObsDateTime(); 
String mMonth = getCurrMonth(new SimpleDateFormat("yyyy-MM-dd").parse(locObsDT));
return locale.getLanguage().equals("en") ? mMonth + "-" + locObsDT.substring(8, 10) +"-"+ locObsDT.substring(0, 4) + "  " + locObsDT.substring(11, 19):
																			locObsDT.substring(8, 10) + "-" + mMonth +"-"+ locObsDT.substring(0, 4) + "  " + locObsDT.substring(11, 19); 
}
/******************************************************************************************************************
* Display Current Weather Icon OF The Used City From The Assets
*/
public Bitmap getCCIcon() throws Exception
{
String CCIcon = ICOSFCWrapper.getCurrent().getWeatherIconUrl().substring(Addres.length());
return getBitmapFromAsset("weathericon/" + CCIcon);
}
/******************************************************************************************************************
* Arrange and Show The Current Date
*/
public String getCurrentDate(){
Date now = new Date();
String sfullDf = DateFormat.getDateInstance(DateFormat.LONG).format( now ); 
// For languages other than English, " - " goes after the day (one or two digits), and the
// character after the one that follows the day is upper-cased.
int d = Character.isDigit(sfullDf.charAt(1)) ? 2 : 1;
return locale.getLanguage().startsWith("en") ? sfullDf : sfullDf.substring(0, d) +" - "+ sfullDf.substring(d + 1, d + 2).toUpperCase() + sfullDf.substring(d + 2); 
}
/******************************************************************************************************************
* Arrange and SHow The Current Time
*/
public String getCurrentTime(){
Calendar c = Calendar.getInstance();
SimpleDateFormat df = new SimpleDateFormat("HH.mm aa");
String formattedDate = df.format(c.getTime());
// A trailing "m." or "p." marker becomes "AM" or "PM".
if(formattedDate.endsWith("m.")){ 
formattedDate = formattedDate.replace("m.", "AM");
} else if(formattedDate.endsWith("p.")){ 
formattedDate = formattedDate.replace("p.", "PM");
} 
return formattedDate; 
}

private String getCurrMonth(Date date){
String mCurrMonth;
SimpleDateFormat formatter = new SimpleDateFormat("MMM", locale); 
mCurrMonth = formatter.format(date);
// Only the first letter is upper-cased; the rest keep the locale's case.
return mCurrMonth.substring(0,1).toUpperCase()+mCurrMonth.substring(1);
}
/******************************************************************************************************************
* INT 5 DAYS
*/
public static String Full5DayName(int iFWD){
Calendar c = Calendar.getInstance();
SimpleDateFormat sdf = new SimpleDateFormat("d"); 
String fd = sdf.format(c.getTime());
// The base date is day 0 of this month (the last day of the month before), so adding today's day
// of month plus the offset gives the day iFWD days from today.
c.set(Calendar.DAY_OF_MONTH, 0); 
c.add(Calendar.DAY_OF_WEEK, Integer.parseInt(fd) + iFWD);
// The full weekday name is returned with its first letter upper-cased.
return String.format("%tA", c).substring(0, 1).toUpperCase()+String.format("%tA", c).substring(1); 
} 

public static String Short5DayName(int iSWD){
Calendar c = Calendar.getInstance();
SimpleDateFormat sdf = new SimpleDateFormat("d"); 
String fd = sdf.format(c.getTime());
c.set(Calendar.DAY_OF_MONTH, 0); 
c.add(Calendar.DAY_OF_WEEK, Integer.parseInt(fd) + iSWD);
return String.format("%ta", c).substring(0, 1).toUpperCase()+String.format("%ta", c).substring(1); 
}
/******************************************************************************************************************
* ParticULAR STRING ForMatTER FOr The SoME of The Languages
*/
public static String StringFormat(String s, Object object, Object object1)
{
return String.format(s, object, object1);
}

private Bitmap getBitmapFromAsset(String strName)throws IOException
{
AssetManager assetManager = ICOS_BA.context.getAssets();
// A missing asset throws an IOException from open.
InputStream istr = assetManager.open(strName);
Bitmap bitmap = BitmapFactory.decodeStream(istr);
istr.close();
return bitmap;
}

public static double getVersion() {return 2.61d; }
}
