// Stand-in for the B4A runtime's MediaPlayerWrapper: plays a media file.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper {
	private MediaPlayer player;

	/**
	 * The event name is ignored, so no <name>_complete is raised here, unlike B4A's MediaPlayer.
	 */
	public void Initialize2(BA ba, String eventName) {
		player = new MediaPlayer();
	}

	public void Load(String dir, String fileName) throws IOException {
		player.reset();
		player.setDataSource(new java.io.File(dir, fileName).toString());
		player.prepare();
	}

	public void Play() {
		player.start();
	}

	public void Pause() {
		player.pause();
	}

	public void Stop() {
		player.stop();
	}
}
