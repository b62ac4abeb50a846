package app.core;

/**
 * The voice service's recognition and speech events, as VoiceClient hands them on (one at a time,
 * on its callback thread).
 */
public interface VoiceListener {
    void onRmsChanged(float rmsDB);

    void onBeginningOfSpeech();

    void onEndOfSpeech();

    void onResult(String words);

    void onPartialResults(String words);

    void onError(int code);

    void onFinalReconnition(String json);

    void onHandleDirective(String directive);

    void onTrigger(String triggerInfo, String triggerEvent);

    void onTtsStart(String id);

    void onTtsDone(String id);

    void onVoiceCanceled(String message);
}
