// Stand-in for the JavaObject library's JavaObject: wraps any object and runs its public methods
// by name through Java reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Has only InitializeContext and RunMethod in this stub. The JavaObject library also has
 * InitializeStatic, InitializeNewInstance, GetField, SetField and CreateEvent.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
	/** Wraps the current activity, or the BA's context when there is none. */
	public void InitializeContext(BA ba) {
		Object target = ba.currentActivity();
		setObject(target != null ? target : ba.context);
	}

	/** Runs the public method with that name and argument count; args may be null for none. */
	public Object RunMethod(String method, Object[] args) throws Exception {
		Object target = getObject();
		if (args == null)
			args = new Object[0];
		Method found = null;
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
				found = m;
				if (accepts(m.getParameterTypes(), args))
					break;
			}
		}
		if (found == null)
			throw new NoSuchMethodException(method + " with " + args.length + " arguments in " + target.getClass().getName());
		found.setAccessible(true);
		try {
			return found.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
		}
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		for (int i = 0; i < types.length; i++) {
			if (args[i] == null)
				continue;
			Class<?> t = types[i];
			if (t.isPrimitive())
				t = java.lang.invoke.MethodType.methodType(t).wrap().returnType();
			if (!t.isInstance(args[i]) && !(args[i] instanceof Number && Number.class.isAssignableFrom(t)))
				return false;
		}
		return true;
	}
}
