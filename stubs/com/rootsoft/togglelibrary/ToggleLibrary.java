// Stand-in for the ToggleLibrary add-on's ToggleLibrary: switches the ringer mode, Wi-Fi, location
// (GPS) and Bluetooth of the device. The state lives in Android's services and settings.
package com.rootsoft.togglelibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

@SuppressWarnings({ "deprecation", "MissingPermission" })
public class ToggleLibrary {
	public int RINGER_MODE_SILENT = AudioManager.RINGER_MODE_SILENT;
	public int RINGER_MODE_NORMAL = AudioManager.RINGER_MODE_NORMAL;
	public int RINGER_MODE_VIBRATE = AudioManager.RINGER_MODE_VIBRATE;

	private Context context;

	public void Initialize(BA ba) {
		context = ba.context;
	}

	public void TurnRingerMode(int mode) {
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
	}

	private WifiManager wifi() {
		return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public boolean getWiFi() {
		return wifi().isWifiEnabled();
	}

	public void TurnWiFiOn() {
		wifi().setWifiEnabled(true);
	}

	public void TurnWiFiOff() {
		wifi().setWifiEnabled(false);
	}

	private LocationManager location() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Whether location is on with the GPS provider enabled. */
	public boolean getGPS() {
		LocationManager lm = location();
		return lm.isLocationEnabled() && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public void TurnGPSOn() {
		setLocation(true);
	}

	public void TurnGPSOff() {
		setLocation(false);
	}

	/** Switches location for this user, as the system's location toggle does. */
	private void setLocation(boolean enabled) {
		try {
			location().setLocationEnabledForUser(enabled, Process.myUserHandle());
		} catch (SecurityException e) {
			Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
					enabled ? Settings.Secure.LOCATION_MODE_HIGH_ACCURACY : Settings.Secure.LOCATION_MODE_OFF);
		}
	}

	/** Turns Bluetooth off when it is on, on when it is off. */
	public void ToggleBluetooth() {
		BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		if (adapter == null)
			return;
		if (adapter.isEnabled())
			adapter.disable();
		else
			adapter.enable();
	}
}
