// Stand-in for the B4A Phone add-on's PhoneEvents (outside code that no registry serves): turns the
// system's broadcasts (battery, phone state, screen, packages, storage, connectivity, SMS delivery and
// incoming SMS) into events raised on a module.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	private BA ba;
	private String eventName;
	private BroadcastReceiver receiver;
	private boolean registered;

	/** Listens for the broadcasts whose subs <eventName>_… exist in the module. */
	public void InitializeWithPhoneState(BA ba, String eventName, Phone.PhoneId phoneId) {
		StopListening();
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				handle(intent);
			}
		};
		// Unlike B4A's PhoneEvents, events such as airplanemodechanged, devicestorageok,
		// smssentstatus and shutdown have no broadcast registered here, so their subs are never
		// raised.
		IntentFilter system = new IntentFilter();
		addIf(system, "batterychanged", Intent.ACTION_BATTERY_CHANGED);
		addIf(system, "phonestatechanged", TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		addIf(system, "screenon", Intent.ACTION_SCREEN_ON);
		addIf(system, "screenoff", Intent.ACTION_SCREEN_OFF);
		addIf(system, "userpresent", Intent.ACTION_USER_PRESENT);
		addIf(system, "devicestoragelow", Intent.ACTION_DEVICE_STORAGE_LOW);
		addIf(system, "connectivitychanged", ConnectivityManager.CONNECTIVITY_ACTION);
		register(system, true);
		IntentFilter packages = new IntentFilter();
		addIf(packages, "packageadded", Intent.ACTION_PACKAGE_ADDED);
		addIf(packages, "packageremoved", Intent.ACTION_PACKAGE_REMOVED);
		packages.addDataScheme("package");
		register(packages, true);
		IntentFilter own = new IntentFilter();
		addIf(own, "smsdelivered", Phone.SMS_DELIVERED_ACTION);
		register(own, false);
	}

	public void StopListening() {
		if (receiver != null && registered)
			BA.applicationContext.unregisterReceiver(receiver);
		receiver = null;
		registered = false;
	}

	private void addIf(IntentFilter filter, String event, String action) {
		if (ba.subExists(eventName + "_" + event))
			filter.addAction(action);
	}

	private void register(IntentFilter filter, boolean exported) {
		if (filter.countActions() == 0)
			return;
		registered = true;
		if (Build.VERSION.SDK_INT >= 33)
			BA.applicationContext.registerReceiver(receiver, filter,
					exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
		else
			BA.applicationContext.registerReceiver(receiver, filter);
	}

	private void handle(Intent intent) {
		IntentWrapper iw = new IntentWrapper();
		iw.setObject(intent);
		String action = String.valueOf(intent.getAction());
		if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
			raise("batterychanged", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
					intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100),
					intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, iw);
		} else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
			raise("phonestatechanged", text(intent.getStringExtra(TelephonyManager.EXTRA_STATE)),
					text(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)), iw);
		} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
			raise("screenon", iw);
		} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			raise("screenoff", iw);
		} else if (action.equals(Intent.ACTION_USER_PRESENT)) {
			raise("userpresent", iw);
		} else if (action.equals(Intent.ACTION_DEVICE_STORAGE_LOW)) {
			raise("devicestoragelow", iw);
		} else if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
			raise("packageadded", text(intent.getData() == null ? null : intent.getData().getSchemeSpecificPart()), iw);
		} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
			raise("packageremoved", text(intent.getData() == null ? null : intent.getData().getSchemeSpecificPart()), iw);
		} else if (action.equals(Phone.SMS_DELIVERED_ACTION)) {
			raise("smsdelivered", text(intent.getStringExtra(Phone.EXTRA_PHONE)), iw);
		} else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			NetworkInfo ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			String type = ni != null ? ni.getTypeName() : "";
			String state = ni != null ? ni.getState().toString()
					: intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) ? "DISCONNECTED" : "UNKNOWN";
			raise("connectivitychanged", type, state, iw);
		}
	}

	private void raise(String event, Object... params) {
		ba.raiseEvent(this, eventName + "_" + event, params);
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	/** Raises <event>_messagereceived(from, body) for each incoming SMS; a True answer aborts the broadcast. */
	public static class SMSInterceptor {
		private BroadcastReceiver receiver;

		public void Initialize(String eventName, final BA ba) {
			final String event = eventName.toLowerCase(BA.cul) + "_messagereceived";
			receiver = new BroadcastReceiver() {
				public void onReceive(Context context, Intent intent) {
					SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
					if (messages == null)
						return;
					for (SmsMessage m : messages) {
						if (m == null)
							continue;
						Object r = ba.raiseEvent(SMSInterceptor.this, event, text(m.getOriginatingAddress()),
								text(m.getMessageBody()));
						if (Boolean.TRUE.equals(r) && isOrderedBroadcast())
							abortBroadcast();
					}
				}
			};
			IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
			filter.setPriority(999);
			if (Build.VERSION.SDK_INT >= 33)
				BA.applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
			else
				BA.applicationContext.registerReceiver(receiver, filter);
		}

		public void StopListening() {
			if (receiver != null)
				BA.applicationContext.unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
