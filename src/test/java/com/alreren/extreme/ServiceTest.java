/*
 * Starts the background service through the alarm the screen schedules, then feeds it system
 * broadcasts and checks what it posts and speaks. Small helpers build the battery and phone-state
 * broadcasts and read notifications by id: 4 for texts, 5 for storage, 6 and 7 for packages, 8 for
 * battery. Call and text announcements and autostart follow the ticks saved in the settings panel,
 * and the service picks them up only after the screen pauses, the alarm is delivered again and the
 * screen resumes.
 */
package com.alreren.extreme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

public class ServiceTest extends ExtremeTest {
	/** Opens the app and lets the host start the service from the alarm main scheduled. */
	private void startService() {
		open();
		host.deliverAlarms();
		// A current instance shows the alarm really started the service.
		assertNotNull(extreme.mostCurrent);
	}

	private static Notification notification(int id) {
		// Null when nothing is posted under that id, so title() then throws NullPointerException.
		return shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	private static String title(int id) {
		return notification(id).extras.getString(Notification.EXTRA_TITLE);
	}

	private static void battery(int level, int plugged) {
		// The scale is fixed at 100 so the level reads as a percentage; a plugged value of 0 means
		// on battery.
		Host.broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
	}

	private static void phone(String state, String number) {
		Host.broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
	}

	private static boolean mainStarted() {
		// Scans recorded launches for the main screen, skipping implicit intents that carry no
		// component.
		for (Intent i : Host.startedActivities())
			if (i.getComponent() != null && i.getComponent().getClassName().equals(main.class.getName()))
				return true;
		return false;
	}

	private static ShadowSmsManager.TextSmsParams lastSms() {
		// Null until the app sends a single-part text.
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void batteryAlertsFollowLevelAndCharger() {
		startService();
		// At 50% on a charger the title carries the level and the text one of five detail labels.
		battery(50, BatteryManager.BATTERY_PLUGGED_AC);
		assertTrue(title(8).startsWith("Device charging, Level at 50"));
		assertTrue(notification(8).extras.getString(Notification.EXTRA_TEXT).matches("(Health|Battery present|Temperature|Invalid charger|Voltage): .*"));
		battery(100, BatteryManager.BATTERY_PLUGGED_USB);
		assertEquals("sir, Device is fully charged. Plug out the charger", Host.serviceSpoke());
		assertEquals("Device charged", title(8));
		// At 12% unplugged the title turns critical, at 5% to the stronger alert, and both levels
		// are spoken.
		battery(12, 0);
		assertEquals("Your current battery level is 12 percent and falling", Host.serviceSpoke());
		assertNotNull("low battery alert stays", notification(8));
		assertTrue(title(8).startsWith("Critical battery level, Level at 12"));
		battery(5, 0);
		assertEquals("sirBattery is critical 5 percent and falling.", Host.serviceSpoke());
		assertTrue(title(8).startsWith("Alert! Critical battery level, Level at 5"));
		// Back at 50% unplugged, the battery notification is removed.
		battery(50, 0);
		assertNull("an ordinary level clears the alert", notification(8));
	}

	@Test
	public void incomingSmsIsAnnouncedAndAnsweredByReplyOrNo() throws Exception {
		startService();
		Host.broadcast(smsReceived("5551234", "see you at 5"));
		assertEquals("message recieved", title(4));
		assertEquals("message recieved from 5551234 : see you at 5", notification(4).extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.message, notification(4).getSmallIcon().getResId());
		// Without the read-text tick only the sender is spoken, then the reply question, and the
		// screen opens listening for the answer.
		assertEquals("sirText recieved From 5551234. Do you want to text 5551234 back ??", Host.serviceSpoke());
		assertTrue("the main screen is opened", mainStarted());
		assertTrue(main._islistening);

		host.say("no");
		assertEquals("OK, sir", m._saying.getText());
		// Declining sends nothing.
		assertNull("nothing sent", lastSms());

		Host.broadcast(smsReceived("5551234", "see you at 5"));
		host.say("yes");
		assertEquals("What should i reply to 5551234 ?", m._saying.getText());
		// Yes asks for the reply and puts a call action for the sender on the aid tab.
		assertEquals("call :5551234", m._lblaidtab.getTag());
		host.say("on my way");
		ShadowSmsManager.TextSmsParams sent = lastSms();
		assertNotNull("the reply is sent at once", sent);
		assertEquals("5551234", sent.getDestinationAddress());
		assertEquals("on my way", sent.getText());

		// Firing the delivery intent acts as the network's report; the service then announces the
		// delivery.
		sent.getDeliveryIntent().send();
		Host.idle();
		assertEquals("sirText delivered To: 5551234", Host.serviceSpoke());
	}

	@Test
	public void savedSettingsReachTheRunningServiceOnEachStart() {
		startService();
		// Call and text ticks need registration, so the app is registered first.
		host.register(FRIENDS);
		settings(true);
		Host.broadcast(new Intent(Intent.ACTION_SCREEN_ON));
		assertTrue("autostart opens the app", mainStarted());
		assertTrue(main._islistening);
		phone(TelephonyManager.EXTRA_STATE_RINGING, "5559876");
		assertEquals("sir, 5559876 is calling", Host.serviceSpoke());
		phone(TelephonyManager.EXTRA_STATE_IDLE, "5559876");
		assertEquals("sir, 5559876 has disconnected", Host.serviceSpoke());
		Host.broadcast(smsReceived("5551234", "see you at 5"));
		// With the text tick, the body is read aloud between the sender and the reply question.
		assertEquals("sirText recieved From 5551234sir, I am reading the text.see you at 5. Do you want to text 5551234 back ??",
				Host.serviceSpoke());

		settings(false);
		Host.broadcast(new Intent(Intent.ACTION_SCREEN_ON));
		assertFalse(mainStarted());
		phone(TelephonyManager.EXTRA_STATE_RINGING, "5550001");
		// Checked with contains, since the last spoken line may come from an earlier event.
		assertFalse(Host.serviceSpoke().contains("5550001"));
	}

	/** Settings panel: ticks or unticks call, sms and autostart, saves on back; the app pauses, the service restarts. */
	private void settings(boolean tick) {
		// The long press opens the options, where the settings button is.
		m._imgtrag.getObject().performLongClick();
		m._btnsettings.getObject().performClick();
		m._chkcall.setChecked(tick);
		m._chksms.setChecked(tick);
		m._chkautostart.setChecked(tick);
		m._btnbacktomain.getObject().performClick();
		Host.idle();
		// Pausing reschedules the service alarm; delivering it restarts the service, so it rereads
		// the saved ticks before the screen resumes.
		host.activity.pause();
		host.deliverAlarms();
		host.activity.resume();
		Host.idle();
		// Discards the launches made so far so the caller's mainStarted sees only later ones.
		Host.startedActivities();
	}

	@Test
	public void freshInstallAnnouncesNoCallsNorTextsAndDoesNotAutostart() {
		startService();
		// No settings file exists yet, so every tick is off.
		assertFalse(internal("basic settings.txt").exists());
		phone(TelephonyManager.EXTRA_STATE_RINGING, "5559876");
		assertNull(Host.serviceSpoke());
		Host.startedActivities();
		Host.broadcast(new Intent(Intent.ACTION_SCREEN_ON));
		assertFalse(mainStarted());
		Host.broadcast(smsReceived("5551234", "see you at 5"));
		// The sender is still announced; only the body is left out.
		assertFalse("the text is read only when ticked", Host.serviceSpoke().contains("see you at 5"));
	}

	@Test
	public void packagesAndStorageAreNotified() {
		startService();
		// Installing and removing a package post notifications 6 and 7; low storage posts 5.
		Host.broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
		assertEquals("App installed", title(6));
		assertEquals("New app installed", notification(6).extras.getString(Notification.EXTRA_TEXT));
		Host.broadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
		assertEquals("App uninstalled, memory freed", notification(7).extras.getString(Notification.EXTRA_TEXT));
		Host.broadcast(new Intent(Intent.ACTION_DEVICE_STORAGE_LOW));
		assertEquals("Storage Alert", title(5));
	}
}
