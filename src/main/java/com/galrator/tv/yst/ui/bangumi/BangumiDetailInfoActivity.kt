/*
 * Shows a description screen for either a season (category type 1) or a video (category type 2)
 * handed over in intent extras. continueCreate first copies the extras into fields, then initViews
 * looks up the views, hides the content and calls showContent, which binds the fields into the
 * views and reveals them. Binding fills the title and description, a category line that opens
 * IndexActivity when clicked, and a flow layout of focusable tag chips whose clicks open other
 * screens. Each click also sends an InfoEyes report and a Neuron report. readIntentExtras has to
 * run before initViews, because bindData only reads what it stored.
 */
package com.galrator.tv.yst.ui.bangumi

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import bl.ListHelper

import com.bilibili.droid.ToastHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason.StyleLabel
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.api.video.BiliVideoDetail.DetailTag
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.index.IndexActivity
import com.galrator.tv.yst.widget.TvTextView
import com.vallevan.lib.route.schemeUri

import java.util.HashMap

import tv.danmaku.bili.widget.FlowLayout

/**
 * IPvTracker supplies the page-view event id and extras through getPvEventId and getPvExtra.
 */
class BangumiDetailInfoActivity : BaseActivity(), IPvTracker {
    /**
     * showContent scrolls this back to the origin after binding.
     */
    private var rootLayout: FrameLayout? = null
    /**
     * Kept INVISIBLE from initViews until showContent has bound the data.
     */
    private var contentView: View? = null
    private var titleView: TextView? = null
    private var originView: View? = null
    private var infoLayout: View? = null
    private var dataEvaluateView: TextView? = null
    /**
     * Shows the category text, and its click listener is set in bindData for either category type.
     */
    private var tagTextView: TvTextView? = null
    /**
     * bindData only appends chips here and never removes any.
     */
    private var tagFlowLayout: FlowLayout? = null
    /**
     * Hidden when no category text can be built.
     */
    private var categoryLayout: View? = null
    /**
     * Hidden when there are no tags or style labels.
     */
    private var tagLayout: View? = null

    // data info
    private var title: String? = null
    /**
     * Null or empty falls back to the bangumi_review_data_evaluate_empty string.
     */
    private var detail: String? = null
    private var videoDetail: BiliVideoDetail? = null
    private var uniformSeason: BangumiUniformSeason? = null
    /**
     * 1 means uniformSeason was read and 2 means videoDetail was read. Any other value, including
     * the 0 that Bundle.getInt returns for a missing key, leaves both models null, and bindData
     * then sets only the title and description.
     */
    private var categoryType: Int? = null
    /**
     * Binds before making the content visible, so the content never appears unfilled.
     */
    private fun showContent() {
        bindData()
        rootLayout?.scrollTo(0, 0)
        contentView?.visibility = View.VISIBLE
    }

    override fun getPvEventId(): String {
        // Event id reported for views of this page.
        return "ott-platform.description.0.0.pv";
    }

    override fun getPvExtra(): Bundle? {
        return null
    }

    /**
     * Builds one chip for a video tag, or returns null for a null tag so the caller skips it. The
     * tag object is stored in view.tag so that onDetailTagClick can read its tid and tname.
     */
    private fun createDetailTagView(detail: DetailTag?): TvTextView? {
        if (detail == null) {
            return null
        }
        val itemRes = resources
        val horizontalPadding = itemRes.getDimensionPixelSize(R.dimen.px_25)
        val verticalPadding = itemRes.getDimensionPixelSize(R.dimen.px_15)
        val itemView = TvTextView(this)
        itemView.setBackgroundResource(R.drawable.tag_item_bg)
        itemView.setTextColor(itemRes.getColor(R.color.white))
        itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        itemView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            itemRes.getDimensionPixelSize(R.dimen.px_32).toFloat()
        )
        itemView.text = detail.tname
        itemView.tag = detail
        itemView.isFocusable = true
        itemView.isFocusableInTouchMode = true
        // Detail tag chips scale horizontally on focus, while style label chips use the plain
        // scale in onStyleLabelFocusChanged.
        itemView.setOnFocusChangeListener(this::onDetailTagFocusChanged)
        itemView.setOnClickListener(this::onDetailTagClick)
        return itemView
    }

    /**
     * Styled the same way as createDetailTagView, but a click opens IndexActivity filtered by the
     * label's styleId instead of routing to the label page.
     */
    private fun createStyleLabelView(label: StyleLabel?): TvTextView? {
        if (label == null) {
            return null
        }
        val itemRes = resources
        val horizontalPadding = itemRes.getDimensionPixelSize(R.dimen.px_25)
        val verticalPadding = itemRes.getDimensionPixelSize(R.dimen.px_15)
        val itemView = TvTextView(this)
        itemView.setBackgroundResource(R.drawable.tag_item_bg)
        itemView.setTextColor(itemRes.getColor(R.color.white))
        itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        itemView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            itemRes.getDimensionPixelSize(R.dimen.px_32).toFloat()
        )
        itemView.text = label.name
        itemView.tag = label
        itemView.isFocusable = true
        itemView.isFocusableInTouchMode = true
        itemView.setOnFocusChangeListener(this::onStyleLabelFocusChanged)
        itemView.setOnClickListener { v: View ->
            val tag = v.tag
            if (tag is StyleLabel) {
                IndexActivity.start(
                    this@BangumiDetailInfoActivity,
                    categoryType!!, uniformSeason!!.seasonType,
                    tag.styleId, InfoEyesReportHelper.generateFrom("detail")
                )
                // Code 29 and Neuron option 2 mark tag clicks, the same as detail tag clicks;
                // category clicks use 28 and option 1.
                InfoEyesReportHelper.reportGeneral("tv_detail_click", "29")
                NeuronReportHelper.reportClick(
                    "ott-platform.description.description-list.all.click",
                    mapOf("option" to "2")
                )
            }
        }
        return itemView
    }

    /**
     * With no extras at all it shows a toast, calls finish and leaves every data field null.
     */
    private fun readIntentExtras() {
        val extras = intent.extras
        if (extras == null) {
            ToastHelper.showToastShort(fapp, R.string.bangumi_not_exist)
            finish()
            return
        }
        val seanId = extras.getString("bundle_sean_id")
        title = extras.getString("bundle_title_string")
        detail = extras.getString("bundle_detail_string")
        val detailCategory = extras.getString("bundle_detail_category")
        val detailType = extras.getString("bundle_detail_type")

        // Bundle.getInt returns 0 when the key is absent, which matches neither branch below.
        categoryType = extras.getInt("bundle_category_type")
        // The same key holds a different Parcelable type depending on categoryType, so the type
        // must be read first.
        if (1 == categoryType) {
            uniformSeason = extras.getParcelable("bundle_detail_model")
        } else if (2 == categoryType) {
            videoDetail = extras.getParcelable("bundle_detail_model")
        }
    }

    private fun bindData() {
        titleView?.text = title
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder.
        dataEvaluateView?.text = if (TextUtils.isEmpty(detail)) resources.getString(R.string.bangumi_review_data_evaluate_empty) else detail
        if (2 == categoryType) {
            // Joins the category and type names with '>'. For example, "Anime" and "TV" give
            // "Anime>TV", and only "TV" gives "TV" with no separator.
            val builder = StringBuilder()
            val categoryName = videoDetail?.category_name
            if (!TextUtils.isEmpty(categoryName)) {
                builder.append(categoryName)
            }
            val typeName = videoDetail?.mTypeName
            if (!TextUtils.isEmpty(typeName)) {
                if (builder.isNotEmpty()) {
                    builder.append('>')
                }
                builder.append(typeName)
            }
            // The builder is empty only when both names are null or empty.
            if (TextUtils.isEmpty(builder)) {
                categoryLayout?.visibility = View.GONE
            } else {
                categoryLayout?.visibility = View.VISIBLE
                tagTextView?.text = builder
                tagTextView?.setOnClickListener { v: View ->
                    if (videoDetail != null) {
                        // The video's mCategoryId and mTid are passed as the two index filters.
                        IndexActivity.start(
                            this@BangumiDetailInfoActivity,
                            categoryType!!,
                            videoDetail!!.mCategoryId,
                            videoDetail!!.mTid,
                            InfoEyesReportHelper.generateFrom("detail")
                        )

                        val itemJson = HashMap<String, String>()
                        // Appending "" turns the id into a string for the report map, whose key is
                        // "indexu".
                        itemJson["indexu"] = videoDetail!!.mCategoryId.toString() + ""
                        InfoEyesReportHelper.reportGeneral("tv_detail_click", "28", InfoEyesReportHelper.handleArgs3(itemJson))

                        NeuronReportHelper.reportClick(
                            "ott-platform.description.description-list.all.click",
                            mapOf("option" to "1")
                        )
                    }
                }
            }
            // Null when there is no video model, which hides the tag row below.
            val tags =
                if (videoDetail == null) null else videoDetail!!.all_tags
            if (tags == null || tags.isEmpty()) {
                tagLayout?.visibility = View.GONE
            } else {
                val size = tags.size
                // Always true after the isEmpty check. The do-while runs size times, reading index
                // i before incrementing it, so indexes 0 to size-1 are read.
                if (size > 0) {
                    var i = 0
                    do {
                        val tag = ListHelper.safeGet(tags, i++)
                        // A null element gives a null chip, which is not added.
                        val itemView = createDetailTagView(tag as DetailTag?)
                        if (itemView != null) {
                            tagFlowLayout?.addView(itemView)
                        }
                    } while (i < size)
                }
            }
        } else if (1 == categoryType) {
            // Seasons use a single type name as the category text, without the '>' joining.
            val seasonTypeName = uniformSeason?.type_name
            if (TextUtils.isEmpty(seasonTypeName)) {
                categoryLayout?.visibility = View.GONE
            } else {
                tagTextView?.text = seasonTypeName
                tagTextView?.setOnClickListener { v: View ->
                    val season = uniformSeason
                    if (season != null) {
                        IndexActivity.start(
                            this@BangumiDetailInfoActivity,
                            categoryType!!,
                            season.seasonType, 0,
                            InfoEyesReportHelper.generateFrom("detail")
                        )

                        val itemJson = HashMap<String, String>()
                        // Seasons report the season type under "indexp", where videos report the
                        // category id under "indexu".
                        itemJson["indexp"] = season.seasonType.toString() + ""
                        InfoEyesReportHelper.reportGeneral("tv_detail_click", "28", InfoEyesReportHelper.handleArgs3(itemJson))

                        NeuronReportHelper.reportClick(
                            "ott-platform.description.description-list.all.click",
                            mapOf("option" to "1")
                        )
                    }
                }
            }
            val labels = if (uniformSeason == null) null else uniformSeason!!.styleLabel
            if (labels == null || labels.isEmpty()) {
                tagLayout?.visibility = View.GONE
            } else {
                // One chip per style label; null labels are skipped because createStyleLabelView
                // returns null for them.
                for (i in labels.indices) {
                    val labelView = createStyleLabelView(labels[i])
                    if (labelView != null) {
                        tagFlowLayout?.addView(labelView)
                    }
                }
            }
        }
    }

    /**
     * Looks up the views, hides the content and then binds it immediately through showContent.
     */
    private fun initViews() {
        rootLayout = findViewById(R.id.root)
        contentView = findViewById(R.id.content)
        contentView?.visibility = View.INVISIBLE
        titleView = findViewById(R.id.title)
        originView = findViewById(R.id.origin)
        val originViewName = findViewById<TextView>(R.id.origin_name)
        infoLayout = findViewById(R.id.info)
        val infoView = findViewById<TextView>(R.id.info_view)
        dataEvaluateView = findViewById(R.id.data_evaluate)
        tagTextView = findViewById(R.id.tx_tag)
        tagFlowLayout = findViewById(R.id.fl_tag)
        categoryLayout = findViewById(R.id.category_layout)
        tagLayout = findViewById(R.id.tag_layout)
        showContent()
    }

    /**
     * Extras are read first, because initViews ends in bindData, which reads the fields set there.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        readIntentExtras()
        initViews()
    }

    override fun getContentLayoutId(): Int {
        // Layout whose ids initViews looks up.
        return R.layout.activity_bangumi_info_detail
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming base context goes through Hooks.hookAttachContext before it reaches the
        // superclass.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    private fun onDetailTagFocusChanged(view: View, hasFocus: Boolean) {
        ScaleUtils.onScaleViewWithFocusForHorizontal(view, 1.04f, hasFocus)
    }

    /**
     * Opens the /detail/label route with the tag's id and name, then sends the same click reports
     * as style label chips.
     */
    private fun onDetailTagClick(view: View) {
        val tag = view.tag
        if (tag is DetailTag) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/detail/label"))
                    .extras {
                        put("bundle_tag_id", tag.tid)
                        put("bundle_tag_name", tag.tname)
                    }.build()
            )
            InfoEyesReportHelper.reportGeneral("tv_detail_click", "29")

            NeuronReportHelper.reportClick(
                "ott-platform.description.description-list.all.click",
                mapOf("option" to "2")
            )
        }
    }

    private fun onStyleLabelFocusChanged(view: View, hasFocus: Boolean) {
        ScaleUtils.onScaleViewWithFocus(view, 1.04f, hasFocus)
    }

    companion object
}
