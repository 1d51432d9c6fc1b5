// Stand-in for the B4A Phone add-on's PackageManagerWrapper (outside code that no registry serves):
// looks up the installed packages, their labels and launch intents.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {
	private static PackageManager pm() {
		return BA.applicationContext.getPackageManager();
	}

	/** The package's launch intent; the wrapper stays uninitialized when it has none. */
	public IntentWrapper GetApplicationIntent(String packageName) {
		IntentWrapper iw = new IntentWrapper();
		Intent i = pm().getLaunchIntentForPackage(packageName);
		if (i != null)
			iw.setObject(i);
		return iw;
	}

	/** The package names of the installed packages. */
	public List GetInstalledPackages() {
		List list = new List();
		list.Initialize();
		for (PackageInfo p : pm().getInstalledPackages(0))
			list.Add(p.packageName);
		return list;
	}

	public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
		return String.valueOf(pm().getApplicationLabel(pm().getApplicationInfo(packageName, 0)));
	}
}
