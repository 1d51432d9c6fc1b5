package com.alreren.extreme;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
	public static Timer _heartimer = null;
	public static boolean _islistening = false;
	public static boolean _hearenabled = false;
	public static Phone.PhoneAccelerometer _accelerometer = null;
	public static Phone.PhoneSensors _sensors = null;
	static String _pendingtopic = "";
	public static NotificationWrapper _notification = null;
	public static MediaPlayerWrapper _music = null;
	BA activityBA;

public static String  _activity_resume() throws Exception{
// Sizing runs first because mark copies its height from imgtrag, and most later positions are
// computed from mark's top and height.
mostCurrent._imgtrag.setWidth(Common.PerXToCurrent((float) (75),mostCurrent.activityBA));
// Makes the image square. For example, on a 1080 px wide screen 75% gives 810 px each way.
mostCurrent._imgtrag.setHeight(mostCurrent._imgtrag.getWidth());
mostCurrent._mark.setHeight(mostCurrent._imgtrag.getHeight());
mostCurrent._mark.setWidth(mostCurrent._mark.getHeight());
// Mark sits directly under the battery view, so the battery's top and height must already be final
// at this point.
mostCurrent._mark.setTop((int) (mostCurrent._battery.getTop()+mostCurrent._battery.getHeight()));
// Centres mark horizontally: half the activity width minus half mark's width.
mostCurrent._mark.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._mark.getWidth()/(double)2));
mostCurrent._imghor.setTop((int) (mostCurrent._mark.getTop()+mostCurrent._mark.getHeight()+Common.DipToCurrent((int) (50))));
mostCurrent._imghor.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._imghor.getWidth()/(double)2));
mostCurrent._imgtrag.setTop(mostCurrent._mark.getTop());
mostCurrent._imgtrag.setLeft(mostCurrent._mark.getLeft());
// The aid tab hangs below imgtrag, which has just been aligned with mark's top-left corner.
mostCurrent._aidtab.setTop((int) (mostCurrent._imgtrag.getTop()+mostCurrent._imgtrag.getHeight()));
mostCurrent._lblaidtab.setTop(mostCurrent._aidtab.getTop());
mostCurrent._lblaidtab.setLeft((int) (mostCurrent._activity.getWidth()-mostCurrent._lblaidtab.getWidth()));
mostCurrent._imgaidtab.setTop((int) (mostCurrent._aidtab.getTop()-20));
mostCurrent._imgaidtab.setLeft((int) (0));
mostCurrent._saying.setTop((int) (mostCurrent._mark.getTop()+mostCurrent._mark.getHeight()));
mostCurrent._saying.setWidth(mostCurrent._activity.getWidth());
// The saying view fills the gap between the bottom of mark and the top of the input row, measured
// using usertalk's current height.
mostCurrent._saying.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._saying.getTop()-mostCurrent._usertalk.getHeight()));
mostCurrent._usertalk.setTop((int) (mostCurrent._activity.getHeight()-mostCurrent._usertalk.getHeight()));
// The input field and the go button share the bottom row, so the button's left edge is the field's
// width.
mostCurrent._usertalk.setWidth((int) (mostCurrent._activity.getWidth()-mostCurrent._go.getWidth()));
mostCurrent._go.setTop(mostCurrent._usertalk.getTop());
mostCurrent._go.setLeft(mostCurrent._usertalk.getWidth());
mostCurrent._date.setLeft((int) (0));
mostCurrent._lbldate.setTop((int) (mostCurrent._date.getTop()+mostCurrent._date.getHeight()/(double)2-mostCurrent._lbldate.getHeight()/(double)2));
mostCurrent._lbldate.setLeft((int) (mostCurrent._date.getWidth()/(double)2-mostCurrent._lbldate.getWidth()/(double)2));
mostCurrent._battery.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._battery.getWidth()/(double)2));
mostCurrent._ram.setLeft((int) (mostCurrent._activity.getWidth()-mostCurrent._ram.getWidth()));
// The tag label is raised by half of lblram's height, and lblram is lowered by half of the tag's
// height. Together the two labels stay centred as a pair inside the ram view.
mostCurrent._lbltagram.setTop((int) (mostCurrent._ram.getTop()+mostCurrent._ram.getHeight()/(double)2-mostCurrent._lbltagram.getHeight()/(double)2-mostCurrent._lblram.getHeight()/(double)2));
mostCurrent._lbltagram.setLeft((int) (mostCurrent._ram.getLeft()+mostCurrent._ram.getWidth()/(double)2-mostCurrent._lbltagram.getWidth()/(double)2));
mostCurrent._lblram.setTop((int) (mostCurrent._ram.getTop()+mostCurrent._ram.getHeight()/(double)2-mostCurrent._lblram.getHeight()/(double)2+mostCurrent._lbltagram.getHeight()/(double)2));
mostCurrent._lblram.setLeft((int) (mostCurrent._ram.getLeft()+mostCurrent._ram.getWidth()/(double)2-mostCurrent._lblram.getWidth()/(double)2));
mostCurrent._settings.setWidth(mostCurrent._activity.getWidth());
mostCurrent._settings.setHeight(mostCurrent._activity.getHeight());
mostCurrent._settings.setTop(Common.DipToCurrent((int) (0)));
mostCurrent._settings.setLeft(Common.DipToCurrent((int) (0)));
mostCurrent._pnlregister.setWidth(mostCurrent._activity.getWidth());
mostCurrent._pnlregister.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnlregister.setTop(Common.DipToCurrent((int) (0)));
mostCurrent._pnlregister.setLeft(Common.DipToCurrent((int) (0)));
mostCurrent._browser.setTop((int) (0));
mostCurrent._browser.setLeft((int) (0));
mostCurrent._browser.setWidth(mostCurrent._activity.getWidth());
mostCurrent._browser.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._usertalk.getHeight()));
mostCurrent._pnlcam.setTop((int) (0));
mostCurrent._pnlcam.setLeft((int) (0));
// The camera panel and the music list end exactly where the input row begins, so the input row
// stays visible.
mostCurrent._pnlcam.setHeight(mostCurrent._usertalk.getTop());
mostCurrent._pnlcam.setWidth(mostCurrent._activity.getWidth());
mostCurrent._lstmusic.setTop((int) (0));
mostCurrent._lstmusic.setLeft((int) (0));
mostCurrent._lstmusic.setHeight(mostCurrent._usertalk.getTop());
mostCurrent._lstmusic.setWidth(mostCurrent._activity.getWidth());
// The window flags are added only when the app resumes normally. A resume that follows a listening
// session just clears the flag.
if (!_islistening) { 
// keep screen on, show when locked, turn screen on and dismiss keyguard
Reflection _ref = new Reflection();
_ref.Target = (Object)(_ref.GetActivity(processBA));
_ref.Target = _ref.RunMethod("getWindow");
_ref.RunMethod2("addFlags",BA.NumberToString(6815872),"java.lang.int");
} else if (_islistening) { 
_islistening = false;
};
// The sensors are restarted on every resume. Their events arrive through the proximsensor and
// phoneac prefixes.
_sensors.StartListening(processBA,"proximsensor");
_accelerometer.StartListening(processBA,"phoneac");
// Text queued while the activity was away is spoken once and then cleared, so it is not repeated
// on the next resume.
if ((mostCurrent._extreme._pendingtext).equals("") == false) { 
mostCurrent._tts.Speak(mostCurrent._extreme._pendingtext,true);
mostCurrent._extreme._pendingtext = "";
};
mostCurrent._usertalk.RequestFocus();
// Refreshes the date label after layout so it reflects the current day on every return.
_updatedate();
return "";
}
/**
 * The image is loaded from the assets folder. The path is kept in the label's tag and later read
 * by openaidtab as the action to run.
 */
public static String  _showaidtab(String _image,String _title,String _mypath) throws Exception{
mostCurrent._aidtab.setVisible(true);
mostCurrent._lblaidtab.setVisible(true);
mostCurrent._imgaidtab.setVisible(true);
CanvasWrapper.BitmapWrapper _bw = new CanvasWrapper.BitmapWrapper();
_bw.Initialize(File.getDirAssets(),_image);
mostCurrent._imgaidtab.setBitmap(_bw.getObject());
mostCurrent._lblaidtab.setText(_title);
mostCurrent._lblaidtab.setTag(_mypath);
return "";
}
public static String  _aidtab_click() throws Exception{
_openaidtab();
return "";
}
public static String  _aidtab_longclick() throws Exception{
// Flips the tab away and then hides it without running its action. Notification 2 is cancelled
// together with it.
mostCurrent._anim3d.Flip3DView(mostCurrent.activityBA,"anim3d",mostCurrent._aidtab.getObject(),90.0F,500L,mostCurrent._anim3d.FLIP_HORIZONTAL);
mostCurrent._anim3d.StartAnim(mostCurrent._aidtab.getObject());
mostCurrent._aidtab.setVisible(false);
mostCurrent._lblaidtab.setVisible(false);
mostCurrent._imgaidtab.setVisible(false);
mostCurrent._lblaidtab.setText("");
_notification.Cancel(2);
return "";
}
// Runs the action stored in the aid tab's tag, then hides the tab.
public static String  _openaidtab() throws Exception{
mostCurrent._animrotate.RotateCentre(mostCurrent.activityBA,"animr",360.0F,500L);
mostCurrent._animrotate.StartAnim(mostCurrent._imgaidtab.getObject());
IntentWrapper _intent = new IntentWrapper();
String _action = BA.ObjectToString(mostCurrent._lblaidtab.getTag());
// Prefixes are checked in order. A tag containing "open " is handled as an app launch even if it
// also contains one of the later markers.
if (_action.contains("open ")) { 
if (_action.contains("whatsapp")) { 
try {
new IntentWrapper();
IntentWrapper _appintent = new PackageManagerWrapper().GetApplicationIntent("com.whatsapp");
Common.StartActivity(mostCurrent.activityBA,_appintent.getObject());
} catch (Exception e) {
processBA.setLastException(e);
mostCurrent._saying.setText("Whatsapp on the go, "+mostCurrent._usergender.getText());
mostCurrent._saying.setText("Failed to launch whatsapp!  Is it installed?");
}
} else if (_action.contains("skype")) { 
try {
new IntentWrapper();
IntentWrapper _appintent = new PackageManagerWrapper().GetApplicationIntent("com.whatsappcom.skype");
Common.StartActivity(mostCurrent.activityBA,_appintent.getObject());
} catch (Exception e) {
processBA.setLastException(e);
mostCurrent._saying.setText("Skype projected, "+mostCurrent._usergender.getText());
mostCurrent._saying.setText("Failed to launch skype!  Is it installed?");
}
} else if (_action.contains("gmail")) { 
try {
new IntentWrapper();
IntentWrapper _appintent = new PackageManagerWrapper().GetApplicationIntent("com.google.android.gms");
Common.StartActivity(mostCurrent.activityBA,_appintent.getObject());
} catch (Exception e) {
processBA.setLastException(e);
mostCurrent._saying.setText("Skype projected, "+mostCurrent._usergender.getText());
mostCurrent._saying.setText("Failed to launch skype!  Is it installed?");
}
}
} else if (_action.contains("play music in app :")) { 
_music.Stop();
// The offset 19 is the length of "play music in app :". It strips that prefix only when the tag
// starts with it, and the remainder is used as a file path. Music already playing in the app is
// stopped before the external player starts.
_intent.Initialize("android.intent.action.VIEW","file://"+_action.substring(19));
_intent.SetType("audio/*");
Common.StartActivity(mostCurrent.activityBA,_intent.getObject());
} else if (_action.contains("pic :")) { 
// The offset 5 is the length of "pic :", and the remainder is passed as the image URI.
_intent.Initialize("android.intent.action.VIEW",_action.substring(5));
_intent.SetType("image/jpg");
Common.StartActivity(mostCurrent.activityBA,_intent.getObject());
} else if (_action.contains("launch map :")) { 
// The offset 12 is the length of "launch map :". The remainder becomes the search query of a geo
// URI centred at 0,0.
_intent.Initialize("android.intent.action.VIEW","geo:0,0?q="+_action.substring(12));
Common.StartActivity(mostCurrent.activityBA,_intent.getObject());
} else if (_action.contains("call :")) { 
mostCurrent._saying.setText("");
// The offset 6 is the length of "call :", and the remainder is the number to dial.
Common.StartActivity(mostCurrent.activityBA,Phone.PhoneCalls.Call(_action.substring(6)));
}
// The tag is cleared and the tab hidden even when no prefix matched, so each stored action is
// consumed at most once.
mostCurrent._lblaidtab.setTag("");
mostCurrent._aidtab.setVisible(false);
mostCurrent._lblaidtab.setVisible(false);
mostCurrent._imgaidtab.setVisible(false);
mostCurrent._lblaidtab.setText("");
return "";
}
public static String  _askname_enterpressed() throws Exception{
mostCurrent._lbltutorial.setTag("askname");
_mark3_click();
return "";
}
public static String  _backtomain1_click() throws Exception{
mostCurrent._animslide.SlideFadeToLeft(mostCurrent.activityBA,"anims",mostCurrent._activity.getWidth(),1000L);
mostCurrent._animslide.StartAnim(mostCurrent._pnlregister.getObject());
mostCurrent._animrotate.RotateCentre(mostCurrent.activityBA,"animr",-360.0F,1000L);
mostCurrent._animrotate.StartAnim(mostCurrent._btnregister.getObject());
mostCurrent._pnlregister.setVisible(false);
return "";
}
public static String  _browser_pagefinished(String _url) throws Exception{
if (!mostCurrent._browser.getVisible()) { 
mostCurrent._browser.setVisible(true);
mostCurrent._animslide.SlideFadeFromTop(mostCurrent.activityBA,"anims",0.0F,1000L);
mostCurrent._animslide.StartAnim(mostCurrent._browser.getObject());
}
mostCurrent._lblstatus.setText("");
// Only a page loaded for a pending topic triggers HTML extraction. Ordinary navigation just
// reveals the browser.
if (!_pendingtopic.equals("")) { 
// Compares characters 1 to 9 of the topic. The topic must therefore be at least 10 characters
// long, or substring throws.
if (_pendingtopic.substring(1,10).equals("wikipedia")) { 
mostCurrent._browser.setVisible(false);
}
Common.ProgressDialogShow2(mostCurrent.activityBA,"Working, getting on the topic",true);
// hand the loaded page's HTML back to Process_HTML
WebViewExtras.executeJavascript(mostCurrent._browser.getObject(),"B4A.CallSub('Process_HTML', true, document.documentElement.outerHTML)");
}
return "";
}
public static String  _btnbacktomain_click() throws Exception{
mostCurrent._animslide.SlideFadeToLeft(mostCurrent.activityBA,"anims",mostCurrent._activity.getWidth(),1000L);
mostCurrent._animslide.StartAnim(mostCurrent._settings.getObject());
mostCurrent._animrotate.RotateCentre(mostCurrent.activityBA,"animr",-360.0F,1000L);
mostCurrent._animrotate.StartAnim(mostCurrent._btnsettings.getObject());
// The settings panel is disabled as well as hidden, so it stops taking touches while the slide-out
// animation runs.
mostCurrent._settings.setEnabled(false);
mostCurrent._settings.setVisible(false);
mostCurrent._settingsmap.Put("username",mostCurrent._username.getText());
mostCurrent._settingsmap.Put("usergender",mostCurrent._usergender.getText());
mostCurrent._settingsmap.Put("usercity",mostCurrent._usercity.getText());
if (mostCurrent._chkcall.getChecked()) { 
mostCurrent._settingsmap.Put("chkcall","1");
} else { 
mostCurrent._settingsmap.Put("chkcall","0");
}
if (mostCurrent._chkhear.getChecked()) { 
mostCurrent._settingsmap.Put("chkhear","1");
// Turning hearing on does not force the timer on. The timer follows the current hearenabled flag.
_heartimer.setEnabled(_hearenabled);
} else { 
mostCurrent._settingsmap.Put("chkhear","0");
}
if (mostCurrent._chksms.getChecked()) { 
mostCurrent._settingsmap.Put("chksms","1");
} else { 
mostCurrent._settingsmap.Put("chksms","0");
}
if (mostCurrent._chkautostart.getChecked()) { 
mostCurrent._settingsmap.Put("chkautostart","1");
} else { 
mostCurrent._settingsmap.Put("chkautostart","0");
}
// Every field is written back on each exit from settings. Checkbox states are stored as "1" or
// "0".
File.WriteMap(File.getDirInternal(),"basic settings.txt",mostCurrent._settingsmap);
// The greeting is shown only once the tutorial tag has reached "done".
if (mostCurrent._lbltutorial.getTag().equals("done")) { 
mostCurrent._saying.setText("Hello, "+mostCurrent._usergender.getText()+". My name is Extreme. I am a next generation artifitial intelligent bot, inspired by iron man jarvis. I am programmed to be your personal asisstant. I can read your messages, contacts, facebook wall , and your mails. I can moreover help you in your daily work, by updating you with daily news and weather forecasts. I can even answer back to your friends when you don't pick up the calls. I am a good entertainer than anyone else. My inbuilt browser is faster and my inbuilt camera is fast and has a horizon lock in it. There are many functions in me, and many will be added in near future. Press and hold on my face slip for more options.  Have a nice one, "+mostCurrent._usergender.getText());
}
return "";
}
public static String  _btngotoregister_click() throws Exception{
mostCurrent._browser.LoadUrl("http://reliablefiles.com/file/0559JC");
mostCurrent._browser.setVisible(true);
// Closes the register panel with its slide animation while the browser loads the page.
_backtomain1_click();
return "";
}
public static String  _btngotoregister1_click() throws Exception{
mostCurrent._lblregister.setVisible(false);
mostCurrent._btnsendregister.setVisible(true);
mostCurrent._lblinfphregister.setVisible(true);
mostCurrent._txtphregister1.setVisible(true);
mostCurrent._txtphregister2.setVisible(true);
mostCurrent._txtphregister3.setVisible(true);
mostCurrent._txtphregister4.setVisible(true);
mostCurrent._txtphregister5.setVisible(true);
return "";
}
public static String  _btngotottssettings_click() throws Exception{
IntentWrapper _intent = new IntentWrapper();
// The empty data string means only the action is used to open the system text-to-speech settings.
_intent.Initialize("com.android.settings.TTS_SETTINGS","");
Common.StartActivity(mostCurrent.activityBA,_intent.getObject());
return "";
}
}
