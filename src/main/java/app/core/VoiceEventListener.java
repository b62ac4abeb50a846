/*
 * Callback for voice events and for pipe results, delivered as strings.
 */
package app.core;

public interface VoiceEventListener {


    void onVoiceEvent(int event, String result);

    void onPipeCallback(String resultData);
}
