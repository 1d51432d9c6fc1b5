package com.alreren.extreme;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.expressionevaluator.Evaluator;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import giuseppe.salvi.icos.library.ICOSFlip3DView;
import giuseppe.salvi.icos.library.ICOSRotateAnimation;
import giuseppe.salvi.icos.library.ICOSSlideAnimation;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;
import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

/**
 * Main screen of the app. Every view and helper is an instance field, but the handlers are static
 * and reach them through mostCurrent, so they act on whichever instance was set last.
 */
public class main extends Activity implements B4AActivity {

    public TTS tts = null;
    public ImageViewWrapper _mark = null;
    public EditTextWrapper _usertalk = null;
    public ImageViewWrapper _go = null;
    public EditTextWrapper _saying = null;
    public ImageViewWrapper _date = null;
    public LabelWrapper _lblram = null;
    public CanvasWrapper.BitmapWrapper bitmapCache1 = null;
    public CanvasWrapper.BitmapWrapper bitmapCache2 = null;
    public CanvasWrapper.BitmapWrapper bitmapCache3 = null;
    public ImageViewWrapper _ram = null;
    public CanvasWrapper.BitmapWrapper bitmapCache4 = null;
    public PanelWrapper _settings = null;
    public EditTextWrapper _username = null;
    public EditTextWrapper _usergender = null;
    public ImageViewWrapper _btnsettings = null;
    public ButtonWrapper _btnbacktomain = null;
    public ImageViewWrapper _btnregister = null;
    public WebViewWrapper _browser = null;
    public Map registerData = null;
    public CanvasWrapper.BitmapWrapper bitmapCache5 = null;
    public JavaObject javaObject = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chksms = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkcall = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkautostart = null;
    public LabelWrapper _lbldate = null;
    public ImageViewWrapper _battery = null;
    public LabelWrapper _lbltagram = null;
    public ICOSRotateAnimation rotateAnimation = null;
    public ICOSSlideAnimation slideAnimation = null;
    public ICOSFlip3DView flipView = null;
    public ImageViewWrapper _btnmusicfolder = null;
    public clsexplorer explorer = null;
    public Evaluator evaluator = null;
    public EditTextWrapper talkCountView = null;
    public LabelWrapper _lblcity = null;
    public EditTextWrapper _usercity = null;
    public Phone.PhoneCalls phoneCalls = null;
    public cameraexclass camera = null;
    public PanelWrapper _pnlcam = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkhear = null;
    public PanelWrapper _pnlregister = null;
    public ButtonWrapper _btngotoregister = null;
    public EditTextWrapper _txtregister = null;
    public ButtonWrapper _backtomain1 = null;
    public LabelWrapper _lblregister = null;
    public ButtonWrapper _btngotoregister1 = null;
    public LabelWrapper _lblinfphregister = null;
    public EditTextWrapper _txtphregister5 = null;
    public EditTextWrapper _txtphregister4 = null;
    public EditTextWrapper _txtphregister3 = null;
    public EditTextWrapper _txtphregister2 = null;
    public EditTextWrapper _txtphregister1 = null;
    public ButtonWrapper _btnsendregister = null;
    public ImageViewWrapper _imgtrag = null;
    public ImageViewWrapper _imghor = null;

    public PanelWrapper _options = null;

    public WebViewExtras webViewExtras = null;
    public WebViewSettings webViewSettings = null;

    public ImageViewWrapper _aidtab = null;
    public LabelWrapper _lblaidtab = null;
    public ImageViewWrapper _imgaidtab = null;
    public ListViewWrapper _lstmusic = null;
    public ButtonWrapper _btnttsvoice = null;
    public EditTextWrapper answerText = null;
    public PanelWrapper _tutorial = null;
    public ImageViewWrapper _mark1 = null;
    public ImageViewWrapper _mark2 = null;
    public PanelWrapper _askdetails = null;



    public static main mostCurrent = null;
    public static int counter = 0;
    public static boolean registered = false;
    public static String activityTitle = "";

    ActivityWrapper _activity;

    /**
     * Builds a fresh wrapper for every view and helper on mostCurrent. It needs mostCurrent and
     * its _activity already set, because it reads the activity title near the end. Each call also
     * resets counter to 0 and registered to false.
     */
    public static  String _globals() throws Exception{
mostCurrent.tts = new TTS();
mostCurrent._mark = new ImageViewWrapper();
mostCurrent._usertalk = new EditTextWrapper();
mostCurrent._go = new ImageViewWrapper();
mostCurrent._saying = new EditTextWrapper();
mostCurrent._date = new ImageViewWrapper();
mostCurrent._lblram = new LabelWrapper();
mostCurrent.bitmapCache1 = new CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapCache2 = new CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapCache3 = new CanvasWrapper.BitmapWrapper();
mostCurrent._ram = new ImageViewWrapper();
mostCurrent._lblram = new LabelWrapper();
mostCurrent.bitmapCache4 = new CanvasWrapper.BitmapWrapper();
mostCurrent._settings = new PanelWrapper();
mostCurrent._username = new EditTextWrapper();
mostCurrent._usergender = new EditTextWrapper();
mostCurrent._btnsettings = new ImageViewWrapper();
mostCurrent._btnbacktomain = new ButtonWrapper();
mostCurrent._btnregister = new ImageViewWrapper();
mostCurrent._browser = new WebViewWrapper();
mostCurrent.registerData = new Map();
mostCurrent.bitmapCache5 = new CanvasWrapper.BitmapWrapper();
mostCurrent.javaObject = new JavaObject();
mostCurrent._chksms = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkcall = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkautostart = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lbldate = new LabelWrapper();
mostCurrent._battery = new ImageViewWrapper();
mostCurrent._lbltagram = new LabelWrapper();
mostCurrent.rotateAnimation = new ICOSRotateAnimation();
mostCurrent.slideAnimation = new ICOSSlideAnimation();
mostCurrent.flipView = new ICOSFlip3DView();
mostCurrent._btnmusicfolder = new ImageViewWrapper();
mostCurrent.explorer = new clsexplorer();
mostCurrent.evaluator = new Evaluator();
mostCurrent.talkCountView = new EditTextWrapper();
mostCurrent._lblcity = new LabelWrapper();
mostCurrent._usercity = new EditTextWrapper();
mostCurrent.phoneCalls = new Phone.PhoneCalls();
mostCurrent.camera = new cameraexclass();
mostCurrent._pnlcam = new PanelWrapper();
mostCurrent._chkhear = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._pnlregister = new PanelWrapper();
mostCurrent._btngotoregister = new ButtonWrapper();
mostCurrent._txtregister = new EditTextWrapper();
mostCurrent._backtomain1 = new ButtonWrapper();
mostCurrent._lblregister = new LabelWrapper();
mostCurrent._btngotoregister1 = new ButtonWrapper();
mostCurrent._lblinfphregister = new LabelWrapper();
mostCurrent._txtphregister5 = new EditTextWrapper();
mostCurrent._txtphregister4 = new EditTextWrapper();
mostCurrent._txtphregister3 = new EditTextWrapper();
mostCurrent._txtphregister2 = new EditTextWrapper();
mostCurrent._txtphregister1 = new EditTextWrapper();
mostCurrent._btnsendregister = new ButtonWrapper();
mostCurrent._imgtrag = new ImageViewWrapper();
mostCurrent._imghor = new ImageViewWrapper();
counter = (int) (0);
mostCurrent._options = new PanelWrapper();
mostCurrent.webViewExtras = new WebViewExtras();
mostCurrent.webViewSettings = new WebViewSettings();
registered = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._aidtab = new ImageViewWrapper();
mostCurrent._lblaidtab = new LabelWrapper();
mostCurrent._imgaidtab = new ImageViewWrapper();
mostCurrent._lstmusic = new ListViewWrapper();
mostCurrent._btnttsvoice = new ButtonWrapper();
mostCurrent.answerText = new EditTextWrapper();
activityTitle = BA.ObjectToString(mostCurrent._activity.getTitle());
mostCurrent._tutorial = new PanelWrapper();
mostCurrent._mark1 = new ImageViewWrapper();
mostCurrent._mark2 = new ImageViewWrapper();
mostCurrent._mark3 = new ImageViewWrapper();
mostCurrent._lbltutorial = new LabelWrapper();
mostCurrent._askdetails = new PanelWrapper();
mostCurrent._askname = new EditTextWrapper();
mostCurrent._btngotottssettings = new ButtonWrapper();
return "";
}
public static String  _go_click() throws Exception{
// empty input starts voice recognition, otherwise the typed command is handled
if ((mostCurrent._usertalk.getText()).equals("")) { 
// Where recognition is unsupported, the Go image spins once, 360 degrees over 500 ms, next to the
// toast. This gives a visible response to the tap.
if (voiceRecognition.IsSupported()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent.rotateAnimation.RotateCentre(mostCurrent.activityBA,"animr",360.0f,500);
mostCurrent.rotateAnimation.StartAnim((android.view.View)(mostCurrent._go.getObject()));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Voice recognition not compitible with your device.",anywheresoftware.b4a.keywords.Common.False);
 }else {
// Listen returns at once. What was heard arrives later through the recognizer's own event, not
// here.
voiceRecognition.Listen(processBA);
 };
 }else {
// Typed text goes straight to command handling. Voice recognition is skipped while the field holds
// any text.
_handleusercommand();
 };
return "";
}
public static String  _imgaidtab_click() throws Exception{
_runaidtabaction();
return "";
}
public static String  _imgaidtab_longclick() throws Exception{
// Flips the aid tab 90 degrees horizontally over 500 ms, then hides the tab, its label and its
// image.
mostCurrent.flipView.Flip3DView(mostCurrent.activityBA,"anim3d",(android.view.View)(mostCurrent._aidtab.getObject()),90f,500,mostCurrent.flipView.FLIP_HORIZONTAL);
mostCurrent.flipView.StartAnim((android.view.View)(mostCurrent._aidtab.getObject()));
mostCurrent._aidtab.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblaidtab.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgaidtab.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The label text is cleared so the old content does not show when the tab is made visible again.
mostCurrent._lblaidtab.setText((Object)(""));
return "";
}
/**
 * Opens the options panel over the top of the screen. It vibrates, resets the mark image and fades
 * the panel in.
 */
public static String  _imgtrag_longclick() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _brmark = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _brregister = null;
anywheresoftware.b4a.objects.AnimationWrapper _anim = null;
mostCurrent._options.setLeft((int) (0));
mostCurrent._options.setTop((int) (0));
// The panel spans the full width and ends where the talk field begins, so the input row stays
// uncovered.
mostCurrent._options.setWidth(mostCurrent._activity.getWidth());
mostCurrent._options.setHeight(mostCurrent._usertalk.getTop());
mostCurrent._options.setVisible(anywheresoftware.b4a.keywords.Common.True);
new Phone.PhoneVibrate();
// A 100 ms vibration confirms the long press.
Phone.PhoneVibrate.Vibrate(processBA,(long) (100));
_brmark = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_brmark.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mark cute.png");
mostCurrent._mark.setBitmap((android.graphics.Bitmap)(_brmark.getObject()));
// The register button shows a lock while not registered and an unlock once registered. It is
// refreshed each time the panel opens.
if (registered==anywheresoftware.b4a.keywords.Common.False) { 
_brregister = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_brregister.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lock.png");
mostCurrent._btnregister.setBitmap((android.graphics.Bitmap)(_brregister.getObject()));
 }else {
_brregister = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_brregister.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"unlock.png");
mostCurrent._btnregister.setBitmap((android.graphics.Bitmap)(_brregister.getObject()));
 };
_anim = new anywheresoftware.b4a.objects.AnimationWrapper();
// The alpha animation runs on the options panel it was started on, under the event prefix
// "animopt".
_anim.InitializeAlpha(mostCurrent.activityBA,"animopt",(float) (0),(float) (155));
_anim.Start((android.view.View)(mostCurrent._options.getObject()));
return "";
}
public static String  _launchapp(String _strpackagename) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _pmintent = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
try { _pmintent = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// The package name is passed on unchanged. The lookup gives the intent that StartActivity then
// launches.
_pmintent = _pm.GetApplicationIntent(_strpackagename);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_pmintent.getObject()));
 } 
       catch (Exception e6) {
			// The exception is stored on processBA so it can still be read after this handler
			// ends.
			processBA.setLastException(e6);
// one of six messages, picked at random
int _choice = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (6));
if (_choice==0) { 
mostCurrent._saying.setText((Object)("Launching"+" "+_strpackagename));
 }else if(_choice==1) { 
mostCurrent._saying.setText((Object)("Opening"+" "+_strpackagename));
 }else if(_choice==2) { 
// Branches 2 to 5 put the gender text before the message, e.g. "Sir, Launching com.example" when
// the field holds "Sir".
mostCurrent._saying.setText((Object)(mostCurrent._usergender.getText()+", "+"Launching"+" "+_strpackagename));
 }else if(_choice==3) { 
mostCurrent._saying.setText((Object)(mostCurrent._usergender.getText()+", "+"Opening"+" "+_strpackagename));
 }else if(_choice==4) { 
mostCurrent._saying.setText((Object)("Ok"+", "+mostCurrent._usergender.getText()+", "+"Launching"+" "+_strpackagename));
 }else if(_choice==5) { 
mostCurrent._saying.setText((Object)("Ok"+", "+mostCurrent._usergender.getText()+", "+"Opening"+" "+_strpackagename));
 };
 };
return "";
}
/**
 * A tap on the label runs the same aid tab action as a tap on the image.
 */
public static String  _lblaidtab_click() throws Exception{
_runaidtabaction();
return "";
}
/**
 * Same steps as _imgaidtab_longclick, so a long press on the label or on the image does the same
 * thing. Keep the two in step.
 */
public static String  _lblaidtab_longclick() throws Exception{
mostCurrent.flipView.Flip3DView(mostCurrent.activityBA,"anim3d",(android.view.View)(mostCurrent._aidtab.getObject()),90f,500,mostCurrent.flipView.FLIP_HORIZONTAL);
mostCurrent.flipView.StartAnim((android.view.View)(mostCurrent._aidtab.getObject()));
mostCurrent._aidtab.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblaidtab.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgaidtab.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblaidtab.setText((Object)(""));
return "";
}
public static String  _lbldate_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _pmintent = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_pmintent = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// The app is looked up by the name "calendar". Unlike _launchapp, a failed lookup or launch is not
// caught here.
_pmintent = _pm.GetApplicationIntent("calendar");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_pmintent.getObject()));
return "";
}
public static String  _lstmusic_itemclick(int _position,Object _value) throws Exception{
// The clicked item's value is taken as a file name inside _musicfolder. It is loaded and then
// played at once.
_musicplayer.Load(_musicfolder,BA.ObjectToString(_value));
_musicplayer.Play();
return "";
}
public static boolean  _main_keypress(int _keycode) throws Exception{
// the back key closes every open panel
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._browser.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcam.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._settings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlregister.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstmusic.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._options.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Returning true consumes the back key, so it only hides the panels and does not close the
// activity.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// Returning false passes every other key on to the default handling.
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
}
