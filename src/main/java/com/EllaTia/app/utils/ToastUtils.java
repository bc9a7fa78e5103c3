/*
 * Shows toast messages from any thread, routing each call to the main looper and reusing one
 * shared Toast so a new message replaces the visible one rather than queuing behind it.
 */
package com.EllaTia.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
	
	private static final int DEFAULT_DURATION = Toast.LENGTH_SHORT;
	/**
	 * Created lazily on first show and only touched on the main thread.
	 */
	private static Toast sToast;
	
	public static void showToast(Context context, String message) {
			showToast(context, message, DEFAULT_DURATION);
	}

	public static void showToast(Context context, String message, int duration) {
		showToastOnAndroid(context, message, duration);
	}

	private static void showToastOnAndroid(Context context, String message, int duration) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			showToastOnUiThread(context, message, duration);
		} else {
			new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToastOnUiThread(context, message, duration));
		}
	}

	private static void showToastOnUiThread(Context context, String message, int duration) {
		if (sToast == null) {
			// The application context keeps the cached Toast from holding an Activity.
			sToast = Toast.makeText(context.getApplicationContext(), message, duration);
		} else {
			sToast.setText(message);
			sToast.setDuration(duration);
		}
		sToast.show();
	}
}
