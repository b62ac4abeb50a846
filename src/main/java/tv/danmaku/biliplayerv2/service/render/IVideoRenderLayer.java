package tv.danmaku.biliplayerv2.service.render;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Pair;
import tv.danmaku.biliplayerv2.widget.TransformParams;
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext;
import tv.danmaku.videoplayer.core.api.videoview.AspectRatio;

/**
 * The view the video is drawn in. It is bound to the player's render context, places the video in
 * the view port by the aspect ratio, and can rotate, scale, move and flip it.
 */
public interface IVideoRenderLayer {

    /**
     * The kinds of video layer a player can ask for.
     */
    enum Type {
        TypeSurfaceView,
        TypeTextureView,
        TypeGLSurfaceView,
        TypeSurfaceViewWithExternalRender,
        TypeSurfaceViewWithOfflineRender
    }

    /**
     * Hears the size of the video the layer shows.
     */
    interface OnVideoSizeChangedListener {
        void onChanged(int width, int height);
    }

    /**
     * Hears when the layer lays the video out again: first the new size, then the change itself.
     */
    interface OnVideoRenderLayerChangedListener {
        void onPreChange(int width, int height);

        void onChanged();
    }

    /**
     * Tells the layer where playback is, in ms.
     */
    interface IVideoPositionProvider {
        long getCurrentVideoPosition();
    }

    @NonNull
    View getView();

    void bindRenderContext(@NonNull IMediaPlayRenderContext renderContext);

    void unbindRenderContext(@NonNull IMediaPlayRenderContext renderContext);

    boolean isValid();

    void release();

    void updateViewPort(@NonNull Rect viewPort);

    void setAspectRatio(@NonNull AspectRatio ratio);

    @NonNull
    Rect getBounds();

    int getVideoWidth();

    int getVideoHeight();

    void addVideoSizeChangedListener(@NonNull OnVideoSizeChangedListener listener);

    void removeVideoSizeChangedListener(@NonNull OnVideoSizeChangedListener listener);

    void setVideoRenderLayerChangedListener(@Nullable OnVideoRenderLayerChangedListener listener);

    /**
     * Views that move and size with the video.
     */
    void addAlignLayer(@NonNull View layer);

    void removeAlignLayer(@NonNull View layer);

    void rotate(float degree);

    void scale(float scale);

    void translate(int x, int y);

    float currentRotate();

    float currentScale();

    @NonNull
    Pair<Integer, Integer> currentTranslate();

    @NonNull
    TransformParams getTransformParams();

    void flipVideo(boolean flip);

    /**
     * Whether the player should draw through the layer's own renderer for this video.
     */
    boolean useExternalRender(int type);

    void takeVideoCapture(@NonNull IMediaPlayRenderContext.OnTakeVideoCapture callback);

    default boolean supportCaptureVideo() {
        return false;
    }

    default boolean supportFlip(int type) {
        return true;
    }

    default boolean supportTransform() {
        return true;
    }

    default void setVideoPositionProvider(@Nullable IVideoPositionProvider provider) {
    }

    default void onActivityResume() {
    }

    default void onActivityStop() {
    }
}
