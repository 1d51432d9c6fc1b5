package com.alreren.extreme;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
	public static boolean _isshaking = false;
	public static String _pendingtopic = "";
	public EditTextWrapper _saying = null;
	public EditTextWrapper _usergender = null;
public Map registerData = null;
/**
 * Reduces a fetched page to plain text in extraedit3, then moves part of it into saying according
 * to _pendingtopic, which is cleared or re-marked so the next call knows what to do.
 */
public static String _process_html(String _html) throws Exception{
String _temp = "";
int _limit = 0;
int _i = 0;
int _j = 0;
// Lower-casing here means every later match against the topic text is against lower-case content.
_temp = _html.toLowerCase().trim();
if (_pendingtopic.contains("wikipedia")) { 
if (_temp.contains("open main menu")) { 
// Everything up to and including the 14-character marker "open main menu" is dropped, so the scan
// starts after the page navigation.
_temp = _temp.substring((int) (_temp.indexOf("open main menu")+14));
 };
if (_temp.length()<30000) { 
_limit = _temp.length();
 }else {
_limit = (int) (30000);
 };
 // Append the text between each '>' and the following '<' to extraedit3
{
final int step17 = 1;
final int limit17 = (int) (_limit-1);
_i = (int) (0) ;
// Only the first _limit characters are scanned, so text beyond 30000 characters is dropped and a
// trailing '>' with no '<' after it adds nothing.
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17))  ) {
if ((_temp.substring(_i,(int) (_i+1))).equals(">")) { 
{
final int step19 = 1;
final int limit19 = (int) (_limit-1);
_j = _i ;
for (;(step19 > 0 && _j <= limit19) || (step19 < 0 && _j >= limit19) ;_j = ((int)(0 + _j + step19))  ) {
if ((_temp.substring(_j,(int) (_j+1))).equals("<")) { 
// Each text run is trimmed and appended with no separator, so words from neighbouring tags are
// joined together.
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText()+_temp.substring((int) (_i+1),_j).trim());
 // continue the outer scan after this tag and leave the inner loop
_i = _j;
_j = _temp.length();
 };
 }
};
 };
 }
};
// The first nine characters of the topic are read here and at the later checks, so a topic shorter
// than nine characters throws StringIndexOutOfBoundsException; a topic starting with "wikipedia"
// keeps only the text from the search term that follows the prefix.
if ((_pendingtopic.substring((int) (0),(int) (9))).equals("wikipedia")) { 
if (mostCurrent._extraedit3.getText().indexOf(_pendingtopic.substring((int) (9)))>-1) { 
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().substring(mostCurrent._extraedit3.getText().indexOf(_pendingtopic.substring((int) (9)))));
 };
 }else {
// For other topics, characters 1 to 9 are matched, which fits a topic made of one leading marker
// character followed by "wikipedia".
if (mostCurrent._extraedit3.getText().indexOf(_pendingtopic.substring((int) (1),(int) (10)))>-1) { 
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().substring(mostCurrent._extraedit3.getText().indexOf(_pendingtopic.substring((int) (1),(int) (10)))));
 };
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().trim());
if ((_pendingtopic.substring((int) (0),(int) (9))).equals("wikipedia")) { 
// Speech output is capped at the first 500 characters of the extracted text.
if (mostCurrent._extraedit3.getText().length()<500) { 
mostCurrent._saying.setText(mostCurrent._extraedit3.getText());
 }else {
mostCurrent._saying.setText(mostCurrent._extraedit3.getText().substring((int) (0),(int) (500)));
 };
_pendingtopic = "";
mostCurrent._extraedit3.setText("");
 }else if((_pendingtopic.substring((int) (1),(int) (10))).equals("wikipedia")) { 
try { 
// A first piece under 10 characters before a '.' is cut down to itself, so it, rather than the
// next sentence, is the one dropped by the following step.
if (mostCurrent._extraedit3.getText().substring((int) (0),mostCurrent._extraedit3.getText().indexOf(".")).length()<10) { 
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().substring((int) (0),mostCurrent._extraedit3.getText().indexOf(".")+1));
 };
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().substring(mostCurrent._extraedit3.getText().indexOf(".")+1));
mostCurrent._saying.setText(mostCurrent._extraedit3.getText().substring((int) (0),mostCurrent._extraedit3.getText().indexOf(".")+1));
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().substring(mostCurrent._extraedit3.getText().indexOf(".")+1));
// The leading character is replaced with "2", which still matches this branch on the next call
// while marking that the first sentence has been shown.
_pendingtopic = "2"+_pendingtopic.substring((int) (1));
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().substring(mostCurrent._extraedit3.getText().indexOf(".")+1));
 };
mostCurrent.webViewSettings.setLoadsImagesAutomatically(mostCurrent._browser.getObject(),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _proximsensor_sensorchanged(float[] _values) throws Exception{
// A first reading of exactly 0 is taken as the near state; any other value clears the flag.
if (_values[(int) (0)]==0) { 
_isshaking = anywheresoftware.b4a.keywords.Common.True;
 }else {
_isshaking = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _ramanimrate_tick() throws Exception{
long _rmr = 0L;
// The value is treated as a percentage; each band below picks the image for its lower bound,
// except 20 to 29, which uses "ram 25.png".
_rmr = (long)(BA.ObjectToLongNumber(mostCurrent.nativeMe.RunMethod("getUsedMemorySize",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent.rotateAnimation.RotateCentre(mostCurrent.activityBA,"animr",(float) (360),(long) (1000));
mostCurrent.rotateAnimation.StartAnim((android.view.View)(mostCurrent._ram.getObject()));
// A reading of 90 or more, including values over 100, uses the top image.
if (_rmr>=90) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 90.png");
 }else if(_rmr>=85 && _rmr<90) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 85.png");
 }else if(_rmr>=80 && _rmr<85) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 80.png");
 }else if(_rmr>=75 && _rmr<80) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 75.png");
 }else if(_rmr>=65 && _rmr<75) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 65.png");
 }else if(_rmr>=60 && _rmr<65) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 60.png");
 }else if(_rmr>=55 && _rmr<60) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 55.png");
 }else if(_rmr>=50 && _rmr<55) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 50.png");
 }else if(_rmr>=45 && _rmr<50) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 45.png");
 }else if(_rmr>=40 && _rmr<45) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 40.png");
 }else if(_rmr>=30 && _rmr<40) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 30.png");
 }else if(_rmr>=20 && _rmr<30) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 25.png");
 }else if(_rmr>=15 && _rmr<20) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 20.png");
 }else if(_rmr>=10 && _rmr<15) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 15.png");
 }else if(_rmr>=5 && _rmr<10) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 10.png");
 }else if(_rmr<5) { 
mostCurrent.bitmapCache4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 5.png");
 };
mostCurrent._ram.setBitmap(mostCurrent.bitmapCache4.getObject());
mostCurrent._lblram.setText(BA.NumberToString(_rmr)+"%");
return "";
}
public static String  _remindregistration() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _reg = null;
int _choose = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"register.txt")) { 
mostCurrent.registerData = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"register.txt");
// Only the exact stored value "unregistered" triggers a reminder; a missing file or any other
// value shows nothing.
if ((mostCurrent.registerData.Get((Object)("register"))).equals((Object)("unregistered"))) { 
 // pick one of several reminders at random
_choose = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (7));
if (_choose==0) { 
mostCurrent._saying.setText(mostCurrent._usergender.getText()+", please register the app, and enjoy more cool interface and features. You can do it for free. ");
 }else if(_choose==1) { 
mostCurrent._saying.setText(mostCurrent._usergender.getText()+", Brightfield extreme is not registered. Please register it now for free.");
 }else if(_choose==2) { 
mostCurrent._saying.setText(mostCurrent._usergender.getText()+", Want more cooler features? I insist you to register me now, as you can do it for free.");
 }else if(_choose==3) { 
mostCurrent._saying.setText(mostCurrent._usergender.getText()+", Brightfield does not sell ads. Please register me so Brightfield can continue to make cool apps for you. You can do it for free.");
 }else if(_choose==4) { 
mostCurrent._saying.setText(mostCurrent._usergender.getText()+", will you please register me ? You can do it for free. Tap and hold on my face slip. Then tap on the first lock icon.");
 }else if(_choose==5) { 
_btnregister_click();
 }else if(_choose==6) { 
_reg = new anywheresoftware.b4a.objects.NotificationWrapper();
_reg.Initialize();
_reg.setIcon("icon");
_reg.setVibrate(anywheresoftware.b4a.keywords.Common.True);
_reg.setSound(anywheresoftware.b4a.keywords.Common.True);
_reg.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_reg.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_reg.SetInfo(processBA,"Extreme",mostCurrent._usergender.getText().toUpperCase()+",   please register the app.","");
// A fixed notification id of 2 means a later reminder replaces an earlier one rather than
// stacking.
_reg.Notify((int) (2));
 };
 };
 };
return "";
}
/**
 * Returns the phone number of the first contact whose trimmed display name matches, ignoring case,
 * or "" when none matches.
 */
public static String  _getcontactnumber(String _contactname) throws Exception{
anywheresoftware.b4a.objects.collections.List _contacts = null;
fg.Contacts.FgContacts _fgc = null;
anywheresoftware.b4a.objects.collections.List _fgcs = null;
fg.Contacts.FgContacts.fgContact _o = null;
int _i = 0;
_contacts = new anywheresoftware.b4a.objects.collections.List();
_o = new fg.Contacts.FgContacts.fgContact();
_fgc = new fg.Contacts.FgContacts();
_fgc.Initialize(mostCurrent.activityBA);
_contacts.Initialize();
// Every contact is loaded on each call, so lookup time grows with the size of the address book.
_fgcs = _fgc.GetAllContacts(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
{
final int step5 = 1;
final int limit5 = (int) (_fgcs.getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_o = (fg.Contacts.FgContacts.fgContact)(_fgcs.Get(_i));
if (_o.DisplayName.trim().toLowerCase().equals(_contactname.trim().toLowerCase())) { 
return _o.PhoneNumber;
 };
 }
};
return "";
}
public static String  _saying_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.AnimationWrapper _animopt = null;
// A failure to speak is reported in a toast, and the rest of the screen update still runs.
try { 
mostCurrent.tts.Speak(mostCurrent._saying.getText(),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Voice initialisation failed, reboot the device",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._usertalk.setText("");
mostCurrent.bitmapCache3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mic.png");
mostCurrent._go.setBitmap(mostCurrent.bitmapCache3.getObject());
// A visible browser showing weather or fb content stays visible and the topic is cleared; a
// visible browser with no pending topic is hidden.
if (mostCurrent._browser.getVisible() && (_pendingtopic).equals("weather")) { 
mostCurrent._browser.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pendingtopic = "";
 }else if(mostCurrent._browser.getVisible() && (_pendingtopic).equals("fb")) { 
mostCurrent._browser.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pendingtopic = "";
 }else if(mostCurrent._browser.getVisible() && (_pendingtopic).equals("")) { 
mostCurrent._browser.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(mostCurrent._options.getVisible()) { 
_animopt = new anywheresoftware.b4a.objects.AnimationWrapper();
_animopt.InitializeAlpha(mostCurrent.activityBA,"animopt",(float) (155),(float) (0));
_animopt.Start((android.view.View)(mostCurrent._options.getObject()));
mostCurrent._options.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._usertalk.RequestFocus();
return "";
}
/**
 * Reads the hour and then the minutes from spoken text such as "7:30", "730" or "7 o"; extras are
 * passed as strings.
 */
public static String  _setalarm(String _time) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _alarm = null;
_alarm = new anywheresoftware.b4a.objects.IntentWrapper();
_alarm.Initialize("android.intent.action.SET_ALARM","");
 // hour: one or two leading digits
if ((_time.substring((int) (0),(int) (1))).equals("1") || (_time.substring((int) (0),(int) (1))).equals("2") || (_time.substring((int) (0),(int) (1))).equals("3") || (_time.substring((int) (0),(int) (1))).equals("4") || (_time.substring((int) (0),(int) (1))).equals("5") || (_time.substring((int) (0),(int) (1))).equals("6") || (_time.substring((int) (0),(int) (1))).equals("7") || (_time.substring((int) (0),(int) (1))).equals("8") || (_time.substring((int) (0),(int) (1))).equals("9")) { 
if ((_time.substring((int) (1),(int) (2))).equals("0") || (_time.substring((int) (1),(int) (2))).equals("1") || (_time.substring((int) (1),(int) (2))).equals("2") || (_time.substring((int) (1),(int) (2))).equals("3") || (_time.substring((int) (1),(int) (2))).equals("4") || (_time.substring((int) (1),(int) (2))).equals("5") || (_time.substring((int) (1),(int) (2))).equals("6") || (_time.substring((int) (1),(int) (2))).equals("7") || (_time.substring((int) (1),(int) (2))).equals("8") || (_time.substring((int) (1),(int) (2))).equals("9")) { 
_alarm.PutExtra("android.intent.extra.alarm.HOUR",_time.substring((int) (0),(int) (2)));
_time = _time.substring((int) (2));
 }else {
_alarm.PutExtra("android.intent.extra.alarm.HOUR",_time.substring((int) (0),(int) (1)));
_time = _time.substring((int) (1));
 };
 }else {
// When no hour digit is found, _time stays as it was and the minute checks below still run, so the
// alarm screen opens without an hour.
mostCurrent._saying.setText(mostCurrent._usergender.getText()+", I can't diagnoose at what time do you want me to wake you up.");
 };
// An optional colon between hour and minutes is skipped.
if ((_time.substring((int) (0),(int) (1))).equals(":")) { 
_time = _time.substring((int) (1));};
 // minutes: one or two digits, or "o" for o'clock
if ((_time.substring((int) (0),(int) (1))).equals("1") || (_time.substring((int) (0),(int) (1))).equals("2") || (_time.substring((int) (0),(int) (1))).equals("3") || (_time.substring((int) (0),(int) (1))).equals("4") || (_time.substring((int) (0),(int) (1))).equals("5") || (_time.substring((int) (0),(int) (1))).equals("6") || (_time.substring((int) (0),(int) (1))).equals("7") || (_time.substring((int) (0),(int) (1))).equals("8") || (_time.substring((int) (0),(int) (1))).equals("9")) { 
if ((_time.substring((int) (1),(int) (2))).equals("0") || (_time.substring((int) (1),(int) (2))).equals("1") || (_time.substring((int) (1),(int) (2))).equals("2") || (_time.substring((int) (1),(int) (2))).equals("3") || (_time.substring((int) (1),(int) (2))).equals("4") || (_time.substring((int) (1),(int) (2))).equals("5") || (_time.substring((int) (1),(int) (2))).equals("6") || (_time.substring((int) (1),(int) (2))).equals("7") || (_time.substring((int) (1),(int) (2))).equals("8") || (_time.substring((int) (1),(int) (2))).equals("9")) { 
_alarm.PutExtra("android.intent.extra.alarm.MINUTES",_time.substring((int) (0),(int) (2)));
 }else {
_alarm.PutExtra("android.intent.extra.alarm.MINUTES",_time.substring((int) (0),(int) (1)));
 };
 }else if(_time.substring((int) (0),(int) (1)).equals("o")) { 
_alarm.PutExtra("android.intent.extra.alarm.MINUTES","0");
 };
// SKIP_UI false leaves the alarm screen open for the user to confirm.
_alarm.PutExtra("android.intent.extra.alarm.SKIP_UI",(Object)(anywheresoftware.b4a.keywords.Common.False));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_alarm.getObject()));
return "";
}
}
