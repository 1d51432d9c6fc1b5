/*
 * Checks music playback, the music folder chooser, the camera and the speech voice installer
 * through spoken commands and button clicks on the main activity. music() makes a Music folder of
 * three empty mp3 files, gives each a duration in ShadowMediaPlayer and captures the MediaPlayer
 * the activity creates, then opens the app. Tests compare the player shadow's state and data
 * source after each command. EXT is the external storage root, where the app's files land. Cameras
 * added by a test are cleared after it.
 */
package com.alreren.extreme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

public class MediaTest extends ExtremeTest {
	final File EXT = Environment.getExternalStorageDirectory();
	MediaPlayer player;

	@After
	public void noCameras() {
		ShadowCamera.clearCameraInfo();
	}

	/** The player the activity creates, and a music folder of three tracks the host can play. */
	File music() throws Exception {
		// Set before open(), so the player built while the activity opens is captured; set
		// afterwards, player would stay null.
		ShadowMediaPlayer.setCreateListener((p, s) -> player = p);
		File dir = new File(EXT, "Music");
		dir.mkdirs();
		for (String n : new String[] { "alpha.mp3", "beta.mp3", "gamma.mp3" }) {
			new File(dir, n).createNewFile();
			// Each track gets a 600000 ms (ten minute) duration and no preparation delay, so the
			// empty files can be played.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "/" + n), new ShadowMediaPlayer.MediaInfo(600000, 0));
		}
		open();
		return dir;
	}

	@Test
	public void musicPlaysFromTheChosenFolder() throws Exception {
		File dir = music();
		chooseFolder("Music");
		ShadowMediaPlayer p = shadowOf(player);
		host.say("play music");
		assertTrue(m._lstmusic.getVisible());
		assertEquals(3, m._lstmusic.getObject().getCount());
		// The track started may be any of the three, so the check only asks that it is one of
		// them.
		assertEquals(STARTED, p.getState());
		assertTrue(List.of("alpha", "beta", "gamma").stream()
				.anyMatch(n -> p.getDataSource().equals(DataSource.toDataSource(dir + "/" + n + ".mp3"))));
		host.say("pause music");
		assertEquals(PAUSED, p.getState());
		host.say("resume music");
		assertEquals(STARTED, p.getState());
		host.say("stop music");
		assertEquals(STOPPED, p.getState());

		// Playing by name picks the file whose name matches. The aid tab's tag holds "play music
		// in app :" followed by that file's path.
		host.say("play beta");
		assertEquals(STARTED, p.getState());
		assertEquals(DataSource.toDataSource(dir + "/beta.mp3"), p.getDataSource());
		assertTrue(m._aidtab.getVisible());
		assertEquals("Tap to play music in app, hold to dismiss", m._lblaidtab.getText());
		assertEquals("play music in app :" + dir + "/beta.mp3", m._lblaidtab.getTag());

		// Tapping row 2 plays gamma, so the list runs alpha, beta, gamma.
		shadowOf(m._lstmusic.getObject()).performItemClick(2);
		assertEquals(DataSource.toDataSource(dir + "/gamma.mp3"), p.getDataSource());
		assertEquals(STARTED, p.getState());

		// The random track is picked from the whole folder, even when it holds only one.
		new File(dir, "alpha.mp3").delete();
		new File(dir, "gamma.mp3").delete();
		// Only beta is left, so it must be the track played.
		host.say("play music");
		assertEquals(DataSource.toDataSource(dir + "/beta.mp3"), p.getDataSource());
	}

	@Test
	public void withoutAMusicFolderOnlyTheHintIsSaid() throws Exception {
		music();
		// With no folder chosen, both commands only give the hint; the player stays IDLE and the
		// list stays hidden and empty.
		for (String c : new String[] { "play music", "pause music" }) {
			host.say(c);
			assertEquals(c, "sir, No music folder set. Press and hold on my face to add.", m._saying.getText());
			assertEquals(c, IDLE, shadowOf(player).getState());
		}
		assertEquals("sir, No music folder set. Press and hold on my face to add.", Host.spoken());
		assertFalse(m._lstmusic.getVisible());
		assertEquals(0, m._lstmusic.getObject().getCount());
	}

	@Test
	public void folderChooserSavesOnlyAChosenFolder() throws Exception {
		open();
		File dir = new File(EXT, "Music");
		dir.mkdirs();
		m._imgtrag.getObject().performLongClick();
		// The first round closes the chooser with Cancel and the second with Back pressed and
		// released; both must close the dialog without saving.
		for (int back = 0; back < 2; back++) {
			final boolean key = back == 1;
			// Queued before the click that opens the chooser, so the block acts on the open
			// dialog.
			Host.postToMain(() -> {
				clsexplorer e = main.mostCurrent._folderexplorer;
				shadowOf(e._lvfiles).performItemClick(e._items.indexOf("Music"));
				if (key) {
					e._dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					e._dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				} else
					e._btncancel.performClick();
				assertFalse(e._dialog.isShowing());
			});
			m._btnmusicfolder.getObject().performClick();
		}
		assertFalse(internal("music.txt").exists());
		// Neither round saved: no music.txt exists, and the folder field holds the text "null".
		assertEquals("null", main._musicfolder);

		chooseFolder("Music");
		// The chosen path is written to music.txt under the key "musicfolder" and read back with
		// B4A's File.ReadMap.
		assertEquals(dir.getPath(), anywheresoftware.b4a.objects.streams.File.ReadMap(internal("").getPath(), "music.txt").Get("musicfolder"));
		assertEquals(dir.getPath(), main._musicfolder);
		assertEquals("sir, " + dir + " is now your default music folder. ", Host.spoken());
	}

	@Test
	public void cameraPreviewPictureAndSelfie() throws Exception {
		open();
		host.register(FRIENDS);
		// No camera is registered yet, so the app can open none and shows a toast.
		host.say("camera");
		assertEquals("Cannot open camera.", Host.toast());

		// Camera 0 faces back and camera 1 front; "camera" opens 0, and "selfie" must open the
		// front camera, 1.
		for (int facing = 0; facing < 2; facing++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = facing == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
			ShadowCamera.addCameraInfo(facing, info);
		}
		host.say("camera");
		assertTrue(m._pnlcam.getVisible());
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertTrue(Host.toast().endsWith("tap to take a Picture"));

		File pics = new File(EXT, "multiverse extreme/camera pics");
		for (String c : new String[] { "take picture", "selfie" }) {
			host.say(c);
			assertEquals(c, c.equals("selfie") ? 1 : 0, ShadowCamera.getLastOpenedCameraId());
			// Six seconds of looper time lets the capture and what follows it run before the
			// checks.
			idleFor(6);
			assertEquals(c, "Picture captured", Host.spoken());
			assertFalse(m._pnlcam.getVisible());
			assertEquals("Tap to view pic, hold to dismiss", m._lblaidtab.getText());
			String tag = (String) m._lblaidtab.getTag();
			assertTrue(tag, tag.startsWith("pic :file://" + pics + "/extreme") && tag.endsWith(".jpg"));
			assertTrue(tag, new File(tag.substring(12)).delete());
		}
	}

	@Test
	public void ttsVoiceInstallAndTtsSettings() throws Exception {
		open();
		m._imgtrag.getObject().performLongClick();
		m._btnsettings.getObject().performClick();
		// Drops the launch made by the settings button, so only the installer's launch is counted
		// below.
		Host.startedActivities();
		m._btnttsvoice.getObject().performClick();
		// Clicking the voice button must leave each of these files on external storage, none of
		// them empty.
		for (String f : new String[] { "flite-data/cg/voices-20150129.list", "flite-data/cg/eng/USA/male;rms.cg.flitevox",
				"install package/flite tts engine.apk" })
			assertTrue(f, new File(EXT, f).length() > 0);
		List<Intent> started = Host.startedActivities();
		assertEquals(1, started.size());
		assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
		assertEquals("application/vnd.android.package-archive", started.get(0).getType());
		// The package is offered for install through a view intent with the package-archive type
		// and a file URI.
		assertEquals("file://" + EXT + "/install package/flite tts engine.apk", started.get(0).getDataString());

		m._btngotottssettings.getObject().performClick();
		// The second button opens the system speech settings screen.
		assertEquals("com.android.settings.TTS_SETTINGS", Host.startedActivities().get(0).getAction());
	}
}
