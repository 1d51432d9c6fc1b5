package giuseppe.salvi.icos.library;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * @Title : ICOSSlideAnimation
 * @Description : Slide and fade animations on views, built with
 * 				  AnimationSet(TranslateAnimation + AlphaAnimation)
 * @Return : Animation of a view sliding on the x or y axis while it fades
 * Feature:
 *             - Slides in from the left while fading in (SlideFadeFromLeft)
 *             - Slides out to the left while fading out (SlideFadeToLeft)
 *             - Slides in from the top while fading in (SlideFadeFromTop)
 *             - Support event for : Animation End (OnAnimationEnd)
 */

@BA.Version(1.40f)
@BA.ShortName("ICOSSlideAnimation")
@BA.Author("Sample Author")
@BA.ActivityObject
public class ICOSSlideAnimation extends AbsObjectWrapper<Animation> {
	/**
	 * Holds the BA from the last Slide call.
	 */
	protected BA ba;
	/**
	 * The lowercased event name is rebuilt by every Slide call.
	 */
	protected String eventName;

	/**
	 * Slides a View in from Distance on its left to its place, fading it in
	 */

	public void SlideFadeFromLeft(BA ba, String EventName, float Distance, long Duration) {
		// Distance is in pixels. A negative Distance makes the view come in from the right
		// instead.
		raisevents(ba, EventName, slideFade(-Distance, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, Duration));
	}

	/**
	 * Slides a View from its place to Distance on its left, fading it out
	 */

	public void SlideFadeToLeft(BA ba, String EventName, float Distance, long Duration) {
		// Nothing sets fillAfter, so once this ends the view is drawn at its own place again,
		// fully visible.
		raisevents(ba, EventName, slideFade(0.0f, -Distance, 0.0f, 0.0f, 1.0f, 0.0f, Duration));
	}

	/**
	 * Slides a View in from Distance above its place, fading it in. A Distance of 0 only fades in.
	 */

	public void SlideFadeFromTop(BA ba, String EventName, float Distance, long Duration) {
		// Only y moves, from -Distance up to 0, while x stays at 0.
		raisevents(ba, EventName, slideFade(0.0f, 0.0f, -Distance, 0.0f, 0.0f, 1.0f, Duration));
	}

	public void StartAnim(View view){
		view.startAnimation(getObject());
	}

	/**
	 * All values are absolute pixels and alpha runs from 0 to 1. Passing 0 for both x and y gives
	 * a pure fade.
	 */
	private AnimationSet slideFade(float fromX, float toX, float fromY, float toY, float fromAlpha, float toAlpha,
			long Duration) {
		// Passing true makes both children share the set's interpolator, so slide and fade keep
		// the same pace.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new TranslateAnimation(fromX, toX, fromY, toY));
		set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
		// The duration set on the AnimationSet is pushed down to both animations.
		set.setDuration(Duration);
		return set;
	}

	/**
	 * Only the suffix is lowercased, so EventName "Slide" gives "Slide_animationend".
	 */
	private void raisevents(final BA ba, String EventName, Animation animation) {
		this.ba = ba;
		// This sets the animation as the wrapped object, so StartAnim works only after it.
		setObject(animation);
		/*
		 * Events
		 */
		eventName = EventName + ("_AnimationEnd").toLowerCase(BA.cul);
		// Each animation keeps the event name it was built with.
		final String event = eventName;
		// With no matching sub there is no listener, and the end of the animation raises nothing.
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
