// Stand-in for the Reflection add-on's Reflection: runs methods of a target object by name through
// Java reflection, arguments given as text with their type names.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	public Object GetActivity(BA ba) {
		return ba.currentActivity();
	}

	/** Runs a public no-argument method of Target. */
	public Object RunMethod(String method) throws Exception {
		return invoke(Target.getClass().getMethod(method), new Object[0]);
	}

	/** Runs a public one-argument method of Target; arg is text of the given type. */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> cls = typeOf(type);
		return invoke(Target.getClass().getMethod(method, cls), new Object[] { parse(arg, cls) });
	}

	private Object invoke(Method m, Object[] args) throws Exception {
		m.setAccessible(true);
		try {
			return m.invoke(Target, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
		}
	}

	private static Class<?> typeOf(String type) throws ClassNotFoundException {
		switch (type) {
		case "java.lang.int": return int.class;
		case "java.lang.long": return long.class;
		case "java.lang.float": return float.class;
		case "java.lang.double": return double.class;
		case "java.lang.boolean": return boolean.class;
		case "java.lang.short": return short.class;
		case "java.lang.byte": return byte.class;
		case "java.lang.char": return char.class;
		default: return Class.forName(type);
		}
	}

	private static Object parse(String arg, Class<?> cls) {
		if (cls == int.class) return (int) Double.parseDouble(arg);
		if (cls == long.class) return (long) Double.parseDouble(arg);
		if (cls == float.class) return Float.parseFloat(arg);
		if (cls == double.class) return Double.parseDouble(arg);
		if (cls == boolean.class) return Boolean.parseBoolean(arg);
		if (cls == short.class) return (short) Double.parseDouble(arg);
		if (cls == byte.class) return (byte) Double.parseDouble(arg);
		if (cls == char.class) return arg.charAt(0);
		return arg;
	}
}
