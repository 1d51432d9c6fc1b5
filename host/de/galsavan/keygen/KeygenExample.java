package de.galsavan.keygen;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Keygen sends a key press to the app's focused window from a thread of its own; the app calls it on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class KeygenExample {
	@Test
	public void keyPressFromTheMainThread() throws Exception {
		// Done before any key is sent, so the injected presses reach the focused window.
		KeyHost.takeInjectedKeys();
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		EditText field = new EditText(a);
		a.setContentView(field);
		// The field needs focus to receive the keys.
		field.requestFocus();
		for (int code : new int[] { KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_I }) {
			int before = field.length();
			new Keygen().keygenerator(code);
			// Waits until the field grows, or about 5 s, after which "not typed" is printed.
			KeyHost.idleUntil(() -> field.length() > before);
			// The letter is 'A' plus the distance from KEYCODE_A: for KEYCODE_H that is 7, giving
			// 'H'.
			System.out.println("keygenerator(" + code + ") from the main thread, key " + (char) ('A' + code - KeyEvent.KEYCODE_A) + ": "
					+ (field.length() > before ? "typed" : "not typed"));
		}
		System.out.println("  the focused field holds \"" + field.getText() + "\"");
	}
}
