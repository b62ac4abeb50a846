/*
 * Reports the device's cameras as a string map: the camera count, the pixel count and focal length
 * of each camera, and whether the device has a flash. Without the CAMERA permission it returns an
 * empty map. On Lollipop and later it reads camera2 characteristics; on older versions it opens
 * each camera in turn through the legacy API. Both paths write the same keys in the same format.
 */
package com.bilibili.lib.biliid.internal.fingerprint.data.hw

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.support.annotation.RequiresApi
import com.bilibili.base.BiliContext
import com.bilibili.lib.biliid.utils.hasPermission
import tv.danmaku.android.log.BLog

internal fun collectCamera(): Map<String, String> {
    val application = BiliContext.d()!!
    if (!application.hasPermission(
            "android.permission.CAMERA"
    )) {
        return emptyMap()
    }
    // camera2 is only available from Lollipop, which is why that path is marked RequiresApi.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        collectCamera2(application)
    } else {
        collectLegacyCamera(application)
    }
}

/**
 * Flash support is a device-wide system feature, so a single "1" or "0" is reported no matter how
 * many cameras there are.
 */
private fun hasFlash(context: Context): String =
        if (context.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_CAMERA_FLASH)) "1" else "0"

/**
 * Collects camera count, sensor sizes, focal lengths and flash support through the camera2 API.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
private fun collectCamera2(context: Context): Map<String, String> {
    val map = HashMap<String, String>()
    val cameraSpecs = ArrayList<CameraSpec>()
    try {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val ids = manager.cameraIdList
        // The count is written before the loop, so if a later camera throws, camcnt can be larger
        // than the number of entries in campx and camzoom.
        map["camcnt"] = ids.size.toString()
        ids.forEach {
            val characteristics = manager.getCameraCharacteristics(it)
            val rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
            val focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
            // The last listed focal length is used. A missing array gives 0f. An empty array makes
            // last() throw, and the catch below then ends the loop.
            val focalLength = focalLengths?.last() ?: 0f
            // A missing active array size gives 0 for height and width, so that camera shows up as
            // 0 pixels.
            cameraSpecs.add(CameraSpec(rect?.height() ?: 0, rect?.width() ?: 0, focalLength))
        }
    } catch (e: Throwable) {
        BLog.e("biliid.camera", e.toString())
    }

    // Each entry is height times width, the pixel count, e.g. 4000x3000 gives "[12000000]".
    // Entries are joined with ", ".
    map["campx"] = cameraSpecs.joinToString(prefix = "[", postfix = "]") { "${it.height * it.width}" }
    // Focal lengths in camera order, e.g. "[4.5, 3.2]".
    map["camzoom"] = cameraSpecs.joinToString(prefix = "[", postfix = "]") { "${it.focalLength}" }
    map["camlight"] = hasFlash(context)
    return map
}

private fun collectLegacyCamera(context: Context): Map<String, String> {
    val map = HashMap<String, String>()
    val cameraSpecs = ArrayList<CameraSpec>()
    try {
        val numberOfCameras: Int = Camera.getNumberOfCameras()
        map["camcnt"] = numberOfCameras.toString()
        for (i in 0 until numberOfCameras) {
            // The finally block releases each opened camera even when reading its parameters
            // throws.
            val camera = Camera.open(i)
            try {
                val parameters = camera?.parameters
                // This path takes its pixel count from the picture size reported in the camera
                // parameters.
                val previewSize = parameters?.pictureSize
                val focalLength = parameters?.focalLength
                cameraSpecs.add(CameraSpec(previewSize?.height ?: 0, previewSize?.width ?: 0, focalLength ?: 0f))
            } finally {
                camera?.release()
            }
        }
    } catch (e: Exception) {
        BLog.e("biliid.camera", e.toString())
    }

    // The format matches the camera2 path, e.g. two cameras give "[12000000, 8000000]".
    map["campx"] = cameraSpecs.joinToString(prefix = "[", postfix = "]") { "${it.height * it.width}" }
    map["camzoom"] = cameraSpecs.joinToString(prefix = "[", postfix = "]") { "${it.focalLength}" }
    map["camlight"] = hasFlash(context)
    return map
}
