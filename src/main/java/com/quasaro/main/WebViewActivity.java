/*
 * Shows an ad's page: takes the Ad serialized under the "adentity" extra, titles the screen with
 * its title and loads its URL in a WebView that fills the screen.
 */
package com.quasaro.main;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.quasaro.model.Ad;

/**
 * The ad's page, opened by tapping an ad notification.
 */
public class WebViewActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Callers must put an Ad under "adentity"; the cast and the getTitle call rely on it.
		Ad ad = (Ad) getIntent().getSerializableExtra("adentity");
		setTitle(ad.getTitle());
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(ad.getUrl());
	}
}
