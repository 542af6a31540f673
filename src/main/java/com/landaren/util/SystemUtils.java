/*
 * Static helpers for common platform tasks: hiding the soft keyboard, reading a raw resource into
 * a string, opening an app's store page and fetching a last known location. Each method stands
 * alone and shares no state with the others.
 */
package com.landaren.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public abstract class SystemUtils {
	private static final String TAG = SystemUtils.class.getName();

	public static void hideKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		// Without a focused view there is no window token to pass, so the keyboard is left as it
		// is.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static String readRawResource(Context context, int resource) {
		InputStream inputStream = context.getResources().openRawResource(
				resource);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Copies the stream in 4096-byte chunks until read returns -1; a read error is printed,
		// and whatever was copied so far is still returned.
		try {
			while (true) {
				int len = inputStream.read(buf, 0, buf.length);
				if (len == -1) {
					break;
				}
				byteArrayOutputStream.write(buf, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
			}
		}
		// The bytes are decoded with the platform default charset.
		return new String(byteArrayOutputStream.toByteArray());
	}

	public static void openPlayStore(Context context, String packageName) {

		Intent intent;

		try {
			intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + packageName));
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ packageName));
			context.startActivity(intent);
		}
	}

	public static Location getLastKnownLocation(Context context) {
		Location result = null;
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setPowerRequirement(Criteria.POWER_HIGH);
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);

		// Passing true limits the choice to enabled providers. A null or empty result means no
		// provider fits, and null is returned.
		String bestProvider = locationManager.getBestProvider(criteria, true);

		if (!TextUtils.isEmpty(bestProvider)) {
			// null is also returned when the coarse location permission is not granted.
			if (com.github.jksiezni.permissive.Permissive.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				result = locationManager.getLastKnownLocation(bestProvider);
			}
		}
		return result;
	}

}
