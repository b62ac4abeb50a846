/*
 * Shows a TV retention dialog as an activity: it picks one MultiCard from the channel-return
 * config by the "page" intent extra and lists that card's items in a horizontal TvRecyclerView
 * above two buttons. onCreate reads the spmid, from_spmid, page and tag_id extras, resolves the
 * card, then binds views, buttons and the adapter in that order; with no card it calls
 * ChannelReturnHelper.exitApp and binds nothing. dispatchKeyEvent moves D-pad focus between the
 * list and the buttons and shakes the focused view at edges. Item exposures and the dismiss click
 * go to NeuronReportHelper with parameters built from the card and the intent fields.
 */
package com.galrator.tv.yst.ui.channelReturn

import android.content.Context
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ReturnChannelReportData
import com.bilibili.lib.tribe.core.internal.Hooks
import com.drakeet.multitype.MultiTypeAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.channelStay.CardItem
import com.galrator.tv.yst.api.channelStay.MultiCard
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.scrollAndFocus
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IChannelReturnDialog
import com.vallevan.lib.tribe.IChannelReturnConfig

class ChannelReturnVisitMultiDialogV2 : AppCompatActivity(), IChannelReturnDialog {
    private lateinit var recyclerview: TvRecyclerView
    private lateinit var adapter: MultiTypeAdapter
    /**
     * The card chosen by findMultiCard; when it is null, onCreate calls exitApp instead of binding
     * any view.
     */
    private var multiCard: MultiCard? = null
    private  var spmid: String? = null
    private  var fromSpmid: String? = null
    private var pageType: String? = null
    private var tagId:String? = null
    /**
     * The sum of three dimension resources; bindViews applies it as the width of the background,
     * the top background and the middle container so all three match.
     */
    private val dialogWidth :Float =  TvUtils.getDimension(R.dimen.px_1000)  + TvUtils.getDimension(R.dimen.px_150) + TvUtils.getDimension(R.dimen.px_2)
    private lateinit var dialogMid: ConstraintLayout
    private lateinit var button1: TextView
    private lateinit var button2: TextView
    private lateinit var title: TextView
    /**
     * Lets onResume give focus to button1 only on the first resume after onCreate, so a later
     * resume keeps whatever the user had focused.
     */
    private var needsInitialFocus = true
    private lateinit var dialogBg: SimpleDraweeView
    private lateinit var dialogBgTop: SimpleDraweeView

    /**
     * 构建通用的点击参数
     */
    private fun buildClickParams(): Map<String, String> {
        // Pages "1" and any other value give the same four keys; only "2" adds tag_id from the
        // intent. A null card yields the text "null" for internal_link_id, because Kotlin's
        // toString on a null receiver returns "null".
        return when (pageType) {
            "1" -> {
                mutableMapOf(
                    "internal_link_id" to multiCard?.internalLinkId.toString(),
                    "copywriting" to title.text.toString(),
                    "from_spmid" to (fromSpmid ?: ""),
                    "spmid" to (spmid ?: "")
                )
            }
            "2" -> {
                mutableMapOf(
                    "internal_link_id" to multiCard?.internalLinkId.toString(),
                    "copywriting" to title.text.toString(),
                    "tag_id" to (tagId ?: ""),
                    "from_spmid" to (fromSpmid ?: ""),
                    "spmid" to (spmid ?: "")
                )
            }
            else -> {
                mutableMapOf(
                    "internal_link_id" to multiCard?.internalLinkId.toString(),
                    "copywriting" to title.text.toString(),
                    "from_spmid" to (fromSpmid ?: ""),
                    "spmid" to (spmid ?: "")
                )
            }
        }
    }

    /**
     * 根据页面类型查找MultiCard
     */
    private fun findMultiCard(multiCardList: List<MultiCard>?, pageType: String?): MultiCard? {
        // A null or empty list gives null, which makes onCreate exit.
        if (multiCardList.isNullOrEmpty()) return null

        // Matches on the string form of scenario, falling back to scenario "0". For example, with
        // scenarios [0, 2], page "2" picks the second card and page "5" picks the first; with no
        // match and no "0", the result is null.
        return multiCardList.find { it.scenario.toString() == pageType }
            ?: multiCardList.find { it.scenario.toString() == "0" }
    }

    /**
     * 构建单个卡片项的上报参数
     */
    private fun buildItemParams(index: Int): Map<String, String> {
        // adapter.items is this same list whenever it is non-empty, so the range check in
        // reportItemExposure keeps get(index) in bounds.
        val cardItem = multiCard?.cardItem?.get(index)
        val guideTitle = multiCard?.guideTitle

        // location is 1-based, so index 0 is reported as "1". A missing guide title gives
        // copywriting the text "null".
        val params = mutableMapOf(
            "internal_link_id" to (cardItem?.internalLinkId ?: ""),
            "copywriting" to guideTitle?.text.toString(),
            "avid" to (cardItem?.avid?.toString() ?: ""),
            "cid" to (cardItem?.cid?.toString() ?: ""),
            "season_id" to (cardItem?.seasonId?.toString() ?: ""),
            "epid" to (cardItem?.epid?.toString() ?: ""),
            "playlist_id" to (cardItem?.playlistId?.toString() ?: ""),
            "room_id" to (cardItem?.roomId?.toString() ?: ""),
            "ruid" to (cardItem?.ruid?.toString() ?: ""),
            "area_id" to (cardItem?.areaId?.toString() ?: ""),
            "tag_id" to (cardItem?.tagId?.toString() ?: ""),
            "subarea_id" to (cardItem?.subareaId?.toString() ?: ""),
            "video_type" to (cardItem?.videoType?.toString() ?: ""),
            "retention_card_type" to (cardItem?.retentionCardType?.toString() ?: ""),
            "location" to (index + 1).toString()
        )

        // 根据页面类型添加额外参数
        when (pageType) {
            "1" -> {
                // Only page "1" adds the spmid pair. Page "6" replaces the card's own tag_id with
                // the tag_id from the intent, and every other page keeps the card's value.
                params["spmid"] = spmid ?: ""
                params["from_spmid"] = fromSpmid ?: ""
            }
            "6" -> {
                params["tag_id"] = tagId ?: ""
            }
        }

        return params
    }

    /**
     * 上报列表项曝光
     */
    private fun reportItemExposure(index: Int) {
        // Positions outside the adapter's items are ignored, including every position while the
        // list is empty.
        if (index in 0 until adapter.items.size) {
            NeuronReportHelper.reportExposure(
                "ott-platform.login-retention-mutiple-popup.0.0.show",
                buildItemParams(index)
            )
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            // Any focused TextView counts as a button here, so focus on the title would take this
            // branch too.
            val focusOnButton = currentFocus is TextView
            if (focusOnButton) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP ->{
                        // Up from either button jumps to the first list item and scrolls to it, no
                        // matter which item had focus before.
                        recyclerview.scrollAndFocus(0)
                        return true
                    }

                    // Down from a button is the bottom edge. The shake runs, but the event is not
                    // consumed and still goes to super.
                    KeyEvent.KEYCODE_DPAD_DOWN -> ViewShakable.get().shake(currentFocus, true)
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Left on button1 and right on button2 are outer edges, so the event is
                        // consumed after a horizontal shake. The other horizontal moves fall
                        // through to the default focus search between the two buttons.
                        if (currentFocus?.id == R.id.button1) {
                            ViewShakable.get().shake(currentFocus, false)
                            return true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (currentFocus?.id == R.id.button2) {
                            ViewShakable.get().shake(currentFocus, false)
                            return true
                        }
                    }
                }
            } else {
                val parent = currentFocus?.parent
                // Only views whose direct parent is the recycler, meaning item roots, are handled.
                // Focus on any other view goes straight to super.
                if (parent != null && parent is TvRecyclerView) {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP,
                        KeyEvent.KEYCODE_DPAD_LEFT,
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            val direction = when (event.keyCode) {
                                KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
                                KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
                                KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
                                else -> null
                            }
                            direction?.let {
                                // The search is limited to the recycler, so a null result means
                                // the focused item sits at the list's edge in that direction. The
                                // event still reaches super afterwards.
                                val nextFocusView = FocusFinder.getInstance().findNextFocus(parent, currentFocus, it)
                                if (nextFocusView == null) {
                                    // It's a border.
                                    val isVertical = it == View.FOCUS_UP
                                    // Up shakes vertically, and left or right shake horizontally.
                                    ViewShakable.get().shake(currentFocus, isVertical)
                                }
                            }
                        }

                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            // Down from any item always lands on button1 and is consumed.
                            button1.requestFocus()
                            return true
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_channel_update_multi)
        spmid = BundleUtil.getString(intent.extras, "spmid")
        fromSpmid = BundleUtil.getString(intent.extras, "from_spmid")
        pageType = BundleUtil.getString(intent.extras, "page")
        tagId = BundleUtil.getString(intent.extras, "tag_id")

        // 获取返回频道数据
        val channelReturnConfig = IChannelReturnConfig.get()
        val multiCardList = channelReturnConfig?.channelReturnData?.multiCardV2
        // The page extra decides which card variant is shown.
        multiCard = findMultiCard(multiCardList, pageType)

        if (multiCard != null) {
            // bindViews must run before setupRecyclerView because it assigns recyclerview. The
            // buttons must be looked up before bindButtonListeners reads them.
            bindViews()
            button1 = findViewById(R.id.button1)
            button2 = findViewById(R.id.button2)
            title = findViewById(R.id.dialog_title)
            bindButtonListeners()
            // 设置两个按钮的文本
            button1.text = multiCard?.buttonTa
            button2.text = multiCard?.buttonTb
            title.text = multiCard?.guideTitle?.text
            // The adapter has to exist before setupRecyclerView, which registers the binder and
            // sets the items on it.
            adapter = MultiTypeAdapter()
            setupRecyclerView()
            needsInitialFocus = true
        }else{
            ChannelReturnHelper.exitApp(this)
        }
    }


    private fun bindButtonListeners() {
        // Focus changes restyle each button, and clicks go to the two handlers below.
        button1.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> applyButton1Focus(hasFocus) }
        button2.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> applyButton2Focus(hasFocus) }
        button1.setOnClickListener { onButton1Click(it) }
        button2.setOnClickListener { onButton2Click(it) }
    }

    private fun applyButton1Focus(hasFocus: Boolean) {
        if (hasFocus) {
            // A focused button gets dark bold text, and an unfocused one gets dim normal text.
            button1.setTextColor(TvUtils.getColor(R.color.black_grey_100))
            button1.boldStyle()
        } else {
            button1.setTextColor(TvUtils.getColor(R.color.white_70))
            button1.normalStyle()
        }
    }

    private fun applyButton2Focus(hasFocus: Boolean) {
        if (hasFocus) {
            button2.setTextColor(TvUtils.getColor(R.color.black_grey_100))
            button2.boldStyle()
        } else {
            button2.setTextColor(TvUtils.getColor(R.color.white_70))
            button2.normalStyle()
        }
    }

    private fun onButton1Click(view: View) {
        val channelReturnConfig = IChannelReturnConfig.get()
        // Clears the config's from-channel flag before leaving the app.
        channelReturnConfig?.mIsFromChannel = false
        ChannelReturnHelper.exitApp(this)
    }

    private fun onButton2Click(view: View) {
        // Reports the dismiss click, then closes only this dialog.
        reportDismissClick()
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (needsInitialFocus) {
            // The focus listener only fires on a change, so button2 is styled as unfocused here by
            // hand to match its initial look.
            button1.requestFocus()
            button2.setTextColor(TvUtils.getColor(R.color.white_70))
            button2.normalStyle()
            needsInitialFocus = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun bindViews() {
        dialogBg = findViewById(R.id.return_dialog_bg)
        dialogBgTop = findViewById(R.id.return_dialog_bg_top)

        val bgParams = dialogBg.layoutParams
        // The same computed width is written to all three containers.
        bgParams.width = dialogWidth.toInt()
        dialogBg.layoutParams = bgParams

        val bgTopParams = dialogBgTop.layoutParams
        bgTopParams.width = dialogWidth.toInt()
        dialogBgTop.layoutParams = bgTopParams
        recyclerview = findViewById(R.id.recycler_view)
        // Adds WidthItemDecoration to space the list items.
        recyclerview.addItemDecoration(WidthItemDecoration())
        dialogMid = findViewById(R.id.return_dialog_mid)
        val midParams = dialogMid.layoutParams
        midParams.width = dialogWidth.toInt()
        dialogMid.layoutParams = midParams

    }

    private fun setupRecyclerView() {
        // Horizontal and not reversed, so item position 0 is the leftmost item.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerview.layoutManager = layoutManager
        setupAdapter()
        recyclerview.adapter = adapter
    }

    private fun setupAdapter() {
        val intent = intent
        val bundle = intent.extras
        // Reads tag_id from the intent again, which gives the same value as the tagId field.
        val tagId = BundleUtil.getString(bundle, "tag_id")
        // Report context handed to ChannelCardBinder for each CardItem row.
        val data = ReturnChannelReportData(
            spmid,
            fromSpmid,
            tagId,
            pageType,
            multiCard?.guideTitle,
            multiCard?.internalLinkId

        )
        adapter.register(CardItem::class.java, ChannelCardBinder(data))
        val cardItems = multiCard?.cardItem
        // With a null or empty list the adapter stays empty, so no row is shown and no exposure is
        // reported.
        if (!cardItems.isNullOrEmpty()) {
            adapter.items = cardItems
        }
        val exposeHelp = RecyclerViewItemExposeHelper()
        // Each position that becomes visible is passed to reportItemExposure.
        exposeHelp.setRecyclerItemExposeListener(recyclerview, object : OnItemExposeListener {
            override fun onItemViewRealVisible(position: Int) {
                reportItemExposure(position)
            }
        })
    }

    private fun reportDismissClick() {
        multiCard?.internalLinkId
        // Reported only from button2's click handler.
        NeuronReportHelper.reportClick(
            "ott-platform.login-retention-mutiple-popup.0.all.click",
            buildClickParams()
        )
    }

    override fun attachBaseContext(newBase: Context) {
        // The incoming base context goes through Hooks.hookAttachContext before it is attached.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }
}
