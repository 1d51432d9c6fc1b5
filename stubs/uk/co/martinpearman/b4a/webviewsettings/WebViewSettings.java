// Stand-in for the WebViewSettings add-on's WebViewSettings: sets a WebView's WebSettings.
package uk.co.martinpearman.b4a.webviewsettings;

import android.webkit.WebView;

/**
 * Has only setLoadsImagesAutomatically in this stub. The WebViewSettings library sets many more
 * WebSettings.
 */
public class WebViewSettings {
	public WebViewSettings() {
	}

	public static void setLoadsImagesAutomatically(WebView webView, boolean enabled) {
		webView.getSettings().setLoadsImagesAutomatically(enabled);
	}
}
