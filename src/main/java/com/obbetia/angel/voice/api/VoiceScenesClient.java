/*
 * Singleton voice client that routes speech commands to the page component that is registered and
 * currently on top. init must run before getApi; after that, components register through
 * registVoiceCallback, which sorts each one into a scene, media or base slot and reports its token
 * to the service. Each command override forwards to its slot only when that slot's token equals
 * the service's stack info, ignoring case, and otherwise falls back to the superclass default. A
 * pipe trigger sends the scene list out as SCENES_INFO. A SCENES_INFO event with several entries
 * arms multi-round mode, and the next finished TTS then restarts wakeup listening.
 */
package com.obbetia.angel.voice.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.core.AnimationEvent;
import app.core.EmptyBase;
import app.core.PipeMessage;
import app.core.VoiceScenesSource;

import com.google.gson.Gson;
import com.obbetia.angel.voice.bean.CustomInfos;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端处理类
 */
public class VoiceScenesClient extends VoiceClientBase {

    /**
     * Declared volatile so that the double-checked init publishes a fully built instance to other
     * threads.
     */
    private static volatile VoiceScenesClient instance;
    /**
     * Each slot holds at most one component, and a newer registration of the same kind replaces
     * the older one.
     */
    private VoiceScenesSource sceneControl;
    private MediaControl mediaControl;
    private BaseControl baseControl;
    /**
     * Set true when a SCENES_INFO event carries more than one entry; it is cleared by a new
     * trigger, by cancel, by quit, and once onTtsDone has acted on it.
     */
    private boolean multiRound = false;

    /**
     * @param multiRound 是否开启多轮会话，false：语音控制板播放后，多轮会话不会自动开启
     */
    public void setSupportMultiRound(boolean multiRound) {
        // This only controls whether onTtsDone restarts listening; multiRound is cleared there
        // either way.
        this.supportMultiRound = multiRound;
    }

    /**
     * Defaults to on, so multi-round listening restarts unless the setter turns it off.
     */
    private boolean supportMultiRound = true;
    /**
     * Holds the value of the last pipe triggerEvent; only "2" or "3" let onTtsDone start a new
     * round. Cancel and quit reset it to "0".
     */
    private String triggerType = "0";

    private VoiceScenesClient(Context context) {
        super(context);
    }

    /**
     * Holds the token of the last injection bound while the service existed, and quit unregisters
     * only this token.
     */
    private String token;

    //注册混合接口
    public void registVoiceCallback(Injection... voiceCallbacks) {
        // Pair this with quit when the page exits; quit clears every slot and unregisters the
        // stored token.
        bindInjections(voiceCallbacks);
    }

    private void bindInjections(Injection... injections) {
        try {
            // Because of the else-if order, a component matching several types fills only the
            // first matching slot, and one matching none still has its token registered below.
            for (Injection injection : injections) {
                if (injection instanceof VoiceScenesSource) {
                    {
                        if (sceneControl != null) {
                            sceneControl = null;
                        }
                        sceneControl = (VoiceScenesSource) injection;
                    }
                } else if (injection instanceof MediaControl) {
                    if (mediaControl != null) {
                        mediaControl = null;
                    }
                    mediaControl = (MediaControl) injection;
                } else if (injection instanceof BaseControl) {
                    if (baseControl != null) {
                        baseControl = null;
                    }
                    baseControl = (BaseControl) injection;
                }

                // Tokens are sent to the service in array order, so token ends up holding the last
                // one.
                if (voiceServiceManager != null) {
                    token = injection.getToken();
                    voiceServiceManager.setControlInterface(injection.getToken());
                }
            }
        } catch (Exception e) {
            // A null entry or a getToken that throws lands here and skips the rest of the array.
            e.printStackTrace();
        }
    }

    static public VoiceScenesClient getApi() {
        // Throws until init has run at least once.
        if (instance == null) {
            throw new NullPointerException("VoiceScenesClient is null");
        }
        return instance;
    }

    //初始化
    public static void init(Context context) {
        // Double-checked locking means later calls, even with another context, keep the first
        // instance.
        if (instance == null) {
            synchronized (VoiceScenesClient.class) {
                if (instance == null) {
                    instance = new VoiceScenesClient(context);
                }

            }
        }
    }

    @Override
    public Map<String, String> onParams() {
        return super.onParams();
    }

    //如果当前注册有混合接口则执行混合接口，没有则回调到父类执行默认处理
    @Override
    public String onCustomEvent(String event) {

        Log.d(appTag, "onScenesEvent: " + event);
        if (event != null) {
            try {
                Gson gson = new Gson();
                // Gson returns null for empty input, so getType below then throws and the catch
                // falls through to the default.
                CustomInfos customInfos = gson.fromJson(event, CustomInfos.class);
                Log.d(appTag, "customInfos: " + customInfos);
                if ("SCENES_INFO".equalsIgnoreCase(customInfos.getType())) {
                    // Only a scene component whose token matches the top of the service's stack
                    // may build the prompt.
                    if (sceneControl != null && voiceServiceManager != null && !TextUtils.isEmpty(sceneControl.getToken())
                            && sceneControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
                        // For example, infos holding three scenes set multiRound, so this prompt's
                        // TTS can reopen listening when it finishes; a single scene leaves the
                        // flag unchanged.
                        if (customInfos.getInfos().size() > 1) {
                            multiRound = true;
                        }
                        return sceneControl.buildPrompt(customInfos);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached for other event types, for an absent or inactive scene component, or after a
        // parse failure.
        return super.onCustomEvent(event);
    }

    //处理语音暂停指令
    @Override
    public String pause() {
        // This guard is shared by every media command: mediaControl set, service present, and a
        // non-empty token equal to getStackInfo() ignoring case, so token "Player" matches stack
        // info "player".
        if (mediaControl != null && voiceServiceManager != null && !TextUtils.isEmpty(mediaControl.getToken())
                && mediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
            return mediaControl.mediaPause();
        }
        return super.pause();
    }

    //处理语音播放指令
    @Override
    public String start() {
        if (mediaControl != null && voiceServiceManager != null && !TextUtils.isEmpty(mediaControl.getToken())
                && mediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
            return mediaControl.mediaPlay();
        }
        return super.start();
    }

    //处理语音上一个指令
    @Override
    public String previous() {
        if (mediaControl != null && voiceServiceManager != null && !TextUtils.isEmpty(mediaControl.getToken())
                && mediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
            return mediaControl.mediaPrevious();
        }
        return super.previous();
    }

    //处理语音下一个指令
    @Override
    public String next() {
        if (mediaControl != null && voiceServiceManager != null && !TextUtils.isEmpty(mediaControl.getToken())
                && mediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
            return mediaControl.mediaNext();
        }
        return super.next();
    }

    //处理语音跳到多少秒指令
    @Override
    public String seek(long duration) {
        // seek maps to mediaSeek and seekTo maps to mediaSeekTo, and neither converts its value on
        // the way.
        if (mediaControl != null && voiceServiceManager != null && !TextUtils.isEmpty(mediaControl.getToken())
                && mediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
            return mediaControl.mediaSeek(duration);
        }
        return super.seek(duration);
    }

    //处理选择Item指令
    @Override
    public String onItemSelect(long sn, String title) {
        // Item selection goes to baseControl, not mediaControl; gotoItem in VoiceClientBase also
        // ends here, with an empty title when no ip is given.
        if (baseControl != null && voiceServiceManager != null && !TextUtils.isEmpty(baseControl.getToken())
                && baseControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
            return baseControl.onVoiceSelect(sn, title);
        }
        return super.onItemSelect(sn, title);
    }

    //处理跳转指定页面指令
    @Override
    public String gotoPage(long index) {
        if (mediaControl != null && voiceServiceManager != null && !TextUtils.isEmpty(mediaControl.getToken())
                && mediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
            return mediaControl.mediaGoToPage(index);
        }
        return super.gotoPage(index);
    }

    //处理向前翻页指令
    @Override
    public String previousPage() {
        if (mediaControl != null && voiceServiceManager != null && !TextUtils.isEmpty(mediaControl.getToken())
                && mediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
            return mediaControl.mediaPreviousPage();
        }
        return super.previousPage();
    }

    //处理指定集数播放指令
    @Override
    public String gotoEpisode(long sn) {
        if (mediaControl != null && voiceServiceManager != null && !TextUtils.isEmpty(mediaControl.getToken())
                && mediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
            return mediaControl.mediaGoToEpisode(sn);
        }
        return super.gotoEpisode(sn);
    }

    //拖到指定时间片段播放指令
    @Override
    public String seekTo(long position) {
        if (mediaControl != null && voiceServiceManager != null && !TextUtils.isEmpty(mediaControl.getToken())
                && mediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
            return mediaControl.mediaSeekTo(position);
        }
        return super.seekTo(position);
    }

    //处理向后翻页指令
    @Override
    public String nextPage() {
        if (mediaControl != null && voiceServiceManager != null && !TextUtils.isEmpty(mediaControl.getToken())
                && mediaControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
            return mediaControl.mediaNextPage();
        }
        return super.nextPage();
    }

    //人声检测结束
    @Override
    public void onEndOfSpeech() {
        super.onEndOfSpeech();
        // AnimationEvent.END reaches the scene component only while it is on top.
        if (sceneControl != null && voiceServiceManager != null && !TextUtils.isEmpty(sceneControl.getToken())
                && sceneControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
            sceneControl.bindListener(AnimationEvent.END);
        }

    }

    //tts 播放开始
    @Override
    public void onTtsStart(String id) {
        super.onTtsStart(id);
        try {
            if (!TextUtils.isEmpty(ttsID) && ttsID.equalsIgnoreCase(id)) {
                id.split("/");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //tts 播放结束
    @Override
    public void onTtsDone(String id) {
        super.onTtsDone(id);
        try {
            Log.d(appTag, "onTtsDone: " + id);

            Log.d(appTag, "multiRound: " + multiRound);
            // Example: trigger "2" plus a three-scene SCENES_INFO leave multiRound true, so this
            // callback restarts wakeup listening once and clears the flag; trigger "0" never does.
            if (multiRound && ("2".equalsIgnoreCase(triggerType) || "3".equalsIgnoreCase(triggerType))) {

                if (sceneControl != null && voiceServiceManager != null && !TextUtils.isEmpty(sceneControl.getToken())
                        && sceneControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
                    if (supportMultiRound) {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("startWakeupListening", true);
                        startListening(data);
                    }
                    // Cleared even when supportMultiRound is off, but only if the scene component
                    // is on top; otherwise the flag stays set for a later callback.
                    multiRound = false;
                }
            }

            if (!TextUtils.isEmpty(ttsID) && ttsID.equalsIgnoreCase(id)) {
                id.split("/");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards to VoiceClientBase, which appends the current time to id before asking the service
     * to speak.
     */
    public void startTts(String txt, String id, EmptyBase base) {
        super.startTts(txt, id);
    }

    public void startTtsWithParams(String txt, Map<String, String> eventParams, String id, EmptyBase base) {
        super.startTtsWithParams(txt, eventParams, id);
    }

    /**
     * Overrides the base quit without calling it, so the service stays bound and its listeners
     * stay set; only the slots and the stored token are released.
     */
    @Override
    public void quit() {
        try {
            if (voiceServiceManager != null) {

                if (sceneControl != null) {
                    sceneControl = null;
                }

                if (mediaControl != null) {
                    mediaControl = null;
                }

                if (baseControl != null) {
                    baseControl = null;
                }
                voiceServiceManager.unregisterControlInterface(token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset outside the try, so the state clears even if unregistering throws or no service
        // exists.
        multiRound = false;
        triggerType = "0";
    }

    @Override
    public void onVoiceCanceled(String message) {
        super.onVoiceCanceled(message);

        // Cancel changes the animation and state only while the scene component is on top;
        // otherwise multiRound and triggerType keep their values.
        if (sceneControl != null && voiceServiceManager != null && !TextUtils.isEmpty(sceneControl.getToken())
                && sceneControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
            sceneControl.bindListener(AnimationEvent.CANCEL);
            multiRound = false;
            triggerType = "0";
        }
    }

    @Override
    public void onPipeCallback(String message) {
        super.onPipeCallback(message);
        // Parsing and scene handling run on the handler's thread rather than on the callback's
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Gson gson = new Gson();
                    PipeMessage data = gson.fromJson(message, PipeMessage.class);
                    if (data != null) {
                        if ("triggerEvent".equalsIgnoreCase(data.getEvent())) {
                            Log.d(appTag, "triggerEvent: " + data.getValue());
                            // A trigger starts a fresh round only while the scene component is on
                            // top: multiRound is cleared, the trigger value is kept for onTtsDone,
                            // START is sent, and the scene list goes to the service.
                            if (sceneControl != null && voiceServiceManager != null && !TextUtils.isEmpty(sceneControl.getToken())
                                    && sceneControl.getToken().equalsIgnoreCase(voiceServiceManager.getStackInfo())) {
                                multiRound = false;
                                triggerType = data.getValue();
                                sceneControl.bindListener(AnimationEvent.START);
                                CustomInfos customInfos = new CustomInfos();
                                customInfos.setInfos(sceneControl.getScenes());
                                // This is the same SCENES_INFO type that onCustomEvent checks for.
                                customInfos.setType("SCENES_INFO");
                                voiceServiceManager.sendData(gson.toJson(customInfos));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
