/*
 * Turns the home recommendation payload (a header list, play history and a list of dynamic
 * modules) into a flat list of NewSection rows and shows each row in a RecyclerView. setData
 * rebuilds `contents`: it puts a header row (viewType 205) first, then walks every module and adds
 * an optional title row plus either one row per card or one horizontally scrolling row (viewType
 * 3), depending on module type, the flexible flag and device level. getItemViewType passes each
 * row's viewType to onCreateViewHolder, which maps it to a holder class, and onBindViewHolder
 * binds by holder class, tagging card views with their NewSection so the shared onClick can report
 * and route. setData reads headerRecommends, playHistoryList and dynamicRecommends when it runs,
 * so they must be assigned first; mCategoryMeta, mBottom, regionScenePage and scmid are read
 * later, at create, bind or click time.
 */
package com.galrator.tv.yst.ui.main.content.recommend

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.StringResources
import app.core.StringResources3
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.ModBottom
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ClickReporter
import com.galrator.tv.yst.ui.main.content.MainRecommendFragment
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.ui.main.content.viewholder.MultiTailVH
import com.galrator.tv.yst.ui.main.content.viewholder.RecommendMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SeeEverydayVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentBangumiMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentHorizontalVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeBangumiVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalBangumiVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.TailVH
import com.galrator.tv.yst.ui.main.content.viewholder.TextForRecommendVH
import com.galrator.tv.yst.ui.main.content.viewholder.TitleAutoPlayVH
import com.galrator.tv.yst.ui.main.content.viewholder.TitleTextVH
import com.galrator.tv.yst.ui.main.content.viewholder.TopicContentV2VH
import com.galrator.tv.yst.ui.main.content.viewholder.UpperV2VH
import com.galrator.tv.yst.ui.main.content.viewholder.bangumiTableClick
import com.galrator.tv.yst.ui.main.content.viewholder.bindSubContentHorizontalVHNew
import com.galrator.tv.yst.ui.main.content.viewholder.bindSubContentLandscapeHotVHNew
import com.galrator.tv.yst.ui.main.content.viewholder.bindSubContentVerticalHotVHNew
import com.galrator.tv.yst.ui.main.content.viewholder.contentJump
import com.galrator.tv.yst.ui.main.content.viewholder.moreLandscapeClick
import com.galrator.tv.yst.ui.main.content.viewholder.moreVerticalClick
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TailLayout
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.vallevan.lib.IMain
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * Adapter for the home recommendation list. It is also the View.OnClickListener for card holders,
 * so one onClick serves every card tagged with a NewSection. The activity argument is stored in
 * `activity` by the init block; firstItemAttachedListener is called only for the first holder
 * attached.
 */
class RecommendRvAdapter(
    activity: IMain?,
    val firstItemAttachedListener: FirstItemAttachedListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Set to true after the first holder attaches. Neither clean nor setData resets it, so the
     * listener fires once per adapter instance.
     */
    private var firstItemAttached = false
    /**
     * One-shot flag for the next SubContentVH bind: refreshBangumi sets it, the bind passes it to
     * the holder and then sets it back to false.
     */
    var bangumiOffsetFocus = false
    /**
     * Copied into sections before SubContentVH and TopicContentV2VH binds, and sent with every
     * card click report.
     */
    var regionScenePage = ""
    var scmid = ""

    /**
     * Cover loader for header slots 1 and 2. For dataType 15 it takes the cover from externalPage,
     * otherwise horizontalCover, and passes it through the URL helper for the top slots.
     */
    private fun loadImage(
        data: MainRecommendV3.Data,
        view: ImageView,
    ) {
        val coverUrl = if (data.dataType == 15) data.externalPage.horizontalCover as String else data.horizontalCover ?: ""
        TvImageLoader
            .get()
            .displayImage(ImageUrlHelper.forMainRecommendCoverForRecommend(coverUrl) as String?, view)
    }

    /**
     * Same cover choice as loadImage, but uses the URL helper for the bottom slots. Header slots 3
     * to 5 use it.
     */
    private fun loadImageBottom(
        data: MainRecommendV3.Data,
        view: ImageView,
    ) {
        val coverUrl = if (data.dataType == 15) data.externalPage.horizontalCover as String else data.horizontalCover ?: ""
        TvImageLoader
            .get()
            .displayImage(ImageUrlHelper.forMainRecommendCoverForRecommendBottom(coverUrl) as String?, view)
    }

    /**
     * Clears and nulls the three source lists and empties contents. No notify method is called, so
     * the RecyclerView keeps the old item count until the caller notifies it.
     */
    fun clean() {
        headerRecommends?.clear()
        headerRecommends = null
        playHistoryList?.clear()
        playHistoryList = null
        dynamicRecommends?.clear()
        dynamicRecommends = null
        contents.clear()
    }

    /**
     * Returns the viewType stored on the row by setData. For a position past the end it returns 0,
     * which onCreateViewHolder sends to its fallback, TailVH.
     */
    override fun getItemViewType(i: Int): Int {
        if (i >= itemCount) {
            return 0
        }
        val section = contents[i]
        return section.viewType
    }

    /**
     * Stores the history. If the header row already exists (setData gives it type 1 at index 0),
     * the history is also written into that row so the next bind of the header can use it.
     */
    fun initHistory(playHistoryList: PlayHistoryList?) {
        this.playHistoryList = playHistoryList
        if (contents.isNotEmpty() && contents[0].type == 1) {
            contents[0].history = this.playHistoryList
        }
    }

    /**
     * Binds a holder by its class. The branches are tested in order and only the first matching
     * class is bound. Card holders get their NewSection as the view tag and `this` as click
     * listener, so their clicks reach onClick.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        i: Int,
    ) {
        // Only position 0, the header row, records the page-cost timing, and only when an activity
        // was passed in.
        if (i == 0) {
            activity?.recordMainPageCost(viewHolder.itemView)
        }
        val section = contents[i]
        val data = section.content
        val more = section.more
        // Rows built from a module's more entry carry its moreType as a keyed tag for later
        // readers of the view.
        if (more != null) {
            viewHolder.itemView.setTag(IdRes.more_type, more.moreType)
        }
        // Report title falls back in this order: title.reportName if not blank, else title.title
        // if not blank, else the literal "NULL". A module with reportName "" and title "Hot" gets
        // "Hot". onClick sends this value in its report.
        data?.reportTitle = if (!section.title?.reportName.isNullOrBlank()) section.title?.reportName else if (section.title?.title.isNullOrBlank()) "NULL" else section.title?.title
        val dataType = section.type
        // Header row: fills up to five fixed slots from headerRecommends, with index n going to
        // slot n+1. With three items, slots 1 to 3 are filled, and slots 4 and 5 have their title
        // cleared and hidden, their tag set to null and their marker hidden. If headerRecommends
        // is null, no slot is touched and only the history is bound. It reads the adapter field,
        // not section.recommendHeader.
        if (viewHolder is FirstRecommendVH) {
            viewHolder.itemView.tag = section.type.toString()
            viewHolder.fragment = weakFragment
            val dataList = headerRecommends
            if (dataList != null) {
                if (dataList.isNotEmpty()) {
                    val data1 = dataList[0]
                    loadImage(data1, viewHolder.image1)

                    // 判断是否显示标题
                    if (data1.title.isNullOrBlank()) {
                        viewHolder.layoutTitle1.visibility = View.GONE
                    } else {
                        viewHolder.title1.text = data1.title
                    }
                    // The item is kept as the slot layout's tag; every empty branch below sets it
                    // to null so a reused holder keeps no item from an earlier bind.
                    viewHolder.layout1.tag = data1

                    // 角标相关
                    if (data1.getCornerMarkUrl().isNullOrEmpty()) {
                        viewHolder.mIvMarker1?.visibility = View.INVISIBLE
                        viewHolder.mBadge1?.visibility = View.VISIBLE

                        viewHolder.mBadge1!!.setBadge(data1.dataType, data1.badge)
                    } else {
                        viewHolder.mBadge1?.visibility = View.INVISIBLE
                        viewHolder.mIvMarker1?.visibility = View.VISIBLE

                        viewHolder.mBadge1!!.setBadge(null)
                        viewHolder.mIvMarker1?.loadUrlWithWrapContent(data1.getCornerMarkUrl())
                    }
                } else {
                    // Empty list: slot 1 is reset the same way as a missing slot 2 to 5.
                    viewHolder.title1.text = null
                    viewHolder.layoutTitle1.visibility = View.GONE
                    viewHolder.layout1.tag = null

                    viewHolder.mBadge1!!.setBadge(null)
                    viewHolder.mIvMarker1?.visibility = View.INVISIBLE
                }
                // Slot 2 follows the same rules as slot 1 and still uses the top-slot cover
                // helper.
                if (dataList.size > 1) {
                    val data1 = dataList[1]
                    loadImage(data1, viewHolder.image2)

                    // 判断是否显示标题
                    if (data1.title.isNullOrBlank()) {
                        viewHolder.layoutTitle2.visibility = View.GONE
                    } else {
                        viewHolder.title2.text = data1.title
                    }
                    viewHolder.layout2.tag = data1

                    // 角标相关
                    if (data1.getCornerMarkUrl().isNullOrEmpty()) {
                        viewHolder.mBadge2?.visibility = View.VISIBLE
                        viewHolder.mIvMarker2?.visibility = View.INVISIBLE

                        viewHolder.mBadge2!!.setBadge(data1.dataType, data1.badge)
                    } else {
                        viewHolder.mBadge2?.visibility = View.INVISIBLE
                        viewHolder.mIvMarker2?.visibility = View.VISIBLE

                        viewHolder.mBadge2!!.setBadge(null)
                        viewHolder.mIvMarker2?.loadUrlWithWrapContent(data1.getCornerMarkUrl())
                    }
                } else {
                    viewHolder.title2.text = null
                    viewHolder.layoutTitle2.visibility = View.GONE
                    viewHolder.layout2.tag = null

                    viewHolder.mBadge2!!.setBadge(null)
                    viewHolder.mIvMarker2?.visibility = View.INVISIBLE
                }
                if (dataList.size > 2) {
                    val data1 = dataList[2]
                    // Slots 3 to 5 use loadImageBottom, which picks the bottom-slot size of the
                    // cover.
                    loadImageBottom(data1, viewHolder.image3)

                    // 判断是否显示标题
                    if (data1.title.isNullOrBlank()) {
                        viewHolder.layoutTitle3.visibility = View.GONE
                    } else {
                        viewHolder.title3.text = data1.title
                    }
                    viewHolder.layout3.tag = data1

                    // 角标相关
                    if (data1.getCornerMarkUrl().isNullOrEmpty()) {
                        viewHolder.mBadge3?.visibility = View.VISIBLE
                        viewHolder.mIvMarker3?.visibility = View.INVISIBLE

                        viewHolder.mBadge3!!.setBadge(data1.dataType, data1.badge)
                    } else {
                        viewHolder.mBadge3?.visibility = View.INVISIBLE
                        viewHolder.mIvMarker3?.visibility = View.VISIBLE

                        viewHolder.mBadge3!!.setBadge(null)
                        viewHolder.mIvMarker3?.loadUrlWithWrapContent(data1.getCornerMarkUrl())
                    }
                } else {
                    viewHolder.title3.text = null
                    viewHolder.layoutTitle3.visibility = View.GONE
                    viewHolder.layout3.tag = null

                    viewHolder.mBadge3!!.setBadge(null)
                    viewHolder.mIvMarker3?.visibility = View.INVISIBLE
                }

                if (dataList.size > 3) {
                    val data1 = dataList[3]
                    loadImageBottom(data1, viewHolder.image4)

                    if (data1.title.isNullOrBlank()) {
                        viewHolder.layoutTitle4.visibility = View.GONE
                    } else {
                        viewHolder.title4.text = data1.title
                    }
                    viewHolder.layout4.tag = data1

                    // 角标相关
                    if (data1.getCornerMarkUrl().isNullOrEmpty()) {
                        viewHolder.mBadge4?.visibility = View.VISIBLE
                        viewHolder.mIvMarker4?.visibility = View.INVISIBLE

                        viewHolder.mBadge4!!.setBadge(data1.dataType, data1.badge)
                    } else {
                        viewHolder.mBadge4?.visibility = View.INVISIBLE
                        viewHolder.mIvMarker4?.visibility = View.VISIBLE

                        viewHolder.mBadge4!!.setBadge(null)
                        viewHolder.mIvMarker4?.loadUrlWithWrapContent(data1.getCornerMarkUrl())
                    }
                } else {
                    viewHolder.title4.text = null
                    viewHolder.layoutTitle4.visibility = View.GONE
                    viewHolder.layout4.tag = null

                    viewHolder.mBadge4!!.setBadge(null)
                    viewHolder.mIvMarker4?.visibility = View.INVISIBLE
                }

                if (dataList.size > 4) {
                    val data1 = dataList[4]
                    loadImageBottom(data1, viewHolder.image5)

                    // 判断是否显示标题
                    if (data1.title.isNullOrBlank()) {
                        viewHolder.layoutTitle5.visibility = View.GONE
                    } else {
                        viewHolder.title5.text = data1.title
                    }
                    viewHolder.layout5.tag = data1

                    // 角标相关
                    if (data1.getCornerMarkUrl().isNullOrEmpty()) {
                        viewHolder.mBadge5?.visibility = View.VISIBLE
                        viewHolder.mIvMarker5?.visibility = View.INVISIBLE

                        viewHolder.mBadge5!!.setBadge(data1.dataType, data1.badge)
                    } else {
                        viewHolder.mBadge5?.visibility = View.INVISIBLE
                        viewHolder.mIvMarker5?.visibility = View.VISIBLE

                        viewHolder.mBadge5!!.setBadge(null)
                        viewHolder.mIvMarker5?.loadUrlWithWrapContent(data1.getCornerMarkUrl())
                    }
                } else {
                    viewHolder.title5.text = null
                    viewHolder.layoutTitle5.visibility = View.GONE
                    viewHolder.layout5.tag = null

                    viewHolder.mBadge5!!.setBadge(null)
                    viewHolder.mIvMarker5?.visibility = View.INVISIBLE
                }
            }
            // History is bound after the slots, on every header bind.
            viewHolder.initHistoryData()
        } else if (viewHolder is SubContentVH) {
            // The section carries the page scene into the holder's own reporting, so the field
            // must be set before the bind to take effect.
            section.regionScenePage = regionScenePage
            viewHolder.setData(section, mCategoryMeta, bangumiOffsetFocus, scmid)
            // Clearing right after the first SubContentVH bind means only one row gets the focus
            // offset per refreshBangumi call.
            bangumiOffsetFocus = false
        } else if (viewHolder is TitleTextVH) {
            // A title icon is loaded only when the URL is non-empty; otherwise the icon view is
            // removed from layout.
            if (section.title?.icon.isNullOrEmpty()) {
                viewHolder.icon.visibility = View.GONE
            } else {
                viewHolder.icon.visibility = View.VISIBLE
                BiliImageLoader.with(viewHolder.icon.context).url(section.title?.icon).into(viewHolder.icon)
            }
            viewHolder.title.text = section.title?.title as CharSequence?
        } else if (viewHolder is TitleAutoPlayVH) {
            if (section.title?.icon.isNullOrEmpty()) {
                viewHolder.icon.visibility = View.GONE
            } else {
                viewHolder.icon.visibility = View.VISIBLE
                TvImageLoader
                    .get()
                    .displayImage(ImageUrlHelper.forTitleIcon(section.title?.icon) as String?, viewHolder.icon)
            }
            viewHolder.title.text = section.title?.title as CharSequence?
            viewHolder.llAutoPlay.setOnClickListener {
                val activity = TvUtils.getWrapperActivity(viewHolder.itemView.context) ?: return@setOnClickListener
                BLRouter.routeTo(
                    RouteRequest
                        .Builder(schemeUri("/continuous"))
                        .extras(
                            BindRequestExtras(
                                video = section,
                                adapter = this,
                            ),
                        ).build(),
                    activity,
                )
            }
        } else if (viewHolder is MultiTailVH) {
            (viewHolder.itemView as? TailLayout)?.setData(mBottom)
            (viewHolder.itemView as? TailLayout)?.onItemClickListener = BottomItemClickListener(viewHolder)
        } else if (viewHolder is TailVH) {
            // Back-to-top tail: it scrolls the list to position 0 and, when the context is an
            // IMain, calls go2Title; both click reports are sent even when the parent is not a
            // RecyclerView.
            viewHolder.itemView.setOnClickListener { view ->
                if (view.parent is RecyclerView) {
                    (view.parent as RecyclerView).scrollToPosition(0)
                    val mActivity: IMain? = view.context as? IMain
                    mActivity?.go2Title()
                }
                InfoEyesReportHelper.reportGeneral("tv_home_click", "16")
                NeuronReportHelper.reportClick("ott-platform.ott-home.fasttop.0.click")
            }
            // Exposure is reported on every bind, so each rebind of the tail reports again.
            NeuronReportHelper.reportExposure("ott-platform.ott-home.fasttop.0.show")
        } else if (viewHolder is SubContentVerticalHotVH) {
            // Rows from a type 15 module are marked inMultiModule, and every position except the
            // first is shifted by one. Positions 0, 1, 2, 3, 4 become 0, 2, 3, 4, 5, so no card is
            // numbered 1.
            val currentPosition =
                if (section.inMultiModule && section.position != 0) {
                    section.position + 1
                } else {
                    section.position
                }
            bindSubContentVerticalHotVHNew(viewHolder, dataType, data as? MainRecommendV3.Data, currentPosition)
            // The section tag is what onClick reads to report and route.
            viewHolder.itemView.tag = section
            viewHolder.itemView.setOnClickListener(this)
        } else if (viewHolder is SubContentVerticalMoreVH) {
            // The click runs the vertical more action only when the row has a more entry; an empty
            // spmid is passed when no category is set.
            viewHolder.itemView.setOnClickListener {
                more?.let {
                    moreVerticalClick(
                        viewHolder,
                        more,
                        section.title,
                        dataType,
                        0,
                        mCategoryMeta?.spmid ?: "",
                    )
                }
            }
        } else if (viewHolder is SubContentVerticalBangumiVH) {
            // Tagged with the section, but clicks go to bangumiTableClick rather than onClick.
            viewHolder.itemView.tag = section
            viewHolder.itemView.setOnClickListener {
                bangumiTableClick(viewHolder, mCategoryMeta)
            }
        } else if (viewHolder is SubContentLandscapeBangumiVH) {
            viewHolder.itemView.tag = section
            viewHolder.itemView.setOnClickListener {
                bangumiTableClick(viewHolder, mCategoryMeta)
            }
        } else if (viewHolder is SeeEverydayVH) {
            viewHolder.itemView.tag = section
            // Binding receives the category, and the click goes to onClick, which routes section
            // type 25 to "/seeEveryday".
            viewHolder.bindData(section, mCategoryMeta)
            viewHolder.itemView.setOnClickListener(this)
        } else if (viewHolder is SubContentLandscapeHotVH) {
            // Unlike the vertical hot cards, landscape cards use the raw section position with no
            // multi-module shift.
            bindSubContentLandscapeHotVHNew(viewHolder, data as? MainRecommendV3.Data, section.position)
            viewHolder.itemView.tag = section
            viewHolder.itemView.setOnClickListener(this)
        } else if (viewHolder is SubContentHorizontalVH) {
            bindSubContentHorizontalVHNew(viewHolder, data as? MainRecommendV3.Data, section.position)
            viewHolder.itemView.tag = section
            viewHolder.itemView.setOnClickListener(this)
        } else if (viewHolder is SubContentLandscapeMoreVH) {
            viewHolder.itemView.setOnClickListener {
                more?.let {
                    moreLandscapeClick(
                        viewHolder,
                        more,
                        section.title,
                        0,
                        mCategoryMeta?.spmid ?: "",
                    )
                }
            }
        } else if (viewHolder is RecommendMoreVH) {
            // setData fills content for this row with the module's last data item, so the more
            // card can show it. The click hides the highlight first and then runs the landscape
            // more action.
            if (section.content != null) {
                viewHolder.bindData(section.content!!, mCategoryMeta)
            }
            viewHolder.itemView.setOnClickListener { view ->
                HighlightUtils.hideHighlight(view)
                more?.let {
                    moreLandscapeClick(
                        viewHolder,
                        more,
                        section.title,
                        0,
                        mCategoryMeta?.spmid ?: "",
                    )
                }
            }
        } else if (viewHolder is TopicContentV2VH) {
            // As for SubContentVH, the page scene is copied into the section before binding.
            section.regionScenePage = regionScenePage
            viewHolder.bindData(section, mCategoryMeta, scmid)
        } else if (viewHolder is UpperV2VH) {
            viewHolder.itemView.tag = section
            viewHolder.bindData(data as? MainRecommendV3.Data, mCategoryMeta)
        } else if (viewHolder is TextForRecommendVH) {
            viewHolder.itemView.tag = section
            // Text cards are bound with a fixed position of 0, whatever their place in the module.
            viewHolder.bindData(data as? MainRecommendV3.Data, 0)
        } else if (viewHolder is SubContentBangumiMoreVH) {
            // moreType 5 picks the second pair of timetable strings; any other moreType, or no
            // more entry, uses the first pair.
            if (section.more?.moreType == 5) {
                viewHolder.tvTitle.text = TvUtils.getString(StringResources3.time_table_title2)
                viewHolder.tvSubTitle.text = TvUtils.getString(StringResources3.time_table_more2)
            } else {
                viewHolder.tvTitle.text = TvUtils.getString(StringResources3.time_table_title)
                viewHolder.tvSubTitle.text = TvUtils.getString(StringResources3.time_table_more)
            }
            viewHolder.itemView.setOnClickListener {
                bangumiTableClick(viewHolder, mCategoryMeta)
            }
        }
    }

    /**
     * Handles clicks only on views tagged with a NewSection and returns early without a wrapper
     * activity. After the click report it tries, in order: the timetable for a coverless dataType
     * 13 card, contentJump for a title of type 20, "/seeEveryday" for a section of type 25, and
     * otherwise the card's own jump.
     */
    override fun onClick(v: View) {
        val activity = TvUtils.getWrapperActivity(v.context) ?: return
        val tag = v.tag
        if (tag is NewSection) {
            // Reported before any routing, so every branch, including the timetable one, is
            // counted.
            ClickReporter.get().reportClick(
                regionScenePage,
                tag.title?.regionSceneModule,
                tag.content?.regionSceneCard ?: "",
                scmid,
            )
            // 没有封面的番剧卡片跳转到时间表
            if (tag.content?.cover.isNullOrBlank() && tag.content?.dataType == 13) {
                // The view and the adapter go to the timetable route as extras, so the target can
                // act on the clicked view.
                BLRouter.routeTo(
                    RouteRequest
                        .Builder(schemeUri("/bangumi/timetable"))
                        .extras(
                            MoreRequestExtras(
                                view = v,
                                adapter = this,
                            ),
                        ).build(),
                    activity,
                )
                return
            }
            val content = tag.content
            content?.let {
                // Region and regionid are fixed values; title is the reportTitle set during the
                // last bind, or "" if none was set.
                val neuronParams: Map<String, String> =
                    mapOf(
                        "region" to "精选",
                        "title" to (
                            content.reportTitle
                                ?: ""
                        ) as String,
                        "regionid" to "0",
                    )
                NeuronReportHelper.reportClick("ott-platform.ott-home.edition.all.click", neuronParams)
                if (tag.title?.type == 20) {
                    // The position is the card's index in the module's data list. indexOf gives -1
                    // when the card is not in the list, and that -1 is still passed on. The value
                    // is null only when title.data is null, and then the code falls through to the
                    // generic jump.
                    val cardPosition = tag.title?.data?.indexOf(content)
                    if (cardPosition != null) {
                        contentJump(
                            activity,
                            content,
                            mCategoryMeta?.tid ?: 0,
                            "ott-platform.ott-home.edition.all",
                            cardPosition,
                            tag.title?.id ?: 0,
                            tag.title?.type,
                            tag.title?.title,
                        )
                        return
                    }
                } else if (tag.type == 25) {
                    val neuronParams2 =
                        HashMap<String, String>().apply {
                            // A null seasonId is sent as the text "null". The position is made
                            // 1-based, so card 0 reports "1".
                            val seasonId = tag.content?.seasonId
                            this["contentId"] = seasonId.toString()
                            this["position"] = (tag.position + 1).toString()
                        }
                    NeuronReportHelper.reportClick("ott-platform.new-ott-hot.new-ott-hot.all.click", neuronParams2)
                    BLRouter.routeTo(
                        RouteRequest
                            .Builder(schemeUri("/seeEveryday"))
                            .extras(
                                SectionTagRequestExtras(
                                    tag = tag,
                                ),
                            ).build(),
                        activity,
                    )
                    return
                }
                // Generic fallback: it uses the category spmid when one is set, otherwise the
                // default region spmid.
                content.jump(activity, 0, false, mCategoryMeta?.spmid ?: "ott-platform.ott-region.0.0")
            }
        }
    }

    /**
     * Maps the viewType set by setData to a holder. Some classes serve several types with
     * different arguments: 4 and 101 both build SubContentVerticalHotVH, and 110 and 113 both
     * build SubContentVerticalBangumiVH. Any unlisted type, including the 0 fallback of
     * getItemViewType, gets a TailVH. The category spmid is read at creation, so holders created
     * before setZoneContent keep the default spmid.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int,
    ): RecyclerView.ViewHolder {
        BLog.i("Adapter", "recommend type$i")
        return when (i) {
            2 -> TitleTextVH.create(viewGroup)
            18 -> TitleAutoPlayVH.create(viewGroup)
            5 -> SubContentVerticalMoreVH.create(viewGroup)
            4 -> SubContentVerticalHotVH.create(viewGroup, 0, true)
            113 -> SubContentVerticalBangumiVH.create(viewGroup, false, true)
            101 -> SubContentVerticalHotVH.create(viewGroup, 1, true)
            110 -> SubContentVerticalBangumiVH.create(viewGroup)
            112 -> SubContentLandscapeBangumiVH.create(viewGroup)
            8 -> TailVH.create(viewGroup)
            3 -> SubContentVH.create(viewGroup, true, mCategoryMeta?.spmid ?: "ott-platform.ott-region.0.0")
            6 -> SubContentLandscapeHotVH.create(viewGroup, true)
            27 -> SubContentHorizontalVH.create(viewGroup, true)
            7 -> SubContentLandscapeMoreVH.create(viewGroup)
            205 -> FirstRecommendVH.create(viewGroup, true)
            30 -> RecommendMoreVH.create(viewGroup, true)
            25 -> SeeEverydayVH.create(viewGroup, true)
            26 -> UpperV2VH.create(viewGroup, true)
            28 ->
                TopicContentV2VH.create(
                    viewGroup,
                    true,
                    mCategoryMeta?.spmid ?: "ott-platform.ott-region.0.0",
                    springCard = TvUtils.ab166CardEnlarge,
                )
            13 -> TextForRecommendVH.create(viewGroup)
            29 -> SubContentBangumiMoreVH.create(viewGroup, true)
            17 -> MultiTailVH.create(viewGroup)
            else -> TailVH.create(viewGroup)
        }
    }

    /**
     * Sends exposure reports when a row appears, then fires firstItemAttachedListener once. The
     * header builds one report with keys conid1 to conid7. Other rows report their module only
     * when they are the first row of that module.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FirstRecommendVH) {
            if (headerRecommends != null) {
                val report = HashMap<String, String>()
                headerRecommends?.forEachIndexed { index, data ->
                    if (index > 6) {
                        // This skips the item but does not stop the loop, so only indices 0 to 6
                        // are kept. With ten header items the report still has seven keys.
                        return@forEachIndexed
                    }
                    report["conid${index + 1}"] = data.seasonId.toString()
                }
                // The holder's own header exposure is gated on mUserVisibleHint, but the
                // recommend-show report below is sent in either case.
                if (mUserVisibleHint) {
                    holder.reportHeaderExposure()
                }
                NeuronReportHelper.reportExposure("ott-platform.ott-home.recommend.all.show", report)
            }
        } else {
            val tag = holder.itemView.tag
            if (tag is NewSection) {
                if (tag.firstItemOfModule) {
                    // A missing title or reportName is sent as the text "null".
                    val neuronParams = mapOf("title" to tag.title?.reportName.toString())
                    NeuronReportHelper.reportExposure("ott-platform.ott-home.edition.all.show", neuronParams)
                }
            } else {
                // 分模块的推荐位title这里需要另取一份值
                val multiModuleTag = holder.itemView.getTag(IdRes.sub_content_tag)
                if (multiModuleTag is NewSection) {
                    if (multiModuleTag.firstItemOfModule) {
                        val neuronParams = mapOf("title" to multiModuleTag.title?.reportName.toString())
                        NeuronReportHelper.reportExposure("ott-platform.ott-home.edition.all.show", neuronParams)
                    }
                }
            }
        }
        // Runs for any holder type, so the first row to attach, header or not, triggers the
        // listener.
        if (!firstItemAttached) {
            firstItemAttachedListener.onFirstItemAttached(holder.itemView)
            firstItemAttached = true
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Detaching the inner adapter and its views means a reused scrolling row starts empty
        // until its next setData.
        if (holder is SubContentVH) {
            holder.mRecommendRv.adapter = null
            holder.mRecommendRv.removeAllViews()
        }
    }

    /**
     * Marks the next SubContentVH bind for the focus offset and rebinds positions 1 and 2,
     * whatever rows are there now.
     */
    fun refreshBangumi(bFocus: Boolean) {
        bangumiOffsetFocus = bFocus
        notifyItemChanged(1)
        notifyItemChanged(2)
    }

    /**
     * Rebuilds contents from the current fields: the header row first, then each non-null module
     * in list order. The isLoading guard drops a call made while a rebuild is running. With
     * refresh false, contents is replaced without any notify, so the caller must notify the
     * RecyclerView. fixTopBar(false) runs on the fragment when it is still alive.
     */
    fun setData(
        mainRecommendFragment: MainRecommendFragment,
        refresh: Boolean,
    ) {
        SetupTimeManager.trace("RecommendRvAdapter setData")
        if (isLoading) {
            return
        }
        isLoading = true
        weakFragment = WeakReference(mainRecommendFragment)
        contents.clear()

        // Header row: type 1 is what initHistory checks at index 0, and viewType 205 makes
        // onCreateViewHolder build FirstRecommendVH.
        NewSection().apply {
            viewType = 205
            recommendHeader = this@RecommendRvAdapter.headerRecommends
            history = playHistoryList
            type = 1
            contents.add(this)
        }

        dynamicRecommends?.forEach { data ->
            if (data == null) {
                return@forEach
            }
            // Number of cards the module sent; a null list counts as 0.
            val dataSize = data.data?.size ?: 0
            var valueSize: Int
            // Timeline module: only the first data item's timeline is used. When it has contents,
            // an optional title row and one scrolling row (viewType 3) are added. With four
            // timeline contents and a more entry, valueSize is 5: k 0 to 3 become content cells
            // (subViewType 10) and k 4 becomes the more cell (subViewType 11).
            if (isTimelineData(data.type)) {
                if ((data.data?.size ?: 0) > 0) {
                    val timeline = data.data?.get(0)?.timeline
                    valueSize = timeline?.contents?.size ?: 0
                    if (valueSize > 0) {
                        if (!data.title.isNullOrBlank()) {
                            val newSection = NewSection()
                            newSection.viewType = 2
                            newSection.title = data
                            contents.add(newSection)
                        }
                        val newSection = NewSection()
                        newSection.type = data.type
                        newSection.viewType = 3
                        newSection.firstItemOfModule = true
                        newSection.title = data
                        if (data.hasMore()) {
                            valueSize += 1
                        }
                        for (k in 0 until valueSize) {
                            val newSubContent = NewSection.NewSubContent()
                            if (data.hasMore() && k == valueSize - 1) {
                                newSubContent.subViewType = 11
                                newSubContent.more = data
                            } else {
                                newSubContent.subViewType = 10
                                // Each timeline cell gets a new Data wrapper holding the timeline
                                // content, the timeline type and the module title.
                                newSubContent.content = MainRecommendV3.Data()
                                newSubContent.content?.timelineContent = timeline?.contents?.get(k)
                                newSubContent.content?.timelineContent?.moduleType = timeline?.type ?: 0
                                newSubContent.content?.timelineContent?.moduleTitle = data.title
                            }
                            newSubContent.subTitle = data
                            newSubContent.position = k
                            newSection.subContent.add(newSubContent)
                        }
                        contents.add(newSection)
                    }
                }
            } else if (isTopicData(data.type)) {
                // Topic modules keep a fixed number of cards. Type 10 rounds down to an even count
                // and caps at 2, type 11 rounds to a multiple of 3 and caps at 3, and type 9 caps
                // at 1. Type 11 with 7 cards gives 6, capped to 3; type 10 with 1 card gives 0,
                // and no row is added.
                when (data.type) {
                    10 -> {
                        valueSize = dataSize - dataSize % 2
                        if (valueSize > 2) {
                            valueSize = 2
                        }
                    }
                    11 -> {
                        valueSize = dataSize - dataSize % 3
                        if (valueSize > 3) {
                            valueSize = 3
                        }
                    }
                    else -> {
                        valueSize = dataSize
                        if (valueSize > 1) {
                            valueSize = 1
                        }
                    }
                }
                if (valueSize > 0) {
                    // All kept topic cards go into one viewType 28 row, with no separate title
                    // row.
                    val newSection = NewSection()
                    for (i in 0 until valueSize) {
                        val newSubContent = NewSection.NewSubContent()
                        newSubContent.content = data.data!![i]
                        newSection.subContent.add(newSubContent)
                    }
                    newSection.type = data.type
                    newSection.viewType = 28
                    newSection.firstItemOfModule = true
                    newSection.title = data
                    newSection.hasMore = data.hasMore()
                    newSection.size = valueSize
                    contents.add(newSection)
                }
            } else if (data.type == 15) {
                // Type 15 needs a full group of 5: the count is rounded down to a multiple of 5
                // and capped at 5, so 4 cards add nothing and 12 cards show 5.
                val length = 5
                valueSize = dataSize - dataSize % length
                if (valueSize <= 0) {
                    return@forEach
                }
                if (valueSize > length) {
                    valueSize = length
                }
                // The header row is already in contents here, so only the title check decides.
                if (!data.title.isNullOrBlank() && contents.isNotEmpty()) {
                    val newSection = NewSection()
                    newSection.viewType = 2
                    newSection.title = data
                    contents.add(newSection)
                }
                for (i in 0 until valueSize) {
                    val newSection = NewSection()
                    newSection.type = data.type
                    // The first card gets the larger layout (113 or 101) and the rest the regular
                    // one (110 or 4); dataType 13 selects the bangumi variant in both cases.
                    if (i == 0) {
                        if (data.data!![i].dataType == 13) {
                            newSection.viewType = 113
                        } else {
                            newSection.viewType = 101
                        }
                    } else {
                        if (data.data!![i].dataType == 13) {
                            newSection.viewType = 110
                        } else {
                            newSection.viewType = 4
                        }
                    }
                    newSection.content = data.data!![i]
                    newSection.title = data
                    newSection.position = i
                    newSection.hasMore = data.hasMore()
                    newSection.size = valueSize
                    // inMultiModule makes the vertical hot bind shift every position except the
                    // first by one.
                    newSection.inMultiModule = true
                    if (i == 0) {
                        newSection.firstItemOfModule = true
                    }
                    contents.add(newSection)
                }
            } else {
                // Generic modules: flexible == 1 gives one row per card. Low-end devices and type
                // 16 always use that card layout; anything else becomes a single scrolling row of
                // viewType 3.
                val isCard = data.flexible == 1
                var showCard = isCard
                if (TvUtils.isDeviceLevelLow()) {
                    showCard = true
                }
                if (data.type == 16) {
                    showCard = true
                }
                // Types 14 and 16 have more set to 0 before any hasMore call below, so their
                // module builds no more cell.
                if (data.type == 14 || data.type == 16) {
                    data.more = 0
                }
                valueSize = dataSize
                // Only type 6 gets an extra slot for its more card; for other types the more card
                // takes the last kept slot. Type 4 with 8 cards and a more entry, in card mode: 8
                // rounds to 6, index 5 becomes the more card, and cards 0 to 4 are shown.
                if (data.hasMore() && data.type == 6) {
                    valueSize += 1
                }
                // Rounding applies only in card mode so each grid line is full: types 4, 5, 14 and
                // 16 use multiples of 6, and type 6 multiples of 4. Type 6 with 7 cards and more
                // gives 8, which index 7 fills as the more card.
                if (showCard) {
                    when (data.type) {
                        4, 5, 14, 16 -> {
                            valueSize -= valueSize % 6
                        }
                        6 -> {
                            valueSize -= valueSize % 4
                        }
                    }
                }
                if (valueSize <= 0) {
                    return@forEach
                }
                if (!data.title.isNullOrBlank()) {
                    val newSection = NewSection()
                    // Type 20 modules get the auto-play title row (18); every other titled module
                    // gets the plain title row (2).
                    if (data.type == 20) {
                        newSection.viewType = 18
                    } else {
                        newSection.viewType = 2
                    }
                    newSection.title = data
                    contents.add(newSection)
                }
                if (showCard) {
                    for (i in 0 until valueSize) {
                        val newSection = NewSection()
                        newSection.type = data.type
                        // The last kept slot of a module with a more entry becomes a more cell.
                        // For type 6, moreType 4 or 5 gives 29; otherwise it gives 30, whose
                        // content is the module's last data item.
                        if (data.hasMore() && i == valueSize - 1) {
                            if (data.type == 4 || data.type == 5) {
                                newSection.viewType = 5
                            } else if (data.type == 6 && (data.moreType == 4 || data.moreType == 5)) {
                                newSection.viewType = 29
                            } else if (data.type == 6) {
                                newSection.viewType = 30
                                newSection.content = data.data!![data.data!!.size - 1]
                            } else {
                                newSection.viewType = 5
                            }
                            newSection.more = data
                        } else {
                            // Card layouts by module type: 14 gives 26, 16 gives 13, 4 and 5 give
                            // 110 or 4, 25 gives 25, and the rest give 112 or 27. dataType 13
                            // picks the first of each pair.
                            if (data.type == 14) {
                                newSection.viewType = 26
                            } else if (data.type == 16) {
                                newSection.viewType = 13
                            } else if (data.type == 4 || data.type == 5) {
                                if (data.data!![i].dataType == 13) {
                                    newSection.viewType = 110
                                } else {
                                    newSection.viewType = 4
                                }
                            } else if (data.type == 25) {
                                newSection.viewType = 25
                            } else {
                                if (data.data!![i].dataType == 13) {
                                    newSection.viewType = 112
                                } else {
                                    newSection.viewType = 27
                                }
                            }
                            newSection.content = data.data!![i]
                        }
                        newSection.title = data
                        newSection.position = i
                        newSection.hasMore = data.hasMore()
                        newSection.size = valueSize
                        if (i == 0) {
                            newSection.firstItemOfModule = true
                        }
                        contents.add(newSection)
                    }
                } else {
                    // Row mode: one viewType 3 row whose cells carry subViewType instead. Unlike
                    // the card branch, only type 4 picks 110 or 4; type 5 and other types pick 112
                    // or 27. A more cell for a type that is neither 4, 5 nor 6 uses 30 with the
                    // last data item.
                    NewSection().apply {
                        type = data.type
                        viewType = 3
                        for (k in 0 until valueSize) {
                            val newSubContent =
                                NewSection.NewSubContent().apply {
                                    if (data.hasMore() && k == valueSize - 1) {
                                        if (data.type == 4 || data.type == 5) {
                                            this.subViewType = 5
                                        } else if (data.type == 6) {
                                            if (data.moreType == 4 || data.moreType == 5) {
                                                this.subViewType = 29
                                            } else {
                                                this.subViewType = 30
                                                this.content = data.data!![data.data!!.size - 1]
                                            }
                                        } else {
                                            this.subViewType = 30
                                            this.content = data.data!![data.data!!.size - 1]
                                        }
                                        this.more = data
                                    } else {
                                        if (data.type == 14) {
                                            this.subViewType = 26
                                        } else if (data.type == 4) {
                                            if (data.data!![k].dataType == 13) {
                                                this.subViewType = 110
                                            } else {
                                                this.subViewType = 4
                                            }
                                        } else {
                                            if (data.data!![k].dataType == 13) {
                                                this.subViewType = 112
                                            } else {
                                                this.subViewType = 27
                                            }
                                        }
                                        this.content = data.data!![k]
                                    }
                                    this.subTitle = data
                                    this.position = k
                                }
                            this.subContent.add(newSubContent)
                        }
                        title = data
                        firstItemOfModule = true
                        contents.add(this)
                    }
                }
            }
        }
        // Without refresh, no notify is sent here.
        if (refresh) {
            notifyDataSetChanged()
        }
        // The flag is released only after the whole build, so a setData call made while another is
        // running returns without doing anything.
        isLoading = false
        weakFragment?.get()?.fixTopBar(false)
        SetupTimeManager.trace("RecommendRvAdapter setData end")
    }

    /**
     * Module type 12 is built as a timeline row.
     */
    private fun isTimelineData(type: Int): Boolean = type == 12

    /**
     * Module types 9, 10 and 11 are built as topic rows of viewType 28.
     */
    private fun isTopicData(type: Int): Boolean = (type == 9 || type == 10 || type == 11)

    /**
     * Counts the built rows, including title and header rows, not source cards.
     */
    override fun getItemCount() = contents.size

    /**
     * Only stores the list. Unlike initHistory it does not update the header row or notify, so the
     * change shows only after the next setData builds a new header row.
     */
    fun refreshHistory(historyList: PlayHistoryList) {
        playHistoryList = historyList
    }

    /**
     * The category supplies spmid at holder creation and is passed to binds and click handling;
     * call it before the first layout so holders do not keep the default spmid.
     */
    fun setZoneContent(mCategoryMeta: CategoryMeta?) {
        this.mCategoryMeta = mCategoryMeta
    }

    /**
     * Used only to record the page cost when the header row binds.
     */
    var activity: IMain? = null

    /**
     * Kept on the companion, so one value is shared by every adapter instance.
     */
    companion object {
        var needChangeFocus = false
    }

    /**
     * Entries for the MultiTailVH tail layout, read on each bind of that row.
     */
    var mBottom: List<ModBottom>? = null
    /**
     * Header cards. setData stores them on the header row, but header binding and header exposure
     * read this field directly.
     */
    var headerRecommends: MutableList<MainRecommendV3.Data>? = null
    /**
     * Modules in display order; null entries are skipped by setData.
     */
    var dynamicRecommends: MutableList<MainRecommendV3?>? = null
    var playHistoryList: PlayHistoryList? = null
    var weakFragment: WeakReference<MainRecommendFragment>? = null
    /**
     * The built rows. Every position-based method indexes this list, and setData clears and
     * refills it.
     */
    var contents = ArrayList<NewSection>()
    var first = true
    /**
     * When false, the header holder's own exposure report is skipped on attach.
     */
    var mUserVisibleHint = false
    /**
     * Re-entry guard for setData, true only while a build is running.
     */
    var isLoading = false
    /**
     * Category of the current zone; null falls back to default spmids, 0 for tid, and a null
     * category passed to holders.
     */
    internal var mCategoryMeta: CategoryMeta? = null

    /**
     * Stores the constructor's activity in the mutable `activity` field.
     */
    init {
        this.activity = activity
    }
}
