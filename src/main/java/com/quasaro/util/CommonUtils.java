/*
 * Static helpers: an emptiness check that treats null like "", and a blocking image download that
 * turns every failure into null.
 */
package com.quasaro.util;

import java.io.InputStream;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class CommonUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Downloads and decodes the image at url; null when it can't.
	 */
	public static Bitmap loadBitmap(Context context, String url) {
		try {
			// This is a blocking network read, so it must run off the main thread.
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
