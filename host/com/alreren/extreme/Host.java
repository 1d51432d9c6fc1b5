package com.alreren.extreme;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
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
		activity = Robolectric.buildActivity(main.class).setup();
		idle();
		return activity.get();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Posts a step to the main looper, to run inside the next modal wait (or the next idle). */
	public static void postToMain(Runnable step) {
		new android.os.Handler(Looper.getMainLooper()).post(step);
	}

	/** Fires every alarm that is due and starts the services that the broadcasts ask for. */
	public void deliverAlarms() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		for (ShadowAlarmManager.ScheduledAlarm a : new ArrayList<>(alarms.getScheduledAlarms())) {
			if (a.getTriggerAtMs() <= System.currentTimeMillis() + 1000)
				alarms.fireAlarm(a);
		}
		idle();
		startServices();
	}

	/** Creates (once) and starts the service for each start request the app made. */
	public void startServices() {
		ShadowApplication shadowApp = shadowOf(app());
		Intent i;
		while ((i = shadowApp.getNextStartedService()) != null) {
			if (service == null)
				service = Robolectric.buildService(extreme.class, i).create();
			service.withIntent(i).startCommand(0, 1);
			idle();
		}
	}

	/** Sends a system broadcast to the app, as the phone would. */
	public static void broadcast(Intent intent) {
		app().sendBroadcast(intent);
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
		while ((i = shadowOf(app()).getNextStartedActivity()) != null)
			started.add(i);
		return started;
	}

	public static List<Notification> notifications() {
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> list = new ArrayList<>();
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
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
