/*
 * Holds the parameters of one paged request for a module's detail list; accessKey defaults to the
 * current account's key, read again each time an instance omits it.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.detail

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias

data class ModuleDetailRequest(
        val pageId: Long? = null,
        val moduleId: Int,
        val pageSize: Int = 10, // 一页默认请求10条列表数据
        val pageNo: Int = 1,
        val rankId: Long,
        val subRankId: Long,
        val accessKey: String? = BiliAccount.get(FoundationAlias.getFapp()).accessKey,
        val scmId: String?
)
