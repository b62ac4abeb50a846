/*
 * Loads the sections of a personal page for a view: each refresh method sends one asynchronous API
 * request through ServiceGenerator and hands it to its own callback, which passes the data or the
 * error on to the view. The presenter itself implements PersonalView and keeps the target view in
 * a nullable field that onDestroy clears. Five of the six callbacks reach the view through a
 * WeakReference, so a pending request does not keep the view alive. The personal-center callback
 * holds the view strongly instead and drops it after its first delivery. Every callback stops
 * delivering once the view reports isPersonalLoaded() as true.
 */
package com.galrator.tv.yst.ui.personal

import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.FollowBangumiSeason
import com.galrator.tv.yst.api.favorite.CollectionContent
import com.galrator.tv.yst.api.favorite.FavVideoContentV2
import com.galrator.tv.yst.api.favorite.WatchLaterContent
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.personal.PersonalCenterBean
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

/**
 * Requests are skipped while the view field is null, except in refreshLoginState, which sends its
 * request regardless.
 */
class PersonalPresenter(
    private var view: PersonalView?,
) : PersonalView {
    override fun refreshExtras() {
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            // Inside run, this is the view, not the presenter, so the WeakReference wraps the view
            // itself.
            view?.run {
                // The map carries the account key, the app key from BiliConfig, the literal 4 and
                // the content filter switch to getClassFavData.
                val parameter = LinkedHashMap<String, Any>()
                parameter["access_key"] = BiliAccount.get(FoundationAlias.getFapp()).getAccessKey()
                parameter["appkey"] = BiliConfig.getAccessKey()
                parameter["ps"] = 4
                parameter["login_guide_type"] = ContentFilterSwitch.getSwitchFilter()
                ServiceGenerator.createService(BiliApiApiService::class.java).getClassFavData(parameter).enqueue(FavVideoCallback(WeakReference(this)))
            }
        }
    }

    /**
     * 我的稍后再看
     */
    override fun refreshUserInfo() {
        // Like refreshExtras and refreshFollow, this method checks login first; refreshHistory2,
        // refreshCollections and refreshLoginState do not.
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
            view?.run {
                ServiceGenerator.createService(BiliApiApiService::class.java).getWatchLater(
                    biliAccount.getAccessKey(),
                    1,
                    50,
                    ContentFilterSwitch.getSwitchFilter(),
                ).enqueue(WatchLaterCallback(WeakReference(this)))
            }
        }
    }

    /**
     * Runs without a login check, so the account key is read even when logged out. It differs from
     * refreshCollections only in the second argument (1 here, 2 there) and in which callback
     * receives the result.
     */
    override fun refreshHistory2() {
        val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
        view?.run {
            ServiceGenerator.createService(BiliApiApiService::class.java).getBangumiFollow(
                biliAccount.getAccessKey(),
                1,
                1,
                50,
                ContentFilterSwitch.getSwitchFilter(),
                0,
            ).enqueue(BangumiFollowCallback(WeakReference(this)))
        }
    }

    override fun refreshCollections() {
        val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
        view?.run {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .getBangumiFollow(biliAccount.getAccessKey(), 2, 1, 50, ContentFilterSwitch.getSwitchFilter(), 0)
                .enqueue(DramaFollowCallback(WeakReference(this)))
        }
    }

    override fun refreshFollow() {
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
            view?.run {
                ServiceGenerator.createService(BiliApiApiService::class.java)
                    .getCollection(biliAccount.getAccessKey(), 1, 50)
                    .enqueue(CollectionCallback(WeakReference(this)))
            }
        }
    }

    /**
     * Passes the view directly rather than weakly; if onDestroy has already cleared it, the
     * request is still sent, but the callback holds null and delivers nothing.
     */
    override fun refreshLoginState() {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getPersonalCenter(BiliAccount.get(FoundationAlias.getFapp()).getAccessKey())
            .enqueue(PersonalCenterCallback(view))
    }

    /**
     * Clears only the presenter's field; requests already enqueued keep their own reference to the
     * view and stop only through isPersonalLoaded or garbage collection.
     */
    override fun onDestroy() {
        view = null
    }

    private class CollectionCallback(private val viewRef: WeakReference<PersonalView>) : BiliApiDataCallback<CollectionContent>() {
        /**
         * Cancels when the view reports it is already loaded; a collected view yields false here,
         * and the delivery methods then find null and do nothing.
         */
        override fun isCancel(): Boolean {
            return viewRef.get()?.isPersonalLoaded() ?: false
        }

        override fun onDataSuccess(data: CollectionContent?) {
            val view = viewRef.get()
            // The loaded state is checked again at delivery, because it can change after isCancel
            // was last consulted.
            if (view?.isPersonalLoaded() == true) return
            view?.showCollection(data)
        }

        override fun onError(t: Throwable) {
            val view = viewRef.get()
            if (view?.isPersonalLoaded() == true) return
            view?.onCollectionError(t)
        }
    }

    private class BangumiFollowCallback(private val viewRef: WeakReference<PersonalView>) : BiliApiDataCallback<FollowBangumiSeason>() {
        override fun isCancel(): Boolean {
            return viewRef.get()?.isPersonalLoaded() ?: false
        }

        override fun onDataSuccess(data: FollowBangumiSeason?) {
            val view = viewRef.get()
            if (view?.isPersonalLoaded() == true) return
            view?.showFollowBangumi(data)
        }

        override fun onError(t: Throwable) {
            val view = viewRef.get()
            if (view?.isPersonalLoaded() == true) return
            // Errors from this follow list go to onVipError, while the list requested with
            // argument 2 reports through onFollowError.
            view?.onVipError(t)
        }
    }

    private class DramaFollowCallback(private val viewRef: WeakReference<PersonalView>) : BiliApiDataCallback<FollowBangumiSeason>() {
        override fun isCancel(): Boolean {
            return viewRef.get()?.isPersonalLoaded() ?: false
        }

        override fun onDataSuccess(data: FollowBangumiSeason?) {
            val view = viewRef.get()
            if (view?.isPersonalLoaded() == true) return
            view?.showFollowSeasonUpdate(data)
        }

        override fun onError(t: Throwable) {
            val view = viewRef.get()
            if (view?.isPersonalLoaded() == true) return
            view?.onFollowError(t)
        }
    }

    private class WatchLaterCallback(private val viewRef: WeakReference<PersonalView>) : BiliApiDataCallback<WatchLaterContent>() {
        override fun isCancel(): Boolean {
            return viewRef.get()?.isPersonalLoaded() ?: false
        }

        override fun onDataSuccess(data: WatchLaterContent?) {
            val view = viewRef.get()
            if (view?.isPersonalLoaded() == true) return
            view?.showWatchLater(data)
        }

        override fun onError(t: Throwable) {
            val view = viewRef.get()
            if (view?.isPersonalLoaded() == true) return
            // Watch-later failures are reported through onFavoriteError.
            view?.onFavoriteError(t)
        }
    }

    private class FavVideoCallback(private val viewRef: WeakReference<PersonalView>) : BiliApiDataCallback<FavVideoContentV2>() {
        override fun isCancel(): Boolean {
            return viewRef.get()?.isPersonalLoaded() ?: false
        }

        override fun onDataSuccess(data: FavVideoContentV2?) {
            val view = viewRef.get()
            if (view?.isPersonalLoaded() == true) return
            view?.showFavorite(data)
        }

        /**
         * Failures are dropped, so the view receives no error signal for this section.
         */
        override fun onError(t: Throwable) = Unit
    }

    /**
     * Public, unlike the other callbacks, and holds the view strongly instead of through a
     * WeakReference.
     */
    class PersonalCenterCallback(private var personalView: PersonalView?) : BiliApiDataCallback<PersonalCenterBean>() {
        override fun isCancel(): Boolean {
            return personalView?.isPersonalLoaded() ?: false
        }

        override fun onDataSuccess(data: PersonalCenterBean?) {
            personalView?.run {
                if (!isPersonalLoaded()) showPersonalCenter(data)
                // Cleared after the first delivery whether or not the view was updated, so any
                // later call does nothing and the view is no longer referenced.
                personalView = null
            }
        }

        override fun onError(e: Throwable?) {
            personalView?.run {
                if (!isPersonalLoaded()) onPersonalError(e)
                // Same rule as success: the reference is released after one delivery even when the
                // loaded view skips the error.
                personalView = null
            }
        }
    }

    companion object
}
