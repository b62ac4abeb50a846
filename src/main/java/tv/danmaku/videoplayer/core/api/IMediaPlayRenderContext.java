package tv.danmaku.videoplayer.core.api;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter;
import tv.danmaku.videoplayer.core.api.videoview.AspectRatio;

/**
 * The drawing side of a player: where the frames go, how they are placed, and the video's size.
 */
public interface IMediaPlayRenderContext {

    void setVideoDisPlay(VideoDisplay display);

    void setAspectRatio(AspectRatio aspect);

    void setDisplayViewPort(Rect viewPort);

    void rotate(float degree);

    void scale(float scale);

    void scale(float scaleX, float scaleY);

    void translate(int x, int y);

    void flipVideo(boolean flip);

    boolean supportFlipVideo();

    void setVerticesModel(int mode);

    void notifyRefreshFrame();

    void takeVideoCapture(OnTakeVideoCapture callback);

    int getVideoWidth();

    int getVideoHeight();

    int getVideoSarNum();

    int getVideoSarDen();

    boolean supportOperator(IMediaPlayAdapter.Ops op);

    /**
     * Runs one of the player's optional operations; the result type depends on the op, null when
     * the op gives none or is not supported.
     */
    @Nullable
    <T> T invokeOp(IMediaPlayAdapter.Ops op, @Nullable Object o);

    void setOnVideoSizeChangedListener(@Nullable OnVideoSizeChangedListener listener);

    void setOnVideoDisplayChangedListener(@Nullable OnVideoDisplayChangedListener listener);

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(@Nullable IMediaPlayRenderContext context, int width, int height, int sarNum, int sarDen);
    }

    interface OnVideoDisplayChangedListener {
        void onVideoDisplayChanged(@Nullable IMediaPlayRenderContext renderContext, @Nullable VideoDisplay display,
                                   @Nullable VideoDisplay previousDisplay);
    }

    interface OnTakeVideoCapture {
        /**
         * @param bitmap the captured frame, null when the capture failed
         * @param timestamp the frame's position in ms
         */
        void onResult(@Nullable Bitmap bitmap, long timestamp);
    }
}
