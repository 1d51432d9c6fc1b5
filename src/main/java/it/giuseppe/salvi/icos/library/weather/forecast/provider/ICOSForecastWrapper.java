/*
 * Fetches weather data from a remote XML feed over HTTP and turns the DOM into wrapper objects
 * that B4A code can read. getApi stores the key in mKey, and it must be called first because
 * getWeather and getCity both put mKey into their request strings. getWeather runs a single
 * request, then passes the parsed Document to setWeathers for the per-day forecast list and to
 * setCurrent for location and current-condition fields, and packs both into one
 * ICOSForecastConditionWrapper. getCity runs a separate search request, builds one
 * ICOSFindLocationWrapper per result node, and records the result count in myPosition. Parse or
 * network errors are printed and swallowed, so callers get empty or partly filled wrappers rather
 * than an exception.
 */
package it.giuseppe.salvi.icos.library.weather.forecast.provider;

import android.content.Context;

import anywheresoftware.b4a.BA;

import it.giuseppe.salvi.icos.library.weather.ICOSForecastConditionWrapper;
import it.giuseppe.salvi.icos.library.weather.forecastandcondition.ICOSCurrentConditionWrapper;
import it.giuseppe.salvi.icos.library.weather.forecastandcondition.ICOSFindLocationWrapper;
import it.giuseppe.salvi.icos.library.weather.forecastandcondition.ICOSForecastWeatherWrapper;

import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads current weather, forecast and city search results from the worldweatheronline XML feeds.
 */
public class ICOSForecastWrapper implements ICOSWeatherInterfaceWrapper {

    /**
     * Set by getCity to the number of result nodes in the last parsed search response, before any
     * of them is read; it stays 0 until a search gets that far.
     */
    @BA.Hide 
    public int myPosition; 
    
	/**
	 * API key appended to every request string; it is null until getApi runs.
	 */
	@BA.Hide
	public String mKey;
	Context mContext;
    ArrayList<ICOSFindLocationWrapper> getCity;
    ICOSForecastConditionWrapper getWeather;
    
    /**
     * Stores the API key used by the feed requests.
     *
     * @param  Key  The API key
     * @return     The same key
     */
	@BA.Hide 
    public String getApi(String Key)
    {
        // Only stored here; the key is read when the next request string is built, so calling
        // getApi again changes the key for later requests only.
        mKey = Key;
        return Key;
    }

    /**
     * Gets the current condition and the forecast for a city.
     *
     * @param  cityName  The city to query
     * @return     The weather
     */
	@Override
	@BA.Hide 
    public ICOSForecastConditionWrapper getWeather(String cityName) throws Exception
    { 
    	// Built before the try block so a wrapper is returned even when the request or the parse
    	// fails.
    	ICOSForecastConditionWrapper myForecast = new ICOSForecastConditionWrapper(); 
    	
    	/*
    	 * The data structure is:
    	 * 
    	 * icosForecast - ICOSForecastWrapper
    	 * 	getWeather    	 ICOSForecastConditionWrapper
    	 * 		weathers 	 ICOSForecastWeatherWrapper
    	 * 	 	current		 ICOSCurrentConditionWrapper
    	 *     
    	 */ 
    	
    	ArrayList<ICOSForecastWeatherWrapper> weathers = new ArrayList<ICOSForecastWeatherWrapper>(); 
    	// These defaults are what the caller gets if an exception stops the try block: an empty
    	// forecast list and a current condition with no fields set.
    	ICOSCurrentConditionWrapper current = new ICOSCurrentConditionWrapper();    
    	
        // Any exception in here is caught below, so the declared throws clause is never reached by
        // errors from the request or the parse.
        try
	    {
        			// Build XML reader stuff
	        
	        DocumentBuilderFactory dbf      = DocumentBuilderFactory.newInstance();
	    	DocumentBuilder        db       = dbf.newDocumentBuilder();
	    	// parse(String) treats its argument as a URI and fetches it on the calling thread. The
	    	// city is URL-encoded as UTF-8, so "New York" goes out as "New+York". The query asks
	    	// for current conditions, location data and five days of forecast.
	    	Document               doc      = db.parse("http://free.worldweatheronline.com/feed/weather.ashx?&format=xml&q=" + URLEncoder.encode(cityName, "UTF-8") + "&date=today&extra=localObsTime,utcDateTime&timezone=yes&cc=yes&num_of_days=5&includelocation=yes&key=" + mKey);
	    	// Merges adjacent text nodes, so the single first child read for each field holds the
	    	// full text and not a fragment.
	    	doc.getDocumentElement().normalize();
    	
	    	
	    	// Forecast is parsed first; if setWeathers throws, current is never parsed and keeps
	    	// its empty default, while if only setCurrent throws, the already parsed forecast list
	    	// is kept.
	    	weathers 	= setWeathers(doc);
	    	// Reads from the same Document, so it costs no second request.
	    	current  	= setCurrent(doc);
	    	
	    	
    	} catch (Exception E) {
    		
    		// if we encounter an error, output it to the debug utility.
    		
    		E.printStackTrace();
    	
    	}
    	
    	// assemble the wrappers and return results to caller.  
    	
    	myForecast.setCurrent(current);
    	// Both setters run on every path, so the caller gets either parsed data or the empty
    	// defaults from above.
    	myForecast.setWeathers(weathers);
	
    	return myForecast;
		
    }

    /**
     * Builds one ICOSForecastWeatherWrapper per "weather" element, in document order; with a
     * five-day request a normal response gives a list of five entries.
     */
    private ArrayList<ICOSForecastWeatherWrapper> setWeathers(Document doc) throws Exception {
    	
    	ArrayList<ICOSForecastWeatherWrapper> weathers = new ArrayList<ICOSForecastWeatherWrapper>(); 
		
		// getElementsByTagName searches the whole document at any depth, so every "weather"
		// element counts, wherever it is nested.
		NodeList ifwnodeList = doc.getElementsByTagName("weather");
        
		// Step through the weather nodes
	    
        for (int s = 0; s < ifwnodeList.getLength(); s++) {
     	   
     	   ICOSForecastWeatherWrapper fww = new ICOSForecastWeatherWrapper();
            
            Node fstNode = ifwnodeList.item(s);
        
            if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
                
            	Element ifwElements = (Element) fstNode;
                   
            	// Each field is read the same way: take the first descendant element with the tag,
            	// then the value of its first child, which is its text. An empty or missing
            	// element makes item(0) null and throws NullPointerException, which ends the whole
            	// parse.
            	NodeList date1 = ifwElements.getElementsByTagName("date");
                Element date2 = (Element) date1.item(0);
                NodeList date3 = date2.getChildNodes();
                fww.setDate(((Node) date3.item(0)).getNodeValue());
            	
                NodeList tempMaxC1 = ifwElements.getElementsByTagName("tempMaxC");
                Element tempMaxC2 = (Element) tempMaxC1.item(0);
                NodeList tempMaxC3 = tempMaxC2.getChildNodes();
                fww.setTempMaxC(((Node) tempMaxC3.item(0)).getNodeValue());
            	
                NodeList tempMaxF1 = ifwElements.getElementsByTagName("tempMaxF");
                Element tempMaxF2 = (Element) tempMaxF1.item(0);
                NodeList tempMaxF3 = tempMaxF2.getChildNodes();
                fww.setTempMaxF(((Node) tempMaxF3.item(0)).getNodeValue());
            	
                NodeList tempMinC1 = ifwElements.getElementsByTagName("tempMinC");
                Element tempMinC2 = (Element) tempMinC1.item(0);
                NodeList tempMinC3 = tempMinC2.getChildNodes();
                fww.setTempMinC(((Node) tempMinC3.item(0)).getNodeValue());
            	
                NodeList tempMinF1 = ifwElements.getElementsByTagName("tempMinF");
                Element tempMinF2 = (Element) tempMinF1.item(0);
                NodeList tempMinF3 = tempMinF2.getChildNodes();
                fww.setTempMinF(((Node) tempMinF3.item(0)).getNodeValue());
            	
                NodeList windspeedMiles1 = ifwElements.getElementsByTagName("windspeedMiles");
                Element windspeedMiles2 = (Element) windspeedMiles1.item(0);
                // Same lookup as the other fields, with the child list read inline instead of
                // through a local.
                fww.setWindspeedMiles(((Node) windspeedMiles2.getChildNodes().item(0)).getNodeValue());
                
                NodeList windspeedKmph1 = ifwElements.getElementsByTagName("windspeedKmph");
                Element windspeedKmph2 = (Element) windspeedKmph1.item(0);
                NodeList windspeedKmph3 = windspeedKmph2.getChildNodes();
                fww.setWindspeedKmph(((Node) windspeedKmph3.item(0)).getNodeValue());
            	
                NodeList winddirection1 = ifwElements.getElementsByTagName("winddirection");
                Element winddirection2 = (Element) winddirection1.item(0);
                NodeList winddirection3 = winddirection2.getChildNodes();
                fww.setWinddirection(((Node) winddirection3.item(0)).getNodeValue());
            	
                NodeList winddir16Point1 = ifwElements.getElementsByTagName("winddir16Point");
                Element winddir16Point2 = (Element) winddir16Point1.item(0);
                NodeList winddir16Point3 = winddir16Point2.getChildNodes();
                fww.setWinddir16Point(((Node) winddir16Point3.item(0)).getNodeValue());
            	
                NodeList winddirDegree1 = ifwElements.getElementsByTagName("winddirDegree");
                Element winddirDegree2 = (Element) winddirDegree1.item(0);
                NodeList winddirDegree3 = winddirDegree2.getChildNodes();
                fww.setWinddirDegree(((Node) winddirDegree3.item(0)).getNodeValue());
            	
                NodeList weatherCode1 = ifwElements.getElementsByTagName("weatherCode");
                Element weatherCode2 = (Element) weatherCode1.item(0);
                NodeList weatherCode3 = weatherCode2.getChildNodes();
                fww.setWeatherCode(((Node) weatherCode3.item(0)).getNodeValue());
            	
                NodeList weatherIconUrl1 = ifwElements.getElementsByTagName("weatherIconUrl");
                Element weatherIconUrl2 = (Element) weatherIconUrl1.item(0);
                NodeList weatherIconUrl3 = weatherIconUrl2.getChildNodes();
                fww.setWeatherIconUrl(((Node) weatherIconUrl3.item(0)).getNodeValue());
            	
                NodeList weatherDesc1 = ifwElements.getElementsByTagName("weatherDesc");
                Element weatherDesc2 = (Element) weatherDesc1.item(0);
                NodeList weatherDesc3 = weatherDesc2.getChildNodes();
                fww.setWeatherDesc(((Node) weatherDesc3.item(0)).getNodeValue());
            	
                NodeList precipMM1 = ifwElements.getElementsByTagName("precipMM");
                Element precipMM2 = (Element) precipMM1.item(0);
                NodeList precipMM3 = precipMM2.getChildNodes();
                fww.setPrecipMM(((Node) precipMM3.item(0)).getNodeValue());
            	
      
                
            }
            
            // Added after the type check, so an entry is created for each node the list returns.
            weathers.add(fww);
        }
        
		
		
        // Values are kept as the feed's strings; nothing is converted to numbers.
        return weathers;
	}
	
	/**
	 * Reads location and current-condition fields into one wrapper from each "data" element. Every
	 * pass writes to the same object, so with several data elements the last one wins.
	 */
	private ICOSCurrentConditionWrapper setCurrent(Document doc) {

		ICOSCurrentConditionWrapper current = new ICOSCurrentConditionWrapper();
		
		// Unlike setWeathers, this method declares no exceptions, but a missing element still
		// throws an unchecked NullPointerException up to getWeather.
		NodeList icwnodeList = doc.getElementsByTagName("data");
        
		// Step through the location nodes
		
        for (int s = 0; s < icwnodeList.getLength(); s++) {
            
            Node fstNode = icwnodeList.item(s);
            
            if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
                
              Element icwElements = (Element) fstNode;
               
              // Searches all descendants of the data element, so item(0) is the first matching tag
              // in document order; when a tag appears both in current conditions and in forecast
              // days, which one is read depends on the order the feed uses.
              NodeList areaName1 = icwElements.getElementsByTagName("areaName");
              Element areaName2 = (Element) areaName1.item(0);
              NodeList areaName3 = areaName2.getChildNodes();
              current.setAreaName(((Node) areaName3.item(0)).getNodeValue());
              
              NodeList country1 = icwElements.getElementsByTagName("country");
              Element country2 = (Element) country1.item(0);
              NodeList country3 = country2.getChildNodes();
              current.setCountry(((Node) country3.item(0)).getNodeValue());
              
              NodeList region1 = icwElements.getElementsByTagName("region");

              // Region is the only field checked for presence; when the tag is absent a fixed
              // placeholder text is stored instead of throwing.
              if (region1.getLength()>0){
                  Element region2 = (Element) region1.item(0);
                  NodeList region3 = region2.getChildNodes();
                  current.setRegion(((Node) region3.item(0)).getNodeValue());
              }
              else{
                  current.setRegion("Region Not Available");
              }
              
              NodeList latitude1 = icwElements.getElementsByTagName("latitude");
              Element latitude2 = (Element) latitude1.item(0);
              NodeList latitude3 = latitude2.getChildNodes();
              current.setLatitude(((Node) latitude3.item(0)).getNodeValue());

              NodeList longitude1 = icwElements.getElementsByTagName("longitude");
              Element longitude2 = (Element) longitude1.item(0);
              NodeList longitude3 = longitude2.getChildNodes();
              current.setLongitude(((Node) longitude3.item(0)).getNodeValue());

              NodeList population1 = icwElements.getElementsByTagName("population");
              Element population2 = (Element) population1.item(0);
              NodeList population3 = population2.getChildNodes();
              current.setPopulation(((Node) population3.item(0)).getNodeValue());
              
              NodeList observation_time1 = icwElements.getElementsByTagName("observation_time");
              Element observation_time2 = (Element) observation_time1.item(0);
              NodeList observation_time3 = observation_time2.getChildNodes();
              current.setObservation_time(((Node) observation_time3.item(0)).getNodeValue());

              NodeList localObsDateTime1 = icwElements.getElementsByTagName("localObsDateTime");
              Element localObsDateTime2 = (Element) localObsDateTime1.item(0);
              NodeList localObsDateTime3 = localObsDateTime2.getChildNodes();
              current.setLocalObsDateTime(((Node) localObsDateTime3.item(0)).getNodeValue());

              NodeList temp_C1 = icwElements.getElementsByTagName("temp_C");
              Element temp_C2 = (Element) temp_C1.item(0);
              NodeList temp_C3 = temp_C2.getChildNodes();
              current.setTemp_C(((Node) temp_C3.item(0)).getNodeValue());

              NodeList temp_F1 = icwElements.getElementsByTagName("temp_F");
              Element temp_F2 = (Element) temp_F1.item(0);
              NodeList temp_F3 = temp_F2.getChildNodes();
              current.setTemp_F(((Node) temp_F3.item(0)).getNodeValue());
              
              // weatherCode, weatherIconUrl, weatherDesc, windspeed, winddir and precipMM also
              // occur inside each weather element, so the first one in document order under data
              // is read here.
              NodeList weatherCode1 = icwElements.getElementsByTagName("weatherCode");
              Element weatherCode2 = (Element) weatherCode1.item(0);
              NodeList weatherCode3 = weatherCode2.getChildNodes();
              current.setWeatherCode(((Node) weatherCode3.item(0)).getNodeValue());

              NodeList weatherIconUrl1 = icwElements.getElementsByTagName("weatherIconUrl");
              Element weatherIconUrl2 = (Element) weatherIconUrl1.item(0);
              NodeList weatherIconUrl3 = weatherIconUrl2.getChildNodes();
              current.setWeatherIconUrl(((Node) weatherIconUrl3.item(0)).getNodeValue());

              NodeList weatherDesc1 = icwElements.getElementsByTagName("weatherDesc");
              Element weatherDesc2 = (Element) weatherDesc1.item(0);
              NodeList weatherDesc3 = weatherDesc2.getChildNodes();
              current.setWeatherDesc(((Node) weatherDesc3.item(0)).getNodeValue());
              
              NodeList windspeedMiles1 = icwElements.getElementsByTagName("windspeedMiles");
              Element windspeedMiles2 = (Element) windspeedMiles1.item(0);
              // Same first-element, first-child lookup, with the child list read inline.
              current.setWindspeedMiles(((Node) windspeedMiles2.getChildNodes().item(0)).getNodeValue());

              NodeList windspeedKmph1 = icwElements.getElementsByTagName("windspeedKmph");
              Element windspeedKmph2 = (Element) windspeedKmph1.item(0);
              NodeList windspeedKmph3 = windspeedKmph2.getChildNodes();
              current.setWindspeedKmph(((Node) windspeedKmph3.item(0)).getNodeValue());

              NodeList winddirDegree1 = icwElements.getElementsByTagName("winddirDegree");
              Element winddirDegree2 = (Element) winddirDegree1.item(0);
              NodeList winddirDegree3 = winddirDegree2.getChildNodes();
              current.setWinddirDegree(((Node) winddirDegree3.item(0)).getNodeValue());
              
              NodeList winddir16Point1 = icwElements.getElementsByTagName("winddir16Point");
              Element winddir16Point2 = (Element) winddir16Point1.item(0);
              NodeList winddir16Point3 = winddir16Point2.getChildNodes();
              current.setWinddir16Point(((Node) winddir16Point3.item(0)).getNodeValue());
              
              NodeList precipMM1 = icwElements.getElementsByTagName("precipMM");
              Element precipMM2 = (Element) precipMM1.item(0);
              NodeList precipMM3 = precipMM2.getChildNodes();
              current.setPrecipMM(((Node) precipMM3.item(0)).getNodeValue());
              
              NodeList humidity1 = icwElements.getElementsByTagName("humidity");
              Element humidity2 = (Element) humidity1.item(0);
              NodeList humidity3 = humidity2.getChildNodes();
              current.setHumidity(((Node) humidity3.item(0)).getNodeValue());
              
              NodeList visibility1 = icwElements.getElementsByTagName("visibility");
              Element visibility2 = (Element) visibility1.item(0);
              NodeList visibility3 = visibility2.getChildNodes();
              current.setVisibility(((Node) visibility3.item(0)).getNodeValue());

              NodeList pressure1 = icwElements.getElementsByTagName("pressure");
              Element pressure2 = (Element) pressure1.item(0);
              NodeList pressure3 = pressure2.getChildNodes();
              current.setPressure(((Node) pressure3.item(0)).getNodeValue());
              
              NodeList cloudcover1 = icwElements.getElementsByTagName("cloudcover");
              Element cloudcover2 = (Element) cloudcover1.item(0);
              NodeList cloudcover3 = cloudcover2.getChildNodes();
              current.setCloudcover(((Node) cloudcover3.item(0)).getNodeValue());
              
                
            }
            
        }
		
		
		
		// Returns the empty wrapper unchanged when the document has no "data" element.
		return current;
	}


	/**
	 * 
         * Returns an ArrayList of ICOSFindLocationWrapper objects representing the cities found by the search. 
     *
     * @param  CityList The name of the city to look for
     * @return ArrayList of ICOSFindLocationWrapper objects representing the cities found, empty on error
     */
	@Override
	@BA.Hide 
    public ArrayList<ICOSFindLocationWrapper> getCity(String CityList)
    {  
 
    	// Filled one city at a time inside the try block; on an exception part way through, the
    	// entries added so far are what the caller receives.
    	ArrayList<ICOSFindLocationWrapper> citys = new ArrayList<ICOSFindLocationWrapper>();  
        
         try {

            DocumentBuilderFactory dbf      = DocumentBuilderFactory.newInstance();
            DocumentBuilder        db       = dbf.newDocumentBuilder();
            // Same fetch-and-parse pattern as getWeather, against a search endpoint that asks for
            // up to 100 results. The query string is URL-encoded so spaces and non-ASCII letters
            // survive.
            Document               doc      = db.parse("http://www.worldweatheronline.com/feed/search.ashx?key=" + mKey + "&query=" + URLEncoder.encode(CityList, "UTF-8") + "&timezone=yes&num_of_results=100&format=xml");
            doc.getDocumentElement().normalize();

            // Each "result" element is one matching place; zero matches gives an empty list and no
            // loop passes.
            NodeList iflwnodeList = doc.getElementsByTagName("result");
                        
            System.out.println("selected city is " + CityList + " result length is " + iflwnodeList.getLength());
            
            // Stored before any result is parsed, so after a failure mid-loop myPosition can be
            // larger than the size of the returned list; with 3 results and an error on the
            // second, myPosition is 3 and the list holds 1 city.
            myPosition = iflwnodeList.getLength();
            
            // Reads fields in the same first-element, first-child way as setCurrent.
            for (int s = 0; s < iflwnodeList.getLength(); s++) {
                
            	ICOSFindLocationWrapper city = new ICOSFindLocationWrapper(); 
            	
                Node fstNode = iflwnodeList.item(s);
                
                if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
                    
                  Element iflwElements = (Element) fstNode;
                   
                  NodeList areaName1 = iflwElements.getElementsByTagName("areaName");
                  Element areaName2 = (Element) areaName1.item(0);
                  NodeList areaName3 = areaName2.getChildNodes();
                  city.setAreaName(((Node) areaName3.item(0)).getNodeValue());
                  
                  NodeList country1 = iflwElements.getElementsByTagName("country");
                  Element country2 = (Element) country1.item(0);
                  NodeList country3 = country2.getChildNodes();
                  city.setCountry(((Node) country3.item(0)).getNodeValue());
                  
                  NodeList region1 = iflwElements.getElementsByTagName("region");

                  // Region may be missing from a result; a placeholder text is stored so the field
                  // is never left unset.
                  if (region1.getLength()>0){
	                  Element region2 = (Element) region1.item(0);
	                  NodeList region3 = region2.getChildNodes();
	                  city.setRegion(((Node) region3.item(0)).getNodeValue());
	              }
	              else{
	                  city.setRegion("Region Not Avilable");
	              }

                  
                  NodeList latitude1 = iflwElements.getElementsByTagName("latitude");
                  Element latitude2 = (Element) latitude1.item(0);
                  NodeList latitude3 = latitude2.getChildNodes();
                  city.setLatitude(((Node) latitude3.item(0)).getNodeValue());

                  NodeList longitude1 = iflwElements.getElementsByTagName("longitude");
                  Element longitude2 = (Element) longitude1.item(0);
                  NodeList longitude3 = longitude2.getChildNodes();
                  city.setLongitude(((Node) longitude3.item(0)).getNodeValue());

                  NodeList population1 = iflwElements.getElementsByTagName("population");
                  Element population2 = (Element) population1.item(0);
                  NodeList population3 = population2.getChildNodes();
                  city.setPopulation(((Node) population3.item(0)).getNodeValue());

                  // The "offset" tag supplies the value stored as the timezone.
                  NodeList timezone1 = iflwElements.getElementsByTagName("offset");
                  Element timezone2 = (Element) timezone1.item(0);
                  // Offset, like every field but region, is read without a presence check, so a
                  // result without it throws and ends the loop.
                  city.setTimezone(((Node) timezone2.getChildNodes().item(0)).getNodeValue());
                     
                }
                
                // Each city is appended after it is filled, so the list keeps the feed's order.
                citys.add(city);
                
            }

           
           // Normal exit with every parsed city.
           return citys;

        } catch (Exception e) {    e.printStackTrace(); } 
    	
        // Reached only after a caught exception; returns whatever cities were added before it.
        return citys;
    	    	
    }
    
    
}
