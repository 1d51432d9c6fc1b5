package com.alreren.extreme;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts Extreme in its host, Robolectric, the way Android does, and types what the user says:
 *   mvn -q test -Dtest=ExtremeStart -Dname=Tony -Dsay="how are you;what is 2+3"
 * name (optional) answers the first-run tutorial; each line of say (separated by ';' or new
 * lines) is typed into the talk field and Go is tapped. After each line it prints what Extreme
 * shows and says, the browser's URL, the activities it started, the SMS sent, notifications and
 * toasts; at the end it saves a screenshot of the screen (target/extreme-screen.png).
 * The host phone is set up as a user's with:
 *   -Donline=true           wifi is on
 *   -Dcontacts="Mom=5551234567;Bob Stone=5559876543"   the address book
 *   -Dregister="5550000001,…"  registers through the register panel with these numbers first
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.SmsLog.class)
public class ExtremeStart {
	@Test
	public void start() throws Exception {
		Host host = new Host();
		if (Boolean.getBoolean("online"))
			Host.connection(true, false);
		List<String> book = new ArrayList<>();
		// Entries are split on ';' and those without '=' are skipped. "Mom=5551234567" adds "Mom"
		// then "5551234567", the flat name, number, name, number list that Host.contacts takes.
		for (String entry : System.getProperty("contacts", "").split(";"))
			if (entry.contains("=")) {
				book.add(entry.substring(0, entry.indexOf('=')).trim());
				book.add(entry.substring(entry.indexOf('=') + 1).trim());
			}
		// This runs even when no contacts are given, which installs an empty address book before
		// the app is opened.
		Host.contacts(book.toArray(new String[0]));
		main m = host.open();
		// Fires the alarms that open() left due and starts the services they ask for.
		host.deliverAlarms();
		String name = System.getProperty("name", "");
		// The tutorial is answered only when it shows and a name was given.
		if (m._tutorial.getVisible() && name.length() > 0) {
			m._askname.setText(name);
			// Acts as the keyboard's Done key. The idle that follows runs what that posted before
			// the report.
			m._askname.getObject().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
			Host.idle();
			report("(tutorial) " + name);
		}
		String register = System.getProperty("register");
		if (register != null) {
			host.register(register.split(","));
			// This can be a dialog from earlier, or null when none was shown.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			report("(register) " + register);
			if (dialog != null)
				System.out.println("  dialog:  " + shadowOf(dialog).getTitle());
		}
		// Lines are split on ';' or new lines, and blank ones are skipped.
		for (String line : System.getProperty("say", "").split("[;\\n]")) {
			if (line.trim().length() == 0)
				continue;
			host.say(line.trim());
			report(line.trim());
		}
		File shot = host.screenshot(new File("target/extreme-screen.png"));
		System.out.println("screenshot: " + shot.getAbsolutePath());
	}

	/**
	 * The last URL printed, so the browser line shows only when a different URL was loaded.
	 */
	private static String url;

	private static void report(String line) {
		main m = main.mostCurrent;
		System.out.println("> " + line);
		System.out.println("  shows:   " + m._saying.getText());
		System.out.println("  says:    " + Host.spoken());
		String loaded = shadowOf(m._browser.getObject()).getLastLoadedUrl();
		if (loaded != null && !loaded.equals(url))
			System.out.println("  browser: " + (url = loaded));
		// Started activities and SMS drain their queues, so each report lists only what is new.
		// Notifications are all that are still active, so they repeat.
		for (Intent i : Host.startedActivities())
			System.out.println("  started: " + i.getAction() + " " + i.getDataString() + " " + i.getComponent());
		for (String sms : Host.SmsLog.sent())
			System.out.println("  sms:     " + sms);
		for (Notification n : Host.notifications())
			System.out.println("  notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
					+ n.extras.getCharSequence(Notification.EXTRA_TEXT));
		if (Host.toast() != null)
			System.out.println("  toast:   " + Host.toast());
	}
}
