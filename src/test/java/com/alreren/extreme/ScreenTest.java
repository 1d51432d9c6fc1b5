/*
 * Exercises the main screen's secondary controls under Robolectric: voice input through go, the
 * aid tab's tap and long-press actions, the options, settings and registration panels, reminders,
 * the back key, the date, the RAM gauge, proximity listening and what pausing leaves behind. Each
 * test opens the activity through the inherited open() and then acts on its views as a user would.
 * Shared helpers fake a speech recognizer, read the bitmap an image view shows, fetch the latest
 * dialog, rebuild the activity, and tap the aid tab while checking that it hides itself. The
 * nested shadow keeps every SMS recipient so the registration test can see all five invitations.
 * Images are compared pixel by pixel with bundled assets under the class-level native graphics
 * mode.
 */
package com.alreren.extreme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.speech.RecognizerIntent;
import android.telephony.SmsManager;
import android.view.KeyEvent;

import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import giuseppe.salvi.icos.library.ICOSFlip3DView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's other parts: voice, aid tab, options, settings, registration, back, date, RAM, hear mode, pause. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenTest.Sms.class)
public class ScreenTest extends ExtremeTest {
	/** Keeps every multipart SMS recipient (Robolectric keeps only the last). */
	@Implements(SmsManager.class)
	public static class Sms extends ShadowSmsManager {
		/**
		 * Static and shared by every instance of the shadow; only the registration test clears it,
		 * just before its send, so entries from earlier sends in the same run are not counted.
		 */
		static List<String> to = new ArrayList<>();

		/**
		 * Records the destination before delegating, so a five-number invitation leaves five
		 * entries in order instead of only the last.
		 */
		@Implementation
		@Override
		protected void sendMultipartTextMessage(String dest, String sc, ArrayList<String> parts,
				ArrayList<PendingIntent> sent, ArrayList<PendingIntent> delivered) {
			to.add(dest);
			// Delegating keeps the parent shadow's own bookkeeping of the sent message intact.
			super.sendMultipartTextMessage(dest, sc, parts, sent, delivered);
		}
	}

	/**
	 * Makes the package manager resolve the speech-recognition action to a made-up activity so the
	 * app finds a recognizer; until this runs, go only toasts that voice is unsupported. It has to
	 * run before the app looks, which is why the proximity test calls it before open().
	 */
	static void recognizer() {
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = "com.google.android.voicesearch";
		ri.activityInfo.name = "Recognizer";
		shadowOf(Host.app().getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), ri);
	}

	/** The bitmap an image view shows. */
	static Bitmap shown(anywheresoftware.b4a.objects.ImageViewWrapper view) {
		// The cast means a view showing another kind of drawable throws ClassCastException, and
		// one showing none throws NullPointerException.
		return ((android.graphics.drawable.BitmapDrawable) view.getObject().getDrawable()).getBitmap();
	}

	/**
	 * Decodes a bundled asset for sameAs; a missing asset makes open throw, and one that cannot be
	 * decoded yields null.
	 */
	static Bitmap asset(String name) throws Exception {
		return BitmapFactory.decodeStream(Host.app().getAssets().open(name));
	}

	static AlertDialog dialog() {
		// Returns the last dialog shown in the test, so a check expecting a new dialog would pass
		// on an older one if none was shown.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static NotificationManager nm() {
		return (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Takes the activity through pause, stop and destroy and then opens a new one, so a test can
	 * check what outlives the activity, such as registration and the hear setting.
	 */
	void restart() {
		host.activity.pause().stop().destroy();
		open();
	}

	/** Taps the aid tab: it hides and forgets its action; returns what it started, if anything. */
	Intent tapAid() {
		// This first read discards earlier launches, so the read after the tap holds only what the
		// tap started.
		Host.startedActivities();
		m._aidtab.getObject().performClick();
		// Lets posted work run so the launch and the hiding have happened before the checks.
		Host.idle();
		// The tag holds the pending action; the tap must empty it along with hiding the three
		// views.
		assertEquals("", m._lblaidtab.getTag());
		assertFalse(m._aidtab.getVisible() || m._lblaidtab.getVisible() || m._imgaidtab.getVisible());
		List<Intent> s = Host.startedActivities();
		// The last launch, or null when the tap started nothing, as when the target app is
		// missing.
		return s.isEmpty() ? null : s.get(s.size() - 1);
	}

	@Test
	public void goWithEmptyFieldListensAndHandlesWhatWasHeard() {
		open();
		// An empty field makes go listen instead of treating the text as a command.
		m._usertalk.setText("");
		m._go.getObject().performClick();
		// Checked before idling, while the spin animation is still set.
		assertTrue("Go spins", m._go.getObject().getAnimation() instanceof android.view.animation.RotateAnimation);
		Host.idle();
		// No recognizer is registered yet, so listening fails with this toast.
		assertEquals("Voice recognition not compitible with your device.", Host.toast());
		recognizer();
		// With a recognizer registered, an empty command now starts recognition for a result.
		host.say("");
		IntentForResult r = shadowOf(m).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, r.intent.getAction());
		// Hands back one recognized phrase; the reply shows it is handled like a typed command.
		shadowOf(m).receiveResult(r.intent, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("how are you"))));
		Host.idle();
		assertEquals("Just fine..", m._saying.getText());
	}

	@Test
	public void aidTabTapRunsItsActionAndLongPressDismissesIt() throws Exception {
		Host.connection(true, false);
		open();
		host.register(FRIENDS);
		// Each row gives the spoken command, the app's package, and the name used in the tag and
		// in the failure message.
		String[][] apps = { { "whatsapp", "com.whatsapp", "whatsapp" }, { "skype me", "com.skype.raider", "skype" },
				{ "send mail", "com.google.android.gm", "gmail" } };
		// Each app is tried twice: uninstalled, where the tap starts nothing and the failure is
		// shown, then installed, where the tap launches that package.
		for (String[] a : apps) {
			host.say(a[0]);
			assertEquals("open " + a[2], m._lblaidtab.getTag());
			assertNull(tapAid());
			assertEquals("Failed to launch " + a[2] + "!  Is it installed?", m._saying.getText());
			install(a[1], a[2]);
			host.say(a[0]);
			assertEquals(a[1], tapAid().getComponent().getPackageName());
		}
		host.say("cancel");
		host.say("go to paris");
		// The tag keeps the place after the colon; the tap turns it into a geo query, here
		// geo:0,0?q=paris.
		assertEquals("launch map :paris", m._lblaidtab.getTag());
		Intent i = tapAid();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("geo:0,0?q=paris", i.getDataString());

		// Starts the service from its alarm so the incoming text is announced; yes then leaves a
		// call action for the sender on the aid tab.
		host.deliverAlarms();
		Host.broadcast(smsReceived("5551234567", "hi"));
		host.say("yes");
		assertEquals("call :5551234567", m._lblaidtab.getTag());
		i = tapAid();
		assertEquals(Intent.ACTION_CALL, i.getAction());
		assertEquals("tel:5551234567", i.getDataString());

		// Shows the tab directly with an image, a hint and an action; the part after " :" becomes
		// the data, so a bare path becomes a file URI typed audio, while a URI already given is
		// kept as is and typed image/jpg.
		main._showaidtab("music.png", "Tap to play music in app, hold to dismiss", "play music in app :/sdcard/Music/a.mp3");
		i = tapAid();
		assertEquals("file:///sdcard/Music/a.mp3", i.getDataString());
		assertEquals("audio/*", i.getType());
		main._showaidtab("camera.png", "Tap to view pic, hold to dismiss", "pic :file:///sdcard/a.jpg");
		i = tapAid();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("file:///sdcard/a.jpg", i.getDataString());
		assertEquals("image/jpg", i.getType());

		// The map command shows the tab again so a long press can be tried on a live action.
		host.say("go to paris");
		Host.startedActivities();
		// A long press dismisses with a flip animation, hides all three views, empties the label
		// and starts nothing.
		m._aidtab.getObject().performLongClick();
		Host.idle();
		assertTrue(m._aidtab.getObject().getAnimation() instanceof ICOSFlip3DView.Flip3dAnimation);
		assertFalse(m._aidtab.getVisible() || m._lblaidtab.getVisible() || m._imgaidtab.getVisible());
		assertEquals("", m._lblaidtab.getText());
		assertTrue("nothing run", Host.startedActivities().isEmpty());
	}

	@Test
	public void faceLongPressShowsLockUntilRegisteredThenUnlock() throws Exception {
		open();
		// A long press on the face opens the options, whose register button shows the lock asset
		// before registration and the unlock asset after it.
		m._imgtrag.getObject().performLongClick();
		assertTrue(m._options.getVisible());
		assertTrue(asset("lock.png").sameAs(shown(m._btnregister)));
		host.register(FRIENDS);
		m._imgtrag.getObject().performLongClick();
		assertTrue(m._options.getVisible());
		assertTrue(asset("unlock.png").sameAs(shown(m._btnregister)));
	}

	@Test
	public void settingsSaveOnBackAndCallHearSmsNeedRegistration() throws Exception {
		open();
		m._btnsettings.getObject().performClick();
		assertTrue(m._settings.getVisible());
		m._username.setText("Tony");
		m._usergender.setText("madam");
		m._usercity.setText("Paris");
		CheckBoxWrapper[] boxes = { m._chkcall, m._chkhear, m._chksms };
		for (CheckBoxWrapper c : boxes) {
			// Unchecking first makes the next call a real change, so the change handler runs even
			// if the box was already ticked.
			c.setChecked(false);
			c.setChecked(true);
			// Unregistered, the handler unticks the box again and shows the registration notice.
			assertFalse(c.getChecked());
			assertEquals("Sorry, for registered versions only!", shadowOf(dialog()).getTitle());
			dialog().dismiss();
		}
		m._btnbacktomain.getObject().performClick();
		assertFalse(m._settings.getVisible());
		// Going back writes the fields to a map file in internal storage, with boxes stored as the
		// strings 0 and 1.
		Map saved = anywheresoftware.b4a.objects.streams.File.ReadMap(internal("").getPath(), "basic settings.txt");
		assertEquals("Tony", saved.Get("username"));
		assertEquals("madam", saved.Get("usergender"));
		assertEquals("Paris", saved.Get("usercity"));
		assertEquals("0", saved.Get("chkcall"));
		assertEquals("0", saved.Get("chkhear"));

		// After registration the same ticks stick; the boxes were left unticked by the first
		// round, so each set is a change.
		host.register(FRIENDS);
		m._btnsettings.getObject().performClick();
		for (CheckBoxWrapper c : boxes) {
			c.setChecked(true);
			assertTrue(c.getChecked());
		}
		m._btnbacktomain.getObject().performClick();
		saved = anywheresoftware.b4a.objects.streams.File.ReadMap(internal("").getPath(), "basic settings.txt");
		assertEquals("1", saved.Get("chkcall"));
		assertEquals("1", saved.Get("chkhear"));
		assertEquals("1", saved.Get("chksms"));
	}

	@Test
	public void registerPanelNeedsFiveFullNumbersSendsInvitationsAndIsKept() {
		open();
		m._imgtrag.getObject().performLongClick();
		m._btnregister.getObject().performClick();
		assertTrue(m._pnlregister.getVisible());
		m._btngotoregister1.getObject().performClick();
		EditTextWrapper[] f = { m._txtphregister1, m._txtphregister2, m._txtphregister3, m._txtphregister4, m._txtphregister5 };
		// Fills only the first four fields, each with ten digits, 5550000000 to 5550000003.
		for (int i = 0; i < 4; i++)
			f[i].setText("555000000" + i);
		Sms.to.clear();
		m._btnsendregister.getObject().performClick();
		// The blank fifth field fails the count check first.
		assertEquals("Please fill all 5 phone numbers", shadowOf(dialog()).getMessage().toString());
		// Six digits pass the count check but fail the length check.
		f[4].setText("555000");
		m._btnsendregister.getObject().performClick();
		assertEquals("Please fill all 10 digit phone numbers", shadowOf(dialog()).getMessage().toString());
		// Neither refusal registers the app or sends any invitation.
		assertFalse(main._registered);
		assertTrue(Sms.to.isEmpty());
		f[4].setText("5550000004");
		m._btnsendregister.getObject().performClick();
		Host.idle();
		// Once all five hold ten digits, one invitation goes to each number in field order.
		assertEquals(Arrays.asList("5550000000", "5550000001", "5550000002", "5550000003", "5550000004"), Sms.to);
		assertTrue(main._registered);
		assertFalse(m._pnlregister.getVisible());
		// Registration survives rebuilding the activity.
		restart();
		assertTrue(main._registered);
	}

	@Test
	public void remindsToRegisterEveryFiveMinutesUntilRegistered() {
		open();
		host.say("how are you");
		// Passes five minutes of idle time, the reminder interval.
		idleFor(300);
		// Any of three forms of reminder passes: the answer mentioning registration, the register
		// panel, or notification 2.
		assertTrue(m._saying.getText().contains("register") || m._pnlregister.getVisible()
				|| shadowOf(nm()).getNotification(2) != null);
		host.register(FRIENDS);
		host.say("how are you");
		// Clears notifications left from before registration, so only a new reminder would show.
		nm().cancelAll();
		idleFor(300);
		// The earlier answer is still on screen, so no reminder replaced it.
		assertEquals("Just fine..", m._saying.getText());
		assertFalse(m._pnlregister.getVisible());
		assertNull(shadowOf(nm()).getNotification(2));
	}

	@Test
	public void backKeyClosesPanelsAndKeepsTheScreen() {
		open();
		// All six panels are shown at once; one back press must close every one.
		ViewWrapper<?>[] panels = { m._browser, m._pnlcam, m._settings, m._pnlregister, m._lstmusic, m._options };
		for (ViewWrapper<?> p : panels)
			p.setVisible(true);
		// Both down and up are dispatched, as a real key press would be.
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		for (ViewWrapper<?> p : panels)
			assertFalse(p.getVisible());
		// Back only closes panels; the activity keeps running.
		assertFalse(m.isFinishing());
	}

	@Test
	public void dateTapOpensTheCalendar() {
		// Installed before open so the taps can resolve to the calendar.
		install("com.android.calendar", "Calendar");
		open();
		Host.startedActivities();
		m._date.getObject().performClick();
		m._lbldate.getObject().performClick();
		List<Intent> s = Host.startedActivities();
		// The date image and its label each start one launch, two in all, both in the calendar
		// package.
		assertEquals(2, s.size());
		for (Intent i : s)
			assertEquals("com.android.calendar", i.getComponent().getPackageName());
	}

	@Test
	public void ramGaugeShowsTheShareOfMemoryInUse() throws Exception {
		open();
		// Total 1000 and available 350 give (1000 - 350) / 1000 in use, shown as 65%.
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		mi.totalMem = 1000;
		mi.availMem = 350;
		shadowOf((ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
		// Ten seconds of idle time let the gauge refresh after the memory figures change.
		idleFor(10);
		assertEquals("65%", m._lblram.getText());
		assertTrue(asset("ram 65.png").sameAs(shown(m._ram)));
	}

	@Test
	public void hearModeListensWhenTheProximitySensorIsNear() {
		SensorManager sm = (SensorManager) Host.app().getSystemService(Context.SENSOR_SERVICE);
		// Added before open so the app can find a proximity sensor when it starts.
		Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		shadowOf(sm).addSensor(proximity);
		recognizer();
		open();
		// Hear mode needs registration; it is ticked and saved through the panel, and the restart
		// makes a new activity read it.
		host.register(FRIENDS);
		m._btnsettings.getObject().performClick();
		m._chkhear.setChecked(true);
		m._btnbacktomain.getObject().performClick();
		restart();
		// A reading of 5 counts as far and starts nothing; 0 counts as near and starts
		// recognition.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] { 5 }).build());
		idleFor(2);
		assertNull("far: no listening", shadowOf(m).getNextStartedActivityForResult());
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] { 0 }).build());
		idleFor(2);
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(m).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void pausePostsTapToTalkAndReschedulesTheService() {
		open();
		idleFor(60);
		// Taken after the idle minute, so the rescheduled alarm is compared with the time of the
		// pause.
		long now = System.currentTimeMillis();
		host.activity.pause();
		Notification n = shadowOf(nm()).getNotification(1);
		assertEquals("SIR   Tap to Talk", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
		// Notification 1 is the ongoing tap-to-talk entry left after pausing.
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		ScheduledAlarm a = shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
		// The alarm is due now or later and targets the service's receiver, so the service comes
		// back while the screen is paused.
		assertTrue(a.getTriggerAtMs() >= now);
		assertEquals(extreme.class.getName() + "$extreme_BR", shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
	}
}
