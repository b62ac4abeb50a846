/*
 * Base activity that connects to a voice service through a VoiceClient and turns incoming commands
 * into calls on overridable methods. onCreate builds the VoiceCallback and binds the client under
 * a package/class key. onStart and onResume register this activity as control interface, pipe
 * listener and voice listener; onPause and onStop undo that, and onDestroy unbinds. Voice events
 * are posted to the UI thread and handed to CommandDispatcher with the callback, which forwards to
 * the *2 and *3 methods below. Pipe messages whose event is triggerEvent reach onTriggerEvent.
 */
package com.obbetia.angel.virtualangel.impl;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import app.core.VoiceListener;
import app.core.VoiceEventListener;
import app.core.CommandDispatcher;
import app.core.VoiceClient;
import app.core.TtsParamsBase;
import app.core.PipeMessage;

import com.google.gson.Gson;

import java.util.Map;

public class BaseVoiceActivity extends Activity implements VoiceListener, VoiceEventListener {

	private static final String TAG = "BaseVoiceActivity";
	/**
	 * Stays null if constructing the client failed in bindVoiceService, which is why every
	 * lifecycle method checks it first.
	 */
	protected VoiceClient voiceManager;
	/**
	 * Inner class, so it holds this activity and routes each dispatched command to the activity's
	 * overridable methods.
	 */
	private VoiceCallback callback;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		callback = new VoiceCallback();
		bindVoiceService();
	}

	private void bindVoiceService() {
		try {
			Log.d(TAG, "bindVoiceService: ");
			voiceManager = new VoiceClient(this, getComponentKey());
			voiceManager.bind();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (voiceManager != null) {
				voiceManager.unbind();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		// Listeners are removed on pause and restored on resume, so a paused but still visible
		// activity receives no voice or pipe callbacks. onStart and onStop repeat the same steps.
		super.onPause();
		if (voiceManager != null) {
			voiceManager.unregisterControlInterface(getComponentKey());
			voiceManager.setPipeListener(null);
			voiceManager.setVoiceListener(null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (voiceManager != null) {
			voiceManager.setControlInterface(getComponentKey());
			voiceManager.setPipeListener(this);
			voiceManager.setVoiceListener(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (voiceManager != null) {
			voiceManager.setControlInterface(getComponentKey());
			voiceManager.setPipeListener(this);
			voiceManager.setVoiceListener(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (voiceManager != null) {
			voiceManager.unregisterControlInterface(getComponentKey());
			voiceManager.setPipeListener(null);
			voiceManager.setVoiceListener(null);
		}
	}

	/**
	 * Empty listener callbacks; subclasses override only the ones they need.
	 */
	@Override
	public void onBeginningOfSpeech() {

	}

	@Override
	public void onEndOfSpeech() {

	}

	@Override
	public void onError(int code) {

	}

	@Override
	public void onFinalReconnition(String s) {

	}

	@Override
	public void onHandleDirective(String s) {

	}

	@Override
	public void onPartialResults(String s) {

	}

	@Override
	public void onPipeCallback(final String s) {
		// Parsing runs on the UI thread. A null or non-matching message is skipped, and the event
		// name matches case-insensitively. A value that is not an integer makes Integer.valueOf
		// throw NumberFormatException, which is caught and printed.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Gson gson = new Gson();
					PipeMessage pipeMessage = gson.fromJson(s, PipeMessage.class);
					if (pipeMessage != null && "triggerEvent".equalsIgnoreCase(pipeMessage.getEvent())) {
						onTriggerEvent(Integer.valueOf(pipeMessage.getValue()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onResult(String s) {

	}

	@Override
	public void onRmsChanged(float v) {

	}

	@Override
	public void onTrigger(String s, String s1) {

	}

	@Override
	public void onTtsDone(String s) {

	}

	@Override
	public void onTtsStart(String s) {

	}

	@Override
	public void onVoiceCanceled(String s) {

	}

	@Override
	public void onVoiceEvent(final int code, final String value) {
		Log.d(TAG, "code: " + code + " value: " + value);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// voiceManager is read when the runnable runs, not when the event arrived, so a
				// change made in between is what gets used.
				CommandDispatcher.execute(code, value, voiceManager, callback);
			}
		});
	}

	/**
	 * Called on the UI thread with the integer parsed from a triggerEvent pipe message; empty by
	 * default.
	 */
	public void onTriggerEvent(int code) {

	}

	private String getComponentKey() {
		// Uses the runtime class, so each subclass registers under its own key: package
		// com.example with class com.example.Player gives "com.example/com.example.Player".
		return getPackageName() + "/" + getClass().getName();
	}


	/**
	 * @Description Overwrite /Inherited
	 */
	public String deleteNum2(int i) {
		// Default reply shared by most of these methods: fixed Chinese text saying this screen
		// does not support the function yet.
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String gotoEpisode2(long l) {
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	@Deprecated
	public String gotoItem3(long l) {
		// Both deprecated item commands route to onItemSelect2, this one with an empty string, so
		// overriding onItemSelect2 covers them as well.
		return onItemSelect2(l,"");
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	@Deprecated
	public String gotoItem2(long l, String s) {
		return onItemSelect2(l,s);
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String gotoPage2(long l) {
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String next2() {
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String nextPage2() {
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String onCustomEvent2(String s) {
		// Unlike the others, this default is a fixed acknowledgement that the action is being
		// carried out.
		return "正在为您执行";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String onItemSelect2(long l, String s) {
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public Map<String, String> onParams2() {
		// By default no parameters are supplied: it returns null rather than an empty map.
		return null;
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String pause2() {
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String previous2() {
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String previousPage2() {
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String seek2(long l) {
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String seekTo2(long l) {
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String sort2(int i) {
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String speedPlay2() {
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String start3() {
		return "该界面暂不支持此功能";
	}

	/**
	 * @Description Overwrite /Inherited
	 */
	public String ttsTag2() {
		// Returns the base class's TAG, "BaseVoiceActivity", whatever the subclass is.
		return TAG;
	}


	/**
	 * Adapter from the TtsParamsBase contract to this activity. Each override forwards to the
	 * same-named method with suffix 2. The exceptions are start and the one-argument gotoItem,
	 * which use start3 and gotoItem3.
	 */
	class VoiceCallback extends TtsParamsBase {


		@Override
		public String deleteNum(int i) {
			return deleteNum2(i);
		}

		@Override
		public String gotoEpisode(long l) {
			return gotoEpisode2(l);
		}

		@Override
		@Deprecated
		public String gotoItem(long l) {
			return gotoItem3(l);
		}

		@Override
		@Deprecated
		public String gotoItem(long l, String s) {
			return gotoItem2(l, s);
		}

		@Override
		public String gotoPage(long l) {
			return gotoPage2(l);
		}

		@Override
		public String next() {
			return next2();
		}

		@Override
		public String nextPage() {
			return nextPage2();
		}

		@Override
		public String onCustomEvent(String s) {
			return onCustomEvent2(s);
		}

		@Override
		public String onItemSelect(long l, String s) {
			return onItemSelect2(l, s);
		}

		@Override
		public Map<String, String> onParams() {
			return onParams2();
		}

		@Override
		public String pause() {
			return pause2();
		}

		@Override
		public String previous() {
			return previous2();
		}

		@Override
		public String previousPage() {
			return previousPage2();
		}

		@Override
		public String seek(long l) {
			return seek2(l);
		}

		@Override
		public String seekTo(long l) {
			return seekTo2(l);
		}

		@Override
		public String sort(int i) {
			return sort2(i);
		}

		@Override
		public String speedPlay() {
			return speedPlay2();
		}

		@Override
		public String start() {
			return start3();
		}

		@Override
		public String ttsTag() {
			return ttsTag2();
		}
	}

}
