/*
 * Base voice client that binds a VoiceClient connection when constructed and registers itself as
 * its pipe and voice listener, so service callbacks arrive at the overridable no-op methods here.
 * Voice events are posted to a Handler and handed to CommandDispatcher together with the service
 * and this object, whose command methods, such as gotoItem, are then run. Each TTS request gets a
 * time-stamped id kept in ttsID, so subclasses can match later TTS callbacks against it.
 */
package com.obbetia.angel.voice.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.core.CommandDispatcher;
import app.core.TtsParamsBase;
import app.core.VoiceClient;
import app.core.VoiceEventListener;
import app.core.VoiceListener;

import java.util.Map;

public abstract class VoiceClientBase extends TtsParamsBase implements VoiceEventListener, VoiceListener {
    protected VoiceClient voiceServiceManager;
    protected Context mContext;
    protected String ttsID;
    /**
     * Created with no Looper argument, so it is tied to the thread that runs the constructor,
     * which must therefore have a Looper.
     */
    protected Handler mHandler;
    /**
     * Returned by ttsTag and used as the log tag by subclasses; it starts as the package name.
     */
    protected String appTag;

    protected VoiceClientBase(Context context) {
        this.mContext = context;
        appTag = this.mContext.getPackageName();
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (voiceServiceManager == null) {
            voiceServiceManager = new VoiceClient(mContext);
            voiceServiceManager.bind();
            voiceServiceManager.setPipeListener(this);
            voiceServiceManager.setVoiceListener(this);
        }
    }

    @Override
    public void onRmsChanged(float rmsDB) {

    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onResult(String words) {

    }

    @Override
    public void onPartialResults(String words) {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onFinalReconnition(String json) {

    }

    @Override
    public void onHandleDirective(String directive) {

    }

    @Override
    public void onPipeCallback(String message) {

    }

    @Override
    public void onTrigger(String trigger, String values) {

    }

    @Override
    public void onTtsStart(String id) {

    }

    @Override
    public void onTtsDone(String id) {

    }

    @Override
    public void onVoiceCanceled(String message) {

    }

    @Override
    public Map<String, String> onParams() {
        return null;
    }

    //在onVoiceEvent中对指令直接执行
    @Override
    public void onVoiceEvent(final int eventId, final String eventType) {
        // The dispatch runs later on the handler's thread, not on the thread that delivered the
        // event.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // An event id of 2 is dropped and never reaches CommandDispatcher.
                if (eventId != 2) {
                    CommandDispatcher.execute(eventId, eventType, voiceServiceManager, VoiceClientBase.this);
                }
            }
        });
    }

    @Override
    public String gotoItem(long sn, String ip) {
        // Item jumps are delegated to onItemSelect, which a subclass can override to route them to
        // a registered component.
        return onItemSelect(sn, ip);
    }

    @Override
    public String gotoItem(long sn) {
        // With no ip given, the empty string is passed on as the title.
        return onItemSelect(sn, "");
    }

    public void setTag(String tag) {
        appTag = tag;
    }


    /**
     * Unbinds and detaches both listeners, but keeps the VoiceClient reference, so the null checks
     * elsewhere still pass afterwards.
     */
    protected void quit() {
        if (voiceServiceManager != null) {
            voiceServiceManager.unbind();
            voiceServiceManager.setPipeListener(null);
            voiceServiceManager.setVoiceListener(null);
        }
    }

    public void startListening(Map<String, Object> startListeningParams) {
        if (voiceServiceManager != null) {
            voiceServiceManager.startAutoListening(startListeningParams);
        }
    }

    public void startTtsWithParams(String txt, Map<String, String> eventParams, String id) {
        // ttsID is set before the null check, so it changes even when no service exists; for
        // example, id "greet" at time 12345 gives "greet/12345".
        ttsID = id + "/" + System.currentTimeMillis();
        if (voiceServiceManager != null) {
            voiceServiceManager.startTts(txt, eventParams, ttsID);
        }
    }

    public void startTts(String txt, String id) {
        startTtsWithParams(txt, null, id);
    }

    @Override
    public String ttsTag() {
        // Setting the tag to null or an empty string makes this fall back to the package name.
        return !TextUtils.isEmpty(appTag) ? appTag : mContext.getPackageName();
    }
}
