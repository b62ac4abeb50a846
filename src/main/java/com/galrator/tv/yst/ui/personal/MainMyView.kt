/*
 * Declares the callbacks a personal page view receives. The show and error methods for bangumi,
 * watch-later, personal-center, favorites and collection data default to doing nothing, so an
 * implementer overrides only the ones it displays. The refresh, reset and destroy methods have no
 * body and must be implemented.
 */
package com.galrator.tv.yst.ui.personal

import com.galrator.tv.yst.api.bangumi.FollowBangumiSeason
import com.galrator.tv.yst.api.favorite.CollectionContent
import com.galrator.tv.yst.api.favorite.FavVideoContentV2
import com.galrator.tv.yst.api.favorite.WatchLaterContent
import com.galrator.tv.yst.api.personal.PersonalCenterBean

interface MainMyView {

    fun showBangumiSeason(bangumiBangumiFollow: FollowBangumiSeason?) {}

    fun onBangumiError(e: Throwable?) {}

    fun showWatchLater(watchLaterContent: WatchLaterContent?) {}

    fun refreshWatchLater()

    fun showPersonalCenter(personalCenterBean: PersonalCenterBean?) {}

    fun onPersonalError(e: Throwable?) {}

    fun showFavorites(favoritesRsp: FavVideoContentV2?) {}

    fun onFavoritesError(e: Throwable?) {}

    fun showCollection(collection: CollectionContent?) {}

    fun onCollectionError(e: Throwable?) {}

    /**
     * Takes the same FollowBangumiSeason type as showBangumiSeason, and both default to no-ops.
     */
    fun showBangumiFollow(followBangumiSeason: FollowBangumiSeason?) {}

    fun onWatchLaterError(e: Throwable?) {}

    fun refreshFavorites()

    fun refreshHistory()

    fun refreshFollow()

    /**
     * Defaults to false, so an implementer that does not override it reports no login requirement.
     */
    fun needsLogin(): Boolean = false

    fun resetUi()

    fun refreshCoupons()

    fun onDestroy()
}
