/*
 * Decides whether long connections must stay off by combining two AB switches with the channel
 * name, the SDK level and the OS release string.
 */
package com.galrator.tv.yst.support.longconn

import android.os.Build
import android.text.TextUtils
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.ChannelHelper

object LongConnForbidChecker {
    @JvmStatic
    fun isForbidden(): Boolean {
        //当SDK版本在4.4的盒子是阿里的渠道，App中不能使用长连
        val forbidAliyun = ConfigManager.ab().get("forbid_aliyun_channel_api19");
        // Comparing with true treats a missing flag as off; all three conditions must hold to
        // forbid.
        if (forbidAliyun == true &&
            TextUtils.equals("aliyun", ChannelHelper.getChannel(FoundationAlias.getFapp())) &&
            Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
        ) {
            return true;
        }
        //去掉4.4系统中系统版本号包含R的盒子
        val forbidOsver = ConfigManager.ab().get("forbid_osver_r_api19");
        // Once this flag is true the second check decides: an empty release gives false, otherwise
        // true only on KitKat with "R" in the release.
        if (forbidOsver == true) {
            val release = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(release)) {
                return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && release.contains("R");
            }
        }
        return false;
    }
}
