/*
 * Runs ICOSFlip3DView against a real activity on Robolectric, with this class acting as the B4A
 * module so the view's AnimationEnd event reaches _flip_animationend. A flip of the front view is
 * built and started, then a swap of front and back. The main looper clock is moved past each
 * duration so the animations end and their events fire before the visibility of both views is
 * printed.
 */
package giuseppe.salvi.icos.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** ICOSFlip3DView as a B4A module calls it: this class is the module, flip_AnimationEnd its sub. */
@RunWith(RobolectricTestRunner.class)
public class ICOSFlip3DViewExample {
	/**
	 * Loaded by loadHtSubs below as the sub for the "flip" event name passed to Flip3DView and
	 * Swap2View.
	 */
	public static void _flip_animationend() {
		System.out.println("  event: flip_AnimationEnd");
	}

	@Test
	public void flipAndSwap() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		BA ba = new BA(a, null, null, a.getPackageName(), "example");
		ba.loadHtSubs(ICOSFlip3DViewExample.class);
		// Marks the activity as running so that raised events reach this module's subs.
		ba.setActivityPaused(false);
		FrameLayout root = new FrameLayout(a);
		TextView front = new TextView(a), back = new TextView(a);
		front.setText("front");
		back.setText("back");
		root.addView(front, 200, 100);
		root.addView(back, 200, 100);
		a.setContentView(root);
		ICOSFlip3DView flip = new ICOSFlip3DView();

		System.out.println("Flip3DView(front, 90 degrees, 500 ms, FLIP_HORIZONTAL) + StartAnim");
		flip.Flip3DView(ba, "flip", front, 90f, 500, flip.FLIP_HORIZONTAL);
		flip.StartAnim(front);
		// 600 ms covers the 500 ms flip; the 1200 ms below covers the 500 ms swap with room to
		// spare.
		run(600);

		System.out.println("Swap2View(front, back, 500 ms, FLIP_HORIZONTAL)");
		flip.Swap2View(ba, "flip", front, back, 500, flip.FLIP_HORIZONTAL);
		run(1200);
		System.out.println("  front: " + shown(front) + ", back: " + shown(back));
	}

	static void run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static String shown(View v) {
		return v.getVisibility() == View.VISIBLE ? "visible" : "gone";
	}
}
