package de.galsavan.keygen;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Keygen sends a key press to the app's focused window; it must be called off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class KeygenExample {
	@Test
	public void keyPressFromAWorkerThread() throws Exception {
		KeyHost.takeInjectedKeys();
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		EditText field = new EditText(a);
		a.setContentView(field);
		field.requestFocus();
		for (int code : new int[] { KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_I }) {
			Throwable failed = KeyHost.offMain(() -> new Keygen().keygenerator(code));
			System.out.println("keygenerator(" + code + ") from a worker thread, key " + (char) ('A' + code - KeyEvent.KEYCODE_A) + ": "
					+ (failed == null ? "sent" : "failed: " + failed));
		}
		System.out.println("  the focused field holds \"" + field.getText() + "\"");
	}
}
