/*
 * Drives the assistant's command handling on Robolectric. Each test opens the main activity
 * through Host and feeds it spoken lines with host.say. It then checks the reply shown in
 * m._saying, the intents started, the SMS sent, rows inserted or the system state changed.
 * Commands that reach contacts or send messages need registration: openRegistered registers with
 * the FRIENDS numbers and wipes what registration left behind.
 * registeredOnlyCommandsRefuseWhileUnregistered shows that, without registration, each such line
 * gets SIR_ONLY and starts nothing. Calling Host.startedActivities and ignoring the result is how
 * earlier launches are dropped, so a later get(0) sees the launch of the command just spoken.
 */
package com.alreren.extreme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.speech.tts.TextToSpeech;
import android.telephony.SmsManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

public class CommandsTest extends ExtremeTest {
	/**
	 * Compared whole, so any change to the app's wording must be copied here.
	 */
	private static final String SIR_ONLY = "Sorry, sir but this function is available in registered apps only.";

	/**
	 * Returns the reply shown right after the line is handled, so it relies on host.say finishing
	 * the command before it returns.
	 */
	private String says(String line) {
		host.say(line);
		return m._saying.getText();
	}

	/**
	 * The shadow keeps the last single and the last multipart message sent, which the tests read
	 * after the reply.
	 */
	private static ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	/** Opens the app, registers and forgets the invitations sent while registering. */
	private void openRegistered() {
		open();
		host.register(FRIENDS);
		// The result is discarded; the call only clears the launches made while registering.
		Host.startedActivities();
		// Registration sends invitations to the FRIENDS numbers; clearing both records lets later
		// assertNull checks see only what commands sent.
		sms().clearLastSentTextMessageParams();
		sms().clearLastSentMultipartTextMessageParams();
	}

	@Test
	public void openAndLaunchStartTheAppByItsLabel() {
		// The app is installed as "Notes", and both "open notes" and "launch Notes" must reach it,
		// so the label is matched regardless of case.
		install("com.example.notes", "Notes");
		open();
		// Each pass reads the launch list once, so exactly one launcher intent is expected per
		// line.
		for (String line : new String[] { "open notes", "launch Notes" }) {
			host.say(line);
			List<Intent> started = Host.startedActivities();
			assertEquals(line, 1, started.size());
			assertEquals(Intent.ACTION_MAIN, started.get(0).getAction());
			assertEquals("com.example.notes", started.get(0).getComponent().getPackageName());
		}
	}

	@Test
	public void callAndSkypeCallTheContact() {
		// Name and number pairs; "call dad" must reach "Dad", so contact names are matched
		// regardless of case.
		Host.contacts("Mom", "5551234", "Dad", "5559876");
		openRegistered();
		host.say("call dad");
		Intent call = Host.startedActivities().get(0);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5559876", call.getDataString());

		// The view intent's data must end with Mom's number and carry a "confirm" extra of "Yes".
		assertEquals("Calling on skype, sir", says("skype mom"));
		Intent skype = Host.startedActivities().get(0);
		assertEquals(Intent.ACTION_VIEW, skype.getAction());
		assertTrue(skype.getDataString().endsWith("5551234"));
		assertEquals("Yes", skype.getStringExtra("confirm"));
	}

	@Test
	public void smsMessageAndTextAskWhomThenSendToTheContact() {
		Host.contacts("Mom", "5551234", "Dad", "5559876");
		openRegistered();
		// The first reply asks for a recipient, and the next line spoken is taken as the contact's
		// name rather than as a new command.
		assertEquals("sir, to whom should i send this message to?", says("sms hello there"));
		assertEquals("Done", says("Mom"));
		assertEquals("5551234", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("hello there", sms().getLastSentTextMessageParams().getText());

		says("text see you soon");
		assertEquals("Done", says("dad"));
		assertEquals("5559876", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("see you soon", sms().getLastSentTextMessageParams().getText());

		// "ha " seventy times is 210 characters, 209 after trim, too long for one message. The app
		// must send it as multipart, and the parts joined must give the text back unchanged.
		String longText = "ha ".repeat(70).trim(); // more than one SMS holds
		says("message " + longText);
		assertEquals("Done", says("mom"));
		ShadowSmsManager.TextMultipartParams p = sms().getLastSentMultipartTextMessageParams();
		assertEquals("5551234", p.getDestinationAddress());
		assertEquals(longText, String.join("", p.getParts()));
	}

	@Test
	public void mailAsksAddressThenTextAndWhatsappSharesTheText() {
		openRegistered();
		// Three turns: the keyword asks for an address, the address asks for the text, and the
		// text sends the mail intent.
		assertEquals("Enter the email address to whom you want to send the email, sir", says("mail"));
		assertEquals("What should i say to bob@example.com , sir", says("bob@example.com"));
		assertEquals("Your message would be sent, sir", says("see you at noon"));
		Intent mail = Host.startedActivities().get(0);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "bob@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("see you at noon", mail.getStringExtra(Intent.EXTRA_TEXT));

		// The share goes to the ContactPicker component. The text is trimmed before comparing, so
		// spaces the app adds around it do not matter.
		assertEquals("Okhay, sir", says("whatsapp hello there"));
		Intent share = Host.startedActivities().get(0);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.whatsapp/.ContactPicker", share.getComponent().flattenToShortString());
		assertEquals("hello there", share.getStringExtra(Intent.EXTRA_TEXT).trim());
	}

	@Test
	public void unknownContactIsNeitherCalledNorTexted() {
		Host.contacts("Mom", "5551234");
		openRegistered();
		String none = "Sorry, sir, but no such contact found.";
		assertEquals(none, says("call bob"));
		// The keyword with no name gets the same reply as an unknown name.
		assertEquals("the keyword alone", none, says("call"));
		assertTrue(Host.startedActivities().isEmpty());
		// No reply is checked for these; only that nothing was started.
		says("skype bob");
		says("skype");
		assertTrue("skype called nobody", Host.startedActivities().isEmpty());
		says("sms hi");
		// Answering the recipient prompt with an unknown name gives the same reply, and neither a
		// single nor a multipart message is sent.
		assertEquals(none, says("bob"));
		assertNull(sms().getLastSentTextMessageParams());
		assertNull(sms().getLastSentMultipartTextMessageParams());
	}

	@Test
	public void alarmsAreSetForTheTimeSaid() {
		open();
		// Expected hour and minute for each line. "730" without a colon still reads as 7:30, and a
		// bare "7" leaves EXTRA_MINUTES unset, so getIntExtra returns its default of -1.
		int[][] cases = { { 7, 30 }, { 11, 45 }, { 7, 30 }, { 7, -1 } };
		String[] said = { "wake me up at 7:30", "set alarm for 11:45", "wake me up at 730", "set alarm for 7" };
		for (int i = 0; i < said.length; i++) {
			host.say(said[i]);
			Intent alarm = Host.startedActivities().get(0);
			assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
			assertEquals(said[i], cases[i][0], alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
			assertEquals(said[i], cases[i][1], alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
		}
	}

	@Test
	public void remindMeAddsCalendarEventInSecondPerson() {
		open();
		// The title becomes " to feed your dog": "remind me" is taken off leaving the leading
		// space, and "my" turns into "your"; ALL_DAY is 1.
		host.say("remind me to feed my dog");
		List<org.robolectric.shadows.ShadowContentResolver.InsertStatement> inserts =
				shadowOf(Host.app().getContentResolver()).getInsertStatements();
		assertEquals(1, inserts.size());
		assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(0).getUri());
		ContentValues v = inserts.get(0).getContentValues();
		assertEquals(" to feed your dog", v.getAsString(CalendarContract.Events.TITLE));
		assertEquals(1, (int) v.getAsInteger(CalendarContract.Events.ALL_DAY));
	}

	@Test
	public void bluetoothGpsAndWifiToggle() {
		open();
		Context c = Host.app();
		BluetoothManager bt = (BluetoothManager) c.getSystemService(Context.BLUETOOTH_SERVICE);
		// Each toggle is checked against the state read just before it, so the test passes
		// whichever way the shadow starts. "turn bluetooth on" flips the state rather than forcing
		// it on.
		boolean btOn = bt.getAdapter().isEnabled();
		assertEquals("sir, bluetooth status has been changed.", says("turn bluetooth on"));
		assertEquals(!btOn, bt.getAdapter().isEnabled());

		LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		// GPS counts as on only when location is enabled and the GPS provider is too; the reply
		// names the state it switched to.
		boolean gpsOn = lm.isLocationEnabled() && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		assertEquals("sir, GPS turned " + (gpsOn ? "off" : "on"), says("gps"));
		assertEquals(!gpsOn, lm.isLocationEnabled() && lm.isProviderEnabled(LocationManager.GPS_PROVIDER));

		WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		boolean wifiOn = wifi.isWifiEnabled();
		assertEquals("sir, wifi turned " + (wifiOn ? "off" : "on"), says("wifi"));
		assertEquals(!wifiOn, wifi.isWifiEnabled());
		// The wifi reply is also spoken, not just shown.
		assertEquals("sir, wifi turned " + (wifiOn ? "off" : "on"), Host.spoken());
	}

	@Test
	public void phoneModesSetTheRinger() {
		open();
		AudioManager am = (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);
		String[] modes = { "silent", "vibrate", "normal" };
		// Ringer constants in the same order as the mode words, paired by index.
		int[] ringer = { AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_NORMAL };
		for (int i = 0; i < modes.length; i++) {
			assertEquals("sir, your phone is now on " + modes[i] + " mode", says("phone " + modes[i]));
			assertEquals(modes[i], ringer[i], am.getRingerMode());
		}
	}

	@Test
	public void calculatorShowsResultOrHelp() {
		open();
		// Three trigger phrases reach the calculator. An incomplete expression gets a help text
		// that starts with the sentence checked.
		assertEquals("5", says("calculate 2+3"));
		assertEquals("12", says("solve 3*4"));
		assertEquals("5", says("what is 2+3"));
		assertEquals("5", Host.spoken());
		assertTrue(says("calculate 2+").startsWith("I can't understand your expression."));
	}

	@Test
	public void smallTalkCancelAndDefaultReply() {
		open();
		assertEquals("Just fine..", says("how are you"));
		// The reply to "how do i look" is one of several, so any of these, or one starting "You
		// look like cool ", is accepted.
		List<String> looks = Arrays.asList("Just awesome!! ", "Shabby ", "you look like an idiot ", "I like your look..");
		String look = says("how do i look");
		assertTrue(look, looks.contains(look) || look.startsWith("You look like cool "));
		assertEquals(" Operation cancelled .sir", says("cancel"));
		assertEquals("Sorry, sir, I did not understand that.", says("xyzzy"));
		assertEquals("Sorry, sir, I did not understand that.", Host.spoken());
	}

	@Test
	public void talkSpeedSetsTheSpeechRate() {
		open();
		TextToSpeech tts = m._tts.getObject();
		String[] speeds = { "fast", "slow", "normal" };
		// TextToSpeech offers no getter for the rate, so the expected rate for each word is read
		// from its private mParams bundle by reflection.
		int[] rates = { 150, 50, 120 };
		for (int i = 0; i < speeds.length; i++) {
			host.say("talk " + speeds[i]);
			android.os.Bundle params = ReflectionHelpers.getField(tts, "mParams");
			assertEquals(speeds[i], rates[i], params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
		}
	}

	@Test
	public void registeredOnlyCommandsRefuseWhileUnregistered() {
		Host.contacts("Mom", "5551234");
		// There is no register call here, so the app stays unregistered for every line below.
		Host.connection(false, true);
		open();
		String[] lines = { "call mom", "mail", "whatsapp hi there", "skype mom", "sms hi", "message hi", "text hi",
				"camera", "take a picture", "selfie", "download maps", "where is paris" };
		for (String line : lines) {
			// Clearing the reply first stops a SIR_ONLY left by the previous line from making this
			// one pass.
			m._saying.setText("");
			assertEquals(line, SIR_ONLY, says(line));
			assertTrue(line, Host.startedActivities().isEmpty());
		}
		// The camera lines must not show the camera panel, and none of the message lines may send
		// an SMS.
		assertFalse(m._pnlcam.getVisible());
		assertNull(sms().getLastSentTextMessageParams());
	}
}
