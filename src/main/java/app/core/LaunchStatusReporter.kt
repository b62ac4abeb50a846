/*
 * Sends one launch report through the projection API, pairing the launch details with the device
 * buvid and the current account's mid and access key. The call is enqueued and its response is not
 * read here.
 */
package app.core

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.projection.api.ProjectionApiService
import com.vallevan.projection.remote.LaunchStatusInfo

/**
 * 上报启动状态到服务端
 * @param launchInfo 启动信息
 */
fun reportLaunchStatus(launchInfo: LaunchStatusInfo) {
    // A cold launch is sent as 1, and any other launch as 2.
    ServiceGenerator.createService(ProjectionApiService::class.java)
        .startCallback(
            if (launchInfo.isColdLaunch) 1 else 2,
            launchInfo.launchType,
            launchInfo.outerScheme,
            TvUtils.getBuvid(),
            BiliAccount.get(FoundationAlias.getFapp()).mid().toString(),
            BiliAccount.get(FoundationAlias.getFapp()).accessKey
        ).enqueue()
}
