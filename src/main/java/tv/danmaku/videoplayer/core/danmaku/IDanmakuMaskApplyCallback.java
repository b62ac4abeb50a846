/*
 * Callback that takes a local RectF and writes a render-domain Matrix into outMatrix.
 */
package tv.danmaku.videoplayer.core.danmaku;

import android.graphics.Matrix;
import android.graphics.RectF;

public interface IDanmakuMaskApplyCallback {
    void getRenderDomain(RectF localRect, Matrix outMatrix);
}
