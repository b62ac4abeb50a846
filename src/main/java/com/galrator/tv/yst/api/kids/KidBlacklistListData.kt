/*
 * Response page for the kid blacklist: header texts, manage settings, entries and paging. Every
 * field defaults to null; list and page have no JSONField name, so they bind by property name.
 */
package com.galrator.tv.yst.api.kids

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class KidBlacklistListData(
    @JSONField(name = "page_title")
    var pageTitle: String? = null,
    @JSONField(name = "page_description")
    var pageDescription: String? = null,
    @JSONField(name = "manage_config")
    var manageConfig: KidBlacklistManageConfig? = null,
    @JSONField(name = "empty_text")
    var emptyText: String? = null,
    var list: List<KidBlacklistItem>? = null,
    var page: KidBlacklistPage? = null,
)
