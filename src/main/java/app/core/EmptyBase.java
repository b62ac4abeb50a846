package app.core;

/**
 * The voice SDK's tag for its TTS overloads (VoiceScenesClient.startTts(txt, id, base)): it only
 * picks the overload; the client ignores it.
 */
public class EmptyBase {
}
