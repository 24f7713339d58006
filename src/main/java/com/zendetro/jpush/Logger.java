/*
 * Thin wrappers that pass the tag and message straight to android.util.Log at debug, info and
 * error level.
 */
package com.zendetro.jpush;

import android.util.Log;

/**
 * Log helpers for the push receiver.
 */
public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
