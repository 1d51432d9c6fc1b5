/*
 * Drives the lock screen receivers through one Robolectric test, sending screen-on, ringing and
 * idle broadcasts in that order. After each broadcast, the test starts any activity that was
 * requested and tears down one that finished. The static app and shown fields carry the
 * application and the current activity controller from one send call to the next, so the three
 * sends must run in order within the same test.
 */
package com.fenrorel.b4a.system.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The lock screen receivers: screen on opens the lock screen, a call closes it, idle opens it again. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenExample {
	static Application app;
	static ActivityController<LockScreenActivity> shown;

	@Test
	public void screenOnCallAndIdle() {
		app = RuntimeEnvironment.getApplication();
		new LockScreenReceivers(app).setReceiversRegistered(true);
		System.out.println("receivers registered");
		send(new Intent(Intent.ACTION_SCREEN_ON), "screen on");
		send(phone(TelephonyManager.EXTRA_STATE_RINGING), "phone ringing");
		send(phone(TelephonyManager.EXTRA_STATE_IDLE), "phone idle");
	}

	/**
	 * Builds the phone-state broadcast with the call state as its extra, e.g. EXTRA_STATE_RINGING
	 * for the ringing step.
	 */
	static Intent phone(String state) {
		return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
	}

	/** Sends the broadcast, then does the host's part: starts the activity asked for, ends a finished one. */
	static void send(Intent broadcast, String what) {
		app.sendBroadcast(broadcast);
		// Runs what the broadcast posted to the main looper before looking for a started activity,
		// so the receivers' reaction is already visible.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent start = shadowOf(app).getNextStartedActivity();
		if (start != null) {
			System.out.println(what + ": started " + start.getComponent().getShortClassName());
			// setup takes the activity through create, start and resume, so
			// LockScreenActivity.onCreate sets its static instance.
			shown = Robolectric.buildActivity(LockScreenActivity.class, start).setup();
		}
		// Checked after the start branch, so an activity started and finished in the same step is
		// torn down at once; destroy runs onDestroy, which clears LockScreenActivity.instance and
		// makes isClosed true.
		if (shown != null && shown.get().isFinishing()) {
			System.out.println(what + ": lock screen finished");
			shown.pause().stop().destroy();
			shown = null;
		}
		System.out.println("  lock screen " + (LockScreenActivity.isClosed() ? "closed" : "open"));
	}
}
