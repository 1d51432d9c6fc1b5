package com.alreren.extreme;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;

import anywheresoftware.b4a.objects.EditTextWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of running Extreme on Robolectric, as Android does it: it builds the activity
 * main through its lifecycle, delivers the alarms the app scheduled (their broadcast reaches
 * extreme$extreme_BR, which asks for the service) and creates and starts the services asked for.
 */
public class Host {
	public ActivityController<main> activity;
	public ServiceController<extreme> service;

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Opens the app from the launcher and lets the host run what it posted. */
	public main open() {
		// setup() takes the activity through create, start and resume. The idle then runs what
		// those posted.
		activity = Robolectric.buildActivity(main.class).setup();
		idle();
		return activity.get();
	}

	public static void idle() {
		// Runs every task on the main looper that is due now, including tasks those tasks post.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Posts a step to the main looper, to run inside the next modal wait (or the next idle). */
	public static void postToMain(Runnable step) {
		// The step runs only when something pumps the main looper.
		new android.os.Handler(Looper.getMainLooper()).post(step);
	}

	/** Fires every alarm that is due and starts the services that the broadcasts ask for. */
	public void deliverAlarms() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		// Iterates a copy, because firing alarms and the receivers they reach can change the
		// scheduled list.
		for (ShadowAlarmManager.ScheduledAlarm a : new ArrayList<>(alarms.getScheduledAlarms())) {
			// Alarms due within one second count as due. A trigger 500 ms from now fires, while
			// one 2 s away stays scheduled.
			if (a.getTriggerAtMs() <= System.currentTimeMillis() + 1000)
				alarms.fireAlarm(a);
		}
		// Receivers run first, so the service start requests they make are queued before they are
		// collected.
		idle();
		startServices();
	}

	/** Creates (once) and starts the service for each start request the app made. */
	public void startServices() {
		ShadowApplication shadowApp = shadowOf(app());
		Intent i;
		// Drains the queue, including requests a starting service makes during the idle below.
		while ((i = shadowApp.getNextStartedService()) != null) {
			// One instance serves every request, created with the first intent. Later requests
			// only reach onStartCommand.
			if (service == null)
				service = Robolectric.buildService(extreme.class, i).create();
			// Flags are 0 and the start id is always 1.
			service.withIntent(i).startCommand(0, 1);
			idle();
		}
	}

	/** Sends a system broadcast to the app, as the phone would. */
	public static void broadcast(Intent intent) {
		app().sendBroadcast(intent);
		idle();
	}

	/** The host's connection: wifi on or off (the setting Extreme reads), mobile data connected or not. */
	public static void connection(boolean wifi, boolean data) {
		// The global "wifi_on" setting: 1 is on, 0 is off.
		Settings.Global.putInt(app().getContentResolver(), "wifi_on", wifi ? 1 : 0);
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE))
				.setDataState(data ? TelephonyManager.DATA_CONNECTED : TelephonyManager.DATA_DISCONNECTED);
	}

	/** The host's address book: name, number, name, number, … */
	public static void contacts(String... nameAndNumber) {
		PhoneBook.rows = nameAndNumber;
		// Registers PhoneBook under the contacts authority, so resolver queries for contacts reach
		// it.
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
	}

	/** The contacts provider of the host's address book. */
	public static class PhoneBook extends ContentProvider {
		static String[] rows = {};

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Every query gets the whole book with only these two columns, whatever uri,
			// projection or selection it asks for.
			MatrixCursor c = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER });
			// A trailing name without a number is dropped: 5 entries give 2 rows.
			for (int i = 0; i + 1 < rows.length; i += 2)
				c.addRow(new Object[] { rows[i], rows[i + 1] });
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Registers as the user does: face long press, lock icon, invite friends, types the numbers
	 * (up to five; the fields left over stay empty), Send.
	 */
	public void register(String... numbers) {
		main m = main.mostCurrent;
		m._imgtrag.getObject().performLongClick();
		m._btnregister.getObject().performClick();
		m._btngotoregister1.getObject().performClick();
		EditTextWrapper[] fields = { m._txtphregister1, m._txtphregister2, m._txtphregister3, m._txtphregister4,
				m._txtphregister5 };
		// Numbers past the fifth are ignored. The fields left over are set to "", so text from an
		// earlier registration does not stay.
		for (int i = 0; i < fields.length; i++)
			fields[i].setText(i < numbers.length ? numbers[i].trim() : "");
		m._btnsendregister.getObject().performClick();
		// Runs what Send posted before the caller reads the results.
		idle();
	}

	/** Types a line into the talk field and taps Go. */
	public void say(String line) {
		main m = main.mostCurrent;
		m._usertalk.setText(line);
		m._go.getObject().performClick();
		idle();
	}

	/** What the activity's speech engine said last. */
	public static String spoken() {
		return shadowOf(main.mostCurrent._tts.getObject()).getLastSpokenText();
	}

	/** What the service's speech engine said last. */
	public static String serviceSpoke() {
		return shadowOf(extreme.tts.getObject()).getLastSpokenText();
	}

	/** What the app asked Android to start since the last call: activities by action, data, component. */
	public static List<Intent> startedActivities() {
		List<Intent> started = new ArrayList<>();
		Intent i;
		// Drains the queue, so the next call returns only activities started after this one.
		while ((i = shadowOf(app()).getNextStartedActivity()) != null)
			started.add(i);
		return started;
	}

	public static List<Notification> notifications() {
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> list = new ArrayList<>();
		// Only notifications still active are listed, including ones already reported before.
		for (StatusBarNotification n : nm.getActiveNotifications())
			list.add(n.getNotification());
		return list;
	}

	/** The text of the latest toast, or null when none was shown. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Draws the activity's window into a PNG file. */
	public File screenshot(File file) throws IOException {
		View root = activity.get().getWindow().getDecorView();
		// createBitmap rejects a zero width or height, which a view not yet laid out has, so each
		// side is at least 1 pixel.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The host's SMS manager that also keeps each text sent (to | text), for the start to print. */
	@Implements(SmsManager.class)
	public static class SmsLog extends ShadowSmsManager {
		/**
		 * Static, so texts from every SmsManager instance collect here until sent() takes them.
		 */
		static final List<String> sent = new ArrayList<>();

		/** The texts sent since the last call. */
		public static List<String> sent() {
			// Copies and then clears, so each call returns only the texts sent since the previous
			// one.
			List<String> list = new ArrayList<>(sent);
			sent.clear();
			return list;
		}

		@Implementation
		@Override
		protected void sendTextMessage(String to, String service, String text, PendingIntent sentIntent,
				PendingIntent deliveryIntent) {
			sent.add(to + " | " + text);
			// Still calls the base shadow, so its own record of the last message is kept as well.
			super.sendTextMessage(to, service, text, sentIntent, deliveryIntent);
		}

		@Implementation
		@Override
		protected void sendMultipartTextMessage(String to, String service, ArrayList<String> parts,
				ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
			// The parts are joined with no separator and logged as one text.
			sent.add(to + " | " + String.join("", parts));
			super.sendMultipartTextMessage(to, service, parts, sentIntents, deliveryIntents);
		}
	}
}
