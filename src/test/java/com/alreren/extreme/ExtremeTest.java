package com.alreren.extreme;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Telephony;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Starts Extreme the way its host does; each test begins unregistered on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public abstract class ExtremeTest {
	/**
	 * JUnit makes a new test instance per test, so each test gets its own Host.
	 */
	protected Host host = new Host();
	protected main m;

	@Before
	public void resetProcess() {
		// A new Robolectric test is a new process: the B4A process state starts again.
		main.processBA = null;
		main.mostCurrent = null;
		extreme.processBA = null;
		try {
			// processGlobalsRun is private and static. Resetting it makes the next open run
			// process globals again.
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
		// Moves the main looper's clock forward, running every task that falls due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The five friends invited when registering. */
	protected static final String[] FRIENDS = { "5550000001", "5550000002", "5550000003", "5550000004", "5550000005" };

	/** Installs an app with a launcher activity on the host. */
	protected static void install(String packageName, String label) {
		ShadowPackageManager pm = shadowOf(Host.app().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		pm.installPackage(info);
		// The launcher intent has to be registered explicitly, or the app would not find the
		// installed package when it looks for apps.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = packageName;
		ri.activityInfo.name = packageName + ".Main";
		ri.activityInfo.applicationInfo = info.applicationInfo;
		pm.addResolveInfoForIntent(launcher, ri);
	}

	/** A real incoming SMS broadcast: an SMS-DELIVER PDU (UCS-2 text) as the radio hands it on. */
	protected static Intent smsReceived(String sender, String text) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(0x00); // no SMSC address
		o.write(0x04); // SMS-DELIVER
		boolean intl = sender.startsWith("+");
		String d = intl ? sender.substring(1) : sender;
		// The address length counts digits, not bytes.
		o.write(d.length());
		o.write(intl ? 0x91 : 0x81);
		for (int i = 0; i < d.length(); i += 2) { // swapped BCD, F-padded
			// Digits are packed in swapped pairs with an F filling the last odd one: "5551234"
			// gives 0x55, 0x15, 0x32, 0xF4.
			int lo = d.charAt(i) - '0', hi = i + 1 < d.length() ? d.charAt(i + 1) - '0' : 0xF;
			o.write(hi << 4 | lo);
		}
		o.write(0x00); // TP-PID
		o.write(0x08); // TP-DCS: UCS-2
		o.write(new byte[] { 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00 }, 0, 7); // time stamp
		byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
		// For UCS-2 the length is in bytes, two per character, so "hi" gives 4.
		o.write(ud.length);
		o.write(ud, 0, ud.length);
		// "3gpp" tells the platform to decode the PDU as GSM rather than CDMA.
		return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
				.putExtra("pdus", new Object[] { o.toByteArray() }).putExtra("format", "3gpp");
	}

	/** Face long press, music folder button; in the chooser goes into the folder and chooses it. */
	protected void chooseFolder(final String folder) {
		m._imgtrag.getObject().performLongClick();
		// Queued before the folder button click below, so it runs once that click has opened the
		// chooser.
		Host.postToMain(() -> {
			clsexplorer e = main.mostCurrent._folderexplorer;
			// The entry must match the folder name exactly. If no entry matches, no item is
			// clicked before OK.
			for (int i = 0; i < e._lvfiles.getAdapter().getCount(); i++)
				if (folder.equals(e._lvfiles.getAdapter().getItem(i)))
					shadowOf(e._lvfiles).performItemClick(i);
			e._btnok.performClick();
		});
		m._btnmusicfolder.getObject().performClick();
	}

	protected static File internal(String name) {
		return new File(Host.app().getFilesDir(), name);
	}
}
