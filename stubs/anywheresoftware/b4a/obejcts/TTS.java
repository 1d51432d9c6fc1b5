// Stand-in for the B4A TTS add-on's TTS (outside code that no registry serves): Android's text to
// speech engine, with <event>_ready(success) raised when the engine is ready.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.Locale;

public class TTS extends AbsObjectWrapper<TextToSpeech> {
	private int utterance;

	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_ready";
		setObject(new TextToSpeech(BA.applicationContext, new TextToSpeech.OnInitListener() {
			public void onInit(int status) {
				ba.raiseEvent(TTS.this, event, status == TextToSpeech.SUCCESS);
			}
		}));
	}

	/** Whether the engine has the language (a country may be ""). */
	public boolean SetLanguage(String language, String country) {
		return getObject().setLanguage(new Locale(language, country)) >= TextToSpeech.LANG_AVAILABLE;
	}

	public void Speak(String text, boolean clearQueue) {
		getObject().speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null,
				"b4a" + (++utterance));
	}

	public void setSpeechRate(float rate) {
		getObject().setSpeechRate(rate);
	}
}
