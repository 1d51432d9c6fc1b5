package de.galsavan.keygen;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.input.IInputManager;
import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;

import org.robolectric.shadows.ShadowUiAutomation;

import java.lang.reflect.Proxy;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/**
 * The host's part for key presses sent with Instrumentation: Robolectric's input manager service
 * drops injected events; here they go to the focused window, as Android's input system does.
 */
public final class KeyHost {
	/** From now on (this test), injected key presses reach the focused window. */
	public static void takeInjectedKeys() {
		// The service Robolectric already has. Every call except the injection is forwarded to it.
		IInputManager real = InputManagerGlobal.getInstance().getInputManagerService();
		// Replaces the global input manager service with the proxy for the rest of this test.
		InputManagerGlobal.createTestSession((IInputManager) Proxy.newProxyInstance(IInputManager.class.getClassLoader(),
				new Class<?>[] { IInputManager.class }, (p, m, args) -> {
					// Only injectInputEventToTarget is taken over.
					if (!m.getName().equals("injectInputEventToTarget"))
						return m.invoke(real, args);
					// The event is handled on the main thread; the sender waits until it was.
					FutureTask<Boolean> handled = new FutureTask<>(() -> ShadowUiAutomation.injectInputEvent((InputEvent) args[0]));
					new Handler(Looper.getMainLooper()).post(handled);
					// Blocks the sending thread until the main looper runs the event. Someone else
					// must idle that looper, so this must not be called from the main thread.
					return handled.get();
				}));
	}

	/** Runs what the main thread is posted until done holds (at most 5 s), e.g. a key sent by Keygen. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of about 10 ms, roughly 5 s. It stops early once done holds and does not fail
		// on timeout, so callers check done themselves.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Runs the step on a worker thread while the main thread runs what it posts; gives what it threw. */
	public static Throwable offMain(Runnable step) throws InterruptedException {
		Throwable[] failed = new Throwable[1];
		Thread worker = new Thread(() -> {
			try {
				step.run();
			} catch (Throwable t) {
				// Kept in an array because the lambda can only write to an effectively final
				// holder.
				failed[0] = t;
			}
		}, "worker");
		worker.start();
		// Idles between short joins, so main-thread work the worker waits on runs meanwhile.
		while (worker.isAlive()) {
			shadowOf(Looper.getMainLooper()).idle();
			worker.join(10);
		}
		// Runs what the worker posted just before it ended.
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the step completed without throwing.
		return failed[0];
	}
}
