/*
 * Types commands and checks the address the browser shadow last loaded and the reply shown, for
 * sites, searches, maps, encyclopedia lookups, weather and social pages. Some commands need
 * registration or a connection and are refused with a message and no load. Encyclopedia answers
 * come back through the page's JavaScript interface, which the test calls directly with sample
 * HTML.
 */
package com.alreren.extreme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class WebTest extends ExtremeTest {
	/**
	 * The reply for commands kept for registered apps.
	 */
	static final String NOT_REGISTERED = "Sorry, sir but this function is available in registered apps only.";

	/** Opens Extreme on a host with wifi whose browser reports each page loaded. */
	void openOnline() {
		Host.connection(true, false);
		open();
		// Makes each later load run the page-loaded client callbacks, so the app sees its pages
		// finish.
		web().performSuccessfulPageLoadClientCallbacks();
	}

	ShadowWebView web() {
		return shadowOf(m._browser.getObject());
	}

	/** Types the command and checks the page the browser loads and what Extreme says. */
	void loads(String command, String url, String saying) {
		host.say(command);
		// The command is the failure message, so a wrong row names itself.
		assertEquals(command, url, web().getLastLoadedUrl());
		assertEquals(command, saying, m._saying.getText());
	}

	@Test
	public void sitesAndSearchesLoadTheirPages() {
		openOnline();
		// Each row holds the command, the address it must load and the text shown; queries keep
		// their spaces unencoded.
		String[][] table = {
				{ "shop", "www.amazon.com", "sir, opening shop. " },
				{ "example.com", "http://example.com", "sir, loading your website. " },
				{ "www.example.org", "http://www.example.org", "sir, loading your website. " },
				{ "video of cats", "https://www.youtube.com/results?search_query=cats", "sir , wait a minute..." },
				{ "how to cook rice", "https://www.youtube.com/results?search_query=cook rice", "sir , wait .." },
				{ "search for cats", "https://www.bing.com/search?q=cats", "sir , wait .." },
				{ "google cats", "https://www.google.com/search?q=cats", "sir , wait .." },
				{ "google", "https://www.google.com", "sir , going to google.." },
				{ "pictures of cats", "https://www.bing.com/images/search?q=cats", "sir , getting pictures.." },
				{ "news on india", "https://www.bing.com/news/search?q=india", "Hmm.. getting latest news feeds.." },
				{ "tell me about cats", "https://www.bing.com/news/search?q=cats", "On it. " },
				{ "translate hello in french", "http://www.google.com.au/search?hl=en&q=translate hello in french",
						"sir, Approaching google for translation. " },
				{ "news", "http://www.bbc.com/news", "sir, opening bbc news. " },
				{ "go to paris", "https://www.bing.com/mapspreview?q=paris", "sir, Checking place on bing maps, paris" } };
		for (String[] row : table)
			loads(row[0], row[1], row[2]);
		// Only the last reply is what was spoken at the end.
		assertEquals("sir, Checking place on bing maps, paris", Host.spoken());
		assertTrue(m._aidtab.getVisible());
		// A map command also shows the aid tab with a launch action for the place.
		assertEquals("launch map :paris", m._lblaidtab.getTag());

		// The page shows once loaded, and goes when Extreme next says something.
		assertTrue(m._browser.getVisible());
		host.say("how are you");
		assertFalse(m._browser.getVisible());
	}

	@Test
	public void whereIsAndDownloadAreForRegisteredApps() {
		openOnline();
		m._usercity.setText("Rome");
		host.say("where is paris");
		// Before registration both commands are refused and nothing is loaded.
		assertEquals(NOT_REGISTERED, m._saying.getText());
		host.say("download chess");
		assertEquals(NOT_REGISTERED, m._saying.getText());
		assertNull(web().getLastLoadedUrl());

		host.register(FRIENDS);
		// Once registered, the saved city is added to the map query after "from".
		loads("where is paris", "https://www.bing.com/mapspreview?q=paris from Rome", "sir, Checking place on bing maps, paris");
		assertEquals("launch map :paris from Rome", m._lblaidtab.getTag());
		loads("download chess", "https://play.google.com/store/search?q=chess", "sir, Deploying download ");
		Host.startedActivities();
		// One more word sends the download to a market search intent instead of a page, with the
		// whole phrase as the query.
		host.say("download chess game");
		List<Intent> started = Host.startedActivities();
		assertEquals(1, started.size());
		assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
		assertEquals("market://search?q=chess game", started.get(0).getDataString());
	}

	@Test
	public void searchesNeedAConnection() {
		// With both connection flags off, searches are refused; either flag alone is enough.
		Host.connection(false, false);
		open();
		host.say("search for cats");
		assertEquals("sir ,First connect to internet", m._saying.getText());
		assertNull(web().getLastLoadedUrl());
		Host.connection(false, true);
		loads("search for dogs", "https://www.bing.com/search?q=dogs", "sir , wait ..");
		Host.connection(true, false);
		loads("search for cats", "https://www.bing.com/search?q=cats", "sir , wait ..");
	}

	@Test
	public void wikipediaAnswersAreReadFromThePage() throws Exception {
		openOnline();
		loads("who is einstein", "https://en.wikipedia.org/wiki/einstein", "Searching.");
		loads("define gravity", "https://en.wikipedia.org/wiki/gravity", " I am thinking.");
		// An empty topic still loads the article root.
		loads("what is", "https://en.wikipedia.org/wiki/", "sir , I am searching for the desired results");
		loads("what is paris", "https://en.wikipedia.org/wiki/paris", "sir , I am searching for the desired results");
		assertTrue("the loaded page is asked for its HTML", web().getLastEvaluatedJavascript().contains("Process_HTML"));
		((WebViewExtras.JavascriptInterfaceObject) web().getJavascriptInterface("B4A")).CallSub("Process_HTML", true,
				"<html><body><div>Open main menu</div><p>Paris is the capital of France.</p></body></html>");
		// The handler keeps only the paragraph sentence, lower-cased, and both shows and speaks
		// it: "Paris is the capital of France." becomes "paris is the capital of france.", while
		// the menu text is dropped.
		Host.idle();
		assertEquals("paris is the capital of france.", m._saying.getText());
		assertEquals("paris is the capital of france.", Host.spoken());
	}

	@Test
	public void weatherAndFacebookNotificationsStayShown() {
		openOnline();
		m._usercity.setText("Rome");
		host.say("weather");
		// The saved city goes into the weather query.
		assertEquals("http://www.google.com.au/search?hl=en&q= weather of Rome&meta", web().getLastLoadedUrl());
		assertTrue(m._browser.getVisible());
		host.say("how are you");
		// Unlike other pages, weather and notifications are not hidden by the next answer.
		assertTrue("the weather stays after the next answer", m._browser.getVisible());

		host.say("facebook notifications");
		assertEquals("https://www.m.facebook.com/notifications.php?refid=7", web().getLastLoadedUrl());
		assertTrue(m._browser.getVisible());
		host.say("how are you");
		assertTrue("the notifications stay after the next answer", m._browser.getVisible());
	}

	@Test
	public void facebookStatusAndPages() {
		// No connection is reported here; the status commands start a share intent rather than
		// load a page.
		open();
		host.say("status update hello world");
		assertEquals("Launching facebook update sequence.", m._saying.getText());
		List<Intent> started = Host.startedActivities();
		assertEquals(1, started.size());
		Intent send = started.get(0);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.facebook.katana", send.getPackage());
		assertEquals("hello world", send.getStringExtra(Intent.EXTRA_TEXT));
		// Both word orders start the same share, each with its own reply.
		host.say("update status good day");
		assertEquals("Launching facebook update.", m._saying.getText());
		assertEquals("good day", Host.startedActivities().get(0).getStringExtra(Intent.EXTRA_TEXT));

		host.say("facebook");
		assertEquals("http://www.m.facebook.com", web().getLastLoadedUrl());
		host.say("facebook post");
		// Only the start of the post page's address is fixed; the rest is not checked.
		assertTrue(web().getLastLoadedUrl().startsWith("https://m.facebook.com/composer/mbasic/"));
	}
}
