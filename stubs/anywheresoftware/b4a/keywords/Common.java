// Stand-in for the B4A runtime's Common: the language's keywords and built-in subs. Msgbox2 is
// modal as in B4A: it runs a nested message loop on the main looper until the dialog is answered.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.Random;

@SuppressWarnings("deprecation")
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final KeyCodes KeyCodes = new KeyCodes();

	private static final Random random = new Random();
	private static ProgressDialog progressDialog;

	public static class KeyCodes {
		public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	/** A random integer from min (included) to max (excluded). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (ba.context.getResources().getDisplayMetrics().widthPixels * percentage / 100);
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow2(BA ba, String text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.context, "", text, true, cancelable);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public static void Msgbox(String message, String title, BA ba) {
		new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}

	/**
	 * Shows the question and returns the button pressed, as B4A's DialogResponse: positive -1,
	 * cancel -3, negative -2. An empty button text leaves that button out.
	 */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		final int[] answer = { DialogInterface.BUTTON_NEUTRAL };
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				answer[0] = which;
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			b.setPositiveButton(positive, listener);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, listener);
		if (negative.length() > 0)
			b.setNegativeButton(negative, listener);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		WaitForDialog(b.show());
		return answer[0];
	}

	/**
	 * Runs a nested message loop on the main looper until the dialog is closed. On the host
	 * (Robolectric) the loop also ends when no message is due any more: nobody is left to answer.
	 */
	@BA.Hide
	public static void WaitForDialog(Dialog dialog) {
		MessageQueue queue = Looper.myQueue();
		// On the host the loop ends once idle, so an unanswered Msgbox2 returns -3; B4A waits for
		// a button.
		boolean host = "robolectric".equals(Build.FINGERPRINT);
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (dialog.isShowing()) {
				if (host && queue.isIdle())
					return;
				Message msg = (Message) next.invoke(queue);
				if (msg == null)
					return;
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts an activity from an Intent, an activity class or a module name. */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent intent;
		Context context = ba.currentActivity();
		if (context == null)
			context = ba.context;
		if (activity instanceof Intent) {
			intent = (Intent) activity;
		} else if (activity instanceof Class) {
			intent = new Intent(context, (Class<?>) activity);
		} else {
			String name = String.valueOf(activity).toLowerCase(BA.cul);
			intent = new Intent(context, Class.forName(ba.packageName + "." + name));
		}
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Schedules the service to start at the given time: an exact alarm sends a broadcast to the
	 * service's receiver (<service>$<service>_BR), which starts it.
	 */
	public static void StartServiceAtExact(BA ba, Object service, long time, boolean duringSleep)
			throws ClassNotFoundException {
		Class<?> cls = service instanceof Class ? (Class<?>) service
				: Class.forName(ba.packageName + "." + String.valueOf(service).toLowerCase(BA.cul));
		Context context = ba.context.getApplicationContext();
		Intent intent = new Intent(context, Class.forName(cls.getName() + "$" + cls.getSimpleName() + "_BR"));
		PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.setExact(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
	}
}
