package tv.danmaku.biliplayerv2.service;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.danmaku.biliplayerv2.service.render.IVideoRenderLayer;
import tv.danmaku.biliplayerv2.service.render.wholescene.WholeSceneModeChangeObserver;
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext;
import tv.danmaku.videoplayer.core.api.videoview.AspectRatio;

/**
 * The player's render container: the video layer and the layers over it, the view port the video
 * takes, and how the video is fitted, flipped and kept on screen.
 */
public interface IRenderContainerService extends IPlayerService {

    /**
     * Binds the video layer to the player's render context (and keeps it for later layers).
     */
    void bindRenderContext(@NonNull IMediaPlayRenderContext renderContext);

    void updateViewPort(@NonNull Rect viewPort);

    /**
     * Where the video is drawn, in the container.
     */
    @NonNull
    Rect getRenderViewBounds();

    @Nullable
    IVideoRenderLayer getCurrentLayer();

    @NonNull
    IVideoRenderLayer.Type getCurrentLayerType();

    /**
     * Builds a new video layer of the current type in place of the current one.
     */
    void resetVideoRenderLayer();

    /**
     * Adds a layer on top of the others.
     *
     * @return the type the layer was added as
     */
    @NonNull
    IRenderLayer.Type addRenderLayer(@NonNull IRenderLayer layer);

    /**
     * @param index the position among the layers over the video, -1 for the top
     */
    @NonNull
    IRenderLayer.Type addRenderLayer(@NonNull IRenderLayer layer, int index);

    void removeRenderLayer(@NonNull IRenderLayer layer);

    @NonNull
    AspectRatio getAspectRatio();

    void setAspectRatio(@NonNull AspectRatio aspectRatio);

    boolean supportFlipVideo();

    void flipVideo(boolean flip);

    void setKeepScreenOn(boolean keepScreenOn);

    void addVideoSizeChangedListener(@NonNull IVideoRenderLayer.OnVideoSizeChangedListener listener);

    void removeVideoSizeChangedListener(@NonNull IVideoRenderLayer.OnVideoSizeChangedListener listener);

    void addRenderContainerChangedObserver(@NonNull RenderContainerMatrixChangedObserver observer);

    void removeRenderContainerChangedObserver(@NonNull RenderContainerMatrixChangedObserver observer);

    boolean isInWholeSceneMode();

    void addWholeSceneModeChangeObserver(@NonNull WholeSceneModeChangeObserver observer);

    void removeWholeSceneModeChangObserver(@NonNull WholeSceneModeChangeObserver observer);
}
