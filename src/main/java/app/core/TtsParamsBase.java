/*
 * Abstract PlaybackController whose subclasses provide a tag string and a map of string
 * parameters.
 */
package app.core;

import java.util.Map;

/**
 * TTS 参数
 */
public abstract class TtsParamsBase extends PlaybackController {
    public abstract String ttsTag();

    public abstract Map<String, String> onParams();
}
