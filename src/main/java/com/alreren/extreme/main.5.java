package com.alreren.extreme;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;

import com.rootsoft.togglelibrary.ToggleLibrary;

import edsmith.calendar.Calendar;

public class main extends Activity implements B4AActivity {
    public static main mostCurrent;
    public static BA processBA;
    public static String _command = "";
    public static Timer _cameratimer = null;
    public static Phone.Email _email = null;
    public static boolean _speakbrowser = false;
    public static String _browsertopic = "";
    public static String _musicfolder = "";
    public static MediaPlayerWrapper _musicplayer = null;
    public static boolean _musicplaying = false;
    public static boolean _registered = false;
    BA activityBA;

    /** Interprets what the user typed or said and carries out the matching action. */
    public static String _processcommand() throws Exception {
        // The text box only replaces the pending command when it holds something; otherwise the
        // static _command from an earlier step is processed again.
        if (!mostCurrent._usertalk.getText().equals("")) {
            _command = mostCurrent._usertalk.getText().toLowerCase().trim();
        }
        if (_command.equals("cancel")) {
            mostCurrent._saying.setText(" Operation cancelled ." + mostCurrent._usergender.getText());
            _command = "";
        }
        // Answers to questions asked earlier, recognised by the text currently shown
        if (mostCurrent._saying.getText().equals("Hello , how are you doing " + mostCurrent._usergender.getText())) {
            // Any reply containing fine, good or great counts as positive. Only the exact replies
            // "not good" and "bad" get the alternative page; any other reply just clears the
            // command.
            if (!_command.contains("fine") && !_command.contains("good") && !_command.contains("great")) {
                if (_command.equals("not good") || _command.equals("bad")) {
                    mostCurrent._browser.LoadUrl("http://www.jokes-best.com");
                    mostCurrent._saying.setText(" So, maybe you should see this , " + mostCurrent._usergender.getText());
                }
            } else {
                mostCurrent._saying.setText("I am glad that you are doing great, " + mostCurrent._usergender.getText());
            }
            // Each follow-up branch empties _command so the answer is not also read as a new
            // command further down.
            _command = "";
        } else if (mostCurrent._saying.getText().contains("What should i say to ")) {
            // The answer to "What should i say to" becomes the mail body. The recipient was added
            // to _email.To one step earlier.
            String s = _command;
            _email.Body = s;
            Common.StartActivity(mostCurrent.activityBA, _email.GetIntent());
            mostCurrent._saying.setText("Your message would be sent, " + mostCurrent._usergender.getText());
            _command = "";
        } else if (mostCurrent._saying.getText()
                .equals("Enter the email address to whom you want to send the email, "
                + mostCurrent._usergender.getText())) {
            // The answer to the address prompt is added as a recipient unchecked. The next prompt
            // embeds that address, so the "contains" test on the following turn still matches.
            _email.To.Add(_command);
            mostCurrent._saying.setText("What should i say to " + _command + " , " + mostCurrent._usergender.getText());
            _command = "";
        } else if (mostCurrent._saying.getText().equals("What should i reply, " + mostCurrent._usergender.getText())) {
            new Phone.PhoneSms();
            try {
                // The reply goes to the number held in extreme._lastsmsnumber. On failure the
                // exception is recorded and a message is shown rather than thrown.
                Phone.PhoneSms.Send(extreme._lastsmsnumber, _command);
            } catch (Exception e) {
                processBA.setLastException(e);
                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                        + ", text failed to send. Contact number could not be found.");
            }
            _command = "";
        } else {
            // A remembered incoming-SMS number takes precedence over the "to whom" prompt.
            // Whatever the answer, it is treated as yes or no to replying.
            if (!extreme._lastsmsnumber.equals("")) {
                // Only yes, yeah, yup or reply lead to the reply prompt; everything else is taken
                // as a no.
                if (!_command.contains("yes") && !_command.contains("yeah") && !_command.contains("yup") && !_command.contains("reply")) {
                    mostCurrent._saying.setText("OK, " + mostCurrent._usergender.getText());
                } else {
                    mostCurrent._saying.setText("What should i reply to " + extreme._lastsmsnumber + " ?");
                    String s = "Tap to Call " + extreme._lastsmsnumber + ", hold to dismiss";
                    _shownotification("call.png", s, "call :" + extreme._lastsmsnumber);
                }
                // The number is cleared after one answer, so the yes/no question is asked only
                // once per message.
                extreme._lastsmsnumber = "";
                _command = "";
            } else if (mostCurrent._saying.getText()
                    .contains(mostCurrent._usergender.getText() + ", to whom should i send this message to?")) {
                new Phone.PhoneSms();
                try {
                    // _findcontactnumber returns null when nothing matches. It is called a second
                    // time to get the number for sending.
                    if (Common.Not(_findcontactnumber(_command) == null)) {
                        Phone.PhoneSms.Send(_findcontactnumber(_command),
                                BA.ObjectToString(mostCurrent._saying.getTag()));
                        // The tag is emptied only after a send that did not throw, so a failed or
                        // unmatched send keeps the message text.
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
        // Keyword branches are tested in a fixed order and the first match wins. For example,
        // "call" is checked before "open", and "sms" before "message" and "text". Reordering
        // changes which action a phrase triggers.
        if (!_command.equals("")) {
            if (_command.contains("call")) {
                if (_registered) {
                    // The offset is the keyword length plus one, which skips the following space.
                    // For "call mom", indexOf is 0 and substring(5) gives "mom".
                    int indexOf = _command.indexOf("call");
                    _command = _command.substring(indexOf + 5);
                    if (Common.Not(_findcontactnumber(_command) == null)) {
                        Common.StartActivity(mostCurrent.activityBA, Phone.PhoneCalls.Call(_findcontactnumber(_command)));
                    } else {
                        mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                                + ", but no such contact found.");
                    }
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("open")) {
                // Every installed app whose lower-cased label contains the remaining text is
                // launched, not just the first match.
                int indexOf = _command.indexOf("open");
                _command = _command.substring(indexOf + 5);
                PackageManagerWrapper wrapper = new PackageManagerWrapper();
                new List();
                List list = wrapper.GetInstalledPackages();
                int last = list.getSize() - 1;
                for (int i = 0; i <= last; i++) {
                    String s = BA.ObjectToString(list.Get(i));
                    // The match is against the label, not the package name. For "open cam", every
                    // app whose label contains "cam" qualifies.
                    if (wrapper.GetApplicationLabel(s).toLowerCase().contains(_command)) {
                        _launchapp(s);
                    }
                }
            } else if (_command.contains("launch")) {
                int indexOf = _command.indexOf("launch");
                // "launch" is six letters, so the offset of 7 skips the keyword and the space
                // after it.
                _command = _command.substring(indexOf + 7);
                PackageManagerWrapper wrapper = new PackageManagerWrapper();
                new List();
                List list = wrapper.GetInstalledPackages();
                int last = list.getSize() - 1;
                for (int i = 0; i <= last; i++) {
                    String s = BA.ObjectToString(list.Get(i));
                    if (wrapper.GetApplicationLabel(s).toLowerCase().contains(_command)) {
                        _launchapp(s);
                    }
                }
            } else if (_command.contains("mail")) {
                // The notification is shown before the registration check, so unregistered users
                // get it too.
                _shownotification("message.png", "Tap to open gmail, hold to dismiss", "open gmail");
                if (_registered) {
                    mostCurrent._saying.setText("Enter the email address to whom you want to send the email, "
                            + mostCurrent._usergender.getText());
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("whatsapp")) {
                if (_registered) {
                    _shownotification("whatsapp.png", "Tap to open whatsapp, hold to dismiss",
                            "open whatsapp");
                    // Everything after the first eight characters is taken as the message. A share
                    // intent is started only when at least two characters follow.
                    if (_command.substring(8).length() > 1) {
                        IntentWrapper wrapper = new IntentWrapper();
                        wrapper.Initialize("android.intent.action.SEND", "");
                        wrapper.SetType("text/plain");
                        // The share intent targets the named component directly rather than
                        // offering a chooser.
                        wrapper.SetComponent("com.whatsapp/.ContactPicker");
                        wrapper.PutExtra("android.intent.extra.TEXT", _command.substring(8));
                        Common.StartActivity(mostCurrent.activityBA, wrapper.getObject());
                        mostCurrent._saying.setText("Okhay, " + mostCurrent._usergender.getText());
                    }
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("skype")) {
                if (_registered) {
                    _shownotification("skype.png", "Tap to open skype, hold to dismiss", "open skype");
                    // The first six characters are skipped before measuring. The contact name is
                    // then taken after "skype " wherever it occurs.
                    if (_command.substring(6).length() > 1) {
                        int indexOf = _command.indexOf("skype");
                        _command = _command.substring(indexOf + 6);
                        if (Common.Not(_findcontactnumber(_command) == null)) {
                            IntentWrapper wrapper = new IntentWrapper();
                            wrapper.Initialize("android.intent.action.VIEW",
                                    "skype : " + _findcontactnumber(_command));
                            wrapper.SetComponent("com.skype.raider");
                            wrapper.PutExtra("confirm", "Yes");
                            Common.StartActivity(mostCurrent.activityBA, wrapper.getObject());
                        } else {
                            mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                                    + ", but no such contact found.");
                        }
                        // This text is set after both outcomes, so it replaces the "no such
                        // contact" message.
                        mostCurrent._saying.setText("Calling on skype, " + mostCurrent._usergender.getText());
                    }
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("sms")) {
                if (_registered) {
                    int indexOf = _command.indexOf("sms");
                    _command = _command.substring(indexOf + 4);
                    // The message body waits in the tag of _saying until the recipient is named on
                    // the next turn.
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
                    // For "message hello there", indexOf is 0 and the offset 8 leaves "hello
                    // there".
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
                    // The false argument and the true one in the selfie branch choose between the
                    // two cameras. "Camera1" names the event prefix for the callbacks.
                    mostCurrent._camera._initialize(mostCurrent.activityBA, mostCurrent._pnlcam,
                            false, getObject(), "Camera1");
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("take") && _command.contains("picture")) {
                if (_registered) {
                    // Enabling _cameratimer is what separates these branches from plain "camera",
                    // which only shows the preview.
                    _cameratimer.setEnabled(true);
                    mostCurrent._pnlcam.setVisible(true);
                    mostCurrent._camera._initialize(mostCurrent.activityBA, mostCurrent._pnlcam,
                            false, getObject(), "Camera1");
                } else {
                    mostCurrent._saying.setText("Sorry, " + mostCurrent._usergender.getText()
                            + " but this function is available in registered apps only.");
                }
            } else if (_command.contains("selfie")) {
                if (_registered) {
                    _cameratimer.setEnabled(true);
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
                // Longer alarm phrases are tested first, because "wake me" and "wake me up" are
                // prefixes of "wake me up at". Testing the short form first would leave "up at" in
                // the time text.
                if (_command.contains("wake me up at")) {
                    int indexOf = _command.indexOf("wake me up at");
                    // "wake me up at" is 13 characters, so the offset of 14 leaves only the time,
                    // e.g. "7 am".
                    _command = _command.substring(indexOf + 14, _command.length());
                    mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", deploying alarm for " + _command);
                    _setalarm(_command);
                } else if (_command.contains("wake me up")) {
                    int indexOf = _command.indexOf("wake me up");
                    _command = _command.substring(indexOf + 11, _command.length());
                    mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", setting up alarm for" + _command);
                    _setalarm(_command);
                } else if (_command.contains("wake me")) {
                    int indexOf = _command.indexOf("wake me");
                    _command = _command.substring(indexOf + 8, _command.length());
                    mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", I will wake you up tomrrow at "
                            + _command);
                    _setalarm(_command);
                } else if (_command.contains("set alarm for")) {
                    int indexOf = _command.indexOf("set alarm for");
                    _command = _command.substring(indexOf + 14, _command.length());
                    mostCurrent._saying.setText(mostCurrent._usergender.getText() + "Alarm set for " + _command);
                    _setalarm(_command);
                } else if (_command.contains("remind me")) {
                    int indexOf = _command.indexOf("remind me");
                    // There is no trailing +1 here, so the remaining text keeps its leading space.
                    // For example, "remind me to pay" leaves " to pay".
                    _command = _command.substring(indexOf + 9, _command.length());
                    // Swap first and second person; "yo1u"/"yo1ur" are temporary markers
                    if (_command.contains("i ") || _command.contains("i.")) {
                        // Worked example: " to call my mom and you" becomes " to call yo1ur mom
                        // and you", then " to call yo1ur mom and i", then " to call your mom and
                        // i". A trailing "you" has no space after it and is left alone.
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
                    // Only "am " followed by a space is changed, so words ending in "am" before a
                    // space are changed too, e.g. "exam " → "exare ".
                    if (_command.contains("am ")) {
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
                    Calendar calendar = new Calendar();
                    calendar.Initialize(processBA);
                    // Rnd excludes its upper bound, so the event id is between 0 and 100.
                    int eventId = Common.Rnd(0, 101);
                    String title = _command;
                    String description = _command;
                    // The event location is whatever the user city field currently shows.
                    String location = mostCurrent._usercity.getText();
                    // The start is today's midnight plus one millisecond, and the end is midnight
                    // plus one day. With the final true flag, this makes an all-day event for
                    // today.
                    long start = DateTime.DateParse(DateTime.Date(DateTime.getNow())) + 1L;
                    calendar.CreateEvent(eventId, title, description, location, start,
                            DateTime.Add(DateTime.DateParse(DateTime.Date(DateTime.getNow())), 0, 0, 1),
                            BA.ObjectToString(Common.Null), true);
                } else if (!_command.contains("fast") && !_command.contains("slow")
                        && (!_command.contains("normal") || !_command.contains("talk")) && !_command.contains("say")) {
                    if (_command.contains("status update")) {
                        int indexOf = _command.indexOf("status update");
                        // "status update" and "update status" are both 13 characters, so the
                        // offset of 14 skips the space as well.
                        _command = _command.substring(indexOf + 14, _command.length());
                        mostCurrent._saying.setText("Launching facebook update sequence.");
                        _updatestatus(_command);
                    } else if (_command.contains("update status")) {
                        int indexOf = _command.indexOf("update status");
                        _command = _command.substring(indexOf + 14, _command.length());
                        mostCurrent._saying.setText("Launching facebook update.");
                        _updatestatus(_command);
                    } else if (!_command.contains("facebook") && !_command.contains("fb")) {
                        // && binds tighter than ||, so this reads as (video and see) or watch. Any
                        // phrase with "watch" opens the video app.
                        if (_command.contains("video") && _command.contains("see") || _command.contains("watch")) {
                            _launchapp("com.google.android.videos");
                        } else if (_command.contains("download")) {
                            if (_registered) {
                                int indexOf = _command.indexOf("download");
                                _command = _command.substring(indexOf + 9, _command.length());
                                // Phrases naming an app, game, play or store open the market
                                // intent. Other phrases load the store search page in the browser.
                                if (!_command.contains("app") && !_command.contains("play") && !_command.contains("store")
                                        && !_command.contains("game")) {
                                    mostCurrent._browser.LoadUrl("https://play.google.com/store/search?q=" + _command);
                                    // Clearing _speakbrowser here and in the other page branches
                                    // marks pages that are not to be read aloud.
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
                            // Each call toggles the current state; there is no separate on or off
                            // command.
                            ToggleLibrary library = new ToggleLibrary();
                            library.Initialize(processBA);
                            library.ToggleBluetooth();
                            mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                    + ", bluetooth status has been changed.");
                        } else if (!_command.contains("gps") && !_command.contains("location")) {
                            if (!_command.contains("wifi") && !_command.contains("wi-fi")) {
                                if (!_command.contains("phone") && !_command.contains("mode")) {
                                    // These words route to the music controls further down. Only
                                    // other phrases containing "play" search for a track by name.
                                    if (!_command.contains("music") && !_command.contains("song") && !_command.contains("mp3")
                                            && !_command.contains("track") && !_command.contains("rock me")
                                            && !_command.contains("album")) {
                                        // The length test requires something after "play " before
                                        // searching by title.
                                        if (_command.contains("play") && _command.length() > 6) {
                                            int indexOf = _command.indexOf("play");
                                            _command = _command.substring(indexOf + 5, _command.length());
                                            new List();
                                            List list = File.ListFiles(_musicfolder);
                                            list.Sort(true);
                                            int last = list.getSize() - 1;
                                            // Every file is added to _lstmusic. Every file whose
                                            // name contains the title is loaded and played in
                                            // turn, so the last match in sorted order is the one
                                            // left playing.
                                            for (int i = 0; i <= last; i++) {
                                                String s = BA.ObjectToString(list.Get(i));
                                                mostCurrent._lstmusic.AddSingleLine(s);
                                                if (s.toLowerCase().contains(_command)) {
                                                    _musicplayer.Load(_musicfolder, s);
                                                    _musicplayer.Play();
                                                    _musicplaying = true;
                                                    _shownotification("music.png",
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
                                            // Only reached when no listed site name is present. A
                                            // phrase with "amazon" goes to the "open" branch
                                            // instead.
                                            if (_command.contains("shop")) {
                                                mostCurrent._browser.LoadUrl("www.amazon.com");
                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                        + ", opening shop. ");
                                                _speakbrowser = false;
                                            } else if (!_command.contains(".org") && !_command.contains(".com")
                                                    && !_command.contains("www.") && !_command.contains(".in")) {
                                                if (_command.contains("calculate")) {
                                                    mostCurrent._evaluator.Initialize();
                                                    int indexOf = _command.indexOf("calculate");
                                                    _command = _command.substring(indexOf + 10, _command.length());
                                                    // The evaluator's result is shown first and replaced
                                                    // by the help text when getError is non-empty.
                                                    mostCurrent._saying.setText(mostCurrent._evaluator.Evaluate(_command));
                                                    if (!mostCurrent._evaluator.getError()
                                                            .equals("")) {
                                                        mostCurrent._saying.setText("I can't understand your expression. Look at this for refrence : Sqrt(a) for square root of a . Logarithm(a)  for log root of a .Sin(a) for square sine of a. Power(a) for power of a.");
                                                    }
                                                } else if (_command.contains("solve")) {
                                                    mostCurrent._evaluator.Initialize();
                                                    int indexOf = _command.indexOf("solve");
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
                                                        if (_command.contains("video of")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("video of");
                                                                _command = _command.substring(indexOf + 9, _command.length());
                                                                mostCurrent._browser.LoadUrl("https://www.youtube.com/results?search_query="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , wait a minute...");
                                                            }
                                                        } else if (_command.contains("go to")) {
                                                            // "go to" is tested before the question phrases, so
                                                            // "go to" phrasing always means a map lookup.
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("go to");
                                                                _command = _command.substring(indexOf + 6, _command.length());
                                                                mostCurrent._browser.LoadUrl("https://www.bing.com/mapspreview?q="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + ", Checking place on bing maps, " + _command);
                                                            }
                                                            // This notification is shown even when there is no
                                                            // connection. _command is then still the full
                                                            // phrase.
                                                            _shownotification("maps.png",
                                                                    "Tap to see on app, hold to dismiss",
                                                                    "launch map :" + _command);
                                                        } else if (_command.contains("how to")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("how to");
                                                                _command = _command.substring(indexOf + 7, _command.length());
                                                                mostCurrent._browser.LoadUrl("https://www.youtube.com/results?search_query="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , wait ..");
                                                            }
                                                        } else if (_command.contains("what is")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("what is");
                                                                _command = _command.substring(indexOf + 8, _command.length());
                                                                // The topic is stored with a "wikipedia" prefix,
                                                                // which lets the browsed page be identified later.
                                                                _browsertopic = "wikipedia" + _command;
                                                                mostCurrent._browser.LoadUrl("https://en.wikipedia.org/wiki/"
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , I am searching for the desired results");
                                                            }
                                                        } else if (_command.contains("what's")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("what's");
                                                                _command = _command.substring(indexOf + 7, _command.length());
                                                                _browsertopic = "wikipedia" + _command;
                                                                mostCurrent._browser.LoadUrl("https://en.wikipedia.org/wiki/"
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , I am searching for the desired results");
                                                            }
                                                        } else if (_command.contains("who is")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("who is");
                                                                _command = _command.substring(indexOf + 7, _command.length());
                                                                _browsertopic = "wikipedia" + _command;
                                                                mostCurrent._browser.LoadUrl("https://en.wikipedia.org/wiki/"
                                                                        + _command);
                                                                mostCurrent._saying.setText("Searching.");
                                                                _speakbrowser = false;
                                                            }
                                                        } else if (_command.contains("who was")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("who was");
                                                                _command = _command.substring(indexOf + 8, _command.length());
                                                                _browsertopic = "wikipedia" + _command;
                                                                mostCurrent._browser.LoadUrl("https://en.wikipedia.org/wiki/"
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , searching.");
                                                                _speakbrowser = false;
                                                            }
                                                        } else if (_command.contains("define")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("define");
                                                                _command = _command.substring(indexOf + 7, _command.length());
                                                                _browsertopic = "wikipedia" + _command;
                                                                mostCurrent._browser.LoadUrl("https://en.wikipedia.org/wiki/"
                                                                        + _command);
                                                                mostCurrent._saying.setText(" I am thinking.");
                                                            }
                                                        } else if (_command.contains("search for")) {
                                                            if (_checkconnection()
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
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("search");
                                                                _command = _command.substring(indexOf + 7, _command.length());
                                                                mostCurrent._browser.LoadUrl("https://www.bing.com/search?q="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , wait ..");
                                                            }
                                                        } else if (_command.contains("google")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("google");
                                                                _command = _command.substring(indexOf + 7, _command.length());
                                                                if (Common.Not(_command == null)) {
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
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else if (Common.Not(_command == null)) {
                                                                mostCurrent._browser.LoadUrl("https://www.bing.com/images/search?q="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " , getting pictures..");
                                                            }
                                                        } else if (_command.contains("pictures of")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("pictures of");
                                                                _command = _command.substring(indexOf + 12, _command.length());
                                                                if (Common.Not(_command == null)) {
                                                                    mostCurrent._browser.LoadUrl("https://www.bing.com/images/search?q="
                                                                            + _command);
                                                                    mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                            + " , getting pictures..");
                                                                }
                                                            }
                                                        } else if (_command.contains("show me")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("show me");
                                                                _command = _command.substring(indexOf + 8, _command.length());
                                                                if (Common.Not(_command == null)) {
                                                                    mostCurrent._browser.LoadUrl("https://www.bing.com/images/search?q="
                                                                            + _command);
                                                                    mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                            + " , getting pictures..");
                                                                }
                                                            }
                                                        } else if (_command.contains("news on")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("news on");
                                                                _command = _command.substring(indexOf + 8, _command.length());
                                                                if (Common.Not(_command == null)) {
                                                                    mostCurrent._browser.LoadUrl("https://www.bing.com/news/search?q="
                                                                            + _command);
                                                                    mostCurrent._saying.setText("Hmm.. getting latest news feeds..");
                                                                }
                                                            }
                                                        } else if (_command.contains("tell me about")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("tell me about");
                                                                _command = _command.substring(indexOf + 14);
                                                                if (Common.Not(_command == null)) {
                                                                    mostCurrent._browser.LoadUrl("https://www.bing.com/news/search?q="
                                                                            + _command);
                                                                    mostCurrent._saying.setText("On it. ");
                                                                }
                                                            }
                                                        } else if (_command.contains("suggest me")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("suggest me");
                                                                _command = _command.substring(indexOf + 11);
                                                                mostCurrent._browser.LoadUrl("https://www.bing.com/news/search?q="
                                                                        + _command);
                                                                mostCurrent._saying.setText("Suggestions loading, "
                                                                        + mostCurrent._usergender.getText());
                                                            }
                                                        } else if (_command.contains("update me on")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                int indexOf = _command.indexOf("update me on");
                                                                _command = _command.substring(indexOf + 13, _command.length());
                                                                mostCurrent._browser.LoadUrl("https://www.bing.com/news/search?q="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + ", Checking latest news on " + _command);
                                                            }
                                                        } else if (_command.contains("where is")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else if (_registered) {
                                                                int indexOf = _command.indexOf("where is");
                                                                _command = _command.substring(indexOf + 9, _command.length());
                                                                mostCurrent._browser.LoadUrl("https://www.bing.com/mapspreview?q="
                                                                        + _command + " from "
                                                                        + mostCurrent._usercity.getText());
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + ", Checking place on bing maps, " + _command);
                                                                _shownotification("maps.png",
                                                                        "Tap to see on app, hold to dismiss",
                                                                        "launch map :" + _command + " from "
                                                                        + mostCurrent._usercity.getText());
                                                            } else {
                                                                mostCurrent._saying.setText("Sorry, "
                                                                        + mostCurrent._usergender.getText()
                                                                        + " but this function is available in registered apps only.");
                                                            }
                                                        } else if (_command.contains("translate")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                // The entire phrase, including the word "translate",
                                                                // is passed as the query.
                                                                mostCurrent._browser.LoadUrl("http://www.google.com.au/search?hl=en&q="
                                                                        + _command);
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + ", Approaching google for translation. ");
                                                            }
                                                        } else if (_command.contains("news")) {
                                                            if (_checkconnection()
                                                                    .equals(BA.ObjectToString(false))) {
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + " ,First connect to internet");
                                                            } else {
                                                                mostCurrent._browser.LoadUrl("http://www.bbc.com/news");
                                                                mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                                        + ", opening bbc news. ");
                                                            }
                                                        } else {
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
                                        // folder that has not been set. The code below still runs
                                        // after this message.
                                        if (_musicfolder.equals("null")) {
                                            mostCurrent._saying.setText(mostCurrent._usergender.getText()
                                                    + ", No music folder set. Press and hold on my face to add.");
                                        }
                                        if (_command.contains("pause")) {
                                            _musicplayer.Pause();
                                            _musicplaying = false;
                                        } else if (_command.contains("resume")) {
                                            // Resume does not set _musicplaying, which keeps the
                                            // value it had before.
                                            _musicplayer.Play();
                                        } else if (!_command.contains("stop")) {
                                            // list the folder and play a random track
                                            new List();
                                            List list = File.ListFiles(_musicfolder);
                                            list.Sort(true);
                                            int last = list.getSize() - 1;
                                            for (int i = 0; i <= last; i++) {
                                                String s = BA.ObjectToString(list.Get(i));
                                                mostCurrent._lstmusic.AddSingleLine(s);
                                            }
                                            mostCurrent._lstmusic.setVisible(true);
                                            _musicplayer.Load(_musicfolder,
                                                    BA.ObjectToString(list.Get(Common.Rnd(0, list.getSize() - 1))));
                                            _musicplayer.Play();
                                            _musicplaying = true;
                                        } else {
                                            _musicplayer.Stop();
                                            _musicplaying = false;
                                        }
                                    }
                                } else {
                                    // The ringer mode follows the first word found: silent, then
                                    // normal, then vibrate. A phrase with none of them changes
                                    // nothing.
                                    ToggleLibrary library = new ToggleLibrary();
                                    library.Initialize(processBA);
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
                                // Wi-Fi and GPS are toggled from their current state, so saying
                                // the command twice restores the original setting.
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
                            if (library.getGPS()) {
                                library.TurnGPSOff();
                                mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", GPS turned off");
                            } else {
                                library.TurnGPSOn();
                                mostCurrent._saying.setText(mostCurrent._usergender.getText() + ", GPS turned on");
                            }
                        }
                    } else {
                        // Facebook pages are never read aloud. "notifications" also sets
                        // _browsertopic to "fb".
                        _speakbrowser = false;
                        if (_command.contains("post")) {
                            mostCurrent._browser.LoadUrl("https://m.facebook.com/composer/mbasic/?mnt_query&csid=6f9092ac-826b-4d76-845a-f7d8eee661fb&ctype=inline&errcode=0&cwevent=composer_entry&tag_friends_query&filter_type=0&av=100000000000000&rst_icv&icv&ogi_offset=0&ogi_limit=0&lat&lon&pos&x-acc=0&view_overview&_rdr");
                        } else if (_command.contains("notifications")) {
                            mostCurrent._browser.LoadUrl("https://www.m.facebook.com/notifications.php?refid=7");
                            _browsertopic = "fb";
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
                    // These rates apply only to phrases that skipped the block above through the
                    // speed-word test.
                    mostCurrent._tts.setSpeechRate(1.5F);
                } else if (_command.contains("normal")) {
                    mostCurrent._tts.setSpeechRate(1.2F);
                } else if (_command.contains("slow")) {
                    mostCurrent._tts.setSpeechRate(0.5F);
                }
            } else {
                // Weather phrases always search for the stored user city, not for any place named
                // in the phrase.
                mostCurrent._browser.LoadUrl("http://www.google.com.au/search?hl=en&q= weather of "
                        + mostCurrent._usercity.getText() + "&meta");
                _browsertopic = "weather";
            }
            // Both the command and the text box are cleared after any handled command, so the next
            // call starts empty unless a new phrase arrives.
            _command = "";
            mostCurrent._usertalk.setText("");
        }
        return "";
    }
}
