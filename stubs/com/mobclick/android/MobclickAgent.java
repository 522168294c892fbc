/*
 * Stand-in for the usage statistics SDK, which no registry here serves. Per screen (its class
 * name) it counts each visible period and adds up its length in the app's SharedPreferences, and
 * logs it; nothing is uploaded.
 */
package com.mobclick.android;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MobclickAgent {
	private static final Map<String, Long> started = new HashMap<String, Long>();

	public static void onResume(Context context) {
		started.put(context.getClass().getName(), System.currentTimeMillis());
	}

	public static void onPause(Context context) {
		String screen = context.getClass().getName();
		Long start = started.remove(screen);
		if (start == null) {
			return;
		}
		SharedPreferences prefs = context.getSharedPreferences("mobclick", Context.MODE_PRIVATE);
		int count = prefs.getInt(screen + ".count", 0) + 1;
		long time = prefs.getLong(screen + ".time", 0) + System.currentTimeMillis() - start;
		prefs.edit().putInt(screen + ".count", count).putLong(screen + ".time", time).commit();
		Log.i("MobclickAgent", screen + ": " + count + " visits, " + time + " ms");
	}
}
