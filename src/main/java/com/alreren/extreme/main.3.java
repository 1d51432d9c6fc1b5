package com.alreren.extreme;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;

public class main extends Activity implements B4AActivity {
    public static main mostCurrent;
    public static String musicFolder = "";
    public static boolean registered = false;

    public static String _btnmusicfolder_click() throws Exception {
        mostCurrent._folderexplorer._initialize(mostCurrent.activityBA, mostCurrent._activity,
                File.getDirRootExternal(), "", true, false, "ADD");
        mostCurrent._folderexplorer._show(false);
        if (Common.Not(mostCurrent._folderexplorer._selection.Canceled
                || mostCurrent._folderexplorer._selection.ChosenPath.equals(""))) {
            mostCurrent._datamap.Put("musicfolder", mostCurrent._folderexplorer._selection.ChosenPath);
            musicFolder = mostCurrent._folderexplorer._selection.ChosenPath;
            File.WriteMap(File.getDirInternal(), "music.txt", mostCurrent._datamap);
            mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", "
                    + mostCurrent._folderexplorer._selection.ChosenPath
                    + " is now your default music folder. ");
        }
        return "";
    }

    public static String _btnregister_click() throws Exception {
        if (!registered) {
            mostCurrent._rotateanim.RotateCentre(mostCurrent.activityBA, "animr", 360.0F, 1000L);
            mostCurrent._rotateanim.StartAnim(mostCurrent._btnregister.getObject());
            mostCurrent._lblregister.setVisible(true);
            mostCurrent._lblinfphregister.setVisible(false);
            mostCurrent._txtphregister1.setVisible(false);
            mostCurrent._txtphregister2.setVisible(false);
            mostCurrent._txtphregister3.setVisible(false);
            mostCurrent._txtphregister4.setVisible(false);
            mostCurrent._txtphregister5.setVisible(false);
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
            mostCurrent._lblregister.setHeight(mostCurrent._btngotoregister.getTop());
            mostCurrent._pnlregister.setVisible(true);
            mostCurrent._slideanim.SlideFadeFromLeft(mostCurrent.activityBA, "anims",
                    mostCurrent._activity.getWidth(), 1000L);
            mostCurrent._slideanim.StartAnim(mostCurrent._pnlregister.getObject());
            AnimationWrapper wrapper = new AnimationWrapper();
            wrapper.InitializeAlpha(mostCurrent.activityBA, "animopt", 155.0F, 0.0F);
            wrapper.Start(mostCurrent._options.getObject());
            mostCurrent._options.setVisible(false);
        }
        return "";
    }

    public static String _btnsendregister_click() throws Exception {
        if (!mostCurrent._txtphregister1.getText().equals("") && !mostCurrent._txtphregister2.getText().equals("")
                && !mostCurrent._txtphregister3.getText().equals("")
                && !mostCurrent._txtphregister4.getText().equals("")
                && !mostCurrent._txtphregister5.getText().equals("")) {
            if (mostCurrent._txtphregister1.getText().length() >= 10
                    && mostCurrent._txtphregister2.getText().length() >= 10
                    && mostCurrent._txtphregister3.getText().length() >= 10
                    && mostCurrent._txtphregister4.getText().length() >= 10
                    && mostCurrent._txtphregister5.getText().length() >= 10) {
                new Phone.PhoneSms();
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
                mostCurrent._datamap.Put("register", "registered");
                File.WriteMap(File.getDirInternal(), "register.txt", mostCurrent._datamap);
                registered = true;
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
        mostCurrent._rotateanim.RotateCentre(mostCurrent.activityBA, "animr", 360.0F, 1000L);
        mostCurrent._rotateanim.StartAnim(mostCurrent._btnsettings.getObject());
        mostCurrent._settings.setEnabled(true);
        mostCurrent._settings.setVisible(true);
        mostCurrent._slideanim.SlideFadeFromLeft(mostCurrent.activityBA, "anims",
                mostCurrent._activity.getWidth(), 1000L);
        mostCurrent._slideanim.StartAnim(mostCurrent._settings.getObject());
        AnimationWrapper wrapper = new AnimationWrapper();
        wrapper.InitializeAlpha(mostCurrent.activityBA, "animopt", 155.0F, 0.0F);
        wrapper.Start(mostCurrent._options.getObject());
        mostCurrent._options.setVisible(false);
        return "";
    }

    // Copies the flite voice data and installer from the assets, then opens the installer
    public static String _btnttsvoice_click() throws Exception {
        Common.ProgressDialogShow2(mostCurrent.activityBA, "Wait a moment, Working", false);
        File.MakeDir(File.getDirRootExternal(), "flite-data/cg/eng/USA");
        String dirAssets = File.getDirAssets();
        File.Copy(dirAssets, "voices-20150129.list", File.getDirRootExternal() + "/flite-data/cg",
                "voices-20150129.list");
        String dirAssets1 = File.getDirAssets();
        File.Copy(dirAssets1, "male;rms.cg.flitevox", File.getDirRootExternal() + "/flite-data/cg/eng/USA",
                "male;rms.cg.flitevox");
        File.MakeDir(File.getDirRootExternal(), "/install package");
        String dirAssets2 = File.getDirAssets();
        File.Copy(dirAssets2, "flite tts engine.apk", File.getDirRootExternal() + "/install package",
                "flite tts engine.apk");
        Common.ProgressDialogHide();
        IntentWrapper wrapper = new IntentWrapper();
        wrapper.Initialize("android.intent.action.VIEW",
                "file://" + File.getDirRootExternal() + "/install package/flite tts engine.apk");
        wrapper.SetType("application/vnd.android.package-archive");
        Common.StartActivity(mostCurrent.activityBA, wrapper.getObject());
        Common.ProgressDialogHide();
        return "";
    }

    public static String _camera1_picturetaken(byte[] bs) throws Exception {
        String s = "extreme" + DateTime.Time(DateTime.getNow()) + ".jpg";
        String s1 = File.getDirRootExternal() + "/multiverse extreme/camera pics";
        File.MakeDir(File.getDirRootExternal(), "multiverse extreme/camera pics");
        mostCurrent._camera._savepicture(bs, s1, s);
        new Phone();
        // Lets the media scanner pick up the new picture
        IntentWrapper wrapper = new IntentWrapper();
        wrapper.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE", "file://" + File.Combine(s1, s));
        Phone.SendBroadcastIntent(wrapper.getObject());
        Common.ToastMessageShow("Picture saved.\nFile size: " + BA.NumberToString(File.Size(s1, s)), true);
        mostCurrent._camera._startpreview();
        mostCurrent._pnlcam.setVisible(false);
        mostCurrent._saying.setText("Picture captured");
        mostCurrent._imghor.SendToBack();
        mostCurrent._imghor.setVisible(false);
        _addnotification("camera.png", "Tap to view pic, hold to dismiss",
                "pic :file://" + File.Combine(s1, s));
        return "";
    }

    public static String _camera1_ready(boolean z) throws Exception {
        if (z) {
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
        new Phone();
        int i = Phone.GetDataState().equals("CONNECTED") ? 1 : 0;
        return BA.ObjectToString((Phone.GetSettings("wifi_on").equals(BA.NumberToString(1)) ? 1 : i) == 1);
    }

    public static String _chkcall_checkedchange(boolean z) throws Exception {
        if (!registered) {
            Common.Msgbox("Don't worry, you can register for free now! Go to app's main screen and hold Extreme's face slip. Tap on the lock icon there.",
                    "Sorry, for registered versions only!", mostCurrent.activityBA);
            mostCurrent._chkcall.setChecked(false);
        }
        return "";
    }

    public static String _chkhear_checkedchange(boolean z) throws Exception {
        if (!registered) {
            Common.Msgbox("Don't worry, you can register for free now! Go to app's main screen and hold Extreme's face slip. Tap on the lock icon there.",
                    "Sorry, for registered versions only!", mostCurrent.activityBA);
            mostCurrent._chkhear.setChecked(false);
        }
        return "";
    }

    public static String _chksms_checkedchange(boolean z) throws Exception {
        if (!registered) {
            Common.Msgbox("Don't worry, you can register for free now! Go to app's main screen and hold Extreme's face slip. Tap on the lock icon there.",
                    "Sorry, for registered versions only!", mostCurrent.activityBA);
            mostCurrent._chksms.setChecked(false);
        }
        return "";
    }

    public static String _date_click() throws Exception {
        new IntentWrapper();
        IntentWrapper wrapper = new PackageManagerWrapper().GetApplicationIntent("calendar");
        Common.StartActivity(mostCurrent.activityBA, wrapper.getObject());
        return "";
    }
}
