/*
 * Collects camera hardware figures for a fingerprint: the camera count, per-camera pixel totals
 * and focal lengths, and whether a flash is supported. collect returns an empty map unless the
 * CAMERA permission is held. It then uses the camera2 API from Lollipop on and the legacy Camera
 * API before that. Both paths fill a list of CameraSpec values, render it into bracketed lists
 * under campx and camzoom, and add camlight, so both produce the same keys.
 */
package com.bilibili.lib.biliid.internal.fingerprint.data.hw

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import androidx.annotation.RequiresApi
import app.core.CameraSpec
import com.bilibili.base.BiliContext
import com.bilibili.lib.biliid.utils.hasPermission
import tv.danmaku.android.log.BLog

/*
 *
 * Camera Information
 */

private const val TAG = "biliid.camera"

/**
 * External Entry  with permission check
 */
fun collect(): Map<String, String> {
    val context = BiliContext.application()
    if (!context!!.hasPermission("android.permission.CAMERA")) {
        return emptyMap()
    }

    // SDK Support
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        collectCamera2(context)
    } else {
        collectLegacyCameras(context)
    }
}

/**
 * Check Flash Feature Support, "hasSystemFeature" requires "camera.flash"
 *
 * @return [String:1-true,0-false]
 */
private fun hasFlashFeature(context: Context): String {
    // Based only on the system feature, independent of which cameras were enumerated.
    return if (context.packageManager.hasSystemFeature(
            PackageManager.FEATURE_CAMERA_FLASH
        )
    ) "1" else "0"
}

/**
 * Collect Camera information for Camera2: camcnt、campx、camzoom、camlight
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
private fun collectCamera2(context: Context): Map<String, String> {
    val properties = hashMapOf<String, String>()

    val pixels = arrayListOf<CameraSpec>()
    try {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val ids = manager.cameraIdList
        // camcnt is stored before the per-camera reads. If one of those reads throws, camcnt can
        // exceed the number of entries in campx and camzoom, which keep only the cameras read
        // before the failure.
        properties["camcnt"] = ids.size.toString()

        for (id in ids) {
            val characteristics = manager.getCameraCharacteristics(id)

            // A missing active array size is recorded as 0 by 0.
            val rect = characteristics[CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE]
            // Only the last entry of the focal length array is kept, or 0 when the array is
            // absent.
            val focalLengths = characteristics[CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS]

            // use active array pixels
            pixels.add(
                CameraSpec(
                    rect?.height() ?: 0,
                    rect?.width() ?: 0,
                    focalLengths?.last()
                        ?: 0f
                )
            )
        }
    } catch (e: Throwable) {
        // Throwable is caught here, so errors as well as exceptions end the loop and keep the
        // partial list.
        BLog.e(TAG, e.toString())
    }

    // pixel
    properties["campx"] = pixels.joinToString(
        prefix = "[", postfix = "]",
        transform = { "${it.height * it.width}" }
    )

    // focal length
    properties["camzoom"] = pixels.joinToString(
        prefix = "[", postfix = "]",
        transform = { "${it.focalLength}" }
    )

    // support flash
    properties["camlight"] = hasFlashFeature(context)

    return properties
}

private fun collectLegacyCameras(context: Context): Map<String, String> {
    val properties = hashMapOf<String, String>()

    val pixels = arrayListOf<CameraSpec>()
    try {
        val ids = Camera.getNumberOfCameras()
        // The count is stored before any camera is read, as in the camera2 path. An exception from
        // opening any camera ends the loop.
        properties["camcnt"] = ids.toString()

        for (id in 0 until ids) {
            val camera = Camera.open(id)
            try {
                val params = camera?.parameters

                // Reads the picture size from the current parameters rather than a sensor array
                // size.
                val pixelSize = params?.pictureSize
                val focalLength = params?.focalLength

                pixels.add(
                    CameraSpec(
                        pixelSize?.height ?: 0,
                        pixelSize?.width ?: 0,
                        focalLength ?: 0.0f
                    )
                )
            } finally {
                // Released in finally so the opened camera is freed even when reading its
                // parameters throws.
                camera?.release()
            }
        }
    } catch (e: Exception) {
        BLog.e(TAG, e.toString())
    }

    // Each entry is height times width; for example, 3000 by 4000 gives 12000000.
    properties["campx"] = pixels.joinToString(
        prefix = "[", postfix = "]",
        transform = { "${it.height * it.width}" }
    )

    // focal length
    properties["camzoom"] = pixels.joinToString(
        prefix = "[", postfix = "]",
        transform = { "${it.focalLength}" }
    )

    // support flash
    properties["camlight"] = hasFlashFeature(context)

    return properties
}
