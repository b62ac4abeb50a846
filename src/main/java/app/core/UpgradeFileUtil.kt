/*
 * Locates and checks the downloaded upgrade APK. getApkPath uses the app's external update folder,
 * then the public Downloads folder, but only when storage permission is held and external storage
 * is mounted; otherwise it uses the app cache directory. It creates the directory if absent,
 * reports free space through the optional callback, and builds exampleapp_<build>.apk inside it.
 * isUpdateFileValid accepts the file only when it exists and its MD5 check against info.hash
 * passes.
 */
package app.core

import android.os.Environment
import android.text.TextUtils
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.ui.PermissionsChecker
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getAvailableLength
import com.galrator.tv.yst.ui.upgrade.BaseBiliUpgradeInfo
import com.galrator.tv.yst.util.TVPermissionsChecker
import tv.danmaku.android.log.BLog
import java.io.File

object UpgradeFileUtil {
    /**
     * 文件是否存在,MD5 是否相同
     * @param info 更新模型
     * @return true 存在且校验通过,false 不存在或校验失败
     */
    fun isUpdateFileValid(info: BaseBiliUpgradeInfo): Boolean {
        // getApkPath is called without a callback here, but it still logs and may create the
        // directory.
        val apkPath = getApkPath(info)
        if (apkPath != null) {
            val file = File(apkPath)
            return (file.exists()
                    && TvUtils.checkSignMD5(file, info.hash))
        }
        return false
    }

    /**
     * 获取apk下载地址
     */
    fun getApkPath(
        info: BaseBiliUpgradeInfo,
        totalSpace: ((hasSpace: Boolean, totalSpace: Long) -> Unit)? = null
    ): String? {
        var resultFile: File? = null
        BLog.i(
            "UpgradeFileUtil", "hasPermission "
                    + TVPermissionsChecker.checkSelfPermissions(
                FoundationAlias.getFapp(),
                PermissionsChecker.STORAGE_PERMISSIONS
            )
                    + " mounted " + (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())
        )
        val hasStoragePermission =
            (TVPermissionsChecker.checkSelfPermissions(
                FoundationAlias.getFapp(),
                PermissionsChecker.STORAGE_PERMISSIONS
            )
                    && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())
        if (hasStoragePermission) {
            resultFile = FoundationAlias.getFapp().getExternalFilesDir("update")
            if (resultFile == null || TextUtils.isEmpty(resultFile.absolutePath)) {
                resultFile =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            }
        }
        // This fallback also covers an empty Downloads path, so without permission or mounted
        // storage the cache directory is used.
        if (resultFile == null || TextUtils.isEmpty(resultFile.absolutePath)) {
            resultFile = FoundationAlias.getFapp().cacheDir
        }
        // This is reached only if cacheDir is null; the callback then receives false and 0.
        if (resultFile == null) {
            totalSpace?.invoke(false, 0)
            BLog.e("UpgradeFileUtil", "存储不可用")
            return null
        }
        if (!resultFile.exists()) {
            resultFile.mkdirs()
        }
        val apkDir = resultFile.absolutePath
        totalSpace?.invoke(true, getAvailableLength(apkDir))
        // This avoids a doubled separator: "/data/x/" and "/data/x" both give
        // "/data/x/exampleapp_120.apk" for build 120.
        if (apkDir.endsWith("/")) {
            return apkDir + "exampleapp_" + info.build + ".apk"
        }
        return apkDir + File.separator + "exampleapp_" + info.build + ".apk"
    }
}
