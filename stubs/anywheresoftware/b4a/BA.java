// Stand-in for the B4A runtime's BA (outside code that no registry serves): the link between a
// module and Android. It finds a module's subs by name and raises events on them, keeps the
// activity's paused flag and hands activity results back to the object that asked for them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Locale cul = Locale.US;

	public final Context context;
	/** The activity this BA belongs to, or null for a process or service BA. */
	public final Activity activity;
	public final ViewGroup vg;
	public final BA sharedProcessBA;
	public final String packageName;
	public final String className;
	public Service service;
	public HashMap<String, Method> htSubs = new HashMap<String, Method>();
	/** On a process BA: the BA of the module's current activity. */
	public WeakReference<BA> activityBA;

	private boolean activityPaused = true;
	private Exception lastException;
	private final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<Integer, IOnActivityResult>();
	private static int nextRequestCode = 1;

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent intent);
	}

	public BA(Context context, ViewGroup vg, BA sharedProcessBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.sharedProcessBA = sharedProcessBA;
		this.packageName = packageName;
		this.className = className;
		applicationContext = context.getApplicationContext();
		if (sharedProcessBA != null) {
			htSubs = sharedProcessBA.htSubs;
			sharedProcessBA.activityBA = new WeakReference<BA>(this);
		}
	}

	/** The BA that holds the module's state: this one, or the process BA it shares. */
	public BA processBA() {
		return sharedProcessBA != null ? sharedProcessBA : this;
	}

	/** The module's current activity, or null when it has none. */
	public Activity currentActivity() {
		if (activity != null)
			return activity;
		BA a = activityBA == null ? null : activityBA.get();
		return a == null ? null : a.activity;
	}

	/** Maps each static sub "_name" of the module to the key "name". */
	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean value) {
		processBA().activityPaused = value;
	}

	public boolean isActivityPaused() {
		return processBA().activityPaused;
	}

	public void setLastException(Exception e) {
		processBA().lastException = e;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Runs the sub named after the event. Nothing runs while the module is paused, unless
	 * allowDuringPause. A missing sub is skipped (or an error, if asked). A sub that throws makes
	 * the event throw.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		if (!allowDuringPause && isActivityPaused())
			return null;
		Method m = htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof Exception)
				setLastException((Exception) t);
			if (t instanceof RuntimeException)
				throw (RuntimeException) t;
			throw new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the module's hook sub of that name, if it has one; returns whether it handled it. */
	public boolean runHook(String hookName, Object target, Object[] args) {
		Method m = htSubs.get(hookName.toLowerCase(cul));
		if (m == null || m.getParameterTypes().length != (args == null ? 0 : args.length))
			return false;
		Object r = raiseEvent2(target, true, hookName, false, args);
		return Boolean.TRUE.equals(r);
	}

	/** Starts an activity for a result that is handed to the listener. */
	public void startActivityForResult(IOnActivityResult listener, Intent intent) {
		Activity a = currentActivity();
		if (a == null)
			throw new RuntimeException("An activity is needed to start an activity for a result.");
		int code = nextRequestCode++;
		processBA().resultListeners.put(code, listener);
		a.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		IOnActivityResult listener = processBA().resultListeners.remove(requestCode);
		if (listener != null)
			listener.ResultArrived(resultCode, intent);
	}

	/** There is no B4A debugger shell here. */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		DecimalFormat f = new DecimalFormat("0.##########", DecimalFormatSymbols.getInstance(cul));
		return f.format(value);
	}

	public static String NumberToString(float value) {
		return NumberToString(Double.parseDouble(Float.toString(value)));
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		return (long) Double.parseDouble(String.valueOf(o));
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Author {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Version {
		float value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Hide {
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ActivityObject {
	}
}
