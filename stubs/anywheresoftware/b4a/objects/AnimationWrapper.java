// Stand-in for the B4A runtime's AnimationWrapper; only the alpha animation is used. It raises
// <name>_animationend when it ends.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationWrapper extends AbsObjectWrapper<Animation> {
	public void InitializeAlpha(final BA ba, String eventName, float fromAlpha, float toAlpha) {
		AlphaAnimation a = new AlphaAnimation(fromAlpha, toAlpha);
		a.setDuration(1000);
		final String event = eventName.toLowerCase(BA.cul) + "_animationend";
		final Object sender = this;
		if (ba.subExists(event)) {
			a.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					ba.raiseEvent(sender, event);
				}
			});
		}
		setObject(a);
	}

	public void Start(View view) {
		view.startAnimation(getObject());
	}
}
