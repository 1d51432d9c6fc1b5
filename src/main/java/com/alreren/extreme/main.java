/*
 * Runs the main screen of a voice assistant. Startup builds the shared BA objects, loads the
 * layout, restores the profile and flags from files in internal storage, and starts sensors and
 * timers. Typed or recognised speech reaches _processcommand, a long chain of keyword checks that
 * launches apps, sends messages, sets alarms, plays music or loads pages into the embedded
 * browser. Replies go into the _saying field, whose change handler speaks them, and follow-up
 * questions are matched against that same text on the next turn. Topic pages return their HTML to
 * _process_html for text extraction, and timers drive the gauges, reminders and hands-free
 * listening.
 */
package com.alreren.extreme;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.expressionevaluator.Evaluator;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4j.object.JavaObject;

import com.rootsoft.togglelibrary.ToggleLibrary;

import edsmith.calendar.Calendar;

import giuseppe.salvi.icos.library.ICOSFlip3DView;
import giuseppe.salvi.icos.library.ICOSRotateAnimation;
import giuseppe.salvi.icos.library.ICOSSlideAnimation;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;
import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

/**
 * Lifecycle callbacks are passed on to static subs looked up by lowercase event name, so
 * "activity_create" reaches _activity_create. Views and timers are linked the same way through the
 * event prefix given at Initialize or in the layout: the prefix go plus click reaches _go_click,
 * and the timer named timermin reaches _timermin_tick. Renaming a method or a prefix breaks that
 * link.
 */
public class main extends Activity implements B4AActivity {
    /**
     * Set in onCreate and onResume to the newest instance. Every static sub reaches the views
     * through it, so they act on whichever activity was created or resumed last.
     */
    public static main mostCurrent;
    /**
     * Built once per process in onCreate. It raises every event sub in this class and keeps
     * working across activity instances, so static timers and sensors stay bound to it.
     */
    public static BA processBA;
    /**
     * Holds the form of address: the saved usergender value when settings exist, or "sir" on first
     * run.
     */
    public static String _usertitle = "";
    /**
     * Count restored from talk.txt. It is parsed from the hidden _txttoldint field, which carries
     * the value as text.
     */
    public static int _toldint = 0;
    /**
     * Its results arrive in _vr_result through the VR prefix set in _activity_create.
     */
    public static Phone.VoiceRecognition _voicerecognition = null;
    public static Timer _timermarkanim = null;
    public static Timer _timerramanim = null;
    public static Timer _timermin = null;
    /**
     * Ticks every 1.5 seconds once enabled. Its tick starts recognition only when hearing is
     * enabled, the proximity flag is set and no session is already running.
     */
    public static Timer _timerlisten = null;
    public static Timer _timerpic = null;
    /**
     * True only when the saved chkhear flag is on. _btnbacktomain_click reads it back and never
     * sets it, so ticking the box alone does not turn listening on.
     */
    public static boolean _hearenabled = false;
    public static Phone.PhoneAccelerometer _accelerometer = null;
    public static Phone.PhoneSensors _proximitysensor = null;
    public static PhoneEvents _phoneevents = null;
    public static NotificationWrapper _notification = null;
    /**
     * Directory passed both to File.ListFiles and to the player's Load. It comes from the folder
     * chooser or from music.txt.
     */
    public static String _musicfolder = "";
    /**
     * Read from register.txt at startup and set by _btnsendregister_click. Calls, messages, mail,
     * camera, downloads and map lookups all check it before acting.
     */
    public static boolean _registered = false;
    ActivityWrapper _activity;
    BA activityBA;
    public TTS _tts = null;
    public EditTextWrapper _username = null;
    public EditTextWrapper _usergender = null;
    public WebViewWrapper _browser = null;
    /**
     * One map object reused for every settings file. Each ReadMap replaces it, so a later WriteMap
     * saves whatever the last read loaded plus any keys put since.
     */
    public Map _settingsmap = null;
    /**
     * Reflective handle initialised in _activity_create. It calls getUsedMemorySize for the
     * startup log and for the RAM gauge.
     */
    public JavaObject _javahelper = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chksms = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkcall = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkautostart = null;
    public ICOSRotateAnimation _rotateanimation = null;
    public EditTextWrapper _txttoldint = null;
    public EditTextWrapper _usercity = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkhear = null;
    public WebViewExtras _webviewextras = null;
    /**
     * Collects the text pulled out of a loaded page by _process_html. It is emptied after a
     * wikipedia answer so the next lookup starts clean.
     */
    public EditTextWrapper _extraedit3 = null;
    public PanelWrapper _tutorial = null;
    public ImageViewWrapper _mark1 = null;
    public ImageViewWrapper _mark2 = null;
    public ImageViewWrapper _mark3 = null;
    /**
     * Its tag tracks the tutorial: _askname_enterpressed sets "askname", and _mark3_click changes
     * that to "done". Only with "done" does saving the settings play the introduction.
     */
    public LabelWrapper _lbltutorial = null;
    public PanelWrapper _askdetails = null;
    public extreme _extreme = null;
	/**
	 * Set by _timerlisten_tick before recognition starts and cleared in _activity_resume. This
	 * keeps the 1.5-second timer from starting a second session while one is open.
	 */
	public static boolean _islistening = false;

    public ImageViewWrapper _mark = null;
    public EditTextWrapper _usertalk = null;
    public ImageViewWrapper _go = null;
    /**
     * Shows the assistant's reply; each change is spoken by _saying_textchanged. Its tag carries
     * the message body between the two turns of the SMS flow.
     */
    public EditTextWrapper _saying = null;
    public ImageViewWrapper _date = null;
    public LabelWrapper _lblram = null;
    public CanvasWrapper.BitmapWrapper bitmapCache1 = null;
    public CanvasWrapper.BitmapWrapper bitmapCache2 = null;
    public CanvasWrapper.BitmapWrapper micBitmap = null;
    public ImageViewWrapper _ram = null;
    public CanvasWrapper.BitmapWrapper ramBitmap = null;
    public PanelWrapper _settings = null;
    public ImageViewWrapper _btnsettings = null;
    public ButtonWrapper _btnbacktomain = null;
    public ImageViewWrapper _btnregister = null;
    public CanvasWrapper.BitmapWrapper bitmapCache5 = null;
    public LabelWrapper _lbldate = null;
    public ImageViewWrapper _battery = null;
    public LabelWrapper _lbltagram = null;
    public ICOSSlideAnimation _animslide = null;
    public ICOSFlip3DView flipView = null;
    public ImageViewWrapper _btnmusicfolder = null;
    public clsexplorer _folderexplorer = null;
    public Evaluator _evaluator = null;
    public LabelWrapper _lblcity = null;
    /**
     * Created in _globals; calls in this file go through the static Phone.PhoneCalls.Call instead.
     */
    public Phone.PhoneCalls phoneCalls = null;
    public cameraexclass _camera = null;
    public PanelWrapper _pnlcam = null;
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



    public static int counter = 0;
    public static String activityTitle = "";

    /**
     * The current input, lowercased and trimmed. Branches that parse it cut it down to the words
     * after their keyword, and it is reset to "" once a command is handled.
     */
    public static String _command = "";
    /**
     * Filled over two turns: the address on the first, the body on the second, after which its
     * intent is started.
     */
    public static Phone.Email _email = null;
    public static boolean _speakbrowser = false;
    public static MediaPlayerWrapper _musicplayer = null;
    public static boolean _musicplaying = false;
	/**
	 * Set from the proximity sensor: true while its first reading is exactly 0. _timerlisten_tick
	 * requires it before listening.
	 */
	public static boolean _isshaking = false;
	/**
	 * Tells what the browser is loading. "wikipedia" plus the topic starts text extraction,
	 * "weather" and "fb" keep the browser shown on the next reply, and "" means nothing is
	 * pending.
	 */
	public static String _pendingtopic = "";
    public EditTextWrapper _askname = null;
    public ButtonWrapper _btngotottssettings = null;
    public LabelWrapper _lblstatus = null;
    /**
     * Guards initializeProcessGlobals so module globals are built once per process, no matter how
     * many activity instances are created.
     */
    private static boolean processGlobalsRun = false;

	public static Class<?> getObject() {
		return main.class;
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA outlives a single activity instance. Only the first creation in a process
		// builds it and loads the event subs.
		boolean isFirst = processBA == null;
		if (isFirst) {
			// Built on the application context rather than the activity, so it stays valid after
			// this instance is destroyed.
			processBA = new BA(this.getApplicationContext(), null, null, "com.alreren.extreme", "com.alreren.extreme.main");
			processBA.loadHtSubs(this.getClass());
		}
		android.widget.AbsoluteLayout layout = new android.widget.AbsoluteLayout(this);
		setContentView(layout);
		// Each instance gets its own BA bound to this layout, with processBA as its parent for
		// raising events.
		activityBA = new BA(this, layout, processBA, "com.alreren.extreme", "com.alreren.extreme.main");
		_activity = new ActivityWrapper();
		// _globals reads mostCurrent._activity.getTitle(), so both mostCurrent and this wrapper
		// must be set before it runs.
		_activity.setObject(layout);
		// Process globals run before the activity globals, so the static timers and sensors exist
		// before the layout and _activity_create use them.
		initializeProcessGlobals();
		try {
			_globals();
		} catch (Exception e) {
			// onCreate cannot throw checked exceptions, so a failure in _globals is rethrown
			// unchecked and stops creation.
			throw new RuntimeException(e);
		}
		BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
		// The activity counts as paused until activity_create has returned, so views and timers
		// raise nothing while it runs.
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		processBA.setActivityPaused(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// Unpauses before raising the event, so events queued for this activity can be delivered
		// again.
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (main) Resume **");
		processBA.raiseEvent2(null, true, "activity_resume", false);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing first holds back events for this activity while the pause sub runs and while it
		// is away.
		processBA.setActivityPaused(true);
		BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
		// isFinishing() is passed as UserClosed: true when the activity is closing rather than
		// just going to the background.
		processBA.raiseEvent2(null, true, "activity_pause", false, isFinishing());
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// main_keypress returns True when it consumed the key.
		Object consumed = processBA.raiseEvent2(null, false, "main_keypress", false, keyCode);
		if (consumed != null && (Boolean) consumed)
			return true;
		// Keys the sub did not consume get Android's default handling. The back key never reaches
		// it, because _main_keypress always consumes that key.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passed to processBA, which delivers the result to the library object that started the
		// other activity.
		processBA.onActivityResult(requestCode, resultCode, data);
	}

	// Runs the process globals of every module once per process, whichever module starts first.
	public static void initializeProcessGlobals() {
		if (!processGlobalsRun) {
			// The flag is set before the subs run, so if they throw, a later call will not run
			// them again.
			processGlobalsRun = true;
			try {
				main._process_globals();
				extreme._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

public static String _process_globals() throws Exception{
_usertitle = "";
_toldint = 0;
// Library objects are only created here; each is initialised with its event prefix later, in
// _activity_create.
_voicerecognition = new anywheresoftware.b4a.phone.Phone.VoiceRecognition();
_timermarkanim = new anywheresoftware.b4a.objects.Timer();
_timerramanim = new anywheresoftware.b4a.objects.Timer();
_timermin = new anywheresoftware.b4a.objects.Timer();
_timerlisten = new anywheresoftware.b4a.objects.Timer();
_timerpic = new anywheresoftware.b4a.objects.Timer();
_hearenabled = false;
_accelerometer = new anywheresoftware.b4a.phone.Phone.PhoneAccelerometer();
_proximitysensor = new anywheresoftware.b4a.phone.Phone.PhoneSensors();
_phoneevents = new anywheresoftware.b4a.phone.PhoneEvents();
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
// "null" marks a music folder that has not been chosen yet.
_musicfolder = "null";
_registered = false;
_islistening = false;
_command = "";
_email = new anywheresoftware.b4a.phone.Phone.Email();
_speakbrowser = false;
_musicplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_musicplaying = false;
_isshaking = false;
_pendingtopic = "";
return "";
}
/**
 * The share of memory in use, as a whole percentage. Called through the JavaObject on this
 * activity.
 */
public long getUsedMemorySize() {
android.app.ActivityManager.MemoryInfo _info = new android.app.ActivityManager.MemoryInfo();
((android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(_info);
if (_info.totalMem <= 0) return 0;
// Multiplying before dividing keeps the whole-percent result in long arithmetic. Example: totalMem
// 4000 and availMem 1000 give (4000 - 1000) * 100 / 4000 = 75.
return (_info.totalMem - _info.availMem) * 100 / _info.totalMem;
}

    public static String _activity_create(boolean firstTime) throws Exception {
        // Loading the layout binds the designer views to the wrappers created in _globals, so it
        // must come before any of them is used below.
        main.mostCurrent._activity.LoadLayout("extreme", main.mostCurrent.activityBA);
        try {
            // Speech setup failures are caught and only shown as a toast, so startup goes on
            // without a working voice.
            main.mostCurrent._tts.Initialize(processBA, "tts");
            main.mostCurrent._tts.SetLanguage("en", "");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow("Voice initialisation failed", false);
        }
        // The VR prefix routes recognition results to _vr_result.
        _voicerecognition.Initialize("VR");
        _voicerecognition.setLanguage("en");
        // Settings are not read yet, so the prompt uses the usergender text from the layout, not
        // the saved one.
        _voicerecognition.setPrompt(main.mostCurrent._usergender.getText() + " Talk on");
        Phone.PhoneId id = new Phone.PhoneId();
        // Phone state events are raised under the PE prefix.
        _phoneevents.InitializeWithPhoneState(processBA, "PE", id);
        _notification.Initialize();
        main.mostCurrent._extraedit3.Initialize(main.mostCurrent.activityBA, "txtweb");
        // An empty map is ready for the no-file cases below, such as writing the first
        // register.txt.
        main.mostCurrent._settingsmap.Initialize();
        // Player events are raised under the prefix player.
        _musicplayer.Initialize2(processBA, "player");
        _proximitysensor.Initialize(Phone.PhoneSensors.TYPE_PROXIMITY);
        // The interface name B4A is what the page script in _browser_pagefinished calls to hand
        // back the HTML.
        WebViewExtras.addJavascriptInterface(main.mostCurrent.activityBA, main.mostCurrent._browser.getObject(), "B4A");
        WebViewExtras.addWebChromeClient(main.mostCurrent.activityBA, main.mostCurrent._browser.getObject(),
                "chromebrowser");
        // Intervals in milliseconds: mark animation 16 s, RAM gauge 10 s, listening check 1.5 s,
        // registration reminder 300000 ms (5 minutes), delayed photo 6 s.
        _timermarkanim.Initialize(processBA, "markanimrate", 16000L);
        _timerramanim.Initialize(processBA, "ramanimrate", 10000L);
        _timerlisten.Initialize(processBA, "timerlisten", 1500L);
        _timermin.Initialize(processBA, "timermin", 300000L);
        _timerpic.Initialize(processBA, "timerpic", 6000L);
        _timermarkanim.setEnabled(true);
        _timerramanim.setEnabled(true);
        // The photo timer stays off until a take picture or selfie command turns it on.
        _timerpic.setEnabled(false);
        _timermin.setEnabled(true);
        // Checked by default. When saved settings exist, the stored chkhear flag below replaces
        // this.
        main.mostCurrent._chkhear.setChecked(true);
        main.mostCurrent._javahelper.InitializeContext(processBA);
        Common.Log("UsedMEMORY = "
                + BA.NumberToString(BA.ObjectToLongNumber(main.mostCurrent._javahelper.RunMethod("getUsedMemorySize",
                (Object[]) Common.Null))));
        main.mostCurrent._txttoldint.Initialize(main.mostCurrent.activityBA, "txttoldint");
        main.mostCurrent._txttoldint.setVisible(false);
        // The hidden field receives the current count first. If talk.txt stores "null", this text
        // is what gets parsed back below.
        main.mostCurrent._txttoldint.setText(BA.NumberToString(_toldint));
        // Restore the user's saved profile and preferences
        if (File.Exists(File.getDirInternal(), "basic settings.txt")) {
            // The map now holds basic settings.txt. The reads of talk.txt, music.txt and
            // register.txt below each replace it in turn.
            main.mostCurrent._settingsmap = File.ReadMap(File.getDirInternal(), "basic settings.txt");
            main.mostCurrent._username.setText(main.mostCurrent._settingsmap.Get("username"));
            main.mostCurrent._usergender.setText(main.mostCurrent._settingsmap.Get("usergender"));
            _usertitle = BA.ObjectToString(main.mostCurrent._settingsmap.Get("usergender"));
            main.mostCurrent._usercity.setText(main.mostCurrent._settingsmap.Get("usercity"));
            // Each stored flag is "0" for off; any other value counts as on.
            if (main.mostCurrent._settingsmap.Get("chkcall").equals("0")) {
                main.mostCurrent._chkcall.setChecked(false);
            } else {
                main.mostCurrent._chkcall.setChecked(true);
            }
            if (main.mostCurrent._settingsmap.Get("chkhear").equals("0")) {
                main.mostCurrent._chkhear.setChecked(false);
            } else {
                main.mostCurrent._chkhear.setChecked(true);
                // Listening is armed only from a saved on flag. Ticking the box later does not set
                // _hearenabled.
                _timerlisten.setEnabled(true);
                _hearenabled = true;
            }
            if (main.mostCurrent._settingsmap.Get("chksms").equals("0")) {
                main.mostCurrent._chksms.setChecked(false);
            } else {
                main.mostCurrent._chksms.setChecked(true);
            }
            try {
                // A missing key makes Get return null, so equals throws and the catch below asks
                // the question instead.
                if (main.mostCurrent._settingsmap.Get("chkautostart").equals("0")) {
                    main.mostCurrent._chkautostart.setChecked(false);
                } else {
                    main.mostCurrent._chkautostart.setChecked(true);
                }
            } catch (Exception e) {
                // No autostart setting stored yet: ask the user and save the answer
                processBA.setLastException(e);
                // Msgbox2 blocks until the user picks one of the three buttons.
                int answer = Common.Msgbox2(main.mostCurrent._usergender.getText()
                        + ", do you want extreme to popup on unlock?", "Setting", "Yup", "i don't know", "Nope",
                        (Bitmap) Common.Null, main.mostCurrent.activityBA);
                // -1 is the positive button, so only "Yup" stores "1". "i don't know" and "Nope"
                // both store "0".
                if (answer == -1) {
                    main.mostCurrent._settingsmap.Put("chkautostart", "1");
                    main.mostCurrent._chkautostart.setChecked(true);
                } else {
                    main.mostCurrent._chkautostart.setChecked(false);
                    main.mostCurrent._settingsmap.Put("chkautostart", "0");
                }
                // Saving the answer right away puts the key in the file, so the question is not
                // asked again on the next start.
                File.WriteMap(File.getDirInternal(), "basic settings.txt", main.mostCurrent._settingsmap);
            }
        }
        if (File.Exists(File.getDirInternal(), "talk.txt")) {
            main.mostCurrent._settingsmap = File.ReadMap(File.getDirInternal(), "talk.txt");
            // The string "null" marks a count that was never stored; any other value replaces the
            // field's text.
            if (!main.mostCurrent._settingsmap.Get("toldint").equals("null")) {
                main.mostCurrent._txttoldint.setText(main.mostCurrent._settingsmap.Get("toldint"));
            }
            // The number is parsed from the hidden field's text. When the stored value is "null",
            // the field keeps its earlier text, the count it was given above.
            _toldint = (int) Double.parseDouble(main.mostCurrent._txttoldint.getText());
        }
        if (File.Exists(File.getDirInternal(), "music.txt")) {
            main.mostCurrent._settingsmap = File.ReadMap(File.getDirInternal(), "music.txt");
            // "null" leaves _musicfolder at its unset marker.
            if (!main.mostCurrent._settingsmap.Get("musicfolder").equals("null")) {
                _musicfolder = BA.ObjectToString(main.mostCurrent._settingsmap.Get("musicfolder"));
            }
        }
        if (File.Exists(File.getDirInternal(), "register.txt")) {
            main.mostCurrent._settingsmap = File.ReadMap(File.getDirInternal(), "register.txt");
            // A "null" value is turned into "unregistered" in memory only. Any value other than
            // "registered" leaves the app unregistered.
            if (main.mostCurrent._settingsmap.Get("register").equals("null")) {
                main.mostCurrent._settingsmap.Put("register", "unregistered");
                _registered = false;
            } else if (main.mostCurrent._settingsmap.Get("register").equals("registered")) {
                _registered = true;
            } else {
                _registered = false;
            }
        } else {
            // On first run the file is created with "unregistered", which is the value
            // _remindregistration looks for.
            main.mostCurrent._settingsmap.Put("register", "unregistered");
            File.WriteMap(File.getDirInternal(), "register.txt", main.mostCurrent._settingsmap);
            _registered = false;
        }
        // First run (no user details): show the tutorial panel with rotating marks
        if (main.mostCurrent._usergender.getText().equals("") || main.mostCurrent._username.getText().equals("")
                || main.mostCurrent._usergender.getText().equals("null")
                || main.mostCurrent._username.getText().equals("null")) {
            // The placeholder title is shown in the field and kept in _usertitle while the
            // tutorial asks for details.
            main.mostCurrent._usergender.setText("sir");
            _usertitle = "sir";
            // Each mark is a square 70% of the width, centred. Example: on a 1080-pixel-wide
            // activity the mark is 756 wide, so its left is 540 - 378 = 162.
            main.mostCurrent._mark1.setWidth(Common.PerXToCurrent(70.0F, main.mostCurrent.activityBA));
            main.mostCurrent._mark1.setHeight(main.mostCurrent._mark1.getWidth());
            main.mostCurrent._mark1.setLeft((int) (main.mostCurrent._activity.getWidth() / 2.0
                    - main.mostCurrent._mark1.getWidth() / 2.0));
            main.mostCurrent._mark2.setWidth(Common.PerXToCurrent(70.0F, main.mostCurrent.activityBA));
            main.mostCurrent._mark2.setHeight(main.mostCurrent._mark2.getWidth());
            main.mostCurrent._mark2.setLeft((int) (main.mostCurrent._activity.getWidth() / 2.0
                    - main.mostCurrent._mark2.getWidth() / 2.0));
            main.mostCurrent._mark3.setWidth(Common.PerXToCurrent(70.0F, main.mostCurrent.activityBA));
            // Height is taken from mark1's width; all three are the same size, so the result is
            // still square.
            main.mostCurrent._mark3.setHeight(main.mostCurrent._mark1.getWidth());
            main.mostCurrent._mark3.setLeft((int) (main.mostCurrent._activity.getWidth() / 2.0
                    - main.mostCurrent._mark3.getWidth() / 2.0));
            // The tutorial text sits just under the marks, and the details panel is docked at the
            // bottom.
            main.mostCurrent._lbltutorial.setTop(main.mostCurrent._mark1.getHeight());
            main.mostCurrent._askdetails.setTop(main.mostCurrent._activity.getHeight()
                    - main.mostCurrent._askdetails.getHeight());
            main.mostCurrent._tutorial.setLeft(0);
            main.mostCurrent._tutorial.setTop(0);
            main.mostCurrent._tutorial.setWidth(main.mostCurrent._activity.getWidth());
            main.mostCurrent._tutorial.setHeight(main.mostCurrent._activity.getHeight());
            main.mostCurrent._tutorial.setVisible(true);
            // One animation object is reconfigured before each StartAnim. The marks turn at 90, 60
            // and 30 seconds per turn, the third one backwards, and each reverses at the end.
            main.mostCurrent._rotateanimation.RotateCentre(main.mostCurrent.activityBA, "animr", 360.0F,
                    90000L);
            main.mostCurrent._rotateanimation.AutoReverse();
            main.mostCurrent._rotateanimation.StartAnim(main.mostCurrent._mark1.getObject());
            main.mostCurrent._rotateanimation.RotateCentre(main.mostCurrent.activityBA, "animr", 360.0F,
                    60000L);
            main.mostCurrent._rotateanimation.AutoReverse();
            main.mostCurrent._rotateanimation.StartAnim(main.mostCurrent._mark2.getObject());
            main.mostCurrent._rotateanimation.RotateCentre(main.mostCurrent.activityBA, "animr", -360.0F,
                    30000L);
            main.mostCurrent._rotateanimation.AutoReverse();
            main.mostCurrent._rotateanimation.StartAnim(main.mostCurrent._mark3.getObject());
        }
        // Starts the background service at the current time, with wake-up set so it starts even
        // when the device is asleep.
        Common.StartServiceAtExact(main.mostCurrent.activityBA, extreme.getObject(), DateTime.getNow(), true);
        return "";
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        // Both sensors stop while the activity is away; _activity_resume restarts them.
        _accelerometer.StopListening(processBA);
        _proximitysensor.StopListening(processBA);
        // Ongoing notification that brings the user back to talk
        _notification.setIcon("icon");
        _notification.setVibrate(false);
        _notification.setSound(false);
        _notification.setOnGoingEvent(true);
        _notification.setAutoCancel(false);
        _notification.SetInfo(processBA, "Extreme", mostCurrent._usergender.getText().toUpperCase() + "   Tap to Talk", "");
        // Notification id 1 is the ongoing tap-to-talk entry. The registration reminder uses id 2.
        _notification.Notify(1);
        // The service is scheduled 20 milliseconds from now.
        Common.StartServiceAtExact(mostCurrent.activityBA, extreme.getObject(), DateTime.getNow() + 20L, true);
        return "";
    }
public static String  _activity_resume() throws Exception{
// Layout is rebuilt on every resume, in dependency order. The marker square is 75% of the width,
// placed under the battery icon and centred; the other views are placed relative to it.
mostCurrent._imgtrag.setWidth(Common.PerXToCurrent((float) (75),mostCurrent.activityBA));
mostCurrent._imgtrag.setHeight(mostCurrent._imgtrag.getWidth());
mostCurrent._mark.setHeight(mostCurrent._imgtrag.getHeight());
mostCurrent._mark.setWidth(mostCurrent._mark.getHeight());
// The battery's top comes from the layout here; its left is set further down, which does not
// affect this value.
mostCurrent._mark.setTop((int) (mostCurrent._battery.getTop()+mostCurrent._battery.getHeight()));
mostCurrent._mark.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._mark.getWidth()/(double)2));
// The horizon image sits 50 dip below the marker and is centred.
mostCurrent._imghor.setTop((int) (mostCurrent._mark.getTop()+mostCurrent._mark.getHeight()+Common.DipToCurrent((int) (50))));
mostCurrent._imghor.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._imghor.getWidth()/(double)2));
mostCurrent._imgtrag.setTop(mostCurrent._mark.getTop());
mostCurrent._imgtrag.setLeft(mostCurrent._mark.getLeft());
mostCurrent._aidtab.setTop((int) (mostCurrent._imgtrag.getTop()+mostCurrent._imgtrag.getHeight()));
mostCurrent._lblaidtab.setTop(mostCurrent._aidtab.getTop());
mostCurrent._lblaidtab.setLeft((int) (mostCurrent._activity.getWidth()-mostCurrent._lblaidtab.getWidth()));
// The tab icon is raised 20 pixels above the tab and pinned to the left edge.
mostCurrent._imgaidtab.setTop((int) (mostCurrent._aidtab.getTop()-20));
mostCurrent._imgaidtab.setLeft((int) (0));
mostCurrent._saying.setTop((int) (mostCurrent._mark.getTop()+mostCurrent._mark.getHeight()));
mostCurrent._saying.setWidth(mostCurrent._activity.getWidth());
// The reply field fills the space between the marker and the input box. Example: activity 1800
// tall, top 900 and input 150 give 1800 - 900 - 150 = 750.
mostCurrent._saying.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._saying.getTop()-mostCurrent._usertalk.getHeight()));
mostCurrent._usertalk.setTop((int) (mostCurrent._activity.getHeight()-mostCurrent._usertalk.getHeight()));
// The input box leaves room for the go button, whose left is set to the box's width so it sits at
// its right edge.
mostCurrent._usertalk.setWidth((int) (mostCurrent._activity.getWidth()-mostCurrent._go.getWidth()));
mostCurrent._go.setTop(mostCurrent._usertalk.getTop());
mostCurrent._go.setLeft(mostCurrent._usertalk.getWidth());
mostCurrent._date.setLeft((int) (0));
mostCurrent._lbldate.setTop((int) (mostCurrent._date.getTop()+mostCurrent._date.getHeight()/(double)2-mostCurrent._lbldate.getHeight()/(double)2));
mostCurrent._lbldate.setLeft((int) (mostCurrent._date.getWidth()/(double)2-mostCurrent._lbldate.getWidth()/(double)2));
mostCurrent._battery.setLeft((int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._battery.getWidth()/(double)2));
mostCurrent._ram.setLeft((int) (mostCurrent._activity.getWidth()-mostCurrent._ram.getWidth()));
// The tag label and the percentage label are stacked around the RAM icon's vertical centre, each
// shifted by half of the other's height.
mostCurrent._lbltagram.setTop((int) (mostCurrent._ram.getTop()+mostCurrent._ram.getHeight()/(double)2-mostCurrent._lbltagram.getHeight()/(double)2-mostCurrent._lblram.getHeight()/(double)2));
mostCurrent._lbltagram.setLeft((int) (mostCurrent._ram.getLeft()+mostCurrent._ram.getWidth()/(double)2-mostCurrent._lbltagram.getWidth()/(double)2));
mostCurrent._lblram.setTop((int) (mostCurrent._ram.getTop()+mostCurrent._ram.getHeight()/(double)2-mostCurrent._lblram.getHeight()/(double)2+mostCurrent._lbltagram.getHeight()/(double)2));
mostCurrent._lblram.setLeft((int) (mostCurrent._ram.getLeft()+mostCurrent._ram.getWidth()/(double)2-mostCurrent._lblram.getWidth()/(double)2));
// The settings and register panels cover the whole activity, ready to slide in.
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
// The browser covers everything above the input box's height, and the camera and music panels stop
// at the input box's top, so the input stays usable.
mostCurrent._browser.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._usertalk.getHeight()));
mostCurrent._pnlcam.setTop((int) (0));
mostCurrent._pnlcam.setLeft((int) (0));
mostCurrent._pnlcam.setHeight(mostCurrent._usertalk.getTop());
mostCurrent._pnlcam.setWidth(mostCurrent._activity.getWidth());
mostCurrent._lstmusic.setTop((int) (0));
mostCurrent._lstmusic.setLeft((int) (0));
mostCurrent._lstmusic.setHeight(mostCurrent._usertalk.getTop());
mostCurrent._lstmusic.setWidth(mostCurrent._activity.getWidth());
// On a normal resume the window flags are added. When resuming from a listening session, the flag
// is only cleared.
if (!_islistening) { 
// keep screen on, show when locked, turn screen on and dismiss keyguard
Reflection _ref = new Reflection();
_ref.Target = (Object)(_ref.GetActivity(processBA));
_ref.Target = _ref.RunMethod("getWindow");
_ref.RunMethod2("addFlags",BA.NumberToString(6815872),"java.lang.int");
} else if (_islistening) { 
_islistening = false;
};
// Sensor events arrive as proximsensor and phoneac.
_proximitysensor.StartListening(processBA,"proximsensor");
_accelerometer.StartListening(processBA,"phoneac");
if ((mostCurrent._extreme.pendingText).equals("") == false) { 
// Text queued by the extreme module while the activity was away is spoken now and cleared, so it
// is spoken once.
mostCurrent._tts.Speak(mostCurrent._extreme.pendingText,true);
mostCurrent._extreme.pendingText = "";
};
// Focus returns to the input box and the date label is refreshed on every resume.
mostCurrent._usertalk.RequestFocus();
_updatedate();
return "";
}
/**
 * Shows the aid tab, a one-tap shortcut. _image names an asset, _title is the visible hint, and
 * _mypath is the action string _openaidtab reads from the label's tag.
 */
public static String  _showaidtab(String _image,String _title,String _mypath) throws Exception{
mostCurrent._aidtab.setVisible(true);
mostCurrent._lblaidtab.setVisible(true);
mostCurrent._imgaidtab.setVisible(true);
CanvasWrapper.BitmapWrapper _bw = new CanvasWrapper.BitmapWrapper();
_bw.Initialize(File.getDirAssets(),_image);
mostCurrent._imgaidtab.setBitmap(_bw.getObject());
mostCurrent._lblaidtab.setText(_title);
// Action strings used in this file: "open <name>", "play music in app :<path>", "pic :<uri>",
// "launch map :<query>" and "call :<number>".
mostCurrent._lblaidtab.setTag(_mypath);
return "";
}
public static String  _aidtab_click() throws Exception{
_openaidtab();
return "";
}
public static String  _aidtab_longclick() throws Exception{
// Flips the tab away, hides all three parts, and cancels notification id 2, the registration
// reminder.
mostCurrent.flipView.Flip3DView(mostCurrent.activityBA,"anim3d",mostCurrent._aidtab.getObject(),90.0F,500L,mostCurrent.flipView.FLIP_HORIZONTAL);
mostCurrent.flipView.StartAnim(mostCurrent._aidtab.getObject());
mostCurrent._aidtab.setVisible(false);
mostCurrent._lblaidtab.setVisible(false);
mostCurrent._imgaidtab.setVisible(false);
mostCurrent._lblaidtab.setText("");
_notification.Cancel(2);
return "";
}
// Runs the action stored in the aid tab's tag, then hides the tab.
public static String  _openaidtab() throws Exception{
// Spins the tab icon for half a second as feedback before acting.
mostCurrent._rotateanimation.RotateCentre(mostCurrent.activityBA,"animr",360.0F,500L);
mostCurrent._rotateanimation.StartAnim(mostCurrent._imgaidtab.getObject());
IntentWrapper _intent = new IntentWrapper();
String _action = BA.ObjectToString(mostCurrent._lblaidtab.getTag());
// Actions are matched with contains in this order, so "open " is tested before the other prefixes.
if (_action.contains("open ")) { 
if (_action.contains("whatsapp")) { 
try {
// Looks up the app's launch intent by package name. If the lookup or launch fails, the catch
// records the exception and shows a message.
IntentWrapper _appintent = new PackageManagerWrapper().GetApplicationIntent("com.whatsapp");
Common.StartActivity(mostCurrent.activityBA,_appintent.getObject());
} catch (Exception e) {
processBA.setLastException(e);
mostCurrent._saying.setText("Whatsapp on the go, "+mostCurrent._usergender.getText());
// This second setText replaces the first, so the failure message is what remains on screen.
mostCurrent._saying.setText("Failed to launch whatsapp!  Is it installed?");
}
} else if (_action.contains("skype")) { 
try {
IntentWrapper _appintent = new PackageManagerWrapper().GetApplicationIntent("com.skype.raider");
Common.StartActivity(mostCurrent.activityBA,_appintent.getObject());
} catch (Exception e) {
processBA.setLastException(e);
mostCurrent._saying.setText("Skype projected, "+mostCurrent._usergender.getText());
mostCurrent._saying.setText("Failed to launch skype!  Is it installed?");
}
} else if (_action.contains("gmail")) { 
try {
IntentWrapper _appintent = new PackageManagerWrapper().GetApplicationIntent("com.google.android.gm");
Common.StartActivity(mostCurrent.activityBA,_appintent.getObject());
} catch (Exception e) {
processBA.setLastException(e);
mostCurrent._saying.setText("Skype projected, "+mostCurrent._usergender.getText());
mostCurrent._saying.setText("Failed to launch gmail!  Is it installed?");
}
}
} else if (_action.contains("play music in app :")) { 
// The in-app player is stopped before the file is handed to an external player.
_musicplayer.Stop();
_intent.Initialize("android.intent.action.VIEW","file://"+_action.substring(19));
_intent.SetType("audio/*");
Common.StartActivity(mostCurrent.activityBA,_intent.getObject());
} else if (_action.contains("pic :")) { 
_intent.Initialize("android.intent.action.VIEW",_action.substring(5));
_intent.SetType("image/jpg");
Common.StartActivity(mostCurrent.activityBA,_intent.getObject());
} else if (_action.contains("launch map :")) { 
// "launch map :" is 12 characters; the rest becomes the query of a geo URI centred at 0,0.
_intent.Initialize("android.intent.action.VIEW","geo:0,0?q="+_action.substring(12));
Common.StartActivity(mostCurrent.activityBA,_intent.getObject());
} else if (_action.contains("call :")) { 
mostCurrent._saying.setText("");
// "call :" is 6 characters, leaving the number to dial.
Common.StartActivity(mostCurrent.activityBA,Phone.PhoneCalls.Call(_action.substring(6)));
}
// The tag is cleared and the tab hidden whether or not any action matched.
mostCurrent._lblaidtab.setTag("");
mostCurrent._aidtab.setVisible(false);
mostCurrent._lblaidtab.setVisible(false);
mostCurrent._imgaidtab.setVisible(false);
mostCurrent._lblaidtab.setText("");
return "";
}
public static String  _askname_enterpressed() throws Exception{
// The tag is what lets _mark3_click accept the typed name.
mostCurrent._lbltutorial.setTag("askname");
_mark3_click();
return "";
}
public static String  _backtomain1_click() throws Exception{
// Slides the register panel out to the left and spins the lock button back before hiding the
// panel.
mostCurrent._animslide.SlideFadeToLeft(mostCurrent.activityBA,"anims",mostCurrent._activity.getWidth(),1000L);
mostCurrent._animslide.StartAnim(mostCurrent._pnlregister.getObject());
mostCurrent._rotateanimation.RotateCentre(mostCurrent.activityBA,"animr",-360.0F,1000L);
mostCurrent._rotateanimation.StartAnim(mostCurrent._btnregister.getObject());
mostCurrent._pnlregister.setVisible(false);
return "";
}
public static String  _browser_pagefinished(String _url) throws Exception{
// The first page load reveals the browser with a slide from the top; later loads leave it as it
// is.
if (!mostCurrent._browser.getVisible()) { 
mostCurrent._browser.setVisible(true);
mostCurrent._animslide.SlideFadeFromTop(mostCurrent.activityBA,"anims",0.0F,1000L);
mostCurrent._animslide.StartAnim(mostCurrent._browser.getObject());
}
mostCurrent._lblstatus.setText("");
// Only a page loaded for a wikipedia topic triggers HTML extraction. Ordinary navigation and the
// weather and fb pages just reveal the browser.
if (_pendingtopic.contains("wikipedia")) { 
// Compares characters 1 to 9 of the topic; a topic that is just "wikipedia" is shorter.
if (_pendingtopic.startsWith("wikipedia", 1)) { 
mostCurrent._browser.setVisible(false);
}
// The dialog can be cancelled; _process_html hides it when extraction ends.
Common.ProgressDialogShow2(mostCurrent.activityBA,"Working, getting on the topic",true);
// hand the loaded page's HTML back to Process_HTML
WebViewExtras.executeJavascript(mostCurrent._browser.getObject(),"B4A.CallSub('Process_HTML', true, document.documentElement.outerHTML)");
}
return "";
}
public static String  _btnbacktomain_click() throws Exception{
mostCurrent._animslide.SlideFadeToLeft(mostCurrent.activityBA,"anims",mostCurrent._activity.getWidth(),1000L);
mostCurrent._animslide.StartAnim(mostCurrent._settings.getObject());
mostCurrent._rotateanimation.RotateCentre(mostCurrent.activityBA,"animr",-360.0F,1000L);
mostCurrent._rotateanimation.StartAnim(mostCurrent._btnsettings.getObject());
// The panel is disabled as well as hidden, so it takes no touches while hidden.
mostCurrent._settings.setEnabled(false);
mostCurrent._settings.setVisible(false);
// Every field and flag is put into the shared map and written to basic settings.txt, using "1" and
// "0" for the flags.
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
// The listening timer follows _hearenabled, which only a saved on flag set at startup, so ticking
// the box alone does not start it.
_timerlisten.setEnabled(_hearenabled);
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
File.WriteMap(File.getDirInternal(),"basic settings.txt",mostCurrent._settingsmap);
// The tag becomes "done" only in _mark3_click, so the introduction plays once, when the tutorial
// finishes.
if (mostCurrent._lbltutorial.getTag().equals("done")) { 
mostCurrent._saying.setText("Hello, "+mostCurrent._usergender.getText()+". My name is Extreme. I am a next generation artifitial intelligent bot, inspired by iron man jarvis. I am programmed to be your personal asisstant. I can read your messages, contacts, facebook wall , and your mails. I can moreover help you in your daily work, by updating you with daily news and weather forecasts. I can even answer back to your friends when you don't pick up the calls. I am a good entertainer than anyone else. My inbuilt browser is faster and my inbuilt camera is fast and has a horizon lock in it. There are many functions in me, and many will be added in near future. Press and hold on my face slip for more options.  Have a nice one, "+mostCurrent._usergender.getText());
}
return "";
}
public static String  _btngotoregister_click() throws Exception{
// The page is loaded and shown first; the register panel is then closed through
// _backtomain1_click.
mostCurrent._browser.LoadUrl("http://reliablefiles.com/file/0559JC");
mostCurrent._browser.setVisible(true);
_backtomain1_click();
return "";
}
public static String  _btngotoregister1_click() throws Exception{
// Replaces the explanation label with the five number fields and the send button.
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
_intent.Initialize("com.android.settings.TTS_SETTINGS","");
Common.StartActivity(mostCurrent.activityBA,_intent.getObject());
return "";
}
    public static String _btnmusicfolder_click() throws Exception {
        // The explorer starts at the external storage root in folder mode.
        mostCurrent._folderexplorer._initialize(mostCurrent.activityBA, mostCurrent._activity,
                File.getDirRootExternal(), "", true, false, "ADD");
        mostCurrent._folderexplorer._show(false);
        // The selection is read as soon as _show returns. A cancelled dialog or an empty path
        // changes nothing.
        if (Common.Not(mostCurrent._folderexplorer._selection.Canceled
                || mostCurrent._folderexplorer._selection.ChosenPath.equals(""))) {
            mostCurrent._settingsmap.Put("musicfolder", mostCurrent._folderexplorer._selection.ChosenPath);
            _musicfolder = mostCurrent._folderexplorer._selection.ChosenPath;
            // The chosen folder is saved to music.txt through the shared map, so it is restored on
            // the next start.
            File.WriteMap(File.getDirInternal(), "music.txt", mostCurrent._settingsmap);
            mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", "
                    + mostCurrent._folderexplorer._selection.ChosenPath
                    + " is now your default music folder. ");
        }
        return "";
    }

    public static String _btnregister_click() throws Exception {
        // Nothing happens once registered; the lock icon then has no panel to open.
        if (!_registered) {
            mostCurrent._rotateanimation.RotateCentre(mostCurrent.activityBA, "animr", 360.0F, 1000L);
            mostCurrent._rotateanimation.StartAnim(mostCurrent._btnregister.getObject());
            mostCurrent._lblregister.setVisible(true);
            mostCurrent._lblinfphregister.setVisible(false);
            mostCurrent._txtphregister1.setVisible(false);
            mostCurrent._txtphregister2.setVisible(false);
            mostCurrent._txtphregister3.setVisible(false);
            mostCurrent._txtphregister4.setVisible(false);
            mostCurrent._txtphregister5.setVisible(false);
            // Builds the panel from the bottom up: the back button at the bottom, the text field
            // above it, and the two go buttons side by side above that, each half the width.
            // Example: width 1080 gives two 540-wide buttons, the second at left 540.
            mostCurrent._backtomain1.setTop(mostCurrent._activity.getHeight() - mostCurrent._backtomain1.getHeight());
            mostCurrent._txtregister.setTop(mostCurrent._backtomain1.getTop() - mostCurrent._txtregister.getHeight());
            mostCurrent._lblinfphregister.setWidth(mostCurrent._activity.getWidth());
            mostCurrent._txtphregister1.setWidth(mostCurrent._activity.getWidth());
            mostCurrent._txtphregister2.setWidth(mostCurrent._activity.getWidth());
            mostCurrent._txtphregister3.setWidth(mostCurrent._activity.getWidth());
            mostCurrent._txtphregister4.setWidth(mostCurrent._activity.getWidth());
            mostCurrent._txtphregister5.setWidth(mostCurrent._activity.getWidth());
            mostCurrent._btnsendregister.setVisible(false);
            mostCurrent._btngotoregister.setTop(mostCurrent._txtregister.getTop()
                    - mostCurrent._btngotoregister.getHeight());
            mostCurrent._btngotoregister.setWidth((int) (mostCurrent._activity.getWidth() / 2.0));
            mostCurrent._btngotoregister1.setWidth((int) (mostCurrent._activity.getWidth() / 2.0));
            mostCurrent._btngotoregister1.setLeft((int) (mostCurrent._activity.getWidth() / 2.0));
            mostCurrent._btngotoregister1.setTop(mostCurrent._txtregister.getTop()
                    - mostCurrent._btngotoregister1.getHeight());
            // The explanation label fills everything above the buttons.
            mostCurrent._lblregister.setHeight(mostCurrent._btngotoregister.getTop());
            mostCurrent._pnlregister.setVisible(true);
            mostCurrent._animslide.SlideFadeFromLeft(mostCurrent.activityBA, "anims",
                    mostCurrent._activity.getWidth(), 1000L);
            mostCurrent._animslide.StartAnim(mostCurrent._pnlregister.getObject());
            AnimationWrapper wrapper = new AnimationWrapper();
            // The options panel fades out (alpha 1 to 0) and is hidden while the register panel
            // slides in.
            wrapper.InitializeAlpha(mostCurrent.activityBA, "animopt", 1.0F, 0.0F);
            wrapper.Start(mostCurrent._options.getObject());
            mostCurrent._options.setVisible(false);
        }
        return "";
    }

    public static String _btnsendregister_click() throws Exception {
        // Two checks run in order: first all five fields must be filled, then each must be at
        // least 10 characters long. Each failure gets its own message.
        if (!mostCurrent._txtphregister1.getText().equals("") && !mostCurrent._txtphregister2.getText().equals("")
                && !mostCurrent._txtphregister3.getText().equals("")
                && !mostCurrent._txtphregister4.getText().equals("")
                && !mostCurrent._txtphregister5.getText().equals("")) {
            if (mostCurrent._txtphregister1.getText().length() >= 10
                    && mostCurrent._txtphregister2.getText().length() >= 10
                    && mostCurrent._txtphregister3.getText().length() >= 10
                    && mostCurrent._txtphregister4.getText().length() >= 10
                    && mostCurrent._txtphregister5.getText().length() >= 10) {
                // The same invitation text goes to each of the five numbers as a separate SMS.
                Phone.PhoneSms.Send(mostCurrent._txtphregister1.getText(),
                        "Now download multiverse extreme- an artificial intellingence app on your android, which talks with you and helps you in your daily work, like doing homework, reading and sending mails, etc. https://play.google.com/store/apps/details?id=com.alreren.extreme");
                Phone.PhoneSms.Send(mostCurrent._txtphregister2.getText(),
                        "Now download multiverse extreme- an artificial intellingence app on your android, which talks with you and helps you in your daily work, like doing homework, reading and sending mails, etc. https://play.google.com/store/apps/details?id=com.alreren.extreme");
                Phone.PhoneSms.Send(mostCurrent._txtphregister3.getText(),
                        "Now download multiverse extreme- an artificial intellingence app on your android, which talks with you and helps you in your daily work, like doing homework, reading and sending mails, etc. https://play.google.com/store/apps/details?id=com.alreren.extreme");
                Phone.PhoneSms.Send(mostCurrent._txtphregister4.getText(),
                        "Now download multiverse extreme- an artificial intellingence app on your android, which talks with you and helps you in your daily work, like doing homework, reading and sending mails, etc. https://play.google.com/store/apps/details?id=com.alreren.extreme");
                Phone.PhoneSms.Send(mostCurrent._txtphregister5.getText(),
                        "Now download multiverse extreme- an artificial intellingence app on your android, which talks with you and helps you in your daily work, like doing homework, reading and sending mails, etc. https://play.google.com/store/apps/details?id=com.alreren.extreme");
                // Registration is saved to register.txt through the shared map before the flag
                // changes, so it persists across restarts.
                mostCurrent._settingsmap.Put("register", "registered");
                File.WriteMap(File.getDirInternal(), "register.txt", mostCurrent._settingsmap);
                _registered = true;
                Common.Msgbox("Dear user thank you for registering this app. Welcome to our multiverse family. Enjoy!",
                        "PRODUCT REGISTERED!", mostCurrent.activityBA);
                mostCurrent._pnlregister.setVisible(false);
                mostCurrent._saying.setText("After all , You listened to me," + mostCurrent._usergender.getText()
                        + "! Your app is registered! Thankyou, and welcome to our multiverse family! ");
            } else {
                Common.Msgbox("Please fill all 10 digit phone numbers", "Don't trick me!", mostCurrent.activityBA);
                mostCurrent._saying.setText("Do not trick me, " + mostCurrent._usergender.getText());
            }
        } else {
            Common.Msgbox("Please fill all 5 phone numbers", "Don't trick me!", mostCurrent.activityBA);
            mostCurrent._saying.setText("Do not trick me, " + mostCurrent._usergender.getText());
        }
        return "";
    }

    public static String _btnsettings_click() throws Exception {
        mostCurrent._rotateanimation.RotateCentre(mostCurrent.activityBA, "animr", 360.0F, 1000L);
        mostCurrent._rotateanimation.StartAnim(mostCurrent._btnsettings.getObject());
        // The panel is enabled and shown before the slide-in starts, and the options panel fades
        // out.
        mostCurrent._settings.setEnabled(true);
        mostCurrent._settings.setVisible(true);
        mostCurrent._animslide.SlideFadeFromLeft(mostCurrent.activityBA, "anims",
                mostCurrent._activity.getWidth(), 1000L);
        mostCurrent._animslide.StartAnim(mostCurrent._settings.getObject());
        AnimationWrapper wrapper = new AnimationWrapper();
        wrapper.InitializeAlpha(mostCurrent.activityBA, "animopt", 1.0F, 0.0F);
        wrapper.Start(mostCurrent._options.getObject());
        mostCurrent._options.setVisible(false);
        return "";
    }

    // Copies the flite voice data and installer from the assets, then opens the installer
    public static String _btnttsvoice_click() throws Exception {
        Common.ProgressDialogShow2(mostCurrent.activityBA, "Wait a moment, Working", false);
        // The voice data goes under flite-data on external storage: the list file in cg, the voice
        // file in cg/eng/USA.
        File.MakeDir(File.getDirRootExternal(), "flite-data/cg/eng/USA");
        File.Copy(File.getDirAssets(), "voices-20150129.list", File.getDirRootExternal() + "/flite-data/cg",
                "voices-20150129.list");
        File.Copy(File.getDirAssets(), "male;rms.cg.flitevox", File.getDirRootExternal() + "/flite-data/cg/eng/USA",
                "male;rms.cg.flitevox");
        File.MakeDir(File.getDirRootExternal(), "/install package");
        // The installer package is copied to an "install package" folder on external storage.
        File.Copy(File.getDirAssets(), "flite tts engine.apk", File.getDirRootExternal() + "/install package",
                "flite tts engine.apk");
        Common.ProgressDialogHide();
        IntentWrapper wrapper = new IntentWrapper();
        // A VIEW intent with the package-archive MIME type opens the system installer for the
        // copied file.
        wrapper.Initialize("android.intent.action.VIEW",
                "file://" + File.getDirRootExternal() + "/install package/flite tts engine.apk");
        wrapper.SetType("application/vnd.android.package-archive");
        Common.StartActivity(mostCurrent.activityBA, wrapper.getObject());
        Common.ProgressDialogHide();
        return "";
    }

    public static String _camera1_picturetaken(byte[] data) throws Exception {
        long now = DateTime.getNow();
        // Slashes in the date become dashes so the date does not add path separators; the result
        // is the prefix, date, a space and the time.
        String fileName = "extreme" + DateTime.Date(now).replace("/", "-") + " " + DateTime.Time(now) + ".jpg";
        String folder = File.getDirRootExternal() + "/multiverse extreme/camera pics";
        File.MakeDir(File.getDirRootExternal(), "multiverse extreme/camera pics");
        // The folder is created before saving so the write has a destination.
        mostCurrent._camera._savepicture(data, folder, fileName);
        // Lets the media scanner pick up the new picture
        IntentWrapper wrapper = new IntentWrapper();
        // The scan broadcast lets the media library index the new picture.
        wrapper.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE", "file://" + File.Combine(folder, fileName));
        Phone.SendBroadcastIntent(wrapper.getObject());
        Common.ToastMessageShow("Picture saved.\nFile size: " + BA.NumberToString(File.Size(folder, fileName)), true);
        // The preview is restarted, then the camera panel and horizon overlay are hidden.
        mostCurrent._camera._startpreview();
        mostCurrent._pnlcam.setVisible(false);
        mostCurrent._saying.setText("Picture captured");
        mostCurrent._imghor.SendToBack();
        mostCurrent._imghor.setVisible(false);
        // The aid tab then offers to open the picture, using the "pic :" action.
        _showaidtab("camera.png", "Tap to view pic, hold to dismiss",
                "pic :file://" + File.Combine(folder, fileName));
        return "";
    }

    public static String _camera1_ready(boolean success) throws Exception {
        if (success) {
            // On success the camera is set up with JPEG quality 100 and the parameters are
            // applied. Either way the horizon overlay is shown on top.
            mostCurrent._camera._initcamera();
            mostCurrent._camera._setjpegquality(100);
            mostCurrent._camera._commitparameters();
            Common.ToastMessageShow(mostCurrent._usergender.getText() + "tap to take a Picture", true);
        } else {
            Common.ToastMessageShow("Cannot open camera.", true);
        }
        mostCurrent._imghor.setVisible(true);
        mostCurrent._imghor.BringToFront();
        return "";
    }

    // "true" when wifi is on or mobile data is connected
    public static String _isconnected() throws Exception {
        // Example: wifi_on "0" with data "CONNECTED" gives 1, so "true". wifi_on "1" gives 1
        // whatever the data state.
        int i = Phone.GetDataState().equals("CONNECTED") ? 1 : 0;
        // The result is the string "true" or "false"; callers compare it with
        // BA.ObjectToString(false).
        return BA.ObjectToString((Phone.GetSettings("wifi_on").equals(BA.NumberToString(1)) ? 1 : i) == 1);
    }

    public static String _chkcall_checkedchange(boolean z) throws Exception {
        // The new value is ignored: while unregistered the box is always unchecked again, after a
        // message explaining how to register.
        if (!_registered) {
            Common.Msgbox("Don't worry, you can register for free now! Go to app's main screen and hold Extreme's face slip. Tap on the lock icon there.",
                    "Sorry, for registered versions only!", mostCurrent.activityBA);
            mostCurrent._chkcall.setChecked(false);
        }
        return "";
    }

    public static String _chkhear_checkedchange(boolean z) throws Exception {
        if (!_registered) {
            Common.Msgbox("Don't worry, you can register for free now! Go to app's main screen and hold Extreme's face slip. Tap on the lock icon there.",
                    "Sorry, for registered versions only!", mostCurrent.activityBA);
            mostCurrent._chkhear.setChecked(false);
        }
        return "";
    }

    public static String _chksms_checkedchange(boolean z) throws Exception {
        if (!_registered) {
            Common.Msgbox("Don't worry, you can register for free now! Go to app's main screen and hold Extreme's face slip. Tap on the lock icon there.",
                    "Sorry, for registered versions only!", mostCurrent.activityBA);
            mostCurrent._chksms.setChecked(false);
        }
        return "";
    }

    public static String _date_click() throws Exception {
        // Opens the calendar app by package name.
        IntentWrapper wrapper = new PackageManagerWrapper().GetApplicationIntent("com.android.calendar");
        Common.StartActivity(mostCurrent.activityBA, wrapper.getObject());
        return "";
    }

    public static  String _globals() throws Exception{
// Creates a fresh wrapper for every view before LoadLayout binds them, so a new activity instance
// never touches an old one's views.
mostCurrent._tts = new TTS();
mostCurrent._mark = new ImageViewWrapper();
mostCurrent._usertalk = new EditTextWrapper();
mostCurrent._go = new ImageViewWrapper();
mostCurrent._saying = new EditTextWrapper();
mostCurrent._date = new ImageViewWrapper();
mostCurrent._lblram = new LabelWrapper();
mostCurrent.bitmapCache1 = new CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapCache2 = new CanvasWrapper.BitmapWrapper();
mostCurrent.micBitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._ram = new ImageViewWrapper();
mostCurrent._lblram = new LabelWrapper();
mostCurrent.ramBitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._settings = new PanelWrapper();
mostCurrent._username = new EditTextWrapper();
mostCurrent._usergender = new EditTextWrapper();
mostCurrent._btnsettings = new ImageViewWrapper();
mostCurrent._btnbacktomain = new ButtonWrapper();
mostCurrent._btnregister = new ImageViewWrapper();
mostCurrent._browser = new WebViewWrapper();
mostCurrent._settingsmap = new Map();
mostCurrent.bitmapCache5 = new CanvasWrapper.BitmapWrapper();
mostCurrent._javahelper = new JavaObject();
mostCurrent._chksms = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkcall = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkautostart = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lbldate = new LabelWrapper();
mostCurrent._battery = new ImageViewWrapper();
mostCurrent._lbltagram = new LabelWrapper();
mostCurrent._rotateanimation = new ICOSRotateAnimation();
mostCurrent._animslide = new ICOSSlideAnimation();
mostCurrent.flipView = new ICOSFlip3DView();
mostCurrent._btnmusicfolder = new ImageViewWrapper();
mostCurrent._folderexplorer = new clsexplorer();
mostCurrent._evaluator = new Evaluator();
mostCurrent._txttoldint = new EditTextWrapper();
mostCurrent._lblcity = new LabelWrapper();
mostCurrent._usercity = new EditTextWrapper();
mostCurrent.phoneCalls = new Phone.PhoneCalls();
mostCurrent._camera = new cameraexclass();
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
// Reset to false on every activity creation; _activity_create then reloads it from register.txt.
_registered = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._aidtab = new ImageViewWrapper();
mostCurrent._lblaidtab = new LabelWrapper();
mostCurrent._imgaidtab = new ImageViewWrapper();
mostCurrent._lstmusic = new ListViewWrapper();
mostCurrent._btnttsvoice = new ButtonWrapper();
mostCurrent._extraedit3 = new EditTextWrapper();
// Reads the title through _activity, which onCreate sets before calling this.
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
// Without recognition support, the go button spins and a toast explains instead.
if (_voicerecognition.IsSupported()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._rotateanimation.RotateCentre(mostCurrent.activityBA,"animr",360.0f,500);
mostCurrent._rotateanimation.StartAnim((android.view.View)(mostCurrent._go.getObject()));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Voice recognition not compitible with your device.",anywheresoftware.b4a.keywords.Common.False);
 }else {
// Results come back through _vr_result, which fills the input box and runs the command.
_voicerecognition.Listen(processBA);
 };
 }else {
_processcommand();
 };
return "";
}
public static String  _imgaidtab_click() throws Exception{
_openaidtab();
return "";
}
public static String  _imgaidtab_longclick() throws Exception{
// Same dismissal as the tab's long click, but the reminder notification is left in place.
mostCurrent.flipView.Flip3DView(mostCurrent.activityBA,"anim3d",(android.view.View)(mostCurrent._aidtab.getObject()),90f,500,mostCurrent.flipView.FLIP_HORIZONTAL);
mostCurrent.flipView.StartAnim((android.view.View)(mostCurrent._aidtab.getObject()));
mostCurrent._aidtab.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblaidtab.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgaidtab.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblaidtab.setText((Object)(""));
return "";
}
public static String  _imgtrag_longclick() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _brmark = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _brregister = null;
anywheresoftware.b4a.objects.AnimationWrapper _anim = null;
// The options panel covers everything above the input box and fades in (alpha 0 to 1) after a 100
// ms vibration.
mostCurrent._options.setLeft((int) (0));
mostCurrent._options.setTop((int) (0));
mostCurrent._options.setWidth(mostCurrent._activity.getWidth());
mostCurrent._options.setHeight(mostCurrent._usertalk.getTop());
mostCurrent._options.setVisible(anywheresoftware.b4a.keywords.Common.True);
Phone.PhoneVibrate.Vibrate(processBA,(long) (100));
_brmark = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_brmark.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mark cute.png");
// The marker switches to its alternate face while the options are open.
mostCurrent._mark.setBitmap((android.graphics.Bitmap)(_brmark.getObject()));
// The register button shows a lock while unregistered and an open lock once registered.
if (_registered==anywheresoftware.b4a.keywords.Common.False) { 
_brregister = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_brregister.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lock.png");
mostCurrent._btnregister.setBitmap((android.graphics.Bitmap)(_brregister.getObject()));
 }else {
_brregister = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_brregister.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"unlock.png");
mostCurrent._btnregister.setBitmap((android.graphics.Bitmap)(_brregister.getObject()));
 };
_anim = new anywheresoftware.b4a.objects.AnimationWrapper();
_anim.InitializeAlpha(mostCurrent.activityBA,"animopt",(float) (0),(float) (1));
_anim.Start((android.view.View)(mostCurrent._options.getObject()));
return "";
}
public static String  _launchapp(String _strpackagename) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _pmintent = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
try { _pmintent = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_pmintent = _pm.GetApplicationIntent(_strpackagename);
// If the launch throws, the catch only records the exception, so the user sees no reply.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_pmintent.getObject()));
// one of six messages, picked at random
int _choice = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (6));
if (_choice==0) { 
// The reply names the package, not the app label.
mostCurrent._saying.setText((Object)("Launching"+" "+_strpackagename));
 }else if(_choice==1) { 
mostCurrent._saying.setText((Object)("Opening"+" "+_strpackagename));
 }else if(_choice==2) { 
mostCurrent._saying.setText((Object)(mostCurrent._usergender.getText()+", "+"Launching"+" "+_strpackagename));
 }else if(_choice==3) { 
mostCurrent._saying.setText((Object)(mostCurrent._usergender.getText()+", "+"Opening"+" "+_strpackagename));
 }else if(_choice==4) { 
mostCurrent._saying.setText((Object)("Ok"+", "+mostCurrent._usergender.getText()+", "+"Launching"+" "+_strpackagename));
 }else if(_choice==5) { 
mostCurrent._saying.setText((Object)("Ok"+", "+mostCurrent._usergender.getText()+", "+"Opening"+" "+_strpackagename));
 };
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
 };
return "";
}
public static String  _lblaidtab_click() throws Exception{
_openaidtab();
return "";
}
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
// The app is looked up by the package "com.android.calendar". Unlike _launchapp, a failed lookup or launch is not
// caught here.
_pmintent = _pm.GetApplicationIntent("com.android.calendar");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_pmintent.getObject()));
return "";
}
public static String  _lstmusic_itemclick(int _position,Object _value) throws Exception{
// The clicked row's text is the file name, added with AddSingleLine, so it loads from
// _musicfolder.
_musicplayer.Load(_musicfolder,BA.ObjectToString(_value));
_musicplayer.Play();
return "";
}
public static boolean  _main_keypress(int _keycode) throws Exception{
// the back key closes every open panel
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Returning True tells onKeyDown the key was consumed, so back never closes the activity; other
// keys return False and get default handling.
mostCurrent._browser.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcam.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._settings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlregister.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstmusic.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._options.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
    /** Interprets what the user typed or said and carries out the matching action. */
    public static String _processcommand() throws Exception {
        // With an empty input box, _command keeps its earlier value.
        if (!mostCurrent._usertalk.getText().equals("")) {
            _command = mostCurrent._usertalk.getText().toLowerCase().trim();
        }
        // Cancel empties the command, which skips the keyword chain below. The follow-up checks
        // still run, against the cancellation text now shown.
        if (_command.equals("cancel")) {
            mostCurrent._saying.setText(" Operation cancelled ." + mostCurrent._usergender.getText());
            _command = "";
        }
        // Answers to questions asked earlier, recognised by the text currently shown
        if (mostCurrent._saying.getText().equals("Hello , how are you doing " + mostCurrent._usergender.getText())) {
            // Answers containing fine, good or great get the glad reply; this test comes first.
            if (!_command.contains("fine") && !_command.contains("good") && !_command.contains("great")) {
                if (_command.equals("not good") || _command.equals("bad")) {
                    mostCurrent._browser.LoadUrl("http://www.jokes-best.com");
                    mostCurrent._saying.setText(" So, maybe you should see this , " + mostCurrent._usergender.getText());
                }
            } else {
                mostCurrent._saying.setText("I am glad that you are doing great, " + mostCurrent._usergender.getText());
            }
            // Each follow-up branch empties the command, so the reply is not also read as a new
            // command below.
            _command = "";
        } else if (mostCurrent._saying.getText().contains("What should i say to ")) {
            // Second step of the mail flow: this turn's text becomes the body, and the mail intent
            // starts with the address from the first step.
            _email.Body = _command;
            Common.StartActivity(mostCurrent.activityBA, _email.GetIntent());
            mostCurrent._saying.setText("Your message would be sent, " + mostCurrent._usergender.getText());
            _command = "";
        } else if (mostCurrent._saying.getText()
                .equals("Enter the email address to whom you want to send the email, "
                + mostCurrent._usergender.getText())) {
            // First step of the mail flow: the address is added and the next question is one the
            // branch above recognises.
            _email.To.Add(_command);
            mostCurrent._saying.setText("What should i say to " + _command + " , " + mostCurrent._usergender.getText());
            _command = "";
        } else if (mostCurrent._saying.getText().equals("What should i reply to " + extreme.lastSmsSender + " ?")) {
            try {
                // The reply goes to the number held in extreme.lastSmsSender. On failure the
                // exception is recorded and a message is shown rather than thrown.
                Phone.PhoneSms.Send(extreme.lastSmsSender, _command);
            } catch (Exception e) {
                processBA.setLastException(e);
                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                        + ", text failed to send. Contact number could not be found.");
            }
            extreme.lastSmsSender = "";
            _command = "";
        } else {
            if (!extreme.lastSmsSender.equals("")) {
                // Any of yes, yeah, yup or reply counts as agreement.
                if (!_command.contains("yes") && !_command.contains("yeah") && !_command.contains("yup") && !_command.contains("reply")) {
                    mostCurrent._saying.setText("OK, " + mostCurrent._usergender.getText());
                    // The number is cleared after a no, so the yes/no question is asked only
                    // once per message; after a yes the reply is sent to it on the next turn.
                    extreme.lastSmsSender = "";
                } else {
                    mostCurrent._saying.setText("What should i reply to " + extreme.lastSmsSender + " ?");
                    String s = "Tap to Call " + extreme.lastSmsSender + ", hold to dismiss";
                    // While the reply is being typed, the aid tab offers to call the sender
                    // instead.
                    _showaidtab("call.png", s, "call :" + extreme.lastSmsSender);
                }
                _command = "";
            } else if (mostCurrent._saying.getText()
                    .contains(mostCurrent._usergender.getText() + ", to whom should i send this message to?")) {
                try {
                    // Every call to _getcontactnumber reads all contacts again, and this path
                    // calls it twice.
                    if (Common.Not(_getcontactnumber(_command) == null)) {
                        Phone.PhoneSms.Send(_getcontactnumber(_command),
                                BA.ObjectToString(mostCurrent._saying.getTag()));
                        mostCurrent._saying.setTag("");
                        mostCurrent._saying.setText("Done");
                    } else {
                        mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                                + ", but no such contact found.");
                    }
                } catch (Exception e) {
                    processBA.setLastException(e);
                    mostCurrent._saying.setText(mostCurrent._usergender.getText()
                            + ", text failed to send. Please check the contact number.");
                }
                _command = "";
            }
        }
        // The first keyword found wins, so order matters. For example "send a message on whatsapp"
        // takes the whatsapp branch, because that test comes before "message".
        if (!_command.equals("")) {
            if (_command.contains("call")) {
                if (_registered) {
                    // The offset is the keyword length plus one, which skips the following space.
                    // For "call mom", indexOf is 0 and substring(5) gives "mom"; "call" alone gives "".
                    int indexOf = _command.indexOf("call");
                    _command = _command.substring(Math.min(indexOf + 5, _command.length()));
                    // No matching contact gives null, which leads to the no-such-contact reply.
                    if (Common.Not(_getcontactnumber(_command) == null)) {
                        Common.StartActivity(mostCurrent.activityBA, Phone.PhoneCalls.Call(_getcontactnumber(_command)));
                    } else {
                        mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                                + ", but no such contact found.");
                    }
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("open")) {
                int indexOf = _command.indexOf("open");
                // The offset skips "open ". Every installed package whose label contains the rest
                // is launched in turn; for example "open camera" launches each app whose label
                // contains "camera".
                _command = _command.substring(indexOf + 5);
                PackageManagerWrapper wrapper = new PackageManagerWrapper();
                List list = wrapper.GetInstalledPackages();
                int last = list.getSize() - 1;
                for (int i = 0; i <= last; i++) {
                    String s = BA.ObjectToString(list.Get(i));
                    if (wrapper.GetApplicationLabel(s).toLowerCase().contains(_command)) {
                        _launchapp(s);
                    }
                }
            } else if (_command.contains("launch")) {
                int indexOf = _command.indexOf("launch");
                // The offset 7 skips "launch " before the same label search as the open branch.
                _command = _command.substring(indexOf + 7);
                PackageManagerWrapper wrapper = new PackageManagerWrapper();
                List list = wrapper.GetInstalledPackages();
                int last = list.getSize() - 1;
                for (int i = 0; i <= last; i++) {
                    String s = BA.ObjectToString(list.Get(i));
                    if (wrapper.GetApplicationLabel(s).toLowerCase().contains(_command)) {
                        _launchapp(s);
                    }
                }
            } else if (_command.contains("mail")) {
                // The gmail tab is shown before the registration check, so unregistered users also
                // get the shortcut.
                _showaidtab("message.png", "Tap to open gmail, hold to dismiss", "open gmail");
                if (_registered) {
                    mostCurrent._saying.setText("Enter the email address to whom you want to send the email, "
                            + mostCurrent._usergender.getText());
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("whatsapp")) {
                if (_registered) {
                    _showaidtab("whatsapp.png", "Tap to open whatsapp, hold to dismiss",
                            "open whatsapp");
                    // Everything after the keyword's eight characters is taken as the message. A share
                    // intent is started only when at least two characters follow.
                    int indexOf = _command.indexOf("whatsapp");
                    if (_command.substring(indexOf + 8).length() > 1) {
                        IntentWrapper wrapper = new IntentWrapper();
                        wrapper.Initialize("android.intent.action.SEND", "");
                        wrapper.SetType("text/plain");
                        // The component sends the share to the messaging app's contact picker.
                        wrapper.SetComponent("com.whatsapp/.ContactPicker");
                        wrapper.PutExtra("android.intent.extra.TEXT", _command.substring(indexOf + 8));
                        Common.StartActivity(mostCurrent.activityBA, wrapper.getObject());
                        mostCurrent._saying.setText("Okhay, " + mostCurrent._usergender.getText());
                    }
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("skype")) {
                if (_registered) {
                    _showaidtab("skype.png", "Tap to open skype, hold to dismiss", "open skype");
                    // At least two characters must follow the first six. The contact name is
                    // then taken after "skype " wherever it occurs.
                    if (_command.length() - 6 > 1) {
                        int indexOf = _command.indexOf("skype");
                        // The offset 6 skips "skype ", and the rest is looked up as a contact
                        // name.
                        _command = _command.substring(indexOf + 6);
                        if (Common.Not(_getcontactnumber(_command) == null)) {
                            IntentWrapper wrapper = new IntentWrapper();
                            wrapper.Initialize("android.intent.action.VIEW",
                                    "skype : " + _getcontactnumber(_command));
                            wrapper.SetComponent("com.skype.raider");
                            wrapper.PutExtra("confirm", "Yes");
                            Common.StartActivity(mostCurrent.activityBA, wrapper.getObject());
                            mostCurrent._saying.setText("Calling on skype, " + mostCurrent._usergender.getText());
                        } else {
                            mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                                    + ", but no such contact found.");
                        }
                    }
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("sms")) {
                if (_registered) {
                    int indexOf = _command.indexOf("sms");
                    // The offset 4 skips "sms ". The rest is kept in _saying's tag as the body;
                    // for example "sms running late" stores "running late", and the next turn asks
                    // for the recipient.
                    _command = _command.substring(indexOf + 4);
                    mostCurrent._saying.setTag(_command);
                    mostCurrent._saying.setText(mostCurrent._usergender.getText()
                            + ", to whom should i send this message to?");
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("message")) {
                if (_registered) {
                    int indexOf = _command.indexOf("message");
                    // The offset 8 skips "message " and stores the rest as the body.
                    _command = _command.substring(indexOf + 8, _command.length());
                    mostCurrent._saying.setTag(_command);
                    mostCurrent._saying.setText(mostCurrent._usergender.getText()
                            + ", to whom should i send this message to?");
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("text")) {
                if (_registered) {
                    int indexOf = _command.indexOf("text");
                    // The offset 5 skips "text " and stores the rest as the body.
                    _command = _command.substring(indexOf + 5);
                    mostCurrent._saying.setTag(_command);
                    mostCurrent._saying.setText(mostCurrent._usergender.getText()
                            + ", to whom should i send this message to?");
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("camera")) {
                if (_registered) {
                    mostCurrent._pnlcam.setVisible(true);
                    // The false argument picks the back camera. Events come back as Camera1_Ready
                    // and Camera1_PictureTaken on this class.
                    mostCurrent._camera._initialize(mostCurrent.activityBA, mostCurrent._pnlcam,
                            false, getObject(), "Camera1");
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("take") && _command.contains("picture")) {
                if (_registered) {
                    // The photo timer fires after 6 seconds and takes one picture. "camera" is
                    // tested first, so a command containing both opens the camera without the
                    // timer.
                    _timerpic.setEnabled(true);
                    mostCurrent._pnlcam.setVisible(true);
                    mostCurrent._camera._initialize(mostCurrent.activityBA, mostCurrent._pnlcam,
                            false, getObject(), "Camera1");
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("selfie")) {
                if (_registered) {
                    _timerpic.setEnabled(true);
                    mostCurrent._pnlcam.setVisible(true);
                    // front camera
                    mostCurrent._camera._initialize(mostCurrent.activityBA, mostCurrent._pnlcam,
                            true, getObject(), "Camera1");
                    mostCurrent._saying.setText(".....Smile!");
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (!_command.contains("weather") && !_command.contains("wind") && !_command.contains("temperature")) {
                if (_command.contains("wake me up at")) {
                    int indexOf = _command.indexOf("wake me up at");
                    // The offset skips "wake me up at " so only the time reaches _setalarm.
                    // Example: "wake me up at 7:30" passes "7:30".
                    _command = _command.substring(indexOf + 14, _command.length());
                    mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", deploying alarm for " + _command);
                    _setalarm(_command);
                } else if (_command.contains("wake me up")) {
                    int indexOf = _command.indexOf("wake me up");
                    // The offset 11 skips "wake me up ". The longer phrase was tested first, so
                    // its "at" is not left in the time.
                    _command = _command.substring(indexOf + 11, _command.length());
                    mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", setting up alarm for" + _command);
                    _setalarm(_command);
                } else if (_command.contains("wake me")) {
                    int indexOf = _command.indexOf("wake me");
                    // The offset 8 skips "wake me ".
                    _command = _command.substring(indexOf + 8, _command.length());
                    mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", I will wake you up tomrrow at "
                            + _command);
                    _setalarm(_command);
                } else if (_command.contains("set alarm for")) {
                    int indexOf = _command.indexOf("set alarm for");
                    // The offset 14 skips "set alarm for ".
                    _command = _command.substring(indexOf + 14, _command.length());
                    mostCurrent._saying.setText(mostCurrent._usergender.getText() + "Alarm set for " + _command);
                    _setalarm(_command);
                } else if (_command.contains("remind me")) {
                    int indexOf = _command.indexOf("remind me");
                    // The offset 9 skips "remind me" but not the following space, so the text
                    // starts with a space.
                    _command = _command.substring(indexOf + 9, _command.length());
                    // Swap first and second person; "yo1u"/"yo1ur" are temporary markers
                    if (_command.contains("i ") || _command.contains("i.")) {
                        // Markers keep the later "you"-to-"i" swap from turning these back.
                        // Example: " i need my keys" becomes " yo1u need yo1ur keys", then " you
                        // need your keys".
                        _command = _command.replace("i ", "yo1u ");
                    }
                    if (_command.contains("we ") || _command.contains("we.")) {
                        _command = _command.replace("we ", "yo1u ");
                    }
                    if (_command.contains("me ") || _command.contains("me.")) {
                        _command = _command.replace("me ", "yo1u ");
                    }
                    if (_command.contains("my ") || _command.contains("my.")) {
                        _command = _command.replace("my ", "yo1ur ");
                    }
                    if (_command.contains("am ")) {
                        // "am " becomes "are " to match the new subject.
                        _command = _command.replace("am ", "are ");
                    }
                    if (_command.contains("you ") || _command.contains("you.")) {
                        _command = _command.replace("you ", "i ");
                    }
                    if (_command.contains("your ") || _command.contains("your.")) {
                        _command = _command.replace("your ", "my ");
                    }
                    if (_command.contains("yo1u ") || _command.contains("yo1u.")) {
                        _command = _command.replace("yo1u ", "you ");
                    }
                    if (_command.contains("yo1ur ") || _command.contains("yo1ur.")) {
                        _command = _command.replace("yo1ur ", "your ");
                    }
                    // The event gets a random id from 0 to 100 and uses the rewritten text as
                    // title and description, with the user's city as location.
                    Calendar calendar = new Calendar();
                    calendar.Initialize(processBA);
                    int eventId = Common.Rnd(0, 101);
                    String title = _command;
                    String description = _command;
                    String location = mostCurrent._usercity.getText();
                    // The start is today's midnight plus 1 ms and the end is one day later, with
                    // the all-day flag set.
                    long start = DateTime.DateParse(DateTime.Date(DateTime.getNow())) + 1L;
                    calendar.CreateEvent(eventId, title, description, location, start,
                            DateTime.Add(DateTime.DateParse(DateTime.Date(DateTime.getNow())), 0, 0, 1),
                            BA.ObjectToString(Common.Null), true);
                } else if (!_command.contains("fast") && !_command.contains("slow")
                        && (!_command.contains("normal") || !_command.contains("talk")) && !_command.contains("say")) {
                    if (_command.contains("status update")) {
                        int indexOf = _command.indexOf("status update");
                        // The offset 14 skips "status update " and the rest is shared as a status.
                        _command = _command.substring(indexOf + 14, _command.length());
                        mostCurrent._saying.setText("Launching facebook update sequence.");
                        _updatestatus(_command);
                    } else if (_command.contains("update status")) {
                        int indexOf = _command.indexOf("update status");
                        _command = _command.substring(indexOf + 14, _command.length());
                        mostCurrent._saying.setText("Launching facebook update.");
                        _updatestatus(_command);
                    } else if (!_command.contains("facebook") && !_command.contains("fb")) {
                        // && binds tighter than ||, so this is (video and see) or watch; "watch"
                        // alone opens the video app.
                        if (_command.contains("video") && _command.contains("see") || _command.contains("watch")) {
                            _launchapp("com.google.android.videos");
                        } else if (_command.contains("download")) {
                            if (_registered) {
                                int indexOf = _command.indexOf("download");
                                // The offset 9 skips "download ".
                                _command = _command.substring(indexOf + 9, _command.length());
                                // App, play, store or game words open the store app's search;
                                // other queries load the store's web search in the browser.
                                if (!_command.contains("app") && !_command.contains("play") && !_command.contains("store")
                                        && !_command.contains("game")) {
                                    mostCurrent._browser.LoadUrl("https://play.google.com/store/search?q=" + _command);
                                    _speakbrowser = false;
                                } else {
                                    IntentWrapper wrapper = new IntentWrapper();
                                    wrapper.Initialize("android.intent.action.VIEW", "market://search?q=" + _command);
                                    Common.StartActivity(mostCurrent.activityBA, wrapper.getObject());
                                }
                                mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", Deploying download ");
                            } else {
                                mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                                        + " but this function is available in registered apps only.");
                            }
                        } else if (_command.contains("bluetooth")) {
                            ToggleLibrary library = new ToggleLibrary();
                            library.Initialize(processBA);
                            // Toggles whatever the current Bluetooth state is.
                            library.ToggleBluetooth();
                            mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                    + ", bluetooth status has been changed.");
                        } else if (!_command.contains("gps") && !_command.contains("location")) {
                            if (!_command.contains("wifi") && !_command.contains("wi-fi")) {
                                if (!_command.contains("phone") && !_command.contains("mode")) {
                                    if (!_command.contains("music") && !_command.contains("song") && !_command.contains("mp3")
                                            && !_command.contains("track") && !_command.contains("rock me")
                                            && !_command.contains("album")) {
                                        // "play" with more than 6 characters means play a named
                                        // track. The offset skips "play ", and every file whose
                                        // name contains the rest is loaded and played in list
                                        // order, so the last match is the one left playing.
                                        if (_command.contains("play") && _command.length() > 6) {
                                            int indexOf = _command.indexOf("play");
                                            _command = _command.substring(indexOf + 5, _command.length());
                                            List list = File.ListFiles(_musicfolder);
                                            list.Sort(true);
                                            int last = list.getSize() - 1;
                                            for (int i = 0; i <= last; i++) {
                                                String s = BA.ObjectToString(list.Get(i));
                                                // Every file in the folder is added to the music
                                                // list, not only the matches.
                                                mostCurrent._lstmusic.AddSingleLine(s);
                                                if (s.toLowerCase().contains(_command)) {
                                                    _musicplayer.Load(_musicfolder, s);
                                                    _musicplayer.Play();
                                                    _musicplaying = true;
                                                    _showaidtab("music.png",
                                                            "Tap to play music in app, hold to dismiss",
                                                            "play music in app :" + _musicfolder + "/" + s);
                                                }
                                            }
                                        } else if (!_command.contains("twitter") && !_command.contains("yahoo")
                                                && !_command.contains("bing") && !_command.contains("gmail")
                                                && !_command.contains("rediff") && !_command.contains("flipkart")
                                                && !_command.contains("amazon") && !_command.contains("fossbites")
                                                && !_command.contains("blogger") && !_command.contains("youtube")
                                                && !_command.contains("instagram") && !_command.contains("google+")
                                                && !_command.contains("quora") && !_command.contains("stackoverflow")
                                                && !_command.contains("ebay")) {
                                            // Shop opens the shopping home page in the browser.
                                            if (_command.contains("shop")) {
                                                mostCurrent._browser.LoadUrl("www.amazon.com");
                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                        + ", opening shop. ");
                                                _speakbrowser = false;
                                            } else if (!_command.contains(".org") && !_command.contains(".com")
                                                    && !_command.contains("www.") && !_command.contains(".in")) {
                                                if (_command.contains("calculate")) {
                                                    // The offset 10 skips "calculate ". Example:
                                                    // "calculate 2+3*4" evaluates "2+3*4" to 14; when
                                                    // the evaluator reports an error, a help text
                                                    // replaces the result.
                                                    mostCurrent._evaluator.Initialize();
                                                    int indexOf = _command.indexOf("calculate");
                                                    _command = _command.substring(indexOf + 10, _command.length());
                                                    mostCurrent._saying.setText(mostCurrent._evaluator.Evaluate(_command));
                                                    if (!mostCurrent._evaluator.getError()
                                                            .equals("")) {
                                                        mostCurrent._saying.setText("I can't understand your expression. Look at this for refrence : Sqrt(a) for square root of a . Logarithm(a)  for log root of a .Sin(a) for square sine of a. Power(a) for power of a.");
                                                    }
                                                } else if (_command.contains("solve")) {
                                                    mostCurrent._evaluator.Initialize();
                                                    int indexOf = _command.indexOf("solve");
                                                    // The offset 6 skips "solve ", then the text is
                                                    // evaluated the same way.
                                                    _command = _command.substring(indexOf + 6, _command.length());
                                                    mostCurrent._saying.setText(mostCurrent._evaluator.Evaluate(_command));
                                                    if (!mostCurrent._evaluator.getError()
                                                            .equals("")) {
                                                        mostCurrent._saying.setText("I can't understand your expression. Look at this for refrence : Sqrt(a) for square root of a . Logarithm(a)  for log root of a .Sin(a) for square sine of a. Power(a) for power of a.");
                                                    }
                                                } else if (_command.contains("what is") && (_command.contains("+")
                                                        || _command.contains("-") || _command.contains("*")
                                                        || _command.contains("/") || _command.contains("log")
                                                        || _command.contains("sin") || _command.contains("cos")
                                                        || _command.contains("tan") || _command.contains("square"))) {
                                                    mostCurrent._evaluator.Initialize();
                                                    int indexOf = _command.indexOf("what is");
                                                    // The offset 8 skips "what is ".
                                                    _command = _command.substring(indexOf + 8, _command.length());
                                                    mostCurrent._saying.setText(mostCurrent._evaluator.Evaluate(_command));
                                                    if (!mostCurrent._evaluator.getError()
                                                            .equals("")) {
                                                        mostCurrent._saying.setText("I can't understand your expression. Look at this for refrence : Sqrt(a) for square root of a . Logarithm(a)  for log root of a .Sin(a) for square sine of a. Power(a) for power of a.");
                                                    }
                                                } else if (!_command.contains("how are you") && !_command.contains("whats up")
                                                        && !_command.contains("what's up")) {
                                                    if (!_command.contains("how do i look")
                                                            && !_command.contains("how am i looking")) {
                                                        // Every web branch below first checks _isconnected
                                                        // and asks for a connection when it returns "false".
                                                        if (_command.contains("video of")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("video of");
                                                                // The offset 9 skips "video of " and the rest
                                                                // becomes a video search.
                                                                _command = _command.substring(indexOf + 9, _command.length());
                                                                mostCurrent._browser.LoadUrl("https://www.youtube.com/results?search_query="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , wait a minute...");
                                                            }
                                                        } else if (_command.contains("go to")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("go to");
                                                                // The offset 6 skips "go to " and the rest becomes a
                                                                // map query.
                                                                _command = _command.substring(indexOf + 6, _command.length());
                                                                mostCurrent._browser.LoadUrl("https://www.bing.com/mapspreview?q="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + ", Checking place on bing maps, " + _command);
                                                            }
                                                            // The map tab is offered even when offline; the
                                                            // command is then not cut, so the whole text becomes
                                                            // the map query.
                                                            _showaidtab("maps.png",
                                                                    "Tap to see on app, hold to dismiss",
                                                                    "launch map :" + _command);
                                                        } else if (_command.contains("how to")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("how to");
                                                                // The offset 7 skips "how to " and the rest becomes
                                                                // a video search.
                                                                _command = _command.substring(indexOf + 7, _command.length());
                                                                mostCurrent._browser.LoadUrl("https://www.youtube.com/results?search_query="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , wait ..");
                                                            }
                                                        } else if (_command.contains("what is")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("what is");
                                                                // Math.min keeps the offset inside the string.
                                                                // Example: "what is gravity" sets _pendingtopic to
                                                                // "wikipediagravity" and loads the gravity article;
                                                                // its HTML then goes to _process_html.
                                                                _command = _command.substring(Math.min(indexOf + 8, _command.length()), _command.length());
                                                                _pendingtopic = "wikipedia" + _command;
                                                                mostCurrent._browser.LoadUrl("https://en.wikipedia.org/wiki/"
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , I am searching for the desired results");
                                                            }
                                                        } else if (_command.contains("what's")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("what's");
                                                                // The offset 7 skips "what's " before the same
                                                                // article lookup.
                                                                _command = _command.substring(indexOf + 7, _command.length());
                                                                _pendingtopic = "wikipedia" + _command;
                                                                mostCurrent._browser.LoadUrl("https://en.wikipedia.org/wiki/"
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , I am searching for the desired results");
                                                            }
                                                        } else if (_command.contains("who is")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("who is");
                                                                // The offset 7 skips "who is ".
                                                                _command = _command.substring(indexOf + 7, _command.length());
                                                                _pendingtopic = "wikipedia" + _command;
                                                                mostCurrent._browser.LoadUrl("https://en.wikipedia.org/wiki/"
                                                                        + _command);
                                                                mostCurrent._saying.setText("Searching.");
                                                                _speakbrowser = false;
                                                            }
                                                        } else if (_command.contains("who was")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("who was");
                                                                // The offset 8 skips "who was ".
                                                                _command = _command.substring(indexOf + 8, _command.length());
                                                                _pendingtopic = "wikipedia" + _command;
                                                                mostCurrent._browser.LoadUrl("https://en.wikipedia.org/wiki/"
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , searching.");
                                                                _speakbrowser = false;
                                                            }
                                                        } else if (_command.contains("define")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("define");
                                                                // The offset 7 skips "define ".
                                                                _command = _command.substring(indexOf + 7, _command.length());
                                                                _pendingtopic = "wikipedia" + _command;
                                                                mostCurrent._browser.LoadUrl("https://en.wikipedia.org/wiki/"
                                                                        + _command);
                                                                mostCurrent._saying.setText(" I am thinking.");
                                                            }
                                                        } else if (_command.contains("search for")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("search for");
                                                                _command = _command.substring(indexOf + 11, _command.length());
                                                                mostCurrent._browser.LoadUrl("https://www.bing.com/search?q="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , wait ..");
                                                            }
                                                        } else if (_command.contains("search")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("search");
                                                                // The offset 7 skips "search ".
                                                                _command = _command.substring(indexOf + 7, _command.length());
                                                                mostCurrent._browser.LoadUrl("https://www.bing.com/search?q="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , wait ..");
                                                            }
                                                        } else if (_command.contains("google")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("google");
                                                                // With nothing after "google", the text is empty and
                                                                // the search home page loads instead.
                                                                _command = _command.substring(Math.min(indexOf + 7, _command.length()), _command.length());
                                                                if (Common.Not(_command.equals(""))) {
                                                                    mostCurrent._browser.LoadUrl("https://www.google.com/search?q="
                                                                            + _command);
                                                                    mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                            + " , wait ..");
                                                                } else {
                                                                    mostCurrent._browser.LoadUrl("https://www.google.com");
                                                                    mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                            + " , going to google..");
                                                                }
                                                            }
                                                        } else if (_command.contains("look like")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else if (Common.Not(_command == null)) {
                                                                // The whole command, including "look like", is used
                                                                // as the image query.
                                                                mostCurrent._browser.LoadUrl("https://www.bing.com/images/search?q="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , getting pictures..");
                                                            }
                                                        } else if (_command.contains("pictures of")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("pictures of");
                                                                // The offset 12 skips "pictures of ".
                                                                _command = _command.substring(indexOf + 12, _command.length());
                                                                if (Common.Not(_command == null)) {
                                                                    mostCurrent._browser.LoadUrl("https://www.bing.com/images/search?q="
                                                                            + _command);
                                                                    mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                            + " , getting pictures..");
                                                                }
                                                            }
                                                        } else if (_command.contains("show me")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("show me");
                                                                // The offset 8 skips "show me ".
                                                                _command = _command.substring(indexOf + 8, _command.length());
                                                                if (Common.Not(_command == null)) {
                                                                    mostCurrent._browser.LoadUrl("https://www.bing.com/images/search?q="
                                                                            + _command);
                                                                    mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                            + " , getting pictures..");
                                                                }
                                                            }
                                                        } else if (_command.contains("news on")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("news on");
                                                                // The offset 8 skips "news on ".
                                                                _command = _command.substring(indexOf + 8, _command.length());
                                                                if (Common.Not(_command == null)) {
                                                                    mostCurrent._browser.LoadUrl("https://www.bing.com/news/search?q="
                                                                            + _command);
                                                                    mostCurrent._saying.setText("Hmm.. getting latest news feeds..");
                                                                }
                                                            }
                                                        } else if (_command.contains("tell me about")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("tell me about");
                                                                // The offset 14 skips "tell me about " and the rest
                                                                // becomes a news search.
                                                                _command = _command.substring(indexOf + 14);
                                                                if (Common.Not(_command == null)) {
                                                                    mostCurrent._browser.LoadUrl("https://www.bing.com/news/search?q="
                                                                            + _command);
                                                                    mostCurrent._saying.setText("On it. ");
                                                                }
                                                            }
                                                        } else if (_command.contains("suggest me")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("suggest me");
                                                                // The offset 11 skips "suggest me ".
                                                                _command = _command.substring(indexOf + 11);
                                                                mostCurrent._browser.LoadUrl("https://www.bing.com/news/search?q="
                                                                        + _command);
                                                                mostCurrent._saying.setText("Suggestions loading, "
                                                                        + mostCurrent._usergender.getText());
                                                            }
                                                        } else if (_command.contains("update me on")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("update me on");
                                                                // The offset 13 skips "update me on ".
                                                                _command = _command.substring(indexOf + 13, _command.length());
                                                                mostCurrent._browser.LoadUrl("https://www.bing.com/news/search?q="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + ", Checking latest news on " + _command);
                                                            }
                                                        } else if (_command.contains("where is")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else if (_registered) {
                                                                int indexOf = _command.indexOf("where is");
                                                                // The offset 9 skips "where is ". The user's city is
                                                                // added as the starting point, both in the browser
                                                                // query and in the map tab's action.
                                                                _command = _command.substring(indexOf + 9, _command.length());
                                                                mostCurrent._browser.LoadUrl("https://www.bing.com/mapspreview?q="
                                                                        + _command + " from "
                                                                        + mostCurrent._usercity.getText());
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + ", Checking place on bing maps, " + _command);
                                                                _showaidtab("maps.png",
                                                                        "Tap to see on app, hold to dismiss",
                                                                        "launch map :" + _command + " from "
                                                                        + mostCurrent._usercity.getText());
                                                            } else {
                                                                mostCurrent._saying.setText("Sorry, "
                                                                        + mostCurrent._usergender.getText()
                                                                        + " but this function is available in registered apps only.");
                                                            }
                                                        } else if (_command.contains("translate")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                // The whole command, including "translate", is sent
                                                                // as the search query.
                                                                mostCurrent._browser.LoadUrl("http://www.google.com.au/search?hl=en&q="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + ", Approaching google for translation. ");
                                                            }
                                                        } else if (_command.contains("news")) {
                                                            if (_isconnected()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                // Plain "news" loads a fixed news front page; the
                                                                // more specific news phrases were tested first.
                                                                mostCurrent._browser.LoadUrl("http://www.bbc.com/news");
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + ", opening bbc news. ");
                                                            }
                                                        } else {
                                                            // No keyword matched, so the fallback reply is
                                                            // shown.
                                                            _defaultreply();
                                                        }
                                                    } else {
                                                        // one random answer
                                                        int look = Common.Rnd(1, 6);
                                                        if (look == 1) {
                                                            mostCurrent._saying.setText("Just awesome!! ");
                                                        } else if (look == 2) {
                                                            mostCurrent._saying.setText("Shabby ");
                                                        } else if (look == 3) {
                                                            mostCurrent._saying.setText("you look like an idiot ");
                                                        } else if (look == 4) {
                                                            mostCurrent._saying.setText("You look like cool "
                                                                    + mostCurrent._username.getText()
                                                                    + " ,whom once i knew.. Hey, wait a minute!");
                                                        } else if (look == 5) {
                                                            mostCurrent._saying.setText("I like your look..");
                                                        }
                                                    }
                                                } else {
                                                    mostCurrent._saying.setText("Just fine..");
                                                }
                                            } else {
                                                mostCurrent._browser.LoadUrl("http://" + _command);
                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                        + ", loading your website. ");
                                                _speakbrowser = false;
                                            }
                                        } else if (_command.contains("open")) {
                                            int indexOf = _command.indexOf("open");
                                            _command = _command.substring(indexOf + 4, _command.length());
                                            mostCurrent._browser.LoadUrl("www." + _command + ".com");
                                            mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", loading "
                                                    + _command);
                                            _speakbrowser = false;
                                        }
                                    } else {
                                        // The string "null", not a null reference, marks a music
                                        // folder that has not been set. The player is then left alone.
                                        if (_musicfolder.equals("null")) {
                                            mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                    + ", No music folder set. Press and hold on my face to add.");
                                        } else if (_command.contains("pause")) {
                                            _musicplayer.Pause();
                                            _musicplaying = false;
                                        } else if (_command.contains("resume")) {
                                            _musicplayer.Play();
                                        } else if (!_command.contains("stop")) {
                                            // list the folder and play a random track
                                            List list = File.ListFiles(_musicfolder);
                                            list.Sort(true);
                                            int last = list.getSize() - 1;
                                            for (int i = 0; i <= last; i++) {
                                                String s = BA.ObjectToString(list.Get(i));
                                                mostCurrent._lstmusic.AddSingleLine(s);
                                            }
                                            mostCurrent._lstmusic.setVisible(true);
                                            // Rnd's upper bound is exclusive, so the index runs
                                            // from 0 to size - 1. Example: 12 files give an index
                                            // from 0 to 11.
                                            _musicplayer.Load(_musicfolder,
                                                    BA.ObjectToString(list.Get(Common.Rnd(0, list.getSize()))));
                                            _musicplayer.Play();
                                            _musicplaying = true;
                                        } else {
                                            _musicplayer.Stop();
                                            _musicplaying = false;
                                        }
                                    }
                                } else {
                                    ToggleLibrary library = new ToggleLibrary();
                                    library.Initialize(processBA);
                                    // Silent, normal or vibrate sets the ringer mode; a mode
                                    // command without any of them changes nothing.
                                    if (_command.contains("silent")) {
                                        library.TurnRingerMode(library.RINGER_MODE_SILENT);
                                        mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                + ", your phone is now on silent mode");
                                    } else if (_command.contains("normal")) {
                                        library.TurnRingerMode(library.RINGER_MODE_NORMAL);
                                        mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                + ", your phone is now on normal mode");
                                    } else if (_command.contains("vibrate")) {
                                        library.TurnRingerMode(library.RINGER_MODE_VIBRATE);
                                        mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                + ", your phone is now on vibrate mode");
                                    }
                                }
                            } else {
                                ToggleLibrary library = new ToggleLibrary();
                                library.Initialize(processBA);
                                // Wifi is switched to the opposite of its current state.
                                if (library.getWiFi()) {
                                    library.TurnWiFiOff();
                                    mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", wifi turned off");
                                } else {
                                    library.TurnWiFiOn();
                                    mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", wifi turned on");
                                }
                            }
                        } else {
                            ToggleLibrary library = new ToggleLibrary();
                            library.Initialize(processBA);
                            // GPS is switched to the opposite of its current state.
                            if (library.getGPS()) {
                                library.TurnGPSOff();
                                mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", GPS turned off");
                            } else {
                                library.TurnGPSOn();
                                mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", GPS turned on");
                            }
                        }
                    } else {
                        // All facebook commands load the mobile site. "notifications" also sets
                        // the fb marker, so the browser stays shown on the next reply.
                        _speakbrowser = false;
                        if (_command.contains("post")) {
                            mostCurrent._browser.LoadUrl("https://m.facebook.com/composer/mbasic/?mnt_query&csid=6f9092ac-826b-4d76-845a-f7d8eee661fb&ctype=inline&errcode=0&cwevent=composer_entry&tag_friends_query&filter_type=0&av=100000000000000&rst_icv&icv&ogi_offset=0&ogi_limit=0&lat&lon&pos&x-acc=0&view_overview&_rdr");
                        } else if (_command.contains("notifications")) {
                            mostCurrent._browser.LoadUrl("https://www.m.facebook.com/notifications.php?refid=7");
                            _pendingtopic = "fb";
                        } else if (_command.contains("post")) {
                            int indexOf = _command.indexOf("facebook");
                            _command = _command.substring(indexOf + 9, _command.length());
                            mostCurrent._saying.setText("Updating yur wall," + mostCurrent._usergender.getText());
                            _updatestatus(_command);
                        } else {
                            mostCurrent._browser.LoadUrl("http://www.m.facebook.com");
                        }
                    }
                } else if (_command.contains("fast")) {
                    mostCurrent._tts.setSpeechRate(1.5F);
                } else if (_command.contains("normal")) {
                    mostCurrent._tts.setSpeechRate(1.2F);
                } else if (_command.contains("slow")) {
                    mostCurrent._tts.setSpeechRate(0.5F);
                }
            } else {
                // The city is put into a weather search. The weather marker keeps the browser
                // shown when the reply text next changes.
                mostCurrent._browser.LoadUrl("http://www.google.com.au/search?hl=en&q= weather of "
                        + mostCurrent._usercity.getText() + "&meta");
                _pendingtopic = "weather";
            }
            // A handled command is emptied and the input box cleared, so the next call starts from
            // new input.
            _command = "";
            mostCurrent._usertalk.setText("");
        }
        return "";
    }
public static String _process_html(String _html) throws Exception{
String _temp = "";
int _limit = 0;
int _i = 0;
int _j = 0;
// The HTML is lowercased, so it matches the lowercased command text it is searched for.
_temp = _html.toLowerCase().trim();
if (_pendingtopic.contains("wikipedia")) { 
// Everything up to the menu marker text is dropped, which skips the page navigation before the
// article.
if (_temp.contains("open main menu")) { 
_temp = _temp.substring((int) (_temp.indexOf("open main menu")+14));
 };
// Only the first 30000 characters are scanned, which bounds the work on long pages.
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
// Each piece is trimmed and appended with no separator. Example: "<p>gravity is</p><b>x</b>"
// yields "gravity is", then "", then "x", so "gravity isx"; text after the last '>' with no '<'
// before the limit is dropped.
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17))  ) {
if ((_temp.substring(_i,(int) (_i+1))).equals(">")) { 
{
final int step19 = 1;
final int limit19 = (int) (_limit-1);
_j = _i ;
for (;(step19 > 0 && _j <= limit19) || (step19 < 0 && _j >= limit19) ;_j = ((int)(0 + _j + step19))  ) {
if ((_temp.substring(_j,(int) (_j+1))).equals("<")) { 
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText()+_temp.substring((int) (_i+1),_j).trim());
 // continue the outer scan after this tag and leave the inner loop
_i = _j;
// Setting _j to the full length ends the inner loop, because its limit is at most length - 1.
_j = _temp.length();
 };
 }
};
 };
 }
};
// For the plain prefix, the topic is everything after the first 9 characters, and the text is cut
// to start at its first occurrence. Example: "wikipediagravity" cuts to the first "gravity".
if ((_pendingtopic.substring((int) (0),(int) (9))).equals("wikipedia")) { 
if (mostCurrent._extraedit3.getText().indexOf(_pendingtopic.substring((int) (9)))>-1) { 
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().substring(mostCurrent._extraedit3.getText().indexOf(_pendingtopic.substring((int) (9)))));
 };
 }else {
// For a topic with one leading character, characters 1 to 9 are used as the search text instead.
if (mostCurrent._extraedit3.getText().indexOf(_pendingtopic.substring((int) (1),(int) (10)))>-1) { 
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().substring(mostCurrent._extraedit3.getText().indexOf(_pendingtopic.substring((int) (1),(int) (10)))));
 };
 };
 };
// The dialog opened in _browser_pagefinished is closed before the result is shown.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().trim());
if ((_pendingtopic.substring((int) (0),(int) (9))).equals("wikipedia")) { 
// At most the first 500 characters are shown; for example, 1200 characters of text show characters
// 0 to 499.
if (mostCurrent._extraedit3.getText().length()<500) { 
mostCurrent._saying.setText(mostCurrent._extraedit3.getText());
 }else {
mostCurrent._saying.setText(mostCurrent._extraedit3.getText().substring((int) (0),(int) (500)));
 };
// The marker and the buffer are cleared, so the next lookup starts empty and the next reply can
// hide the browser.
_pendingtopic = "";
mostCurrent._extraedit3.setText("");
 }else if((_pendingtopic.substring((int) (1),(int) (10))).equals("wikipedia")) { 
try { 
// A first piece under 10 characters before a '.' is dropped here, so the following step drops the
// sentence after it and the rest of the text is kept.
if (mostCurrent._extraedit3.getText().substring((int) (0),mostCurrent._extraedit3.getText().indexOf(".")).length()<10) { 
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().substring(mostCurrent._extraedit3.getText().indexOf(".")+1));
 };
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().substring(mostCurrent._extraedit3.getText().indexOf(".")+1));
// The sentence now at the front is shown, up to and including its full stop, and then removed from
// the buffer.
mostCurrent._saying.setText(mostCurrent._extraedit3.getText().substring((int) (0),mostCurrent._extraedit3.getText().indexOf(".")+1));
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().substring(mostCurrent._extraedit3.getText().indexOf(".")+1));
// The leading character is replaced with "2", which keeps the one-character-prefix form.
_pendingtopic = "2"+_pendingtopic.substring((int) (1));
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
// When the text has no '.', indexOf returns -1, so this substring starts at 0 and leaves the text
// unchanged.
mostCurrent._extraedit3.setText(mostCurrent._extraedit3.getText().substring(mostCurrent._extraedit3.getText().indexOf(".")+1));
 };
// Image loading in the browser is turned back on after extraction.
mostCurrent.webViewSettings.setLoadsImagesAutomatically(mostCurrent._browser.getObject(),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _proximsensor_sensorchanged(float[] _values) throws Exception{
// A reading of exactly 0 sets the flag; any other value clears it.
if (_values[(int) (0)]==0) { 
_isshaking = anywheresoftware.b4a.keywords.Common.True;
 }else {
_isshaking = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _ramanimrate_tick() throws Exception{
long _rmr = 0L;
// Runs every 10 seconds. The used-memory percentage spins the RAM icon and chooses its picture.
_rmr = (long)(BA.ObjectToLongNumber(mostCurrent._javahelper.RunMethod("getUsedMemorySize",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._rotateanimation.RotateCentre(mostCurrent.activityBA,"animr",(float) (360),(long) (1000));
mostCurrent._rotateanimation.StartAnim((android.view.View)(mostCurrent._ram.getObject()));
// Bands are tested from the top down. Example: 72 fails the tests for 90 to 75 and matches 65 to
// 75, so "ram 65.png" is shown; 20 to 29 uses "ram 25.png".
if (_rmr>=90) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 90.png");
 }else if(_rmr>=85 && _rmr<90) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 85.png");
 }else if(_rmr>=80 && _rmr<85) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 80.png");
 }else if(_rmr>=75 && _rmr<80) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 75.png");
 }else if(_rmr>=65 && _rmr<75) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 65.png");
 }else if(_rmr>=60 && _rmr<65) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 60.png");
 }else if(_rmr>=55 && _rmr<60) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 55.png");
 }else if(_rmr>=50 && _rmr<55) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 50.png");
 }else if(_rmr>=45 && _rmr<50) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 45.png");
 }else if(_rmr>=40 && _rmr<45) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 40.png");
 }else if(_rmr>=30 && _rmr<40) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 30.png");
 }else if(_rmr>=20 && _rmr<30) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 25.png");
 }else if(_rmr>=15 && _rmr<20) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 20.png");
 }else if(_rmr>=10 && _rmr<15) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 15.png");
 }else if(_rmr>=5 && _rmr<10) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 10.png");
 }else if(_rmr<5) { 
mostCurrent.ramBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ram 5.png");
 };
mostCurrent._ram.setBitmap(mostCurrent.ramBitmap.getObject());
// The label shows the number with a percent sign, for example "72%".
mostCurrent._lblram.setText(BA.NumberToString(_rmr)+"%");
return "";
}
public static String  _remindregistration() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _reg = null;
int _choose = 0;
// Runs every 5 minutes from the timermin tick, and reloads the shared map from register.txt each
// time.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"register.txt")) { 
mostCurrent._settingsmap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"register.txt");
// Only the exact value "unregistered" triggers a reminder.
if ((mostCurrent._settingsmap.Get((Object)("register"))).equals((Object)("unregistered"))) { 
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
// Id 2 is the notification that a long click on the aid tab cancels.
_reg.Notify((int) (2));
 };
 };
 };
return "";
}
/**
 * Returns the phone number of the first contact whose trimmed display name matches, ignoring case,
 * or null when none matches.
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
// The lookup reads all contacts again on every call, and scans them in list order.
_fgcs = _fgc.GetAllContacts(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
{
final int step5 = 1;
final int limit5 = (int) (_fgcs.getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_o = (fg.Contacts.FgContacts.fgContact)(_fgcs.Get(_i));
// Both sides are trimmed and lowercased, so " Mom " matches "mom". The first match wins even if
// several contacts share a name.
if (_o.DisplayName.trim().toLowerCase().equals(_contactname.trim().toLowerCase())) { 
return _o.PhoneNumber;
 };
 }
};
return null;
}
public static String  _saying_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.AnimationWrapper _animopt = null;
try { 
// Every change to the reply is spoken, and the true argument clears speech still queued, so a
// newer reply cuts off an older one.
mostCurrent._tts.Speak(mostCurrent._saying.getText(),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Voice initialisation failed, reboot the device",anywheresoftware.b4a.keywords.Common.False);
 };
// The input is cleared and the go button goes back to the microphone icon, ready for the next
// command.
mostCurrent._usertalk.setText("");
mostCurrent.micBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mic.png");
mostCurrent._go.setBitmap(mostCurrent.micBitmap.getObject());
// Weather and fb markers keep the browser shown once and are cleared. With no marker the browser
// is hidden, and otherwise an open options panel fades out.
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
_animopt.InitializeAlpha(mostCurrent.activityBA,"animopt",(float) (1),(float) (0));
_animopt.Start((android.view.View)(mostCurrent._options.getObject()));
mostCurrent._options.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._usertalk.RequestFocus();
return "";
}
/**
 * Reads the hour and then the minutes from spoken text such as "7:30", "730" or "7 o"; extras are
 * passed as numbers, as the alarm app reads them.
 */
public static String  _setalarm(String _time) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _alarm = null;
_alarm = new anywheresoftware.b4a.objects.IntentWrapper();
_alarm.Initialize("android.intent.action.SET_ALARM","");
// Two spaces are appended so that the character checks below never read past the end of a time
// that is only an hour.
_time = _time+"  ";
 // hour: one or two leading digits; three digits, such as 730, have a one-digit hour
if ((_time.substring((int) (0),(int) (1))).equals("1") || (_time.substring((int) (0),(int) (1))).equals("2") || (_time.substring((int) (0),(int) (1))).equals("3") || (_time.substring((int) (0),(int) (1))).equals("4") || (_time.substring((int) (0),(int) (1))).equals("5") || (_time.substring((int) (0),(int) (1))).equals("6") || (_time.substring((int) (0),(int) (1))).equals("7") || (_time.substring((int) (0),(int) (1))).equals("8") || (_time.substring((int) (0),(int) (1))).equals("9")) { 
if (!_time.matches("\\d{3}(\\D.*)?") && (((_time.substring((int) (1),(int) (2))).equals("0") || (_time.substring((int) (1),(int) (2))).equals("1") || (_time.substring((int) (1),(int) (2))).equals("2") || (_time.substring((int) (1),(int) (2))).equals("3") || (_time.substring((int) (1),(int) (2))).equals("4") || (_time.substring((int) (1),(int) (2))).equals("5") || (_time.substring((int) (1),(int) (2))).equals("6") || (_time.substring((int) (1),(int) (2))).equals("7") || (_time.substring((int) (1),(int) (2))).equals("8") || (_time.substring((int) (1),(int) (2))).equals("9")))) { 
// Example: "10 30  " has a digit in both of its first two places and does not match the
// three-digit pattern, so the hour is 10 and " 30  " is left.
_alarm.PutExtra("android.intent.extra.alarm.HOUR",(Object)((int)(Double.parseDouble(_time.substring((int) (0),(int) (2))))));
_time = _time.substring((int) (2));
 }else {
// Example: "730  " matches the three-digit pattern, so the hour is 7 and "30  " is left; "7:30  "
// also takes this path, because ':' is not a digit.
_alarm.PutExtra("android.intent.extra.alarm.HOUR",(Object)((int)(Double.parseDouble(_time.substring((int) (0),(int) (1))))));
_time = _time.substring((int) (1));
 };
 }else {
// Without a leading digit from 1 to 9, no hour is added and this message is shown, but the alarm
// intent is still started below.
mostCurrent._saying.setText(mostCurrent._usergender.getText()+", I can't diagnoose at what time do you want me to wake you up.");
 };
// An optional colon or space between hour and minutes is skipped.
if ((_time.substring((int) (0),(int) (1))).equals(":") || (_time.substring((int) (0),(int) (1))).equals(" ")) { 
_time = _time.substring((int) (1));};
 // minutes: one or two digits, or "o" for o'clock
if ((_time.substring((int) (0),(int) (1))).equals("1") || (_time.substring((int) (0),(int) (1))).equals("2") || (_time.substring((int) (0),(int) (1))).equals("3") || (_time.substring((int) (0),(int) (1))).equals("4") || (_time.substring((int) (0),(int) (1))).equals("5") || (_time.substring((int) (0),(int) (1))).equals("6") || (_time.substring((int) (0),(int) (1))).equals("7") || (_time.substring((int) (0),(int) (1))).equals("8") || (_time.substring((int) (0),(int) (1))).equals("9")) { 
if ((_time.substring((int) (1),(int) (2))).equals("0") || (_time.substring((int) (1),(int) (2))).equals("1") || (_time.substring((int) (1),(int) (2))).equals("2") || (_time.substring((int) (1),(int) (2))).equals("3") || (_time.substring((int) (1),(int) (2))).equals("4") || (_time.substring((int) (1),(int) (2))).equals("5") || (_time.substring((int) (1),(int) (2))).equals("6") || (_time.substring((int) (1),(int) (2))).equals("7") || (_time.substring((int) (1),(int) (2))).equals("8") || (_time.substring((int) (1),(int) (2))).equals("9")) { 
// Example: "30  " gives minutes 30, "5  " gives 5, and "o  " from "7 o" gives 0.
_alarm.PutExtra("android.intent.extra.alarm.MINUTES",(Object)((int)(Double.parseDouble(_time.substring((int) (0),(int) (2))))));
 }else {
_alarm.PutExtra("android.intent.extra.alarm.MINUTES",(Object)((int)(Double.parseDouble(_time.substring((int) (0),(int) (1))))));
 };
 }else if(_time.substring((int) (0),(int) (1)).equals("o")) { 
_alarm.PutExtra("android.intent.extra.alarm.MINUTES",(Object)(0));
 };
// The alarm app shows its own screen, so the user can check the time before saving.
_alarm.PutExtra("android.intent.extra.alarm.SKIP_UI",(Object)(anywheresoftware.b4a.keywords.Common.False));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_alarm.getObject()));
return "";
}
public static String  _updatedate() throws Exception{
// Shows today's date in the current DateTime format; called on every resume.
mostCurrent._lbldate.setText((Object)(DateTime.Date(DateTime.getNow())));
return "";
}
// Shares the text as a status through the Facebook app.
public static String  _updatestatus(String _text) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize("android.intent.action.SEND","");
_intent.SetType("text/plain");
// Setting the package sends the share straight to that app, without a chooser.
_intent.SetPackage("com.facebook.katana");
_intent.PutExtra("android.intent.extra.TEXT",(Object)(_text));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_intent.getObject()));
return "";
}
public static String  _defaultreply() throws Exception{
// Used when no keyword in _processcommand matches.
mostCurrent._saying.setText((Object)("Sorry, "+mostCurrent._usergender.getText()+", I did not understand that."));
return "";
}
// With the tag "askname" the typed name becomes the user name and the tutorial ends.
public static String  _mark3_click() throws Exception{
if ((mostCurrent._lbltutorial.getTag()).equals((Object)("askname"))) { 
mostCurrent._username.setText((Object)(mostCurrent._askname.getText()));
mostCurrent._tutorial.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbltutorial.setTag((Object)("done"));
// Saving the settings with the tag now "done" also plays the introduction.
_btnbacktomain_click();
 };
return "";
}
public static String  _vr_result(boolean _success,anywheresoftware.b4a.objects.collections.List _texts) throws Exception{
if (_success) { 
// Only the first recognised alternative is used; a failed recognition changes nothing.
mostCurrent._usertalk.setText(_texts.Get((int) (0)));
_processcommand();
 };
return "";
}
public static String  _timerpic_tick() throws Exception{
// The timer turns itself off first, so each picture command takes exactly one photo.
_timerpic.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._camera._takepicture();
return "";
}
public static String  _timerlisten_tick() throws Exception{
// Listening starts only when all three conditions hold: hearing enabled, the proximity reading at
// 0, and no session already open.
if (_hearenabled && _isshaking && !_islistening) { 
// The flag is set before Listen, so the next 1.5-second tick does not start another session while
// this one is open.
_islistening = anywheresoftware.b4a.keywords.Common.True;
_voicerecognition.Listen(processBA);
 };
return "";
}
public static String  _timermin_tick() throws Exception{
// Every 5 minutes, an unregistered user gets one of the reminders.
_remindregistration();
return "";
}
}
