/*
 * Defines the calls a personal-center view must accept for refreshes to reach it. The refresh
 * methods, refreshLoginState and onDestroy must be implemented, while the show result callbacks
 * and error handlers default to doing nothing.
 */
package com.galrator.tv.yst.ui.personal

import com.galrator.tv.yst.api.bangumi.FollowBangumiSeason
import com.galrator.tv.yst.api.favorite.CollectionContent
import com.galrator.tv.yst.api.favorite.FavVideoContentV2
import com.galrator.tv.yst.api.favorite.WatchLaterContent
import com.galrator.tv.yst.api.personal.PersonalCenterBean

interface PersonalView {

    fun refreshExtras()

    fun showWatchLater(watchLaterContent: WatchLaterContent?) {}

    fun showFollowBangumi(season: FollowBangumiSeason?) {}

    fun refreshUserInfo()

    fun refreshHistory2()

    fun onCollectionError(e: Throwable?) {}

    fun showFavorite(favVideo2: FavVideoContentV2?) {}

    fun showFollowSeasonUpdate(season: FollowBangumiSeason?) {}

    fun refreshCollections()

    fun showPersonalCenter(data: PersonalCenterBean?) {}

    fun refreshFollow()

    fun showCollection(collectionContent: CollectionContent?) {}

    /**
     * Defaults to false, so an implementation that does not override it always reports personal
     * data as not loaded.
     */
    fun isPersonalLoaded(): Boolean {
        return false
    }

    fun onPersonalError(e: Throwable?) {}

    fun refreshLoginState()

    fun onDestroy()

    fun onFollowError(e: Throwable?) {}

    fun onVipError(e: Throwable?) {}

    fun onFavoriteError(e: Throwable?) {}

}
