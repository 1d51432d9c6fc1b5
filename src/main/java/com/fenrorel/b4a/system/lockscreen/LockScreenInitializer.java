package com.fenrorel.b4a.system.lockscreen;

import android.app.KeyguardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

/**
 * Creating one turns the system keyguard off at once. There is no other method.
 */
@BA.Hide
public class LockScreenInitializer {
	
	public LockScreenInitializer(Context context) {
		// The system keyguard is turned off, as LockScreenActivity replaces it. This needs the
		// DISABLE_KEYGUARD permission.
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// The tag only names this lock. It does not change what gets disabled.
		KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("com.fenrorel.b4a.system.lockscreen");
		keyguardLock.disableKeyguard();
	}
	
}
