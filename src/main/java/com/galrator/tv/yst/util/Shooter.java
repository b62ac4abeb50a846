/*
 * Captures a single frame of the screen into a Bitmap through MediaProjection. The constructor
 * turns the screen-capture consent result into a projection and sizes an ImageReader to the full
 * physical display. startScreenShot mirrors the screen onto the reader's surface through a virtual
 * display, waits 800 ms, then takes the latest frame. ImageToBitmapTask converts that frame off
 * the main thread. On the main thread it then releases the display, reader and projection before
 * passing the bitmap to the listener.
 */
package com.galrator.tv.yst.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.bilibili.base.BiliContext;

import java.nio.ByteBuffer;

/**
 * 需要Android 5.0+
 * 将屏幕截图到Bitmap上
 * 将屏幕输出到Bitmap
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class Shooter {

    /**
     * Process-wide flag, set to true whenever a capture starts; nothing shown here sets it back to
     * false.
     */
    public static boolean hasPermission = false;

    private MediaProjection mediaProjection;
    private ImageReader imageReader;

    private VirtualDisplay virtualDisplay;

    private int screenWidth;
    private int screenHeight;

    private OnShotListener listener;

    /**
     * resultCode and data are the activity result returned for MediaProjectionManager's
     * screen-capture intent; without the user's consent the projection cannot be created.
     */
    public Shooter(Context context, int resultCode, Intent data) {

        mediaProjection = getMediaProjectionManager().getMediaProjection(resultCode, data);

        // Display
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the status and navigation bar areas, so the reader created below
        // matches every pixel the mirror will render rather than only the app area.
        display.getRealMetrics(metrics);

        // 屏幕参数
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // ImageReader
        imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);
    }

    // Virtual Display用于捕获屏幕
    private void createVirtualDisplay() {
        // The mirror is the same size as the reader, so each frame fills the reader's buffer one
        // to one; no callback or handler is registered.
        virtualDisplay = mediaProjection.createVirtualDisplay(
                "screen-mirror",
                screenWidth, screenHeight,
                Resources.getSystem().getDisplayMetrics().densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(), null, null);
    }

    // 销毁
    public void release() {
        // The display is released before the reader is closed so it stops rendering into a surface
        // that is about to go away; nulling each field lets release run more than once without
        // failing.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    public void startScreenShot(OnShotListener listener) {
        hasPermission = true;
        this.listener = listener;
        createVirtualDisplay();
        // new Handler() binds to the calling thread's looper, so this method must be called on a
        // thread that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If no frame has arrived within the 800 ms delay, acquireLatestImage yields null;
                // the task then returns null and the listener's onFinish receives null.
                Image image = imageReader != null ? imageReader.acquireLatestImage() : null;
                new ImageToBitmapTask().execute(image);
            }
        }, 800);
    }

    private Context getAppContext() {
        return BiliContext.application();
    }

    private MediaProjectionManager getMediaProjectionManager() {
        return (MediaProjectionManager) getAppContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /*将Image转换为Bitmap*/
    @SuppressLint("StaticFieldLeak")
    public class ImageToBitmapTask extends AsyncTask<Image, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Image... imgs) {

            // Covers a null frame or a reader that was already released, returning a null bitmap
            // instead of throwing.
            if (imgs == null || imgs.length < 1 || imgs[0] == null) {
                return null;
            }

            Image img = imgs[0];

            int width = img.getWidth();
            int height = img.getHeight();

            final Image.Plane[] planes = img.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();

            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows can be longer than the visible pixels; for example, width 1080, pixelStride 4
            // and rowStride 4352 give 32 bytes of padding, which is 8 extra pixels.
            int rowPadding = rowStride - pixelStride * width;

            // copyPixelsFromBuffer needs the bitmap's row size to match the buffer's row stride,
            // so the bitmap is widened by the padding (1088 wide in the example) and cropped back
            // to the true width below.
            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);

            bitmap.copyPixelsFromBuffer(buffer);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            // Closing the image hands its buffer back to the reader, which was created with room
            // for only one image.
            img.close();

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // onPostExecute runs on the main thread. Everything is torn down before the callback,
            // and the listener is cleared so the result is delivered once.
            release();
            if (listener != null) {
                listener.onFinish(bitmap);
                listener = null;
            }
        }
    }

    public interface OnShotListener {
        /**
         * 截图获得
         *
         * @param bitmap 截图
         */
        public void onFinish(Bitmap bitmap);

        /**
         * 截图时出错
         */
        public void onError();
    }
}
