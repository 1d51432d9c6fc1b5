// Stand-in for the B4A runtime's Timer: while enabled it raises <name>_tick on the main looper
// every interval (milliseconds).
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class Timer {
	private static Handler handler;
	private BA ba;
	private String eventName;
	private long interval;
	private boolean enabled;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!enabled)
				return;
			handler.postDelayed(this, interval);
			ba.raiseEvent(Timer.this, eventName + "_tick");
		}
	};

	public void Initialize(BA ba, String eventName, long interval) {
		if (handler == null || handler.getLooper() != Looper.getMainLooper())
			handler = new Handler(Looper.getMainLooper());
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.interval = interval;
		setEnabled(false);
	}

	public void setEnabled(boolean enabled) {
		if (handler == null)
			throw new RuntimeException("Timer should first be initialized.");
		handler.removeCallbacks(tick);
		this.enabled = enabled;
		if (enabled)
			handler.postDelayed(tick, interval);
	}
}
