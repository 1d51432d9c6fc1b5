package de.galsavan.keygen;

import android.app.Instrumentation;

import anywheresoftware.b4a.BA;

// v 1.0 
@BA.ShortName("KeyGen")
@BA.Author("Sample Author")
@BA.Version(1.00f)
public class Keygen {
	
	/**
	 * The key event goes to the app's own window; it is sent from a thread of its own, so the call
	 * returns at once and may come from the main thread.
	 */
	public void keygenerator(final int zeichen){
		final Instrumentation inst = new Instrumentation();
		// This is a synchronous Instrumentation call, so it must not run on the main thread.
		new Thread(new Runnable() {
			public void run() {
				inst.sendKeyDownUpSync(zeichen);
			}
		}).start();
		
	}

}
