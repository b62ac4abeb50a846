/*
 * Shows a TV index screen made of a left list of category titles and a right content area whose
 * pages an IndexPagerAdapter switches between. continueCreate reads the launch extras and builds
 * the views and adapters. onPostCreate then installs the left layout manager and enqueues the
 * label request, and LabelCallback hands the result to handleLabelCallback. That method stores
 * mLabels, fills the pager adapter and builds a LeftListRvAdapter over the page titles. Focus on a
 * left item switches the page after a 500 ms settle, and dispatchKeyEvent moves focus between the
 * two panes.
 */
package com.galrator.tv.yst.ui.index

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.KeyDownTracker
import app.core.PlaySpmTracker
import app.core.ResIds
import app.core.ResLayouts
import app.core.ResStrings
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.index.IndexLabel
import com.galrator.tv.yst.api.index.IndexLabelMeta
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.IndexLeftLinearLayoutManger
import com.galrator.tv.yst.widget.base.BaseSideActivity
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.galrator.tv.yst.widget.base.side.SideLeftSelectLinearLayout
import com.galrator.tv.yst.widget.base.side.SideTitleVH
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.report.CheckConfig
import java.lang.ref.WeakReference
import retrofit2.Callback

@Keep
class IndexActivity : BaseSideActivity(), IPvTracker {
    private var mBackHome = false
    /**
     * Category type from the extras, default 1. It is sent with mCategory in the label request,
     * and isPgc treats the value 1 as true.
     */
    var mCatType = 0
    var mCategory = 0
    private var mImgArrow: ImageView? = null
    var mIndexFragmentAdapter: IndexPagerAdapter? = null
    private var mIndexLayer: View? = null
    /**
     * Label groups from the server. Group 0 supplies the left titles and the starting focus, and
     * groups from index 1 onward are appended to the right-pane labels.
     */
    var mLabels: List<IndexLabel>? = null
    private var mLeftListRvAdapter: LeftListRvAdapter? = null
    private var mLabelCallback: LabelCallback? = null
    private var mStyleId = 0
    private var mTvContentName: TextView? = null
    /**
     * Both values are read from the extras and only passed on into exposure reports.
     */
    private var hasCopyright = ""
    private var playControl = "0"
    /**
     * Makes the page exposure report fire only for the first successful label response.
     */
    private var isFirstIndexShow = true

    // Records the key-down before the key event is dispatched
    private fun hookYstPageKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            KeyDownTracker.incrementKeyDownCount()
        }
        return hookDispatchKeyEvent(event)
    }

    /**
     * The event goes to KeyEventTransmitter before the activity's own handling. Its result is not
     * consulted, so that step cannot consume the event.
     */
    private fun hookDispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        return originDispatchKeyEvent(event)
    }

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        // Before labels have loaded, or after onDestroy has cleared the adapters, no pane logic is
        // applied.
        if (mLeftListRvAdapter == null || mIndexFragmentAdapter == null) {
            return super.dispatchKeyEvent(event)
        }

        var fragment: Fragment?
        val keyAction = event?.action
        val keyCode = event?.keyCode
        // Key-up events go straight to default dispatch, so only key-down events are steered
        // between panes.
        if (keyAction != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event)
        }

        val focus = currentFocus ?: return super.dispatchKeyEvent(event)

        when (keyCode) {
            // From the left list, focus is handed to the page at the left focus position. The left
            // item gets the grey background, and deselection is intercepted so the item still
            // looks selected while the right pane holds focus. The event is consumed even when the
            // page is missing or refuses focus, so focus never moves on its own here.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (focus is SideLeftSelectLinearLayout) {
                    fragment = mIndexFragmentAdapter?.getItemByPosition(mLeftListRvAdapter?.getFocusPosition() ?: 0)
                    if (fragment == null) {
                        return true
                    }
                    if (fragment is BaseSideFragment) {
                        if (fragment.isAllowFragmentRequestFocus()) {
                            focus.setGayBackground()
                            mLeftListRvAdapter?.setInterceptItemViewSelected(true)
                            (fragment as IndexFragment).restoreFocus()
                            return true
                        } else {
                            return true
                        }
                    }
                }
            }

            // When focus is in the right pane, Back hides the layer, scrolls the page to the top
            // and returns focus to the selected left item. If the page is not an IndexFragment or
            // no selected item is found, Back falls through to default handling.
            KeyEvent.KEYCODE_BACK -> {
                if (focus !is SideLeftSelectLinearLayout) {
                    fragment = mIndexFragmentAdapter?.getItemByPosition(mLeftListRvAdapter?.getFocusPosition() ?: 0)
                    if (fragment is IndexFragment) {
                        showIndexLayer(false)
                        fragment.scrollToTop()
                        val itemView = ViewUtils.findRecyclerViewSelectedItem(mLeftRecyclerView)
                        // requestFocus returns a non-null Boolean, so the event is consumed
                        // whenever a selected item view exists, whether or not focus actually
                        // moved.
                        itemView?.requestFocus()?.run {
                            return true
                        }
                    }
                }
            }

            // Moving up or down within the left list hides the index layer.
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (focus is SideLeftSelectLinearLayout) {
                    showIndexLayer(false)
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                val parent = focus.parent
                // Only views whose parent is tagged "right" are handled here. Leaving the right
                // pane stops intercepting left-item deselection, and all other views go to default
                // dispatch.
                if (parent is View && TextUtils.equals(parent.tag as? CharSequence, "right")) {
                    mLeftListRvAdapter?.setInterceptItemViewSelected(false)
                } else {
                    return super.dispatchKeyEvent(event)
                }
                // A view tagged LEFT_EDGE has no left neighbour in its page. Focus jumps to the
                // selected left item, or to the first child, and the event is consumed. Otherwise
                // default dispatch moves focus.
                if (TextUtils.equals(focus.getTag(ResIds.tag_index_left_edge) as? CharSequence, LEFT_EDGE)) {
                    getLeftFocusView()?.requestFocus()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun extractIntent() {
        val bundle = intent.extras
        // Without extras the screen has no category to load, so it shows a toast and finishes.
        // When extras are present, missing keys default to cat type 1, category 1 and style id 0.
        if (bundle == null) {
            TvToastHelper.showToastShort(this, ResStrings.loading_error)
            finish()
            return
        }
        mCatType = BundleUtil.getInteger(bundle, BUNDLE_CAT_TYPE, 1)
        mCategory = BundleUtil.getInteger(bundle, BUNDLE_CATEGORY, 1)
        mStyleId = BundleUtil.getInteger(bundle, BUNDLE_STYLE_ID, 0)
        mBackHome = BundleUtil.getBoolean(bundle, BUNDLE_BACK_HOME, false)
        hasCopyright = BundleUtil.getString(bundle, BUNDLE_HAS_COPYRIGHT, "")
        playControl = PlaySpmTracker.parsePlayControl(bundle)
        //记录来源spm
        PlaySpmTracker.fromSpmid = BundleUtil.getString(intent.extras, BUNDLE_FROM)
        PlaySpmTracker.categoryId = mCategory.toString()
    }

    /**
     * Returns the index in label group 0 whose value equals mStyleId as text, so mStyleId 3
     * matches a label with value "3". It falls back to 0 when mLabels is null or nothing matches.
     * Group 0 exists whenever mLabels is set, because handleLabelCallback rejects empty data.
     */
    private fun getFirstFocusPosition(): Int {
        if (mLabels != null) {
            val list = mLabels!![0].labels
            for (i in list.indices) {
                if (list[i].value == mStyleId.toString()) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Only the currently attached children of the left list are scanned. The result falls back to
     * child 0, or to null when the list has no children.
     */
    private fun getLeftFocusView(): View? {
        val list = (0 until (mLeftRecyclerView?.childCount ?: 0))
            .map { mLeftRecyclerView?.getChildAt(it) }
            .filter { it?.isSelected == true }
        return list.firstOrNull() ?: mLeftRecyclerView?.getChildAt(0)
    }

    private fun handleError() {
        // Skipped once the activity is finishing or destroyed, so a late call neither toasts nor
        // finishes twice.
        if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
            // 加载失败
            TvToastHelper.showToastLong(this, ResStrings.loading_error)
            finish()
        }
    }

    private fun handleLabelCallback(data: GeneralResponse<List<IndexLabel>>?) {
        // A null response, null or empty data, or an adapter already cleared by onDestroy, ends in
        // handleError, which shows a toast and finishes.
        data?.data?.takeIf { it.isNotEmpty() }?.also {
            mLabels = it
            // Right pages come from group 0 plus handleRightLabels. The left titles are then read
            // back from the adapter's page titles, so left position i maps to page i.
            mIndexFragmentAdapter?.let { adapter ->
                adapter.setLabelData(it[0], handleRightLabels(), mCatType, mCategory)
                val count = adapter.count
                val map = SparseArrayCompat<String>()
                for (i in 0 until count) {
                    map.put(i, adapter.getPageTitle(i).toString())
                }
                mLeftRecyclerView?.run {
                    // A new left adapter is created on each successful response, starting focus at
                    // getFirstFocusPosition and holding group 0 for click reports.
                    mLeftListRvAdapter = LeftListRvAdapter(this@IndexActivity, map, getFirstFocusPosition(), this).apply {
                        setLabel(it[0])
                    }
                    this.adapter = mLeftListRvAdapter
                    // The list itself takes no focus, so D-pad focus lands on its item views.
                    setFocusable(false)
                    setHasFixedSize(true)
                }
                if (isFirstIndexShow) {
                    isFirstIndexShow = false
                    reportShow(
                            "ott-platform.ott-index.0.0.show",
                            mutableMapOf(
                                    "category_id" to mCategory.toString(),
                                    "spmid" to "ott-platform.ott-index.0.0",
                                    "from_spmid" to PlaySpmTracker.fromSpmid,
                                    "play_control" to playControl,
                                    "ogv_copyright_index" to hasCopyright
                            )
                    ) {
                        // Adds the from_button setting to the exposure's check configuration.
                        setParam("from_button", true)
                    }
                }

            } ?: handleError()
        } ?: handleError()
    }

    /**
     * A request failure shows an error dialog instead of taking the toast-and-finish path of
     * handleError.
     */
    private fun handleLabelCallbackError() {
        WeakReference<Activity>(this).apply {
            TvUtils.showErrorDialog(this, true, ResStrings.loading_error)
        }
    }

    /**
     * Builds the right-pane labels in a fixed order: a fixed group with one label whose orderLabel
     * is 2, then the local meta label for mCatType and mCategory, then server groups from index 1
     * onward. With three server groups the result holds four entries: fixed, meta, group 1 and
     * group 2.
     */
    private fun handleRightLabels(): List<IndexLabel> {
        val labels = ArrayList<IndexLabel>()
        labels.add(IndexLabel().also {
            it.labels = ArrayList()
            it.labels.add(IndexLabel.Label().also { l -> l.name = "筛选"; l.orderLabel = 2 })
        })
        labels.add(IndexLabelMeta.getIndexLabel(mCatType, mCategory))
        val range = (1 until (mLabels?.size ?: 0))
        for (i in range) {
            val label = mLabels?.get(i)
            if (label != null) {
                labels.add(label)
            }
        }
        return labels
    }

    /**
     * mLabelCallback is created in continueCreate, which runs before onPostCreate calls this
     * method. The response is delivered through LabelCallback.
     */
    private fun loadData() {
        ServiceGenerator.createService(YstSecondaryApiService::class.java)
                .getIndexLabel(mCatType, mCategory)
                .enqueue(mLabelCallback as Callback<GeneralResponse<List<IndexLabel>>>?)
    }

    /**
     * Visit report keyed by category and by whether mCatType is 1.
     */
    private fun report(from: String) {
        InfoEyesReportHelper.also { it.reportVisit(it.generateIndexType(mCategory, false, isPgc), from) }
    }

    /**
     * Click report carrying the selected label's paramName under the key "label".
     */
    private fun reportClick(paramName: String) {
        val map: MutableMap<String, String> = HashMap()
        map["label"] = paramName
        InfoEyesReportHelper.also { it.reportGeneral(it.generateIndexType(mCategory, true, isPgc), "2", it.handleArgs3(map)) }
    }

    private fun reportShow(
            eventId: String,
            params: Map<String, String> = mutableMapOf(),
            checkConfig: (CheckConfig.() -> Unit)? = null
    ) {
        NeuronReportHelper.reportExposure(eventId, params, checkConfig)
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // The tracker is reset before extractIntent sets fromSpmid and categoryId for this screen.
        PlaySpmTracker.reset()
        extractIntent()
        mLeftRecyclerView = findViewById(ResIds.recycler_view)
        mTvContentName = findViewById(ResIds.content_name)
        mImgArrow = findViewById(ResIds.arrow)
        mIndexLayer = findViewById(ResIds.index_layer)
        mIndexFragmentAdapter = IndexPagerAdapter(this, ResIds.fragment_container)
        mLabelCallback = LabelCallback(WeakReference<Activity>(this))
        // Reports each left item that becomes exposed, using its title. Positions without a title
        // report an empty label.
        leftRVItemExposeHelper.setRecyclerItemExposeListener(mLeftRecyclerView) { position: Int ->
            val reportUrl = "ott-platform.ott-index.screening-condition.all.show"
            val reportParams = mutableMapOf<String, String>(
                    "category_id" to this@IndexActivity.mCategory.toString(),
                    "label_name" to mLeftListRvAdapter?.getTitle(position).toString(),
                    "spmid" to "ott-platform.ott-index.0.0",
                    "from_spmid" to PlaySpmTracker.fromSpmid,
                    "ogv_copyright_index" to hasCopyright
            )
            reportShow(reportUrl, reportParams)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun getContentLayoutId(): Int = ResLayouts.activity_index

    /**
     * Returns the page at the left list's focus position, or null before labels load or after
     * destroy.
     */
    override fun getCurrentFragment(): Fragment? {
        return if (mIndexFragmentAdapter == null || mLeftListRvAdapter == null) {
            null
        } else mIndexFragmentAdapter?.getItemByPosition(mLeftListRvAdapter?.getFocusPosition() ?: 0)
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-index.0.0.pv"
    }

    override fun getPvExtra(): Bundle {
        val bundle = Bundle()
        bundle.putString("indexid", mCategory.toString())
        return bundle
    }


    private val leftRVItemExposeHelper by lazy { RecyclerViewItemExposeHelper() }

    private val leftLeftRVItemExposeHelper by lazy { RecyclerViewItemExposeHelper() }


    /**
     * Type 1 counts as PGC in the visit and click reports.
     */
    private val isPgc: Boolean
        get() = mCatType == 1

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookYstPageKeyEvent(event)
    }

    /**
     * Clearing both adapters makes any later LeftListRvAdapter run or focus callback skip its
     * work.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLeftListRvAdapter = null
        mIndexFragmentAdapter = null
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The layout manager is set before loadData. The adapter attached later in
        // handleLabelCallback then has one ready.
        val manager = IndexLeftLinearLayoutManger(this, RecyclerView.VERTICAL, false)
        mLeftRecyclerView?.layoutManager = manager
        loadData()
        report(BundleUtil.getString(intent.extras, BUNDLE_FROM))
    }

    fun setContentName(name: String) {
        // The title is set only while the view's text is blank, so the first name given stays.
        if (mTvContentName?.text.isNullOrBlank()) {
            mTvContentName?.text = name
        }
    }

    /**
     * Visibility is changed only when it differs from the request, and hiding uses GONE.
     */
    fun showIndexLayer(enabled: Boolean) {
        if (enabled) {
            if (mIndexLayer?.visibility != View.VISIBLE) {
                mIndexLayer?.visibility = View.VISIBLE
            }
        } else {
            if (mIndexLayer?.visibility == View.VISIBLE) {
                mIndexLayer?.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val BUNDLE_BACK_HOME = "bundle_back_home"
        private const val BUNDLE_CATEGORY = "bundle_category"
        private const val BUNDLE_CAT_TYPE = "bundle_cat_type"
        private const val BUNDLE_HAS_COPYRIGHT = "bundle_has_copyright"
        private const val BUNDLE_STYLE_ID = "bundle_style_id"
        private const val BUNDLE_FROM = "bundle_from"
        const val LEFT_EDGE = "left_edge"
    }

    /**
     * Holds the activity weakly so a pending request does not keep it alive. Both results are
     * dropped once the activity is gone, finishing or destroyed, and isCancel reports that same
     * condition.
     */
    private class LabelCallback(private val activityRef: WeakReference<Activity>) : BiliApiCallback<GeneralResponse<List<IndexLabel>>>() {

        override fun onSuccess(data: GeneralResponse<List<IndexLabel>>?) {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity) && activity is IndexActivity) {
                activity.handleLabelCallback(data)
            }
        }

        override fun onError(e: Throwable?) {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity) && activity is IndexActivity) {
                activity.handleLabelCallbackError()
            }
        }

        override fun isCancel(): Boolean {
            val activity = activityRef.get()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }


    }

    /**
     * 左侧列表适配器
     */
    class LeftListRvAdapter(activity: IndexActivity, private val titles: SparseArrayCompat<String>?, private val firstFocusPos: Int, recyclerView: RecyclerView) : IndexRecyclerViewAdapter<RecyclerView.ViewHolder>(recyclerView), Runnable {
        /**
         * Left list adapter that also acts as the delayed page switcher. Each focus change posts
         * this adapter as a Runnable 500 ms later, and run switches the pager to focusPosition and
         * reports a click.
         */
        private val activityRef: WeakReference<IndexActivity> = WeakReference(activity)
        private var lastFocusTime: Long = 0
        /**
         * While true, a losing-focus item keeps its selected look. The flag is set when focus
         * moves into the right pane.
         */
        private var interceptItemViewSelected = false
        /**
         * Position of the most recently focused item, read by run and by the activity to pick the
         * page.
         */
        private var focusPosition = 0

        private var label: IndexLabel? = null
        fun setLabel(label: IndexLabel?) {
            this.label = label
        }

        override fun getFirstFocusPosition(): Int = firstFocusPos

        fun getFocusPosition(): Int = focusPosition

        override fun getItemCount(): Int = titles?.size() ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SideTitleVH.create(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is SideTitleVH) {
                val adapterPosition = holder.bindingAdapterPosition
                if (titles != null) {
                    holder.tvTitle.text = titles.get(adapterPosition)
                }
                holder.itemView.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
                    val activity = activityRef.get()
                    if (hasFocus) {
                        if (activity != null && !activity.isFinishing && activity.mIndexFragmentAdapter != null) {
                            // Focus arriving within 500 ms of the previous focus cancels the
                            // pending switch. Holding the D-pad through the list therefore
                            // switches pages only where focus settles. For example, focus at t=0
                            // and again at t=300 ms leaves a single switch at about t=800 ms.
                            if (System.currentTimeMillis() - lastFocusTime < 500L) {
                                v.removeCallbacks(this)
                            }
                            focusPosition = adapterPosition
                            v.postDelayed(this, 500)
                            lastFocusTime = System.currentTimeMillis()
                            // The marquee starts after one second of focus and is removed again
                            // when focus is lost.
                            HandlerThreads.postDelayed(0, holder.delayMarquee, 1000)
                            holder.itemView.isSelected = true
                            (holder.itemView as SideLeftSelectLinearLayout).onSelectedBackgroundChange()
                        } else {
                            // Returning here also skips updating the title's selected state.
                            return@setOnFocusChangeListener
                        }
                    } else {
                        // While intercepting, focus loss keeps the marquee, ellipsis and selected
                        // state unchanged.
                        if (interceptItemViewSelected) {
                            return@setOnFocusChangeListener
                        }
                        HandlerThreads.remove(0, holder.delayMarquee)
                        holder.tvTitle.ellipsize = TextUtils.TruncateAt.END
                        holder.itemView.isSelected = false
                    }
                    holder.tvTitle.isSelected = hasFocus
                }
            }
        }

        /**
         * Switches the page first, then reports the label at the same position in the stored
         * group. Positions outside that group switch the page without a report.
         */
        override fun run() {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing && activity.mIndexFragmentAdapter != null) {
                activity.mIndexFragmentAdapter?.setCurrentItem(focusPosition)
                if (label != null && label?.labels != null) {
                    if (focusPosition >= 0 && focusPosition < label?.labels?.size!!) {
                        val label = label?.labels?.get(focusPosition)
                        activityRef.get()?.reportClick(label?.paramName ?: "")
                    }
                }
            }
        }

        /**
         * Returns an empty string for positions that have no title.
         */
        fun getTitle(position: Int): String = titles?.get(position, "") ?: ""

        fun setInterceptItemViewSelected(interceptItemViewSelected: Boolean) {
            this.interceptItemViewSelected = interceptItemViewSelected
        }
    }
}
