/*
 * Checks the first launch and what a relaunch restores: the tutorial, default values, the register
 * file and the scheduled service alarm, then the name typed in the tutorial, the chosen music
 * folder and registration surviving the activity's destruction. The last test checks that
 * registration with too few or too short numbers is refused with nothing sent.
 */
package com.alreren.extreme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Environment;
import android.telephony.SmsManager;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class StartTest extends ExtremeTest {
	@Test
	public void firstRunShowsTutorialAndSchedulesTheService() {
		open();
		assertTrue(m._tutorial.getVisible());
		assertEquals("sir", m._usergender.getText());
		// The register file is written on first run, before any registration.
		assertTrue(internal("register.txt").exists());
		AlarmManager am = (AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE);
		assertNotNull(shadowOf(am).peekNextScheduledAlarm());
		// Delivering the alarm is what starts the service.
		host.deliverAlarms();
		assertNotNull("the alarm started the service", extreme.mostCurrent);
	}

	@Test
	public void tutorialTakesTheName() throws Exception {
		open();
		m._askname.setText("Tony");
		// Pressing done on the name field ends the tutorial, greets, and saves the name to the
		// settings file.
		m._askname.getObject().onEditorAction(EditorInfo.IME_ACTION_DONE);
		Host.idle();
		assertEquals("Tony", m._username.getText());
		assertFalse(m._tutorial.getVisible());
		assertEquals("done", m._lbltutorial.getTag());
		assertTrue(m._saying.getText().startsWith("Hello, sir. My name is Extreme."));
		assertTrue(Host.spoken().startsWith("Hello, sir."));
		assertEquals("Tony", anywheresoftware.b4a.objects.streams.File.ReadMap(internal("").getPath(), "basic settings.txt").Get("username"));
	}

	@Test
	public void savedProfileMusicFolderAndRegistrationComeBack() throws Exception {
		open();
		m._askname.setText("Tony");
		m._askname.getObject().onEditorAction(EditorInfo.IME_ACTION_DONE);
		Host.idle();
		host.register(FRIENDS);
		File music = new File(Environment.getExternalStorageDirectory(), "Music");
		music.mkdirs();
		chooseFolder("Music");
		host.activity.pause().stop().destroy();
		java.nio.file.Files.writeString(internal("talk.txt").toPath(), "toldint=null\n");

		open();
		// The saved name keeps the tutorial hidden on the second open.
		assertFalse(m._tutorial.getVisible());
		assertEquals("Tony", m._username.getText());
		assertEquals(music.getPath(), main._musicfolder);
		assertTrue(main._registered);
	}

	@Test
	public void registrationRefusesMissingOrShortNumbers() {
		open();
		host.register("5550000001", "5550000002");
		assertEquals("Do not trick me, sir", m._saying.getText());
		// The fifth number has nine digits, so it is refused like the two-number attempt.
		host.register("5550000001", "5550000002", "5550000003", "5550000004", "555000005");
		assertEquals("Do not trick me, sir", m._saying.getText());
		assertEquals("Don't trick me!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(main._registered);
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}
}
