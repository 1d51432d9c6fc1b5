/*
 * Runs as a sticky Android service that turns phone, battery, storage, package and SMS events into
 * spoken messages and status-bar notifications. Android lifecycle calls go through the shared BA
 * object, which raises the matching underscore-prefixed subs further down: service_create sets up
 * the listeners, and service_start reloads the user's settings map. Phone events reach the pe_
 * handlers and intercepted texts reach si_messagereceived. All handlers share one
 * NotificationWrapper, so each sets every flag before calling Notify. Each alert kind keeps its
 * own notification id (4 SMS, 5 storage, 6 and 7 packages, 8 battery).
 */
package com.alreren.extreme;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;

import fg.Contacts.FgContacts;

public class extreme extends android.app.Service {
	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while a service instance is
	 * alive.
	 */
	static extreme mostCurrent;
	// Intercepts incoming SMS messages.
	public static PhoneEvents.SMSInterceptor smsInterceptor = null;
// Variables for usage with the phone events.
public static PhoneEvents phoneEvents = null;
public static Phone.PhoneId phoneId = null;
// Storing the last recieved sms sender.
public static String lastSmsSender = "";
// Global notification, reused for all alerts of this service.
public static NotificationWrapper notification = null;
//Text to speech, for reading texts.
public static TTS tts = null;
public static String pendingText = "";
//Storing user's configuration choices, read from the settings file.
public static Map settings = null;
//First battery level reported after the service started.
public static int initialBatteryLevel = 0;
   public static Class<?> getObject() {
		return extreme.class;
	}
	
	/**
	 * Static and created only once per process in onCreate; later service instances reuse it along
	 * with its loaded subs and event wiring.
	 */
	public static BA processBA;
    private ServiceHelper _service;
	public Common common = null;
	public main mainActivity = null;

	/**
	 * Sets up the process-wide BA on first creation, then attaches this instance to it and raises
	 * service_create when the starter helper allows it.
	 */
	@Override

	public void onCreate() {
        mostCurrent = this;

		// The null check keeps the global initialisation to one run per process, even when Android
		// destroys and re-creates the service.
		if (processBA == null) {
			// Create an instance of BA.
			processBA = new BA(this, null, null, "com.alreren.extreme", "com.alreren.extreme.extreme");
if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                // Process globals are initialised through reflection on the main class; any
                // failure is rethrown unchecked, so the service cannot come up half-initialised.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Maps sub names to this class's methods, so raiseEvent can find handlers such as
			// service_start by name.
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        
        if (BA.isShellModeRuntimeCheck(processBA))
			processBA.raiseEvent2(null, true, "CREATE", true, "com.alreren.extreme.extreme", processBA, _service);
        
		// When the helper returns false, service_create is not raised here; onStartCommand then
		// raises it inside the deferred runnable before the first start.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            BA.LogInfo("** Service (extreme) Create **");
		    processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}

    /**
     * Forwards the old-style start callback with zero flags and start id.
     */
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper is not ready yet, creation and start are queued together in waitForLayout,
    	// so service_create still runs before service_start.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
			handleStart(intent);
        }
        else {
    	    ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
            public void run() {
                BA.LogInfo("** Service (extreme) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
            }
        };
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY asks Android to restart the service after it is killed, and such a restart
		// can deliver a null intent, which handleStart allows for.
		return android.app.Service.START_STICKY;
    }
    /**
     * Raises service_start only if that sub exists, passing an IntentWrapper only when the sub
     * declares a parameter.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (extreme) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                // With a null intent the wrapper stays empty; an intent forwarded by extreme_BR is
                // unwrapped so the sub sees the original broadcast.
                if (intent != null) {
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else
                        iw.setObject(intent);
                }
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
	/**
	 * Returning null means clients cannot bind; the service only runs through start requests.
	 */
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        // service_destroy is raised while processBA.service still points here, and only then is
        // the link cleared and the process marked paused.
        BA.LogInfo("** Service (extreme) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

/**
 * Forwards each received broadcast to the service by starting it with the broadcast tucked into
 * the b4a_internal_intent extra, which handleStart unpacks.
 */
public static class extreme_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, extreme.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
		}

	}
    //Starts the main activity in listening mode. Used for autostart and after an sms is received.
    public static String startMainActivity() throws Exception{
// Static entry point: it marks the main activity as listening and starts it.
main._islistening = anywheresoftware.b4a.keywords.Common.True;
// The listening flag is set before the activity starts, so main can read it when it comes up.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(main.getObject()));
return "";
}
/**
 * Chooses an alert from charger state and level; for example, level 12 unplugged speaks a warning
 * and posts notification 8, while level 50 unplugged cancels it.
 */
public static String _pe_batterychanged(int _level,int _scale,boolean _plugged,anywheresoftware.b4a.objects.IntentWrapper _batteryintent) throws Exception{
// Zero means not yet recorded, so only the first non-zero report is kept.
if (initialBatteryLevel==0) { 
initialBatteryLevel = _level;
 };
if (_plugged) { 
// A full charge posts an auto-cancelling notification; below 100 an ongoing one stays until it is
// replaced or cancelled.
if (_level==100) { 
// The title the user is addressed by (main._usertitle) is spoken first.
tts.Speak(main._usertitle +", Device is fully charged. Plug out the charger",anywheresoftware.b4a.keywords.Common.True);
notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
notification.setSound(anywheresoftware.b4a.keywords.Common.False);
notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
notification.setIcon("chargingbattery");
notification.SetInfo(processBA,"Device charged","Plug off the adapter","");
notification.Notify((int)(8));
 }else {
notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
notification.setSound(anywheresoftware.b4a.keywords.Common.False);
notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
notification.setIcon("chargingbattery");
// Show one randomly chosen battery detail.
switch (anywheresoftware.b4a.keywords.Common.Rnd((int)(0),(int)(5))) {
case 0: {
notification.SetInfo(processBA,"Device charging, Level at "+BA.NumberToString(_level),"Health: "+BA.ObjectToString(_batteryintent.GetExtra("health")),"");
 break; }
case 1: {
notification.SetInfo(processBA,"Device charging, Level at "+BA.NumberToString(_level),"Battery present: "+BA.ObjectToString(_batteryintent.GetExtra("present")),"");
 break; }
case 2: {
notification.SetInfo(processBA,"Device charging, Level at "+BA.NumberToString(_level),"Temperature: "+BA.ObjectToString(_batteryintent.GetExtra("temperature")),"");
 break; }
case 3: {
notification.SetInfo(processBA,"Device charging, Level at "+BA.NumberToString(_level),"Invalid charger: "+BA.ObjectToString(_batteryintent.GetExtra("invalid_charger")),"");
 break; }
case 4: {
notification.SetInfo(processBA,"Device charging, Level at "+BA.NumberToString(_level),"Voltage: "+BA.ObjectToString(_batteryintent.GetExtra("voltage")),"");
 break; }
}
;
notification.Notify((int)(8));
 };
 }else {
// A full battery off the charger clears the charging notification before speaking.
if (_level==100) { 
notification.Cancel((int)(8));
tts.Speak("All systems ready and operational",anywheresoftware.b4a.keywords.Common.True);
 };
// Covers levels 9 to 14 inclusive; the random choice below sets the text that is shown.
if (_level<15 && _level>8) { 
tts.Speak("Your current battery level is "+BA.NumberToString(_level)+" percent and falling",anywheresoftware.b4a.keywords.Common.True);
notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
notification.setSound(anywheresoftware.b4a.keywords.Common.False);
notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
notification.setIcon("chargingbattery");
notification.SetInfo(processBA,"Critical battery level","Battery level: "+BA.NumberToString(_level)+"\nHealth: "+BA.ObjectToString(_batteryintent.GetExtra("health"))+"\nBattery present: "+BA.ObjectToString(_batteryintent.GetExtra("present"))+"\nTemperature: "+BA.ObjectToString(_batteryintent.GetExtra("temperature"))+"\nInvalid charger: "+BA.ObjectToString(_batteryintent.GetExtra("invalid_charger"))+"\nVoltage: "+BA.ObjectToString(_batteryintent.GetExtra("voltage")),"");
switch (anywheresoftware.b4a.keywords.Common.Rnd((int)(0),(int)(5))) {
case 0: {
notification.SetInfo(processBA,"Critical battery level, Level at "+BA.NumberToString(_level),"Health: "+BA.ObjectToString(_batteryintent.GetExtra("health")),"");
 break; }
case 1: {
notification.SetInfo(processBA,"Critical battery level, Level at "+BA.NumberToString(_level),"Battery present: "+BA.ObjectToString(_batteryintent.GetExtra("present")),"");
 break; }
case 2: {
notification.SetInfo(processBA,"Critical battery level, Level at "+BA.NumberToString(_level),"Temperature: "+BA.ObjectToString(_batteryintent.GetExtra("temperature")),"");
 break; }
case 3: {
notification.SetInfo(processBA,"Critical battery level, Level at "+BA.NumberToString(_level),"Invalid charger: "+BA.ObjectToString(_batteryintent.GetExtra("invalid_charger")),"");
 break; }
case 4: {
notification.SetInfo(processBA,"Critical battery level, Level at "+BA.NumberToString(_level),"Voltage: "+BA.ObjectToString(_batteryintent.GetExtra("voltage")),"");
 break; }
}
;
notification.Notify((int)(8));
 };
// At exactly 8 neither alert branch runs, and the else-if below cancels notification 8.
if (_level<8) { 
tts.Speak(main._usertitle +"Battery is critical "+BA.NumberToString(_level)+" percent and falling.",anywheresoftware.b4a.keywords.Common.True);
notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
notification.setSound(anywheresoftware.b4a.keywords.Common.False);
notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
notification.setIcon("chargingbattery");
switch (anywheresoftware.b4a.keywords.Common.Rnd((int)(0),(int)(5))) {
case 0: {
notification.SetInfo(processBA,"Alert! Critical battery level, Level at "+BA.NumberToString(_level),"Health: "+BA.ObjectToString(_batteryintent.GetExtra("health")),"");
 break; }
case 1: {
notification.SetInfo(processBA,"Alert! Critical battery level, Level at "+BA.NumberToString(_level),"Battery present: "+BA.ObjectToString(_batteryintent.GetExtra("present")),"");
 break; }
case 2: {
notification.SetInfo(processBA,"Alert! Critical battery level, Level at "+BA.NumberToString(_level),"Temperature: "+BA.ObjectToString(_batteryintent.GetExtra("temperature")),"");
 break; }
case 3: {
notification.SetInfo(processBA,"Alert! Critical battery level, Level at "+BA.NumberToString(_level),"Invalid charger: "+BA.ObjectToString(_batteryintent.GetExtra("invalid_charger")),"");
 break; }
case 4: {
notification.SetInfo(processBA,"Alert! Critical battery level, Level at "+BA.NumberToString(_level),"Voltage: "+BA.ObjectToString(_batteryintent.GetExtra("voltage")),"");
 break; }
}
;
notification.Notify((int)(8));
 }else if (!(_level<15 && _level>8)) {
notification.Cancel((int)(8));
 };
 };
return "";
}
public static String _pe_connectivitychanged(String _event,String _reason,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
/**
 * Uses id 5, so repeated storage warnings replace each other instead of stacking.
 */
public static String _pe_devicestoragelow(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
notification.setSound(anywheresoftware.b4a.keywords.Common.False);
notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
notification.setIcon("ali");
notification.SetInfo(processBA,"Storage Alert","mainmory almost full! Cleanup junk files","");
notification.Notify((int)(5));
return "";
}
/**
 * Ids 6 and 7 keep install and uninstall alerts apart from each other.
 */
public static String _pe_packageadded(String _packagename,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
notification.setSound(anywheresoftware.b4a.keywords.Common.False);
notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
notification.setIcon("mac");
notification.SetInfo(processBA,"App installed","New app installed","");
notification.Notify((int)(6));
return "";
}
public static String _pe_packageremoved(String _packagename,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
notification.setSound(anywheresoftware.b4a.keywords.Common.False);
notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
notification.setIcon("mozy");
notification.SetInfo(processBA,"App installed","App uninstalled, memory freed","");
notification.Notify((int)(7));
return "";
}
public static String _pe_phonestatechanged(String _state,String _number,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
// A key missing from the settings map counts as not ticked. The same applies to "chkautostart" and
// "chksms".
if (((Object)("1")).equals(settings.Get((Object)("chkcall")))) { 
// The state is compared in lower case, and any state other than idle is announced as a call.
if (_state.toLowerCase().equals("idle")) { 
tts.Speak(main._usertitle +", "+_number+" has disconnected",anywheresoftware.b4a.keywords.Common.True);
 }else {
tts.Speak(main._usertitle +", "+_number+" is calling",anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String _pe_screenoff(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
public static String _pe_screenon(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
// When the auto-start box is ticked, turning the screen on brings the main activity up in
// listening mode.
if (((Object)("1")).equals(settings.Get((Object)("chkautostart")))) { 
startMainActivity();
 };
return "";
}
public static String _pe_smsdelivered(String _tophonenumber,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
tts.Speak(main._usertitle +"Text delivered To: "+_tophonenumber,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String _pe_userpresent(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
return "";
}
/**
 * Replaces every shared object with a fresh, uninitialised one; settings starts empty, so each
 * setting check is false until service_start reads the file.
 */
public static String _process_globals() throws Exception{
smsInterceptor = new anywheresoftware.b4a.phone.PhoneEvents.SMSInterceptor();
phoneEvents = new anywheresoftware.b4a.phone.PhoneEvents();
phoneId = new anywheresoftware.b4a.phone.Phone.PhoneId();
lastSmsSender = "";
notification = new anywheresoftware.b4a.objects.NotificationWrapper();
tts = new anywheresoftware.b4a.obejcts.TTS();
pendingText = "";
settings = new anywheresoftware.b4a.objects.collections.Map();
settings.Initialize();
initialBatteryLevel = 0;
return "";
}
// Looks up a contact by display name (case-insensitive) and returns its phone number, or "" if none matches.
public static String _findphonenumber(String _namesearch) throws Exception{
// The empty list and contact made here are replaced by the GetAllContacts result and the loop
// values.
List list = new List();
FgContacts.fgContact fgc = new FgContacts.fgContact();
FgContacts fgcs = new FgContacts();
fgcs.Initialize(processBA);
list.Initialize();
list = fgcs.GetAllContacts(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
{
// With no contacts, limit is -1, the loop does not run and "" is returned.
final int limit = (int) (list.getSize()-1);
for (int i = 0; i <= limit; i = i + 1) {
fgc = (FgContacts.fgContact) list.Get(i);
// The first matching contact wins; for example, a search for "  Bob " matches a display name of
// "bob" because both sides are trimmed and lower-cased.
if ((fgc.DisplayName.trim().toLowerCase()).equals(_namesearch.trim().toLowerCase())) { 
return fgc.PhoneNumber;
 };
 }
};
return "";
}
public static String _service_create() throws Exception{
// The prefixes "si" and "pe" bind the events to the si_ and pe_ subs below; phoneId is passed so
// phone-state events are delivered.
smsInterceptor.Initialize("si",processBA);
phoneEvents.InitializeWithPhoneState(processBA,"pe",phoneId);
notification.Initialize();
// A voice setup failure is recorded and shown as a toast but does not stop service creation.
try {
tts.Initialize(processBA,"tts");
tts.SetLanguage("en","");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Voice initialisation failed",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String _service_destroy() throws Exception{
return "";
}
public static String _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Read on every start, so the settings the user saved reach the running service.
// Without the file, settings stays the empty map from process globals.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"basic settings.txt")) { 
// ReadMap gives string values, which is why the checks compare against the string "1".
settings = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"basic settings.txt");
 };
return "";
}
/**
 * Keeps the sender, posts notification 4, speaks the body only when chksms is ticked, and then
 * opens the main activity in listening mode.
 */
public static boolean _si_messagereceived(String _tophonenumber,String _messagebody) throws Exception{
lastSmsSender = _tophonenumber;
notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
notification.setSound(anywheresoftware.b4a.keywords.Common.False);
notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
notification.setIcon("message");
notification.SetInfo(processBA,"message recieved","message recieved from "+_tophonenumber+" : "+_messagebody,"");
notification.Notify((int)(4));
if (((Object)("1")).equals(settings.Get((Object)("chksms")))) { 
tts.Speak(main._usertitle +"Text recieved From "+_tophonenumber+main._usertitle +", I am reading the text."+_messagebody+". Do you want to text "+_tophonenumber+" back ??",anywheresoftware.b4a.keywords.Common.True);
 }else {
tts.Speak(main._usertitle +"Text recieved From "+_tophonenumber+". Do you want to text "+_tophonenumber+" back ??",anywheresoftware.b4a.keywords.Common.True);
 };
startMainActivity();
return anywheresoftware.b4a.keywords.Common.True;
}
}
