/*
 * Checks that the lock-screen receivers start the lock activity when the screen turns on, finish
 * it when a call rings, keep it away during the call and start it again when the phone goes idle.
 * After a tap unlocks it, later call states no longer bring it back. Each broadcast goes to the
 * real application and the main looper is idled, so the receivers have run before the launch is
 * read.
 */
package com.fenrorel.b4a.system.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LockScreenReceiversTest {
	Application app = RuntimeEnvironment.getApplication();

	/** Sends the broadcast and gives the activity it asked the host to start, or null. */
	Intent send(Intent broadcast) {
		app.sendBroadcast(broadcast);
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the broadcast started nothing.
		return shadowOf(app).getNextStartedActivity();
	}

	static Intent phone(String state) {
		return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
	}

	@Test
	public void lockOpensOnScreenOnClosesForACallAndOpensAgainWhenIdle() {
		LockScreenActivity.instance = null; // a new process
		// Starts from the idle state, before any call.
		LockScreenReceivers.PhoneStateReceiver.phoneIdle = true;
		// Registers the receivers on the application; no broadcast is handled until this runs.
		new LockScreenReceivers(app).setReceiversRegistered(true);
		Intent start = send(new Intent(Intent.ACTION_SCREEN_ON));
		assertEquals(LockScreenActivity.class.getName(), start.getComponent().getClassName());
		ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class, start).setup();
		assertFalse(LockScreenActivity.isClosed());

		// Ringing starts nothing and finishes the open lock activity.
		assertNull(send(phone(TelephonyManager.EXTRA_STATE_RINGING)));
		assertTrue(lock.get().isFinishing());
		lock.pause().stop().destroy();
		assertNull("no lock screen during a call", send(new Intent(Intent.ACTION_SCREEN_ON)));
		// Returning to idle starts the lock activity again.
		start = send(phone(TelephonyManager.EXTRA_STATE_IDLE));
		assertEquals(LockScreenActivity.class.getName(), start.getComponent().getClassName());
		lock = Robolectric.buildActivity(LockScreenActivity.class, start).setup();
		assertFalse(LockScreenActivity.isClosed());

		// A tap unlocks; a call after that does not bring the lock screen back.
		((android.view.ViewGroup) lock.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertTrue(LockScreenActivity.isClosed());
		lock.pause().stop().destroy();
		// After the unlock, neither ringing nor idle starts it again.
		assertNull(send(phone(TelephonyManager.EXTRA_STATE_RINGING)));
		assertNull(send(phone(TelephonyManager.EXTRA_STATE_IDLE)));
	}
}
