/*
 * Robolectric tests of the ad flow and of NotificationHelper's entry points. In the first test a
 * local HttpServer on ad_url's port answers the request made after the week screen opens. The
 * posted notification is then read back through ShadowNotificationManager and checked for its
 * title, flags, image and tap Intent. setUp clears NotificationHelper's singleton before each test
 * and tearDown stops any server, so the tests can run in any order.
 */
package com.quasaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaro.main.WebViewActivity;
import com.quasaro.model.Ad;
import com.quasaro.util.notification.NotificationHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.x25.apps.tools.R;
import com.x25.apps.tools.zhidaoResult2;

@RunWith(RobolectricTestRunner.class)
public class AdNotificationTest {
	private Application app;
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The helper keeps the NotificationManager of the first context; each test has a new app.
		Field instance = NotificationHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void tearDown() {
		if (server != null) {
			// stop(0) returns without waiting for open exchanges, which frees the port for the
			// next test that binds it.
			server.stop(0);
		}
	}

	/**
	 * getNotification(id) and getAllNotifications read from this shadow whatever was posted to the
	 * app's NotificationManager.
	 */
	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static void send(HttpExchange ex, byte[] body) throws IOException {
		// Giving body.length as the length sends a fixed Content-Length, so the client's read loop
		// ends at the end of the body.
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Opens week 12 and waits for its ad thread. */
	private zhidaoResult2 openWeekScreen() throws InterruptedException {
		zhidaoResult2 a = Robolectric.buildActivity(zhidaoResult2.class,
				new Intent().putExtra("index", 12)).setup().get();
		// getAllStackTraces lists only live threads. Joining the one named "Ads" waits up to 10 s
		// for it to post or give up; a thread that has already ended isn't listed, and nothing
		// waits.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if ("Ads".equals(t.getName())) {
				t.join(10000);
			}
		}
		return a;
	}

	/** The image the notification's content view shows in the slot postNotification fills. */
	private static BitmapDrawable image(Notification n, Context context) {
		// apply inflates the RemoteViews into real views under a throwaway parent.
		View v = n.contentView.apply(context, new FrameLayout(context));
		// The walk always takes the last child, so it finds the image only while the image is the
		// last view at every level of the layout.
		while (v instanceof ViewGroup) {
			v = ((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1);
		}
		return (BitmapDrawable) ((ImageView) v).getDrawable();
	}

	@Test
	public void weekScreenPostsTheServersAd() throws Exception {
		// ad_url sets the port and path the server must answer. It has to name an explicit port,
		// because getPort returns -1 otherwise.
		URI adUrl = URI.create(app.getString(R.string.ad_url));
		String base = "http://127.0.0.1:" + adUrl.getPort();
		// The image and page URLs point back at the same local server, so the whole flow stays on
		// this machine.
		byte[] json = ("{\"id\": 7, \"title\": \"T\", \"content\": \"C\", \"imageUrl\": \"" + base
				+ "/ad.png\", \"url\": \"" + base + "/page\"}").getBytes("UTF-8");
		// The path is relative to the working directory, so the test must run from the project
		// root.
		byte[] png = Files.readAllBytes(Paths.get("stubs/adserver/ad.png"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", adUrl.getPort()), 0);
		// Only the ad_url path and /ad.png are served. /page is never fetched; it is only compared
		// as a string.
		server.createContext(adUrl.getPath(), ex -> send(ex, json));
		server.createContext("/ad.png", ex -> send(ex, png));
		server.start();
		openWeekScreen();

		// Notification id 7 is the ad's id from the JSON above.
		Notification n = notifications().getNotification(7);
		assertEquals("T", shadowOf(n).getContentTitle());
		assertEquals("C", shadowOf(n).getContentText());
		// The test uses exact equality, so FLAG_NO_CLEAR must be the only flag on the ad
		// notification.
		assertEquals(Notification.FLAG_NO_CLEAR, n.flags);
		// The width is compared against the image file served above, so changing that file changes
		// this number.
		assertEquals(64, image(n, app).getBitmap().getWidth());
		// getSavedIntent reads the Intent wrapped in the PendingIntent, which is what a tap would
		// start.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(WebViewActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(base + "/page", ((Ad) tap.getSerializableExtra("adentity")).getUrl());
		assertEquals(app.getString(R.string.appkey), tap.getStringExtra("appkey"));
	}

	@Test
	public void noAdServerNoNotification() throws Exception {
		// No server is started here, so the Ads request fails and must post nothing while the
		// screen still shows week 12.
		TextView heading = (TextView) openWeekScreen().findViewById(R.id.zhidao_tv);
		assertEquals("第 12 孕周", heading.getText().toString());
		assertTrue(notifications().getAllNotifications().isEmpty());
	}

	@Test
	public void showNotificationUsesTheGivenIconAndFlag() {
		Intent intent = new Intent(app, zhidaoResult2.class).putExtra("index", 5);
		// Going by the asserts, the arguments are id, icon, ticker, title, text, Intent and flags,
		// with null in the last place.
		NotificationHelper.getInstance(app).showNotification(3, android.R.drawable.star_on, "tick",
				"title", "text", intent, Notification.FLAG_NO_CLEAR, null);
		Notification n = notifications().getNotification(3);
		assertEquals("title", shadowOf(n).getContentTitle());
		assertEquals("text", shadowOf(n).getContentText());
		assertEquals(android.R.drawable.star_on, n.icon);
		assertEquals(Notification.FLAG_NO_CLEAR, n.flags);
		assertEquals(5, shadowOf(n.contentIntent).getSavedIntent().getIntExtra("index", 0));
	}

	@Test
	public void showAppAdNotificationNamesTheApp() {
		// A null imageUrl is accepted here, and no image is checked.
		Ad ad = new Ad(9, "T", "C", null, "http://127.0.0.1/");
		NotificationHelper.getInstance(app).showAppAdNotification(ad, "key",
				Notification.FLAG_AUTO_CANCEL);
		Notification n = notifications().getNotification(9);
		// The title is app_name plus two spaces and 精品推荐. The text joins title and content with
		// one space, so "T" and "C" give "T C".
		assertEquals(app.getString(R.string.app_name) + "  精品推荐", shadowOf(n).getContentTitle());
		assertEquals("T C", shadowOf(n).getContentText());
		// The flag is checked by mask, so other flags may be set alongside FLAG_AUTO_CANCEL.
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(WebViewActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("key", tap.getStringExtra("appkey"));
	}

	@Test
	public void webViewActivityLoadsTheAdsPage() {
		// The shadow WebView records the loaded URL without fetching it, so no server is needed.
		Ad ad = new Ad(1, "T", "C", null, "http://127.0.0.1:8733/");
		WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
				new Intent().putExtra("adentity", ad)).setup().get();
		// setContentView makes the WebView the only child of android.R.id.content.
		WebView web = (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://127.0.0.1:8733/", shadowOf(web).getLastLoadedUrl());
		assertEquals("T", a.getTitle());
	}
}
