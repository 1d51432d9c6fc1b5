package giuseppe.salvi.icos.library;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * @Title : ICOSRotateAnimation
 * @Description : Rotate animations on views
 * @Return : Animation of a view turning around its centre
 * Feature:
 *             - Rotates the view around its centre (RotateCentre)
 *             - AutoReverse (turns back and forth until the animation is cleared)
 *             - Support event for : Animation End (OnAnimationEnd)
 */

@BA.Version(1.40f)
@BA.ShortName("ICOSRotateAnimation")
@BA.Author("Sample Author")
@BA.ActivityObject
public class ICOSRotateAnimation extends AbsObjectWrapper<Animation> {
	/**
	 * Holds the BA from the last RotateCentre call.
	 */
	protected BA ba;
	/**
	 * The lowercased event name is rebuilt by every RotateCentre call.
	 */
	protected String eventName;

	/**
	 * Rotates a View from 0 to Degrees around its centre
	 */

	public void RotateCentre(BA ba, String EventName, float Degrees, long Duration) {
		// The pivot is half the view's own width and height, so it turns around its centre.
		RotateAnimation rotation = new RotateAnimation(0.0f, Degrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Duration is in milliseconds for one pass from 0 to Degrees. With AutoReverse, each leg
		// back or forth takes that long.
		rotation.setDuration(Duration);
		// This sets the animation as the wrapped object, so AutoReverse and StartAnim work only
		// after it.
		raisevents(ba, EventName, rotation);
	}

	public void AutoReverse(){
		// The rotation turns back and forth until the animation is cleared.
		getObject().setRepeatMode(Animation.REVERSE);
		// Repeating without end, the animation never finishes on its own. The AnimationEnd event
		// comes only when the animation is stopped.
		getObject().setRepeatCount(Animation.INFINITE);
	}

	/**
	 * Each call restarts the same Animation object on the given view.
	 */
	public void StartAnim(View view){
		view.startAnimation(getObject());
	}

	/**
	 * Only the suffix is lowercased, so EventName "Spin" gives "Spin_animationend".
	 */
	private void raisevents(final BA ba, String EventName, Animation animation) {
		this.ba = ba;
		setObject(animation);
		/*
		 * Events
		 */
		eventName = EventName + ("_AnimationEnd").toLowerCase(BA.cul);
		// Each animation keeps the event name it was built with.
		final String event = eventName;
		// The listener is attached only if the sub exists when the animation is built. Adding the
		// sub later does not affect this animation.
		if (ba.subExists(event)) {
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					ba.raiseEvent(animation, event);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationStart(Animation animation) {
				}
			});
		}
	}
}
