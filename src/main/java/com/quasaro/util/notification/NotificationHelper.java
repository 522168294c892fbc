/*
 * Builds status-bar notifications, including ad notifications that open WebViewActivity with the
 * ad and app key as extras. Each show method fills a Notification, wraps its intent in a
 * PendingIntent and passes it to postNotification. postNotification may first load an image into
 * the layout's ImageView, then posts under the given id. The NotificationManager is fetched once,
 * by the single shared instance, while the static context is replaced on every getInstance call
 * and is used by all later methods.
 */
package com.quasaro.util.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quasaro.main.WebViewActivity;
import com.quasaro.model.Ad;
import com.quasaro.util.CommonUtils;

public final class NotificationHelper {
	private static NotificationHelper instance = null;
	private static Context context = null;
	private NotificationManager notificationManager = null;

	private NotificationHelper(Context context) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}

	/**
	 * The instance keeps the NotificationManager from the first context it was built with; later
	 * calls only swap the static context.
	 */
	public static NotificationHelper getInstance(Context ctx) {
		context = ctx;
		if (instance == null) {
			instance = new NotificationHelper(context);
		}
		return instance;
	}

	public final void showNotification(int id, int icon, String tickerText,
			String title, String content, Intent intent, int flag, String imgUrl) {
		Notification n = new Notification();
		n.icon = icon;
		n.tickerText = tickerText;
		// OR-ing keeps any default flags, whereas showAdNotification assigns flag outright.
		n.flags |= flag;
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		n.setLatestEventInfo(context, title, content, contentIntent);
		postNotification(id, imgUrl, n);
	}

	private void postNotification(int id, String imgUrl, Notification n) {
		try {
			// The notification's contentView layout is inflated only to learn the id of an
			// ImageView, and the bitmap is then set on the RemoteViews by that id. Any exception
			// here is swallowed, so the notification is still posted, just without the image.
			if (imgUrl != null && imgUrl.length() > 0 && n != null) {
				// Put the downloaded image into the last ImageView of the notification layout
				View convertView = View.inflate(context, n.contentView.getLayoutId(), null);
				ImageView imageView = findImageView(convertView);
				Bitmap bitmap = CommonUtils.loadBitmap(context, imgUrl);
				if (bitmap != null) {
					n.contentView.setImageViewBitmap( imageView.getId(), bitmap );
				}
			}
		} catch (Exception e) {

		}
		notificationManager.notify(id, n);
	}
	
	public final void showAd(Ad ad, String appkey) {
		// Both sides are string literals, so the comparison alone decides which ad style and flag
		// are used.
		if ("3.0B".equals("3.0B")){
			showAdNotification(ad, appkey, Notification.FLAG_NO_CLEAR);
		} else {
			if("3.0B".equals("3.0A")){
				showAppAdNotification(ad, appkey, Notification.FLAG_AUTO_CANCEL);
			}
		}
	}

	public final void showAdNotification(Ad ad, String appkey, int flag) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("adentity", ad);
		intent.putExtra("appkey", appkey);
		// A time-based data URI makes each intent differ under Intent.filterEquals, so request
		// code 0 still yields a new PendingIntent carrying this ad's extras.
		intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
		Notification n = new Notification();
		n.icon = android.R.drawable.ic_menu_share;
		n.tickerText = ad.getTitle();
		n.flags = flag;
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		n.setLatestEventInfo(context, ad.getTitle(), ad.getContent(),
				contentIntent);
		postNotification(ad.getId(), ad.getImageUrl(), n);
	}

	public final void showAppAdNotification(Ad ad, String appkey, int flag) {
		PackageManager pm = context.getPackageManager();
		String pkName = context.getPackageName();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(pkName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String appName = pm.getApplicationLabel(pi.applicationInfo).toString();
		String contentTitle = "";
		if (!CommonUtils.isEmpty(appName)) {
			contentTitle = appName + "  精品推荐";
		}

		String tickerText = ad.getTitle();
		String contentText = ad.getTitle() + " " + ad.getContent();

		Intent intent = new Intent(context, WebViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("adentity", ad);
		intent.putExtra("appkey", appkey);
		intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
		Notification n = new Notification();
		n.icon = android.R.drawable.ic_menu_share;
		n.tickerText = tickerText;
		// The flag argument is not read here; auto-cancel is always added.
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		n.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);
		postNotification(ad.getId(), ad.getImageUrl(), n);
	}

	/**
	 * Depth-first search that visits children from last to first, so it returns the last ImageView
	 * in layout order, or null if none exists.
	 */
	private ImageView findImageView(View v) {
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = vg.getChildCount(); i > 0; i--) {
				ImageView imgV = findImageView(vg.getChildAt(i - 1));
				if (imgV != null) {
					return imgV;
				}
			}
			return null;
		}
		return (v instanceof ImageView) ? (ImageView) v : null;
	}
}
