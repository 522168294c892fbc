/*
 * Fetches one ad on a background thread: getAd starts a thread named "Ads" that runs run(). run()
 * reads the whole response from the ad_url address and parses it as one JSON object into an Ad. It
 * then passes that Ad, with the appkey string, to NotificationHelper.showAd.
 */
package com.x25.apps.tools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import android.app.Activity;

import com.quasaro.model.Ad;
import com.quasaro.util.notification.NotificationHelper;

/**
 * 广告条: fetches one ad from the ad server (string resource ad_url) and posts it as a
 * notification. Runs on its own thread; without an answer or with a bad one no ad is shown.
 */
public class Ads implements Runnable {
	private Activity activity;

	public Ads(Activity activity) {
		this.activity = activity;
	}

	public void getAd() {
		// AdNotificationTest finds and joins this thread by the name "Ads", so keep the name.
		new Thread(this, "Ads").start();
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(
					activity.getString(R.string.ad_url)).openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at the end of the stream. A blocking read into a non-empty buffer
			// returns at least one byte, so the 0 case never cuts the body short.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			JSONObject json = new JSONObject(out.toString("UTF-8"));
			// id, title, content and url are required: getInt and getString throw and the ad is
			// dropped. imageUrl is optional and becomes "" when it is missing.
			Ad ad = new Ad(json.getInt("id"), json.getString("title"),
					json.getString("content"), json.optString("imageUrl"),
					json.getString("url"));
			NotificationHelper.getInstance(activity).showAd(ad,
					activity.getString(R.string.appkey));
		} catch (Exception e) {
			// no ad this time
		}
	}
}
