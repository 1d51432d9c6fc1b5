// Stand-in for the B4A runtime's ServiceHelper. With no Starter service in the project, a
// service's create and start always run at once.
package anywheresoftware.b4a.objects;

import android.app.Service;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}

	public static class StarterHelper {
		/** Runs a service's deferred create and start once the start-up is done; never needed here. */
		public static Runnable waitForLayout;

		public static boolean startFromServiceCreate(BA ba, boolean fromService) {
			return true;
		}

		public static boolean onStartCommand(BA ba) {
			return true;
		}
	}
}
