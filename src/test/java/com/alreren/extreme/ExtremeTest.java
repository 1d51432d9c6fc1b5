package com.alreren.extreme;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.time.Duration;

/** Starts Extreme the way its host does; each test begins unregistered on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public abstract class ExtremeTest {
	protected Host host = new Host();
	protected main m;

	@Before
	public void resetProcess() {
		// A new Robolectric test is a new process: the B4A process state starts again.
		main.processBA = null;
		main.mostCurrent = null;
		extreme.processBA = null;
		try {
			java.lang.reflect.Field f = main.class.getDeclaredField("processGlobalsRun");
			f.setAccessible(true);
			f.set(null, false);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	protected main open() {
		m = host.open();
		return m;
	}

	protected static void idleFor(long seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Registers as the user does: face long press, lock icon, invite five friends, Send. */
	protected void register() {
		m._imgtrag.getObject().performLongClick();
		m._btnregister.getObject().performClick();
		m._btngotoregister1.getObject().performClick();
		m._txtphregister1.setText("5550000001");
		m._txtphregister2.setText("5550000002");
		m._txtphregister3.setText("5550000003");
		m._txtphregister4.setText("5550000004");
		m._txtphregister5.setText("5550000005");
		m._btnsendregister.getObject().performClick();
		Host.idle();
	}

	/** Installs an app with a launcher activity on the host. */
	protected static void install(String packageName, String label) {
		ShadowPackageManager pm = shadowOf(Host.app().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		pm.installPackage(info);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = packageName;
		ri.activityInfo.name = packageName + ".Main";
		ri.activityInfo.applicationInfo = info.applicationInfo;
		pm.addResolveInfoForIntent(launcher, ri);
	}

	protected static File internal(String name) {
		return new File(Host.app().getFilesDir(), name);
	}
}
