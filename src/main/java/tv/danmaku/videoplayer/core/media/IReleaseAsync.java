/*
 * Declares a single no-argument, no-result hook named releaseAsync.
 */
package tv.danmaku.videoplayer.core.media;

public interface IReleaseAsync {
    void releaseAsync();
}
