// Stand-in for the B4A Phone add-on's Phone (outside code that no registry serves): phone state and
// settings, and its nested helpers for SMS, calls, vibration, e-mail, speech recognition and sensors.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class Phone {
	/** The action of the SMS delivery broadcast that PhoneEvents raises as smsdelivered. */
	static final String SMS_DELIVERED_ACTION = "b4a.smsdelivered";
	static final String EXTRA_PHONE = "phone";

	/** The mobile data state: CONNECTED, CONNECTING, DISCONNECTED, SUSPENDED or UNKNOWN. */
	public static String GetDataState() {
		TelephonyManager tm = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
		switch (tm.getDataState()) {
		case TelephonyManager.DATA_CONNECTED:
			return "CONNECTED";
		case TelephonyManager.DATA_CONNECTING:
			return "CONNECTING";
		case TelephonyManager.DATA_DISCONNECTED:
			return "DISCONNECTED";
		case TelephonyManager.DATA_SUSPENDED:
			return "SUSPENDED";
		default:
			return "UNKNOWN";
		}
	}

	/** The named system setting as text, from the global, secure or system table; "" when none has it. */
	public static String GetSettings(String name) {
		ContentResolver cr = BA.applicationContext.getContentResolver();
		String v = Settings.Global.getString(cr, name);
		if (v == null)
			v = Settings.Secure.getString(cr, name);
		if (v == null)
			v = Settings.System.getString(cr, name);
		return v == null ? "" : v;
	}

	public static void SendBroadcastIntent(Intent intent) {
		BA.applicationContext.sendBroadcast(intent);
	}

	public static class PhoneSms {
		private static int requestCode = 1;

		/**
		 * Sends the text; its delivery report comes back as PhoneEvents' smsdelivered. A text too long for
		 * one message goes as a multipart message, reported once its last part is delivered.
		 */
		public static void Send(String phoneNumber, String text) {
			Context c = BA.applicationContext;
			Intent delivered = new Intent(SMS_DELIVERED_ACTION).setPackage(c.getPackageName())
					.putExtra(EXTRA_PHONE, phoneNumber);
			PendingIntent pi = PendingIntent.getBroadcast(c, requestCode++, delivered, PendingIntent.FLAG_IMMUTABLE);
			SmsManager sm = SmsManager.getDefault();
			int[] length = SmsMessage.calculateLength(text, false);
			if (length[0] <= 1) {
				sm.sendTextMessage(phoneNumber, null, text, null, pi);
				return;
			}
			// Parts of a multipart message hold 153 GSM septets or 67 UCS-2 characters.
			int limit = length[3] == SmsMessage.ENCODING_7BIT ? 153 : 67;
			ArrayList<String> parts = new ArrayList<String>();
			ArrayList<PendingIntent> reports = new ArrayList<PendingIntent>();
			for (int start = 0, end; start < text.length(); start = end) {
				end = text.offsetByCodePoints(start, 1);
				while (end < text.length()
						&& SmsMessage.calculateLength(text.substring(start, text.offsetByCodePoints(end, 1)), false)[1] <= limit)
					end = text.offsetByCodePoints(end, 1);
				parts.add(text.substring(start, end));
				reports.add(end < text.length() ? null : pi);
			}
			sm.sendMultipartTextMessage(phoneNumber, null, parts, null, reports);
		}
	}

	public static class PhoneCalls {
		/** An intent that calls the number. */
		public static Intent Call(String number) {
			return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		}
	}

	public static class PhoneVibrate {
		public static void Vibrate(BA ba, long ms) {
			Vibrator v = (Vibrator) ba.context.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
		}
	}

	/** Needed to listen for the phone state; PhoneEvents reads the state from the broadcasts. */
	public static class PhoneId {
	}

	/**
	 * Holds only To and Body in this stub. The Phone library's Email also has Subject, CC, BCC and
	 * Attachments, and a GetHtmlIntent method.
	 */
	public static class Email {
		public List To = new List();
		public String Body = "";

		public Email() {
			To.Initialize();
		}

		/** An intent that sends the mail to the To addresses with Body as text. */
		public Intent GetIntent() {
			String[] to = new String[To.getSize()];
			for (int i = 0; i < to.length; i++)
				to[i] = String.valueOf(To.Get(i));
			Intent i = new Intent(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_EMAIL, to);
			i.putExtra(Intent.EXTRA_TEXT, Body);
			i.setType("message/rfc822");
			return i;
		}
	}

	public static class VoiceRecognition {
		private String eventName;
		private String language;
		private String prompt;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public void setLanguage(String language) {
			this.language = language;
		}

		public void setPrompt(String prompt) {
			this.prompt = prompt;
		}

		/** Whether an activity handles speech recognition. */
		public boolean IsSupported() {
			Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			return !BA.applicationContext.getPackageManager().queryIntentActivities(i, 0).isEmpty();
		}

		/**
		 * Starts the recognizer; what it heard comes as <event>_result(success, texts). The result reaches
		 * the activity before it resumes, so it is raised even while the activity counts as paused.
		 */
		public void Listen(final BA ba) {
			Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			if (language != null && language.length() > 0)
				i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
			if (prompt != null && prompt.length() > 0)
				i.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
			ba.startActivityForResult(new BA.IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent data) {
					List texts = new List();
					texts.Initialize();
					ArrayList<String> heard = data == null ? null
							: data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					boolean success = resultCode == Activity.RESULT_OK && heard != null && !heard.isEmpty();
					if (success)
						for (String s : heard)
							texts.Add(s);
					ba.raiseEvent2(VoiceRecognition.this, true, eventName + "_result", false, success, texts);
				}
			}, i);
		}
	}

	/** Listens to one sensor type and raises what it reads. */
	private static abstract class SensorListener {
		private SensorEventListener listener;

		boolean start(final BA ba, final int type) {
			stop();
			SensorManager sm = (SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE);
			Sensor sensor = sm.getDefaultSensor(type);
			if (sensor == null)
				return false;
			listener = new SensorEventListener() {
				public void onSensorChanged(SensorEvent event) {
					if (event.sensor == null || event.sensor.getType() == type)
						changed(ba, event);
				}

				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
			return sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}

		void stop() {
			if (listener == null)
				return;
			((SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(listener);
			listener = null;
		}

		abstract void changed(BA ba, SensorEvent event);
	}

	public static class PhoneAccelerometer {
		private String eventName;
		private final SensorListener sensor = new SensorListener() {
			void changed(BA ba, SensorEvent e) {
				ba.raiseEvent(PhoneAccelerometer.this, eventName + "_accelerometerchanged", e.values[0], e.values[1],
						e.values[2]);
			}
		};

		/** Raises <event>_accelerometerchanged(x, y, z); false when the device has no accelerometer. */
		public boolean StartListening(BA ba, String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
			return sensor.start(ba, Sensor.TYPE_ACCELEROMETER);
		}

		public void StopListening(BA ba) {
			sensor.stop();
		}
	}

	/**
	 * Has only the TYPE_PROXIMITY constant in this stub. The Phone library's PhoneSensors also
	 * defines other types, such as TYPE_ACCELEROMETER and TYPE_LIGHT.
	 */
	public static class PhoneSensors {
		public static final int TYPE_PROXIMITY = Sensor.TYPE_PROXIMITY;
		private int type;
		private String eventName;
		private final SensorListener sensor = new SensorListener() {
			void changed(BA ba, SensorEvent e) {
				ba.raiseEvent(PhoneSensors.this, eventName + "_sensorchanged", new Object[] { e.values.clone() });
			}
		};

		public void Initialize(int type) {
			this.type = type;
		}

		/** Raises <event>_sensorchanged(values); false when the device has no such sensor. */
		public boolean StartListening(BA ba, String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
			return sensor.start(ba, type);
		}

		public void StopListening(BA ba) {
			sensor.stop();
		}
	}
}
