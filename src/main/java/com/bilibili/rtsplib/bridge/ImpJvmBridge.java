/*
 * Relays three kinds of events to app-side code: media registration changes go to the
 * MediaBroadcastManager singleton, while reports of a stream with no reader and log messages are
 * written to BLog under the ImpServer tag. Log levels 0 to 4 are translated into Android log
 * priorities before writing.
 */
package com.bilibili.rtsplib.bridge;

import android.util.Log;

import app.core.MediaBroadcastManager;

import tv.danmaku.android.log.BLog;

public class ImpJvmBridge {

	private static final String TAG = "ImpServer";

	public static void setCallback(){
	}


	private static void onBroadcastMediaChanged(
			boolean registered,
			String app,
			String id){

		// Passes the registration flag, app and id through unchanged; this class keeps no state of
		// its own.
		MediaBroadcastManager.getInstance().onMediaChanged(registered, app, id);

	}

	private static void onBroadcastStreamNoneReader(
			String app,
			String id){

		BLog.ifmt(
				TAG,
				"onBroadcastStreamNoneReader: app: %s id:%s.",
				app,
				id);

	}

	/**
	 * LTrace=0,
	 * LDebug=1,
	 * LInfo=2,
	 * LWarn=3,
	 * LError=4,
	 */
	private static final int LTrace = 0;
	private static final int LDebug = 1;
	private static final int LInfo = 2;
	private static final int LWarn = 3;
	private static final int LError = 4;


	// Maps the native server's log levels onto Android log priorities.
	private static void onLog(int level, String message) {

		int log_level;

		switch (level) {
			case LTrace:
				log_level = Log.VERBOSE;
				break;
			case LDebug:
				log_level = Log.DEBUG;
				break;
			case LInfo:
				log_level = Log.INFO;
				break;
			case LWarn:
				log_level = Log.WARN;
				break;
			case LError:
				log_level = Log.ERROR;
				break;
			// Any level outside 0 to 4 is still logged, at INFO; for example, level 7 becomes
			// Log.INFO.
			default:
				log_level = Log.INFO;
				break;
		}

		BLog.log(log_level, TAG, message);

	}

}
