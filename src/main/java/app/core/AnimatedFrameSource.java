/*
 * Contract for an animation's frame and loop counts, size, bitmap rendering and disposal.
 */
package app.core;

import android.graphics.Bitmap;

public interface AnimatedFrameSource {
    int getFrameCount();

    int getLoopCount();

    int getWidth();

    int getHeight();

    void renderFrame(int width, int height, Bitmap bitmap);

    void dispose();
}
