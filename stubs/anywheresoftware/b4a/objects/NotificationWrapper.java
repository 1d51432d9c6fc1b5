// Stand-in for the B4A runtime's NotificationWrapper: a status bar notification whose icon is
// named by its drawable resource; tapping it opens the app (or the activity given to SetInfo).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private static final String CHANNEL = "b4a_notifications";
	private int icon;
	private boolean vibrate = true, sound = true, onGoing, autoCancel;
	private String title = "", body = "";
	private PendingIntent contentIntent;

	public void Initialize() {
		icon = 0;
	}

	/** The name of a drawable resource of the app, such as "icon". */
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
		if (id == 0)
			throw new RuntimeException("Notification icon not found: " + name);
		icon = id;
	}

	public void setVibrate(boolean value) {
		vibrate = value;
	}

	public void setSound(boolean value) {
		sound = value;
	}

	public void setOnGoingEvent(boolean value) {
		onGoing = value;
	}

	public void setAutoCancel(boolean value) {
		autoCancel = value;
	}

	/** Activity: an activity class or module name to open when tapped; "" opens the app. */
	public void SetInfo(BA ba, String title, String body, Object activity) throws ClassNotFoundException {
		this.title = title;
		this.body = body;
		Context c = BA.applicationContext;
		Intent i;
		if (activity instanceof Class)
			i = new Intent(c, (Class<?>) activity);
		else if (activity == null || String.valueOf(activity).length() == 0)
			i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		else
			i = new Intent(c, Class.forName(ba.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul)));
		if (i == null)
			i = new Intent();
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		contentIntent = PendingIntent.getActivity(c, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public void Notify(int id) {
		Context c = BA.applicationContext;
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder b;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(c, CHANNEL);
		} else {
			b = new Notification.Builder(c);
		}
		// No light is set here, unlike B4A, whose notifications show a light by default.
		int defaults = (vibrate ? Notification.DEFAULT_VIBRATE : 0) | (sound ? Notification.DEFAULT_SOUND : 0);
		b.setSmallIcon(icon).setContentTitle(title).setContentText(body).setOngoing(onGoing).setAutoCancel(autoCancel)
				.setDefaults(defaults).setContentIntent(contentIntent);
		nm.notify(id, b.build());
	}

	public void Cancel(int id) {
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(id);
	}
}
