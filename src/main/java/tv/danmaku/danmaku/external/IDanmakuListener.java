/*
 * Callbacks for exposure and shown events; the player hands the listener to its engine.
 */
package tv.danmaku.danmaku.external;

import androidx.annotation.NonNull;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public interface IDanmakuListener {

    void onDanmakuExposure(int position, @NonNull String contentType);

    void onDanmakuShown(int position, @NonNull BaseDanmaku danmaku);
}
