/*
 * Holds one ad's fields, set once in the constructor and only read afterwards; Ads builds it from
 * the server's JSON, and the tests show the id also serving as the notification id.
 */
package com.quasaro.model;

import java.io.Serializable;

/**
 * One ad from the ad server; it travels to WebViewActivity as the "adentity" extra.
 */
public class Ad implements Serializable {
	/**
	 * Fixed serial version, so a serialized Ad keeps reading back while this number stays the
	 * same.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String title;
	private String content;
	/**
	 * May be empty, because Ads reads it with optString, or null, as the tests pass it.
	 */
	private String imageUrl;
	private String url;

	public Ad(int id, String title, String content, String imageUrl, String url) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.imageUrl = imageUrl;
		this.url = url;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return url;
	}
}
