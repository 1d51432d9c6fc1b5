package com.alreren.extreme;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4j.object.JavaObject;
import giuseppe.salvi.icos.library.ICOSRotateAnimation;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class main extends Activity implements B4AActivity {
    public static main mostCurrent;
    public static BA processBA;
    public static String _usertitle = "";
    public static int _toldint = 0;
    public static Phone.VoiceRecognition _voicerecognition = null;
    public static Timer _timermarkanim = null;
    public static Timer _timerramanim = null;
    public static Timer _timermin = null;
    public static Timer _timerlisten = null;
    public static Timer _timerpic = null;
    public static boolean _hearenabled = false;
    public static Phone.PhoneAccelerometer _accelerometer = null;
    public static Phone.PhoneSensors _proximitysensor = null;
    public static PhoneEvents _phoneevents = null;
    public static NotificationWrapper _notification = null;
    public static String _musicfolder = "";
    public static MediaPlayerWrapper _player = null;
    public static boolean _registered = false;
    ActivityWrapper _activity;
    BA activityBA;
    public TTS _tts = null;
    public EditTextWrapper _username = null;
    public EditTextWrapper _usergender = null;
    public WebViewWrapper _browser = null;
    public Map _settings = null;
    public JavaObject _javahelper = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chksms = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkcall = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkautostart = null;
    public ICOSRotateAnimation _rotateanimation = null;
    public EditTextWrapper _txttoldint = null;
    public EditTextWrapper _usercity = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkhear = null;
    public WebViewExtras _webviewextras = null;
    public EditTextWrapper _txtweb = null;
    public PanelWrapper _tutorial = null;
    public ImageViewWrapper _mark1 = null;
    public ImageViewWrapper _mark2 = null;
    public ImageViewWrapper _mark3 = null;
    public LabelWrapper _lbltutorial = null;
    public PanelWrapper _askdetails = null;
    public extreme _extremeservice = null;

    /**
     * Builds the screen and restores saved state: load the layout, set up speech, sensors, timers
     * and the web view, then read the settings files and start the background service.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        main.mostCurrent._activity.LoadLayout("extreme", main.mostCurrent.activityBA);
        try {
            main.mostCurrent._tts.Initialize(processBA, "tts");
            main.mostCurrent._tts.SetLanguage("en", "");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow("Voice initialisation failed", false);
        }
        // The prompt is built here, before the saved settings are read, so it uses the gender
        // field text from the layout rather than the stored value.
        _voicerecognition.Initialize("VR");
        _voicerecognition.setLanguage("en");
        _voicerecognition.setPrompt(main.mostCurrent._usergender.getText() + " Talk on");
        Phone.PhoneId id = new Phone.PhoneId();
        _phoneevents.InitializeWithPhoneState(processBA, "PE", id);
        _notification.Initialize();
        main.mostCurrent._txtweb.Initialize(main.mostCurrent.activityBA, "txtweb");
        main.mostCurrent._settings.Initialize();
        _player.Initialize2(processBA, "player");
        _proximitysensor.Initialize(Phone.PhoneSensors.TYPE_PROXIMITY);
        // Pages loaded in the browser reach this activity through the JavaScript object named
        // "B4A".
        WebViewExtras.addJavascriptInterface(main.mostCurrent.activityBA, main.mostCurrent._browser.getObject(), "B4A");
        WebViewExtras.addWebChromeClient(main.mostCurrent.activityBA, main.mostCurrent._browser.getObject(),
                "chromebrowser");
        // Intervals are in milliseconds: 16 s, 10 s, 1.5 s, 5 min (300000) and 6 s.
        _timermarkanim.Initialize(processBA, "markanimrate", 16000L);
        _timerramanim.Initialize(processBA, "ramanimrate", 10000L);
        _timerlisten.Initialize(processBA, "timerlisten", 1500L);
        _timermin.Initialize(processBA, "timermin", 300000L);
        _timerpic.Initialize(processBA, "timerpic", 6000L);
        _timermarkanim.setEnabled(true);
        _timerramanim.setEnabled(true);
        // The picture timer is created stopped. Only the other three start here.
        _timerpic.setEnabled(false);
        _timermin.setEnabled(true);
        // The box is ticked by default, but the listen timer only starts when a saved "chkhear"
        // value other than "0" is found.
        main.mostCurrent._chkhear.setChecked(true);
        main.mostCurrent._javahelper.InitializeContext(processBA);
        Common.Log("UsedMEMORY = "
                + BA.NumberToString(BA.ObjectToLongNumber(main.mostCurrent._javahelper.RunMethod("getUsedMemorySize",
                (Object[]) Common.Null))));
        main.mostCurrent._txttoldint.Initialize(main.mostCurrent.activityBA, "txttoldint");
        main.mostCurrent._txttoldint.setVisible(false);
        // Restore the user's saved profile and preferences
        if (File.Exists(File.getDirInternal(), "basic settings.txt")) {
            // This replaces the map set up above. The same field is reused for every settings
            // file, so each later read overwrites what came before.
            main.mostCurrent._settings = File.ReadMap(File.getDirInternal(), "basic settings.txt");
            main.mostCurrent._username.setText(main.mostCurrent._settings.Get("username"));
            main.mostCurrent._usergender.setText(main.mostCurrent._settings.Get("usergender"));
            _usertitle = BA.ObjectToString(main.mostCurrent._settings.Get("usergender"));
            main.mostCurrent._usercity.setText(main.mostCurrent._settings.Get("usercity"));
            // A stored "0" means unticked. Any other stored value ticks the box.
            if (main.mostCurrent._settings.Get("chkcall").equals("0")) {
                main.mostCurrent._chkcall.setChecked(false);
            } else {
                main.mostCurrent._chkcall.setChecked(true);
            }
            if (main.mostCurrent._settings.Get("chkhear").equals("0")) {
                main.mostCurrent._chkhear.setChecked(false);
            } else {
                main.mostCurrent._chkhear.setChecked(true);
                // Listening is switched on only on this branch, together with the flag it depends
                // on.
                _timerlisten.setEnabled(true);
                _hearenabled = true;
            }
            if (main.mostCurrent._settings.Get("chksms").equals("0")) {
                main.mostCurrent._chksms.setChecked(false);
            } else {
                main.mostCurrent._chksms.setChecked(true);
            }
            try {
                if (main.mostCurrent._settings.Get("chkautostart").equals("0")) {
                    main.mostCurrent._chkautostart.setChecked(false);
                } else {
                    main.mostCurrent._chkautostart.setChecked(true);
                }
            } catch (Exception e) {
                // No autostart setting stored yet: ask the user and save the answer
                processBA.setLastException(e);
                int answer = Common.Msgbox2(main.mostCurrent._usergender.getText()
                        + ", do you want extreme to popup on unlock?", "Setting", "Yup", "i don't know", "Nope",
                        (Bitmap) Common.Null, main.mostCurrent.activityBA);
                // Only the first button ("Yup"), which returns -1, turns autostart on. "i don't
                // know" and "Nope" both save "0".
                if (answer == -1) {
                    main.mostCurrent._settings.Put("chkautostart", "1");
                    main.mostCurrent._chkautostart.setChecked(true);
                } else {
                    main.mostCurrent._chkautostart.setChecked(false);
                    main.mostCurrent._settings.Put("chkautostart", "0");
                }
                // The answer is saved at once, so the question is asked only while the key is
                // missing from the file.
                File.WriteMap(File.getDirInternal(), "basic settings.txt", main.mostCurrent._settings);
            }
        }
        if (File.Exists(File.getDirInternal(), "talk.txt")) {
            main.mostCurrent._settings = File.ReadMap(File.getDirInternal(), "talk.txt");
            // Map values read from file are strings, so an empty entry shows up as the text "null"
            // rather than a Java null.
            if (!main.mostCurrent._settings.Get("toldint").equals("null")) {
                main.mostCurrent._txttoldint.setText(main.mostCurrent._settings.Get("toldint"));
            }
            // The number is parsed from the hidden field's text. When the stored value is "null",
            // the field keeps its earlier text.
            _toldint = (int) Double.parseDouble(main.mostCurrent._txttoldint.getText());
        }
        if (File.Exists(File.getDirInternal(), "music.txt")) {
            main.mostCurrent._settings = File.ReadMap(File.getDirInternal(), "music.txt");
            if (!main.mostCurrent._settings.Get("musicfolder").equals("null")) {
                _musicfolder = BA.ObjectToString(main.mostCurrent._settings.Get("musicfolder"));
            }
        }
        if (File.Exists(File.getDirInternal(), "register.txt")) {
            main.mostCurrent._settings = File.ReadMap(File.getDirInternal(), "register.txt");
            if (main.mostCurrent._settings.Get("register").equals("null")) {
                // The default is put in memory only. It is not written back to the file on this
                // branch.
                main.mostCurrent._settings.Put("register", "unregistered");
                _registered = false;
            } else if (main.mostCurrent._settings.Get("register").equals("registered")) {
                _registered = true;
            } else {
                _registered = false;
            }
        } else {
            // The map written here is whatever was read last, plus the "register" key. So it can
            // carry keys from the earlier files.
            main.mostCurrent._settings.Put("register", "unregistered");
            File.WriteMap(File.getDirInternal(), "register.txt", main.mostCurrent._settings);
            _registered = false;
        }
        // First run (no user details): show the tutorial panel with rotating marks
        if (main.mostCurrent._usergender.getText().equals("") || main.mostCurrent._username.getText().equals("")
                || main.mostCurrent._usergender.getText().equals("null")
                || main.mostCurrent._username.getText().equals("null")) {
            // With no saved name or gender, the user is addressed as "sir" until details are
            // entered.
            main.mostCurrent._usergender.setText("sir");
            _usertitle = "sir";
            // Each mark is 70% of the screen width and square, centred horizontally. For example,
            // a 1080 px wide screen gives 756 px, and left = 540 − 378 = 162.
            main.mostCurrent._mark1.setWidth(Common.PerXToCurrent(70.0F, main.mostCurrent.activityBA));
            main.mostCurrent._mark1.setHeight(main.mostCurrent._mark1.getWidth());
            main.mostCurrent._mark1.setLeft((int) (main.mostCurrent._activity.getWidth() / 2.0
                    - main.mostCurrent._mark1.getWidth() / 2.0));
            main.mostCurrent._mark2.setWidth(Common.PerXToCurrent(70.0F, main.mostCurrent.activityBA));
            main.mostCurrent._mark2.setHeight(main.mostCurrent._mark2.getWidth());
            main.mostCurrent._mark2.setLeft((int) (main.mostCurrent._activity.getWidth() / 2.0
                    - main.mostCurrent._mark2.getWidth() / 2.0));
            main.mostCurrent._mark3.setWidth(Common.PerXToCurrent(70.0F, main.mostCurrent.activityBA));
            // Uses mark1's width, which equals mark3's because both are 70% of the width.
            main.mostCurrent._mark3.setHeight(main.mostCurrent._mark1.getWidth());
            main.mostCurrent._mark3.setLeft((int) (main.mostCurrent._activity.getWidth() / 2.0
                    - main.mostCurrent._mark3.getWidth() / 2.0));
            // The tutorial text starts just below the first mark.
            main.mostCurrent._lbltutorial.setTop(main.mostCurrent._mark1.getHeight());
            // Pins the details panel to the bottom edge of the screen.
            main.mostCurrent._askdetails.setTop(main.mostCurrent._activity.getHeight()
                    - main.mostCurrent._askdetails.getHeight());
            // The tutorial panel covers the whole activity.
            main.mostCurrent._tutorial.setLeft(0);
            main.mostCurrent._tutorial.setTop(0);
            main.mostCurrent._tutorial.setWidth(main.mostCurrent._activity.getWidth());
            main.mostCurrent._tutorial.setHeight(main.mostCurrent._activity.getHeight());
            main.mostCurrent._tutorial.setVisible(true);
            // One animation object is reconfigured before each start. Each mark gets its own run:
            // 90 s and 60 s clockwise, then 30 s anticlockwise for mark3, all auto-reversing.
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
        BA activityBA = main.mostCurrent.activityBA;
        Class<?> serviceClass = extreme.getObject();
        // Starts the service right away and allows it to wake the device.
        Common.StartServiceAtExact(activityBA, serviceClass, DateTime.getNow(), true);
        return "";
    }

    /**
     * Stops the accelerometer, posts an ongoing "Tap to Talk" notification and restarts the
     * service.
     */
    public static String _activity_pause(boolean userClosed) throws Exception {
        // Sensor updates stop while the activity is not visible.
        _accelerometer.StopListening(processBA);
        // Ongoing notification that brings the user back to talk
        _notification.setIcon("icon");
        _notification.setVibrate(false);
        _notification.setSound(false);
        // Ongoing and not auto-cancelled, so tapping or swiping does not remove it.
        _notification.setOnGoingEvent(true);
        _notification.setAutoCancel(false);
        _notification.SetInfo(processBA, "Extreme", mostCurrent._usergender.getText().toUpperCase() + "   Tap to Talk", "");
        // A fixed id of 1 means each pause replaces the previous notification instead of adding
        // another one.
        _notification.Notify(1);
        BA activityBA = mostCurrent.activityBA;
        Class<?> serviceClass = extreme.getObject();
        // Schedules the service 20 ms from now, with wake-up allowed.
        Common.StartServiceAtExact(activityBA, serviceClass, DateTime.getNow() + 20L, true);
        return "";
    }
}
