/*
 * Draws an external OES video texture into a viewport that fits the video inside the surface by
 * aspect ratio. Config switches can add an offscreen framebuffer pass and pixel-buffer uploads.
 * init must run with a current GL context before drawFrame: it reads the switches, builds the
 * shaders and vertex buffer, and returns the shader's texture handle or -1 on failure.
 * setVideoSize, setSurfaceSize and setAspectRatio recompute mViewport, which drawFrame applies on
 * every frame. release sets a volatile flag that makes later drawFrame calls return at once, then
 * frees the GL objects.
 */
package tv.danmaku.biliplayerimpl.render

import android.graphics.Point
import android.graphics.Rect
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLES30
import android.opengl.Matrix
import android.os.Build
import androidx.annotation.RequiresApi
import app.core.BaseVideoShader
import app.core.ExternalOesShader
import app.core.MatrixRenderer
import app.core.ShaderUtils
import com.bilibili.lib.config.BLConfigManager
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.videoview.AspectRatio

class VideoGLRender {
    companion object {
        private const val TAG = "VideoGLRender"
        /**
         * Number of pixel buffers; mPboIndex cycles 0, 1, 0, 1 across frames.
         */
        private const val PBO_NUM = 2
        private const val ENABLE_PBO = false
        private const val ENABLE_FBO = false
        private const val ENABLE_COMPRESS_RATIO = 1.0f
        private const val KEY_PBO = "enable_pbo"
        private const val KEY_FBO = "enable_fbo"
        private const val KEY_COMPRESS_RATIO = "fbo_compress_ratio"
    }

    /**
     * Four corners, each as x, y, z followed by u, v. The corners span clip space -1..1 and map to
     * texture space 0..1, so (-1,-1) samples (0,0) and (1,1) samples (1,1).
     */
    private val mVertexCoords = floatArrayOf(
        1f, -1f, 0f, 1f, 0f,
        -1f, -1f, 0f, 0f, 0f,
        1f, 1f, 0f, 1f, 1f,
        -1f, 1f, 0f, 0f, 1f
    )
    /**
     * Starts as identity and is rebuilt by updateTransform on every drawFrame, so it never keeps
     * an earlier mirror state.
     */
    private var mProjectionMatrix: FloatArray =
        floatArrayOf(
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
        )
    private lateinit var mVideoShader: MatrixRenderer
    private var mFboRenderer: BaseVideoShader? = null
    private var mVideoTexture: Int = 0
    private var mVertexBuffer: Int = 0
    private var mPboIds = IntArray(PBO_NUM)
    private var mPboIndex: Int = 0
    private var mPboWidth: Int = 0
    private var mPboHeight: Int = 0
    private var mUsePbo = ENABLE_PBO
    private var mUseFbo = ENABLE_FBO
    private var mCompressRatio: Float = ENABLE_COMPRESS_RATIO
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0
    /**
     * Starts at 1, not 0, and setVideoSize only replaces it with a positive pair.
     */
    private var mVideoVisibleWidth = 1
    private var mVideoVisibleHeight = 1
    private var mVideoSurfaceWidth: Int = 0
    private var mVideoSurfaceHeight: Int = 0
    private var mViewport: Rect = Rect()
    private var mAspectRatio: AspectRatio = AspectRatio.RATIO_ADJUST_CONTENT
    private var mIsMirror = false
    /**
     * Volatile so that a release made on another thread is seen by the next drawFrame.
     */
    @Volatile
    private var mIsReleased: Boolean = false

    /**
     * Mirroring scales x by -1, so a vertex at x = 0.5 lands at -0.5, flipping the image around
     * the vertical centre line.
     */
    private fun updateTransform() {
        Matrix.setIdentityM(mProjectionMatrix, 0)
        if (mIsMirror) {
            Matrix.scaleM(mProjectionMatrix, 0, -1f, 1f, 1f)
        }
    }

    /**
     * PBOs need API 18, the config switch and the GL_EXT_pixel_buffer_object extension; a null
     * extension string counts as unsupported.
     */
    private fun isPboSupported(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) return false
        val enable = BLConfigManager.getBoolean(KEY_PBO, ENABLE_PBO)
        if (!enable) return false
        val extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS) ?: return false
        return extensions.contains("GL_EXT_pixel_buffer_object")
    }

    /**
     * Centres the fitted size in the surface. For a 1920x1080 surface and a fitted 1440x1080, the
     * offsets are 240 and 0, giving the viewport (240, 0, 1680, 1080). An odd difference is
     * rounded toward zero by integer division.
     */
    private fun resizeViewport() {
        val videoSize = Point()
        val mContainerRect = Rect(0, 0, mVideoSurfaceWidth, mVideoSurfaceHeight)

        ViewLayoutUtils.calculate(
            videoSize,
            mAspectRatio,
            mContainerRect,
            mVideoWidth,
            mVideoHeight,
            mVideoVisibleWidth,
            mVideoVisibleHeight,
            false
        )

        val width = videoSize.x
        val height = videoSize.y

        val xOffset = (mVideoSurfaceWidth - width) / 2
        val yOffset = (mVideoSurfaceHeight - height) / 2
        mViewport.set(xOffset, yOffset, xOffset + width, yOffset + height)
        PlayerLog.i(TAG, "resizeViewport: [$xOffset, $yOffset, $width, $height]")
    }

    // Uploads through the pixel buffers in turn, switching to the other one each frame
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private fun updatePboTexture() {
        if (!mUsePbo) return
        val nextIndex = mPboIndex

        // While a pixel unpack buffer is bound, glTexImage2D reads from that buffer at offset 0
        // instead of from client memory, which is why null is passed as data.
        GLES20.glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, mPboIds[nextIndex])
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mVideoTexture)
        GLES20.glTexImage2D(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0, GLES20.GL_RGBA,
            mPboWidth, mPboHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
        )
        // Alternates the buffer used on the next frame: index 1 becomes (1 + 1) % 2 = 0.
        mPboIndex = (nextIndex + 1) % PBO_NUM
    }

    fun drawFrame(stMatrix: FloatArray) {
        if (mIsReleased) {
            return
        }
        // In FBO mode the first pass draws into the framebuffer, so the screen viewport is set
        // only after unbinding.
        if (mUseFbo) {
            mFboRenderer?.bindFramebuffer()
        } else {
            GLES20.glViewport(mViewport.left, mViewport.top, mViewport.width(), mViewport.height())
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        updateTransform()

        // Repeats the API check that updatePboTexture's annotation requires.
        if (mUsePbo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            updatePboTexture()
        }

        mVideoShader.mapPoints(mProjectionMatrix, stMatrix)
        // Second pass: draws the framebuffer's result into the fitted viewport with the same
        // matrices.
        if (mUseFbo) {
            mFboRenderer?.unbindFramebuffer()
            GLES20.glViewport(mViewport.left, mViewport.top, mViewport.width(), mViewport.height())
            mFboRenderer?.mapPoints(mProjectionMatrix, stMatrix)
        }
    }

    fun init(videoWidth: Int, videoHeight: Int): Int {
        mIsReleased = false
        // The switches are read first because the size computations and both branches below depend
        // on them.
        mUsePbo = isPboSupported()
        mUseFbo = isFboEnabled()
        mCompressRatio = getCompressRatio()

        // Scales the size by the configured ratio. For example, 1279 at 0.5 gives 639.5, which
        // truncates to 639 and becomes 640.
        val fboWidth = alignToEven(videoWidth, mCompressRatio)
        val fboHeight = alignToEven(videoHeight, mCompressRatio)
        mVideoShader = ExternalOesShader()
        mVertexBuffer =
            ShaderUtils.createVertexBuffer(mVertexCoords)

        if (mUseFbo) {
            PlayerLog.e(TAG, "init(), use fbo w: $fboWidth, h: $fboHeight.")
            mFboRenderer = BaseVideoShader()
            val fboId: Int? = mFboRenderer?.findIndex(fboWidth, fboHeight)
            // A result of 0 means the framebuffer program could not be built; init then returns -1
            // without building the video shader.
            if (fboId == 0) {
                PlayerLog.e(TAG, "init(), create fbo program failed.")
                return -1
            }
            mFboRenderer?.setMode(mVertexBuffer)
        }

        if (mVideoShader.findIndex(fboWidth, fboHeight) == 0) {
            PlayerLog.e(TAG, "init(), create video program failed.")
            return -1
        }
        // This handle is the return value and is the texture that updatePboTexture binds.
        mVideoTexture = mVideoShader.getMode()

        if (mUsePbo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            PlayerLog.i(TAG, "init(), use pbo, w:$videoWidth, h:$videoHeight.")
            mPboWidth = videoWidth
            mPboHeight = videoHeight
            // The buffers use the unscaled video size, not the framebuffer size.
            mPboIds =
                ShaderUtils.createPixelBuffers(videoWidth, videoHeight, PBO_NUM)
        }
        mVideoShader.setMode(mVertexBuffer)
        return mVideoTexture
    }

    fun release() {
        // Set first so that any concurrent drawFrame stops before the objects are freed.
        mIsReleased = true

        mVideoShader.release()
        if (mUsePbo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ShaderUtils.deleteBuffers(mPboIds, PBO_NUM)
        }
        mFboRenderer?.release()
    }

    fun setAspectRatio(ratio: AspectRatio) {
        // When the surface or video size is still unknown, the ratio is only stored; a later
        // setVideoSize or setSurfaceSize applies it.
        if (ratio == mAspectRatio) return
        mAspectRatio = ratio
        if (mVideoSurfaceWidth <= 0 || mVideoSurfaceHeight <= 0 || mVideoWidth <= 0 || mVideoHeight <= 0) {
            return
        }
        resizeViewport()
    }

    fun setVideoSize(
        videoWidth: Int,
        videoHeight: Int,
        visibleWidth: Int,
        visibleHeight: Int
    ) {
        // Width and height are stored only as a positive pair, and so are the visible sizes. A
        // call with one invalid pair still recomputes the viewport from the stored values.
        if (videoWidth == mVideoWidth && videoHeight == mVideoHeight &&
            visibleWidth == mVideoVisibleWidth && visibleHeight == mVideoVisibleHeight) {
            return
        }
        if (videoWidth > 0 && videoHeight > 0) {
            mVideoWidth = videoWidth
            mVideoHeight = videoHeight
        }
        if (visibleWidth > 0 && visibleHeight > 0) {
            mVideoVisibleWidth = visibleWidth
            mVideoVisibleHeight = visibleHeight
        }
        resizeViewport()
    }

    fun setSurfaceSize(surfaceWidth: Int, surfaceHeight: Int) {
        if (surfaceWidth == mVideoSurfaceWidth && surfaceHeight == mVideoSurfaceHeight) {
            return
        }
        if (surfaceWidth <= 0 || surfaceHeight <= 0) {
            return
        }

        mVideoSurfaceWidth = surfaceWidth
        mVideoSurfaceHeight = surfaceHeight
        // With no video size known yet, the whole surface is used directly and mViewport is left
        // as it is.
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight)
            return
        }

        resizeViewport()
    }

    private fun getCompressRatio(): Float {
        return BLConfigManager.getFloat(KEY_COMPRESS_RATIO, ENABLE_COMPRESS_RATIO)
    }

    private fun isFboEnabled(): Boolean {
        return BLConfigManager.getBoolean(KEY_FBO, ENABLE_FBO)
    }

    private fun alignToEven(size: Int, scale: Float): Int {
        // Truncates first, then rounds an odd result up to the next even number.
        val newSize = (size * scale).toInt()
        return if (newSize % 2 == 0) {
            newSize
        } else {
            newSize + 1
        }
    }

    fun setMirrored(mirror: Boolean) {
        // Takes effect on the next drawFrame, which rebuilds the projection matrix.
        mIsMirror = mirror
    }
}
