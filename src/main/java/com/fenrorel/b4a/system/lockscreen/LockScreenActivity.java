package com.fenrorel.b4a.system.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

/**
 * A full-screen image shown over the system lock screen. A tap on it closes the activity and
 * unlocks the phone.
 */
@BA.Hide
public class LockScreenActivity extends Activity {

	/**
	 * The activity while it is open, set in onCreate and cleared in onDestroy.
	 */
	public static LockScreenActivity instance;
	/**
	 * Set when a call closed the activity, so it is started again once the phone is idle.
	 */
	public static boolean closedForCall = false;
	
	/**
	 * Starting on purpose clears closedForCall, so a restart after a call is not also pending.
	 */
	public static void start(Context context) {
		closedForCall = false;
		Intent intent = new Intent(context, LockScreenActivity.class);
		// SINGLE_TOP keeps repeated screen events from stacking a second lock screen on the first.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// NEW_TASK is required because the context may be a service or receiver rather than an
		// activity.
		context.startActivity(intent);
	}
	
	/**
	 * An activity that is finishing but not yet destroyed already counts as closed.
	 */
	public static boolean isClosed() {
		return instance == null || instance.isFinishing();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		
		// Show over the system lock screen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		
		// The image comes from the app's drawable "lockscr", looked up by name so that the library
		// does not depend on the app's R class.
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// getIdentifier gives 0 when the app has no drawable named "lockscr". The screen is then
		// blank but still unlocks on a tap.
		int id = getResources().getIdentifier("lockscr", "drawable", getPackageName());
		if (id != 0) {
			image.setImageResource(id);
		}
		// A tap unlocks
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(image);
	}
	
	@Override
	protected void onDestroy() {
		// A newer instance may be created before this one is destroyed. Clearing the field only
		// when it is still this one keeps that newer reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
}
