// Stand-in for the B4A runtime's MediaPlayerWrapper: plays a media file; it raises <name>_complete
// when the file has played to its end.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper {
	private MediaPlayer player;

	public void Initialize2(final BA ba, String eventName) {
		player = new MediaPlayer();
		final String event = eventName.toLowerCase(BA.cul) + "_complete";
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				ba.raiseEvent(MediaPlayerWrapper.this, event);
			}
		});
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

	public boolean IsPlaying() {
		return player.isPlaying();
	}
}
