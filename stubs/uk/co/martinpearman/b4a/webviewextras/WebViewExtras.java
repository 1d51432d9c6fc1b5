// Stand-in for the WebViewExtras add-on's WebViewExtras: a JavaScript interface through which a
// page calls the module's subs, a chrome client raising progress events, and running JavaScript.
package uk.co.martinpearman.b4a.webviewextras;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class WebViewExtras {
	public WebViewExtras() {
	}

	/** The object a page sees under the interface name. */
	public static class JavascriptInterfaceObject {
		private final BA ba;

		public JavascriptInterfaceObject(BA ba) {
			this.ba = ba;
		}

		/** Raises the sub with the one argument and returns its result as text. */
		@JavascriptInterface
		public String CallSub(String subName, boolean callUIThread, String arg) throws Exception {
			final String sub = subName.toLowerCase(BA.cul);
			Callable<Object> call = () -> ba.raiseEvent(null, sub, arg);
			Object result;
			if (!callUIThread || Looper.myLooper() == Looper.getMainLooper()) {
				result = call.call();
			} else {
				FutureTask<Object> task = new FutureTask<Object>(call);
				new Handler(Looper.getMainLooper()).post(task);
				result = task.get();
			}
			return result == null ? null : BA.ObjectToString(result);
		}
	}

	public static void addJavascriptInterface(BA ba, WebView webView, String interfaceName) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JavascriptInterfaceObject(ba), interfaceName);
	}

	/** Raises <eventName>_progresschanged(newProgress) as a page loads. */
	public static void addWebChromeClient(final BA ba, WebView webView, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_progresschanged";
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				ba.raiseEvent(view, event, newProgress);
			}
		});
	}

	public static void executeJavascript(WebView webView, String javascript) {
		webView.evaluateJavascript(javascript, null);
	}
}
