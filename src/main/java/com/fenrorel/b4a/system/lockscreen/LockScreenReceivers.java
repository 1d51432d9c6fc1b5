/*
 * Keeps a lock screen activity in step with device events by registering five broadcast receivers
 * together on one context. Screen on, screen off and a custom wake action launch
 * LockScreenActivity while no call is active, and set or clear its screen-on window flag.
 * Phone-state changes finish the activity when a call starts and relaunch it once the phone is
 * idle again. The static phoneIdle flag is shared between the phone and screen receivers. Headset
 * and Bluetooth events record whether a headset with a microphone is connected.
 */
package com.fenrorel.b4a.system.lockscreen;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;

@BA.Hide
public class LockScreenReceivers {

	private Context context;
	private boolean registered = false;
	
	// Receivers
	private ScreenReceiver screenReceiver;
	private PhoneStateReceiver phoneStateReceiver;
	private UserPresentReceiver userPresentReceiver;
	private HeadsetReceiver headsetReceiver;
	private BluetoothReceiver bluetoothReceiver;
	
	// Track states
	private boolean headsetPlugged = false;
	private boolean bluetoothConnected = false;
	
	public LockScreenReceivers(Context context) {
		this.context = context;
		
		// The instance is not kept; only the effect of constructing it is used.
		new com.fenrorel.b4a.system.lockscreen.LockScreenInitializer(context);
		
		// Create receivers
		this.screenReceiver = new ScreenReceiver();
		this.phoneStateReceiver = new PhoneStateReceiver();
		this.userPresentReceiver = new UserPresentReceiver();
		this.headsetReceiver = new HeadsetReceiver();
		this.bluetoothReceiver = new BluetoothReceiver();
	}
	
	/**
	 * The registered flag makes repeated calls harmless: enabling twice registers nothing twice,
	 * and disabling while unregistered skips unregisterReceiver, which throws for a receiver that
	 * is not registered.
	 */
	final void setReceiversRegistered(boolean enabled) {
		if (enabled) {
			// Register receivers
			if (!registered) {
				IntentFilter intf;
				
				intf = new IntentFilter();
				intf.addAction(Intent.ACTION_SCREEN_ON);
				intf.addAction(Intent.ACTION_SCREEN_OFF);
				// This custom action sends broadcasts down the same launch path as real screen
				// events.
				intf.addAction("com.fenrorel.b4a.system.lockscreen.intent.ACTION_WAKE");
				this.context.registerReceiver(this.screenReceiver, intf);
				
				intf = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
				this.context.registerReceiver(this.phoneStateReceiver, intf);
				
				intf = new IntentFilter(Intent.ACTION_USER_PRESENT);
				this.context.registerReceiver(this.userPresentReceiver, intf);
				
				intf = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
				this.context.registerReceiver(this.headsetReceiver, intf);
				
				intf = new IntentFilter();
				intf.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
				intf.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
				this.context.registerReceiver(this.bluetoothReceiver, intf);
				
				this.registered = true;
			}
		} else {
			// Unregister receivers
			if (this.registered) {
				this.context.unregisterReceiver(this.screenReceiver);
				this.context.unregisterReceiver(this.phoneStateReceiver);
				this.context.unregisterReceiver(this.userPresentReceiver);
				this.context.unregisterReceiver(this.headsetReceiver);
				this.context.unregisterReceiver(this.bluetoothReceiver);
				this.registered = false;
			}
		}
	}
	
	final class ScreenReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)
			|| intent.getAction().equals(Intent.ACTION_SCREEN_OFF)
			|| intent.getAction().equals("com.fenrorel.b4a.system.lockscreen.intent.ACTION_WAKE")) {
				// Because phoneIdle starts true, screen events launch the lock screen before any
				// phone-state broadcast has arrived.
				if (PhoneStateReceiver.phoneIdle) {
					
					LockScreenActivity.start(context);
					
					// FLAG_TURN_SCREEN_ON is set while the screen is on and cleared when it goes off
					if (!LockScreenActivity.isClosed()) {
						if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
							LockScreenActivity.instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
						}
						if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
							LockScreenActivity.instance.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
						}
					}
					
				}
			}
		}
	}
	
	final class UserPresentReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
		}
	}
	
	static final class PhoneStateReceiver extends BroadcastReceiver {
		/**
		 * Static, so the screen receiver can read it without a reference to this receiver.
		 */
		static boolean phoneIdle = true;
		
		@Override
		public final void onReceive(Context context, Intent intent) {
			String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
			// Any state other than idle, such as ringing or off-hook, counts as busy.
			phoneIdle = phoneState.equals(TelephonyManager.EXTRA_STATE_IDLE);
			if (!phoneIdle) {
				if (!LockScreenActivity.isClosed()) {
					// Marks the close as caused by a call, so that the next idle state relaunches
					// the activity.
					LockScreenActivity.closedForCall = true;
					
					LockScreenActivity.instance.finish();
					
				}
			} else {
				if (LockScreenActivity.closedForCall) {
					LockScreenActivity.start(context);
				}
			}
		}
		
	}
	
	final class HeadsetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// A nonzero state means a headset is plugged in, but the microphone extra then decides
			// the flag. For example, state 1 with microphone 0 leaves headsetPlugged false.
			headsetPlugged = (intent.getIntExtra("state", 0) != 0);
			if (headsetPlugged) {
				headsetPlugged = (intent.getIntExtra("microphone", 0) != 0);
			}
		}
	}
	
	final class BluetoothReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// check headset connection
			BluetoothDevice bd = intent.getExtras().getParcelable(BluetoothDevice.EXTRA_DEVICE);
			int btDeviceClass = bd.getBluetoothClass().getDeviceClass();
			// Device classes are values, not bit flags, so each is compared whole. A connect sets the
			// flag and a disconnect clears it.
			if (btDeviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
			|| btDeviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
			|| btDeviceClass == BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE) {
				// Events from any other device class leave the flag as it was.
				bluetoothConnected = intent.getAction().equals(BluetoothDevice.ACTION_ACL_CONNECTED);
			}
		}
	}
	
}
