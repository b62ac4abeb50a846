/*
 * Holds the player page's per-video state (author, counts, flags, price, playback speed and more),
 * mostly in MutableLiveData so lifecycle owners can observe some of it. Setters compare the
 * incoming value with the stored one and skip the write when they match, so observers are notified
 * only on real changes. Getters return the stored value, or a fixed fallback when nothing was set.
 * Author and follow state are linked: setting an author derives the follow flag, and changing the
 * follow flag writes back into the cached author. Writes go through LiveData.setValue, so callers
 * must be on the main thread.
 */
package com.galrator.tv.yst.player.facade.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galrator.tv.yst.api.auth.AuthorContent
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.video.UgcSeason
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.pay.AdvanceSeasonInfo

@Suppress("UNUSED", "UNUSED_PARAMETER")
class PlayerDataRepository {
    private val shareShortUrl = MutableLiveData<String>()
    private val authorInfo = MutableLiveData<AuthorContent?>()
    private val videoPlayCount = MutableLiveData<String?>()
    private val videoLabel = MutableLiveData<Int>()
    private val shareContent = MutableLiveData<String>()
    private val coinCount = MutableLiveData<Int>()
    private val vipActive = MutableLiveData<String?>()
    private val copyRight = MutableLiveData<Int>()
    private val likedCount = MutableLiveData<Int>()
    private val tid = MutableLiveData<Long>()
    private val dislike = MutableLiveData<Boolean>()
    private val follow = MutableLiveData<Boolean>()
    private val flag = MutableLiveData<Boolean>()
    private val favorites = MutableLiveData<Int>()
    private val hasBought = MutableLiveData<String>()
    private val remoteRequestQn = MutableLiveData<Int>()
    private val seekProgress = MutableLiveData<Long>()
    private val seasonDialogDesc = MutableLiveData<String>()
    /**
     * Plain field with no observers; clear() resets only this one.
     */
    private var peopleSum: String? = null
    private val tvPrice = MutableLiveData<Float>()
    private val speed = MutableLiveData<Float>()
    private val projectionType = MutableLiveData<Int>()
    private val advanceSeasonInfo = MutableLiveData<AdvanceSeasonInfo?>()
    private val ugcSeason = MutableLiveData<UgcSeason>()
    private val rRecommend = MutableLiveData<List<MainRecommendV3.Data>?>()

    /**
     * LiveData sends this observer the latest value on subscribe, if one was set, and further
     * updates only while the owner is at least STARTED.
     */
    fun observeAuthorChange(owner: LifecycleOwner, observe: Observer<AuthorContent?>) {
        authorInfo.observe(owner, observe)
    }

    /**
     * Removal matches by instance, so pass the same Observer object that was registered.
     */
    fun removeAuthorChangeObserver(observe: Observer<AuthorContent?>) {
        authorInfo.removeObserver(observe)
    }

    fun observeFollowChange(owner: LifecycleOwner, observe: Observer<Boolean?>) {
        follow.observe(owner, observe)
    }

    fun removeFollowChangeObserver(observe: Observer<Boolean?>) {
        follow.removeObserver(observe)
    }

    fun observeCoinCountChange(owner: LifecycleOwner, observe: Observer<Int?>) {
        coinCount.observe(owner, observe)
    }

    fun removeCoinCountChangeObserver(observe: Observer<Int?>) {
        coinCount.removeObserver(observe)
    }

    fun observeLikedCountChange(owner: LifecycleOwner, observe: Observer<Int?>) {
        likedCount.observe(owner, observe)
    }

    fun removeLikedCountChangeObserver(observe: Observer<Int?>) {
        likedCount.removeObserver(observe)
    }

    fun observeDislikedStatusChange(owner: LifecycleOwner, observe: Observer<Boolean?>) {
        dislike.observe(owner, observe)
    }

    fun removeDislikedStatusChangeObserver(observe: Observer<Boolean?>) {
        dislike.removeObserver(observe)
    }

    fun setHasBought(status: String) {
        // The equality guard keeps a repeated status from re-notifying observers.
        if (status == hasBought.value) return
        hasBought.value = status
    }

    fun setTid(tid: Long) {
        if (tid != this.tid.value) this.tid.value = tid
    }

    fun setSeasonDialogDesc(desc: String) {
        if (desc == seasonDialogDesc.value) return
        seasonDialogDesc.value = desc
    }

    fun setTvPrice(price: Float) {
        if (price == tvPrice.value) return
        tvPrice.value = price
    }

    fun setSpeed(s: Float) {
        if (s == speed.value) return
        speed.value = s
    }

    fun setRRecommend(recommend: List<MainRecommendV3.Data>?) {
        // List equality is structural, so a new list holding equal elements counts as unchanged
        // and is not stored.
        if (recommend == rRecommend.value) return
        rRecommend.value = recommend
    }

    fun setAdvanceSeasonInfo(info: AdvanceSeasonInfo?) {
        if (info == advanceSeasonInfo.value) return
        advanceSeasonInfo.value = info
    }

    /**
     * -1 means no episode has been clicked; neither clear() nor any setter here resets it.
     */
    private var clickEpIndex = -1

    fun setClickEpIndex(index: Int) {
        clickEpIndex = index
    }

    fun getClickEpIndex(): Int = clickEpIndex

    /**
     * -1 until setLine is called; like clickEpIndex, it is not observable.
     */
    private var line = -1

    fun getLine(): Int = line

    fun setLine(line: Int) {
        this.line = line
    }

    fun setVideoPlayCount(playCount: String?) {
        if (videoPlayCount.value == playCount) return
        videoPlayCount.value = playCount
    }

    fun setVideoLabel(label: Int) {
        if (videoLabel.value != label) videoLabel.value = label
    }

    fun setProjectionType(type: Int) {
        if (projectionType.value != type) {
            projectionType.value = type
        }
    }

    fun setCoinCount(count: Int) {
        // A null current value never equals count, so the first call always stores and notifies.
        if (coinCount.value == null || coinCount.value != count) coinCount.value = count
    }

    fun setRomoteRequestQn(qn: Int) {
        if (remoteRequestQn.value != qn) remoteRequestQn.value = qn
    }

    fun setSeekProgress(progress: Long) {
        // Example: stored 5000 and progress 5000 skips the write; progress 6000 stores and
        // notifies.
        if (seekProgress.value == null || progress != seekProgress.value) seekProgress.value =
            progress
    }

    fun setFavorites(count: Int) {
        if (favorites.value == null || count != favorites.value) favorites.value = count
    }

    fun setLikedCount(count: Int) {
        if (likedCount.value == null || count != likedCount.value) likedCount.value = count
    }

    fun setDislike(dislike: Boolean) {
        if (dislike == this.dislike.value) return
        this.dislike.value = dislike
    }

    fun setCopyRight(copyRight: Int) {
        if (this.copyRight.value == null || this.copyRight.value != copyRight) this.copyRight.value =
            copyRight
    }

    fun setVipActive(vipActive: String?) {
        // Unlike the other setters there is no equality check, so every call writes the value.
        this.vipActive.value = vipActive
    }

    fun setShareContent(shareContent: String) {
        // TextUtils.equals compares by content and treats two nulls as equal.
        if (TextUtils.equals(this.shareContent.value, shareContent)) return
        this.shareContent.value = shareContent
    }

    fun setShareShortUrl(shortUrl: String) {
        if (TextUtils.equals(shareShortUrl.value, shortUrl)) return
        shareShortUrl.value = shortUrl
    }

    fun setFollow(follow: Boolean) {
        // Returning early also skips syncAuthorFollow, so the cached author is synced only when
        // the flag actually changes.
        if (follow == this.follow.value) return
        this.follow.value = follow
        syncAuthorFollow(follow)
    }

    fun setAuthorInfo(author: AuthorContent?) {
        // Compares through AuthorContent's equals; the same object passed again returns at once
        // and leaves follow untouched.
        if (authorInfo.value == author) return
        authorInfo.value = author
        // A null author, or one whose isFollowed is null, forces follow to false. Example: with
        // follow currently true, setAuthorInfo(null) stores null and sets follow to false; the
        // sync then finds no author to update.
        setFollow(author?.isFollowed ?: false)
    }

    // Keeps the cached author's follow flag in step with the follow state
    private fun syncAuthorFollow(follow: Boolean) {
        // Mutates the cached object in place without reassigning authorInfo.value, so author
        // observers are not notified of this change.
        authorInfo.value?.isFollowed = follow
    }

    fun setPeopleSum(count: String?) {
        peopleSum = count
    }

    /**
     * Only peopleSum is reset; every LiveData value, clickEpIndex and line keep their contents.
     */
    fun clear() {
        peopleSum = null
    }

    /**
     * Returns an empty string before any URL is set.
     */
    fun getShareShortUrl() = shareShortUrl.value.orEmpty()

    fun getAuthorInfo() = authorInfo.value

    /**
     * Falls back to "0" when the play count is unset or was set to null.
     */
    fun getVideoPlayCount() = videoPlayCount.value ?: "0"

    fun getVideoLabel() = videoLabel.value ?: 0

    /**
     * -1 marks a projection type that was never set.
     */
    fun getProjectionType(): Int = projectionType.value ?: -1

    fun getCoinCount() = coinCount.value ?: 0

    /**
     * -1 when no remote quality request has been recorded.
     */
    fun getRomoteRequestQn() = remoteRequestQn.value ?: -1

    fun getSeekProgress() = seekProgress.value ?: 0L

    fun getFavorites() = favorites.value ?: 0

    fun getLikedCount() = likedCount.value ?: 0

    fun isDislike() = dislike.value ?: false

    fun getCopyRight() = copyRight.value ?: 0

    fun getVipActive() = vipActive.value

    fun getShareContent() = shareContent.value.orEmpty()

    fun isFollow() = follow.value ?: false

    fun getPeopleSum() = peopleSum

    /**
     * "-1" is returned until setHasBought stores a status.
     */
    fun getHasBought() = hasBought.value ?: "-1"

    fun getTid() = tid.value ?: 0L

    fun getSeasonDialogDesc() = seasonDialogDesc.value ?: ""

    fun getTvPrice() = tvPrice.value ?: 0F

    /**
     * Takes the default from TvUtils each time while no speed has been set, so the fallback is not
     * stored.
     */
    fun getSpeed(): Float = speed.value ?: TvUtils.getDefaultSpeed()

    fun getRRecommend() = rRecommend.value

    /**
     * Null both before any set and after a null was stored.
     */
    fun getAdvanceSeasonInfo() = advanceSeasonInfo.value
}
