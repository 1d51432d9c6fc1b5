package de.galsavan.keygen;

import android.app.Instrumentation;

import anywheresoftware.b4a.BA;

// v 1.0 
@BA.ShortName("KeyGen")
@BA.Author("Sample Author")
@BA.Version(1.00f)
public class Keygen {
	
	/**
	 * The key event goes to the app's own window, and the call waits until it is handled.
	 */
	public void keygenerator(int zeichen){
		final Instrumentation inst = new Instrumentation();
		// This is a synchronous Instrumentation call, so it must not run on the main thread.
		inst.sendKeyDownUpSync(zeichen);
		
	}

}
