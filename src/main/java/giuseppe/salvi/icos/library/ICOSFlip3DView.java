package giuseppe.salvi.icos.library;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * @Title : ICOSFlip3DView
 * @Description : 3D flip animations on views, built with
 * 				  AccelerateInterpolator() and DecelerateInterpolator()
 * @Return : Animation of a view on the x, y, z axes
 * Feature:
 *             - Creates 3D_Flip_Animation on the view active
 *             - Flips between two views (one flips out, the other flips in)
 *             - AutoRepeat the animation (Repeat Animation = -1)
 *             - The Animation is offset in seconds (Int 1000 milliseconds = 1sec)
 *             - AutoReverse (Auto Reverse Animation)
 *             - Support event for : Animation End (OnAnimationEnd)
 */

@BA.Version(1.40f)
@BA.ShortName("ICOSFlip3DView")
@BA.Author("Sample Author")
@BA.ActivityObject
public class ICOSFlip3DView extends AbsObjectWrapper<Animation> {
	/*
	 * Variables for Animation
	 */
	protected BA ba;
	/**
	 * The lowercased event name is rebuilt by every Flip or Swap call.
	 */
	protected String eventName;
	protected boolean CurrentView;
	private long mDuration;
	private boolean mVisible;
	protected boolean mCurrentView;
	private View v1, v2;
	/**
	 * The Animation Flip value
	 */
	private int mDirection = 0;
	/**
	 * The FROM and TO degrees values
	 */
	private float mFromDegrees = 0.0f;
	private float mToDegrees = 0.0f;
	private float mDegrees = 0.0f;
	/**
	 * The Flip value for turning image or view:
	 * - FLIP_HORIZONTAL
	 * - FLIP_VERTICAL
	 */
	public int FLIP_HORIZONTAL = 1;
	public int FLIP_VERTICAL = 2;
	private boolean isFirstImage = true;

	/**
	 * Animates a View rotating it around the axis given by Direction
	 */

	public void Flip3DView(BA ba, String EventName, View v, float Degrees, long Duration, int Direction) {
		mVisible = false;
		mDirection = Direction;
		mDegrees = Degrees;
		float centerX = v.getWidth() / 2.0f;
		float centerY = v.getHeight() / 2.0f;
		// The pivot is the view's center; for example, a 200x100 view turns around (100, 50).
		Flip3dAnimation rotation = new Flip3dAnimation(0.0f, mDegrees, centerX, centerY);
		rotation.setDuration(Duration);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// This sets the animation as the wrapped object, so AutoRepeat, AutoReverse and StartAnim
		// work only after it.
		raisevents(ba, EventName, rotation);
		// The animation is only built and stored here; StartAnim is what plays it.
		rotation.reset(); 
	}

	/**
	 * Animates a View on the Y and Z axis on rotate
	 */

	public void Flip3DView2(BA ba, String EventName, View v, float FromDegrees, float ToDegrees, long Duration) {
		mVisible = false;
		mDirection = 3;
		mFromDegrees =FromDegrees;
		mToDegrees = ToDegrees;
		float centerX = v.getWidth() / 2.0f;
		float centerY = v.getHeight() / 2.0f;
		Flip3dAnimation rotation = new Flip3dAnimation(mFromDegrees, mToDegrees, centerX, centerY);
		rotation.setDuration(Duration);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		raisevents(ba, EventName, rotation);
		rotation.reset(); 
	}

	/**
	 * Animates two Views: the current one flips out, then the other one flips in.
	 */

	public void Swap2View(BA ba, String EventName, View view1, View view2, long Duration, int Direction){ 
		// mVisible tells the end listener to run the second half of the swap.
		mVisible = true;
		mDuration = Duration;
		mDirection = Direction;
		v1 = view1;
		v2 = view2;
		// The incoming view stays hidden until SwapViews shows it: view2 on the first call, view1 on the next.
		(isFirstImage ? v2 : v1).setVisibility(View.GONE); 
		float centerX = v1.getWidth() / 2.0f;
		float centerY = v1.getHeight() / 2.0f;
		// The first half turns 0 to 90 degrees, so the view ends edge-on.
		Flip3dAnimation  rotation = new Flip3dAnimation(0, 90, centerX, centerY);
		rotation.setDuration(Duration);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		raisevents(ba, EventName, rotation);	
		// Calls take turns: the first animates view1, the next animates view2, and so on.
		if (isFirstImage) { 
			v1.startAnimation(rotation);
			isFirstImage = !isFirstImage;
		} else { 
			v2.startAnimation(rotation);
			isFirstImage = !isFirstImage;
		} 
		rotation.reset(); 
	}

	public void AutoRepeat(){
		// A count of -1 repeats until the animation is cleared.
		getObject().setRepeatCount(-1);
	}

	public void AutoReverse(){
		// This only takes effect together with a repeat count, as set by AutoRepeat.
		getObject().setRepeatMode(Animation.REVERSE);
	}

	/**
	 * The value is in seconds; for example, 3 becomes a 3000 ms offset.
	 */
	public void setStartAnimAtTime(long Seconds){
		getObject().setStartOffset(1000*Seconds);
	}

	public void StartAnim(View view){
		view.startAnimation(getObject());
	}

	/**
	 * The view keeps its state from fillAfter until the animation is cleared here.
	 */
	public void StopAnin(View view){
		view.clearAnimation();
	}

	private void raisevents(BA ba, String EventName, Animation animation) {
		// This records which view is current before the end listener reads it.
		DisplayNextView(isFirstImage, v1, v2);
		// This linear interpolator replaces the one the caller set just before.
		animation.setInterpolator(ba.context, android.R.anim.linear_interpolator);    
		setObject(animation);
		/*
		 * Events
		 */
		eventName = (EventName + "_AnimationEnd").toLowerCase(BA.cul);
		// The listener, and with it the second half of a swap, is attached only when the event sub
		// exists.
		if (ba.subExists(eventName)) {
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) { 
					if (mVisible) { 
						// Posting runs the second half on the UI thread after this frame ends.
						v1.post(new SwapViews(mCurrentView, v1, v2)); 
						ba.raiseEvent(animation, eventName);
					} else {
						ba.raiseEvent(animation, eventName);
					}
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
	private void DisplayNextView(boolean currentView, View v1, View v2) { 
		mCurrentView = currentView;
		this.v1 = v1;
		this.v2 = v2;
	}
	public static double getVersion() {return 1.40d; }

	/**
	 * This class creates and manipulates Animation on the view.
	 */
	@BA.Hide
	public class Flip3dAnimation extends Animation {
		private final float mFromDegrees;
		private final float mToDegrees;
		private final float mCenterX;
		private final float mCenterY;
		private Camera mCamera;
		public Flip3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
			mFromDegrees = fromDegrees;
			mToDegrees = toDegrees;
			mCenterX = centerX;
			mCenterY = centerY;
		} 
		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// The Camera is created here, so applyTransformation depends on initialize having run
			// first.
			mCamera = new Camera();
		} 
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			final float fromDegrees = mFromDegrees;
			// For example, 0 to 90 degrees at time 0.5 gives 45 degrees.
			final float degrees = fromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);
			final float centerX = mCenterX;
			final float centerY = mCenterY;
			final Camera camera = mCamera;
			final Matrix matrix = t.getMatrix();
			// save and restore keep the rotations from adding up across frames.
			camera.save();
			switch (mDirection) {
			case 1:
				camera.rotateY(degrees);
				break;
			case 2:
				camera.rotateX(degrees);
				break;
			case 3:
				camera.rotateY(degrees);
				camera.rotateZ(degrees);
				break;
			}
			camera.getMatrix(matrix);
			camera.restore();
			// Moving to the origin and back makes the view rotate around its center.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
	}
	/**
	 * This class creates an on the view animation/Sliding. 
	 * With two views: one is disppear and other appear
	 */
	@BA.Hide
	public final class SwapViews implements Runnable { 
		private boolean mIsFirstView;
		View v1, v2;
		public SwapViews(boolean isFirstView, View view1, View view2) {
			mIsFirstView = isFirstView;
			v1 = view1;
			v2 = view2;
		}
		@Override
		public void run() {
			// The center comes from v1, so both views are expected to be the same size.
			final float centerX = v1.getWidth() / 2.0f;
			final float centerY = v1.getHeight() / 2.0f;
			Flip3dAnimation rotation = null;
			if (mIsFirstView) { 
				v1.setVisibility(View.GONE);
				v2.setVisibility(View.VISIBLE);
				v2.requestFocus();
				rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
			} else { 
				v2.setVisibility(View.GONE);        
				v1.setVisibility(View.VISIBLE);
				v1.requestFocus(); 
				rotation = new Flip3dAnimation(-90, 0, centerX, centerY); 
			}
			// The second half uses the same duration that Swap2View stored.
			rotation.setDuration(mDuration);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new DecelerateInterpolator());
			if (mIsFirstView) v2.startAnimation(rotation);  
			else v1.startAnimation(rotation);
		}
	}
}
