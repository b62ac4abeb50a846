/*
 * Contract the smart channel screen's logic implements for its view: it loads and pages the tag
 * list, loads videos for a chosen tag, tracks the selected tag and reports tag clicks.
 */
package com.galrator.tv.yst.ui.continuous.smartchannel

import app.core.AutoPlayCacheItem
import app.core.TagState
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.ui.base.mvp.BasePresenter

interface SmartChannelPresenter : BasePresenter<SmartChannelView> {
    fun getTagLiveData(): TagState
    fun getVideoLiveData(): TagState

    /**
     * 所有tag数据
     */
    val tagList: List<SmartChannelTag.Tag?>

    /**
     * 当前正在播放的tag的下标
     */
    val selectedIndex: Int

    /**
     * 加载Tags
     */
    fun loadTagList(tagId: String, refresh: Boolean = false)

    /**
     * 加载视频列表
     */
    fun loadVideos(tagId: String, param: String?, spm: String?, refresh: Boolean, params: BusinessPerfParams?)

    /**
     * 设置选中Tag的下标
     */
    fun setSelectedPosition(position: Int)

    /**
     * 上报Tag点击事件
     */
    fun reportTagClick(position: Int, spm: String?, selectedSpm: String?)

    /**
     * 点击Tag事件
     */
    fun onTagClicked(position: Int)

    /**
     * Exposed as a property, while hasMoreTags and isRefreshing are functions.
     */
    val hasMoreVideos: Boolean

    fun hasMoreTags(): Boolean

    fun isRefreshing(): Boolean

    /**
     * The return type is nullable, so callers must handle an id that matches no tag.
     */
    fun findTagById(id: String): AutoPlayCacheItem?

    /**
     * 加载播放列表数据
     */
    fun loadVideoList(position: Int, params: BusinessPerfParams?, spm: String?, selectedSpm: String?)

    fun isPlaying(): Boolean

    /**
     * Non-null, unlike the nullable spm arguments taken by loadVideos and loadVideoList.
     */
    fun getSpmid(): String
}
