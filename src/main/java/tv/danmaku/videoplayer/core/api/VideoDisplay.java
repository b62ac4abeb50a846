package tv.danmaku.videoplayer.core.api;

import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

/**
 * Where the player draws: type 1 is a SurfaceHolder, any other type a Surface. A display without a
 * valid target detaches the player from the current one.
 */
public class VideoDisplay {
    @Nullable
    private final Surface mSurface;
    @Nullable
    private final SurfaceHolder mSurfaceHolder;
    private final int mType;
    private final int mLayerType;
    @Nullable
    private final Boolean mSyncReleaseSurface;

    public VideoDisplay(@Nullable Surface surface, @Nullable SurfaceHolder surfaceHolder, int type) {
        this(surface, surfaceHolder, type, type, null);
    }

    /**
     * @param layerType the kind of render layer the target belongs to
     * @param syncReleaseSurface when true, detaching waits until the player has let go of the old
     *                           target; null counts as false
     */
    public VideoDisplay(@Nullable Surface surface, @Nullable SurfaceHolder surfaceHolder, int type,
                        int layerType, @Nullable Boolean syncReleaseSurface) {
        mSurface = surface;
        mSurfaceHolder = surfaceHolder;
        mType = type;
        mLayerType = layerType;
        mSyncReleaseSurface = syncReleaseSurface;
    }

    @Nullable
    public Surface getSurface() {
        return mSurface;
    }

    @Nullable
    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    public int getType() {
        return mType;
    }

    public boolean getSyncReleaseSurface() {
        return Boolean.TRUE.equals(mSyncReleaseSurface);
    }

    public boolean isValid() {
        if (mType == 1) {
            return mSurfaceHolder != null && mSurfaceHolder.getSurface() != null
                    && mSurfaceHolder.getSurface().isValid();
        }
        return mSurface != null && mSurface.isValid();
    }

    @Override
    public String toString() {
        return "VideoDisplay(type=" + mType + ", layer=" + mLayerType + ", valid=" + isValid() + ")";
    }
}
