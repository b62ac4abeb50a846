/*
 * Sealed set of intents, each a data class holding the ids its request needs, so a when over them
 * can cover every case.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import com.vallevan.lib.lifecycle.BaseMviIntent

sealed class ChildRegionOGVTabIntent : BaseMviIntent {
    data class RequestSubZoneList(val realId: Int, val pageId: Int) : ChildRegionOGVTabIntent()
    /**
     * pageId and scmid are nullable here, unlike the Int ids of the other intents.
     */
    data class LoadMoreGuessYouLike(val moduleId: Int, val pageNo: Int, val pageId: Long?, val scmid: String?) :
        ChildRegionOGVTabIntent()
    data class RefreshHistoryModule(val realId: Int, val pageId: Int) : ChildRegionOGVTabIntent()
}
