/*
 * Turns a list of channel groups into one flat list of rows and shows them in a vertical
 * RecyclerView. setData rebuilds adapterDataList, and getItemViewType maps each AdapterData
 * subtype to a view type. onBindViewHolder fills each holder and stores its row in itemView.tag,
 * which the focus, click and jump code later read back. Text and image tiles open their entry
 * through jumpToSmartChannel, which uses the tid from setMetaData. A scroll row hosts a nested
 * adapter whose left and right keys bring the target tile to the centre. setData sends no change
 * notification of its own.
 */
package com.galrator.tv.yst.ui.main.content.smartchannel

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.graphics.Rect
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.DimenRes5
import app.core.DrawableResources
import app.core.IdRes6
import app.core.LayoutIds
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.util.DisplayUtil
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.IMain
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * Reads a dimension resource in pixels from the item's resources and drops any fraction, so 30.6
 * becomes 30.
 */
internal fun RecyclerView.ViewHolder.px(dimenRes: Int): Int = itemView.resources.getDimension(dimenRes).toInt()

/**
 * activity is used only to record page cost when position 0 is bound. context goes to the
 * LinearLayoutManager of each scroll row.
 */
class SmartChannelTabAdapter(val context: Context?, var activity: IMain?, val firstItemAttachedRef:
WeakReference<FirstItemAttachedListener>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TAG = "SmartChannelTabAdapter"

        // 对应不同的viewType
        const val ITEM_TYPE_TITLE = 0
        const val ITEM_TYPE_TEXT = 1
        const val ITEM_TYPE_IMAGE_TEXT = 2
        const val ITEM_TYPE_SCROLL_TEXT = 3
        /**
         * onCreateViewHolder has no branch that names this type, so it reaches the else branch,
         * which builds a bare Space.
         */
        const val ITEM_TYPE_SPACE = -1

        // 对应接口的两个不同type
        const val CHANNEL_TYPE_TEXT_TYPE = 22
        /**
         * Both values are compared with MainRecommendV3.type in setData. A group of any other type
         * adds only its title row and its trailing spacer.
         */
        const val CHANNEL_TYPE_IMAGE_TEXT_TYPE = 23
    }

    // Row list indexed by adapter position; setData rebuilds it from scratch.
    private val adapterDataList = mutableListOf<AdapterData>()
    // Supplies the tid passed to jump; 0 is sent while it is null.
    private var meta: CategoryMeta? = null

    // 横向文字之间的间隔
    private val scrollTextItemDecoration = object : RecyclerView.ItemDecoration() {
        // One instance is shared by every scroll row. It adds a px_30 gap to the right of each
        // strip item, including the last one.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.right = parent.resources.getDimensionPixelSize(DimenRes5.px_30)
        }
    }

    fun setMetaData(meta: CategoryMeta?) {
        this.meta = meta
    }

    // Example: group 0 has a title, type 22, flexible 1 and three entries; group 1 has no title,
    // type 23 and two entries. The result is Title, three pink Text rows, Space, two ImageText
    // rows, Space, then the px_75 Space. That is nine rows, with no top spacer because the first
    // row is a title.
    fun setData(channelList : List<MainRecommendV3>) {
        adapterDataList.clear()
        // Starts null so the first text-type group is pink. Each later text-type group flips it
        // (pink, blue, pink), while image groups leave it unchanged.
        var isPink : Boolean? = null
        channelList.forEachIndexed { groupId, mainRecommend ->

            if (!mainRecommend.title.isNullOrBlank()) {
                adapterDataList.add(AdapterData.TitleData(
                    mainRecommend.title!!, groupId
                ))
            }
            when(mainRecommend.type){
                CHANNEL_TYPE_TEXT_TYPE -> {
                    if (isPink == null) {
                        isPink = true
                    } else {
                        isPink = !isPink!!
                    }
                    // flexible 0 packs the whole group into one horizontally scrolling row. Any
                    // other value lays out one tile per entry, with commonlyChannel false.
                    if (mainRecommend.flexible == 0) {
                        adapterDataList.add(
                            AdapterData.ScrollTextData(
                                mainRecommend.data,
                                isPink!!,
                                groupId,
                                mainRecommend.commonlyChannel
                            )
                        )
                    } else {
                        mainRecommend.data.forEach { mrData ->
                            adapterDataList.add(
                                AdapterData.TextData(
                                    mrData.dataType,
                                    mrData.title,
                                    isPink!!,
                                    mrData,
                                    groupId,
                                    false
                                )
                            )
                        }
                    }
                }
                CHANNEL_TYPE_IMAGE_TEXT_TYPE -> {
                    mainRecommend.data.forEach { mrData ->
                        adapterDataList.add(
                            AdapterData.ImageTextData(
                                mrData.title,
                                mrData.cover, mrData, groupId
                            )
                        )
                    }
                }

            }
            // 每组后面加一个空白, groupId为-1
            adapterDataList.add(AdapterData.SpaceData("", -1))
        }

        // Each group's trailing spacer has heightRes 0 and binds to zero height. Only this bottom
        // spacer and the optional top one take real space.
        adapterDataList.add(AdapterData.SpaceData("", -1, DimenRes5.px_75))
        // The list cannot be empty here because of the add above. An empty channelList still gives
        // two rows: a px_30 spacer at the top and a px_75 spacer at the bottom.
        if (adapterDataList.first() !is AdapterData.TitleData) {
            adapterDataList.add(0, AdapterData.SpaceData("", -1, DimenRes5.px_30))
        }
        BLog.d(TAG, adapterDataList.toString())
    }

    // Removes the decorations of a reused strip before the shared one is added again, so gaps
    // don't stack across rebinds.
    private fun clearItemDecoration(tvRecyclerView: TvRecyclerView) {
        for (i in 0 until tvRecyclerView.itemDecorationCount) {
            tvRecyclerView.removeItemDecorationAt(i)
        }
    }

    // The when is exhaustive over the sealed class, so a new AdapterData subtype won't compile
    // until it gets a view type here.
    override fun getItemViewType(position: Int): Int {
        return when(adapterDataList[position]){
            is AdapterData.TitleData -> ITEM_TYPE_TITLE
            is AdapterData.TextData -> ITEM_TYPE_TEXT
            is AdapterData.ImageTextData-> ITEM_TYPE_IMAGE_TEXT
            is AdapterData.ScrollTextData -> ITEM_TYPE_SCROLL_TEXT
            is AdapterData.SpaceData -> ITEM_TYPE_SPACE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Runs each time position 0 is bound, including rebinds after scrolling back to the top.
        if (position == 0) {
            activity?.recordMainPageCost(holder.itemView)
        }
        // Each branch casts the row at this position. If the row doesn't match the holder's type,
        // the holder keeps its old content.
        when(holder){
            is TitleViewHolder -> {
                val adapterData = adapterDataList[position]
                val titleData = (adapterData as? AdapterData.TitleData)
                if (titleData != null) {
                    holder.itemView.tag = titleData
                    // Titles are not focusable, so D-pad focus moves past them onto the tiles.
                    holder.itemView.setFocusable(false)
                    holder.tvTitle.text = titleData.title
                }
            }
            is TextViewHolder -> {
                val adapterData = adapterDataList[position]
                val textData = (adapterData as? AdapterData.TextData)
                if (textData != null) {
                    holder.itemView.tag = textData
                    holder.itemView.setFocusable(true)
                    // Pink or blue follows the group alternation from setData. TextViewHolder
                    // swaps it for a focus background and restores it from the tag when focus
                    // leaves.
                    holder.itemView.setBackgroundResource(holder.getBgRes(textData.isPink))
                    holder.tvTitle.text = textData.title
                }
            }
            is ImageTextViewHolder -> {
                val adapterData = adapterDataList[position]
                val imageTextData = (adapterData as? AdapterData.ImageTextData)

                if (imageTextData != null) {
                    holder.itemView.tag = imageTextData
                    holder.itemView.setFocusable(true)
                    holder.tvTitle.text = imageTextData.title
                    // Asks for a cover sized to one of three columns: screen width minus two px_80
                    // margins and three px_30 gaps, divided by 3. On a 1920 px screen, with those
                    // dimensions at 80 and 30, that is (1920 - 160 - 90) / 3 = 556.
                    val actWidth = ((DisplayUtil.getDisplayMetrics().widthPixels - (holder.px(DimenRes5.px_80) * 2) - (holder.px(DimenRes5.px_30) * 3)) / 3)
                    val actHeight = (holder.px(DimenRes5.px_218))
                    TvImageLoader.get().displayImage(ImageUrlHelper.forCustom(imageTextData.imgUrl, actWidth, actHeight), holder.ivCover)
                }
            }
            is ScrollTextViewHolder -> {
                val adapterData = adapterDataList[position]
                val scrollTextData = (adapterData as? AdapterData.ScrollTextData)

                if (scrollTextData != null) {
                    // A new layout manager and nested adapter are built on every bind. The nested
                    // setData only appends, so reusing an adapter would repeat its entries.
                    holder.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    val adapter = ScrollTextViewHolder.Adapter(scrollTextData.isPink,
                                                                ::jumpToSmartChannel,
                                                                scrollTextData.commonlyChannel)
                    adapter.setData(scrollTextData.mrDatas)
                    holder.recyclerView.setFocusable(true)
                    holder.recyclerView.adapter = adapter

                    clearItemDecoration(holder.recyclerView)
                    holder.recyclerView.addItemDecoration(scrollTextItemDecoration)

                    // Returns 1 to consume the key and 2 to let default handling continue. Left
                    // and right move one position and are consumed only when the target tile is
                    // already laid out. At either end, for a tile not yet attached, or on key up,
                    // the event passes on, which lets focus leave the strip.
                    holder.recyclerView.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
                        // 返回1表示已处理, 2表示继续传递
                        override fun onIntercept(event: KeyEvent, rv: TvRecyclerView, focused: View): Int {
                            if (event.action == KeyEvent.ACTION_DOWN) {
                                when (event.keyCode) {
                                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                                        val position = rv.getChildAdapterPosition(focused) - 1
                                        if (position >= 0) {
                                            val didFocus = scrollAndFocus(position, rv)
                                            if (didFocus) {
                                                return 1
                                            }
                                        }
                                    }

                                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                        val position = rv.getChildAdapterPosition(focused) + 1
                                        if (position < adapter.itemCount) {
                                            val didFocus = scrollAndFocus(position, rv)
                                            if (didFocus) {
                                                return 1
                                            }
                                        }
                                    }
                                }
                            }
                            return 2
                        }
                    })
                    adapter.notifyDataSetChanged()
                }
            }
            is SpaceViewHolder-> {
                val adapterData = adapterDataList[position]
                val spaceData = adapterData as? AdapterData.SpaceData
                if (spaceData != null) {
                    // heightRes 0 gives a zero-height row, while the px_75 and px_30 spacers get
                    // real height. Every spacer spans the full display width.
                    val actHeight = if (spaceData.heightRes != 0) {
                        holder.px(spaceData.heightRes)
                    } else {
                        0
                    }
                    val actWidth = DisplayUtil.getDisplayMetrics().widthPixels
                    val lp: ViewGroup.LayoutParams = RecyclerView.LayoutParams(actWidth, actHeight)
                    holder.itemView.layoutParams = lp
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when(viewType){
            ITEM_TYPE_TITLE -> {
                val itemView = layoutInflater.inflate(LayoutIds.item_channel_title, parent, false)
                TitleViewHolder(itemView)
            }
            ITEM_TYPE_TEXT -> {
                val itemView = layoutInflater.inflate(LayoutIds.item_channel_text, parent, false)
                // Bound to this adapter so a click can read meta. Top-level text tiles keep
                // commonlyChannel false and report as diychannel clicks.
                val jumpFunction: (View) -> Unit = ::jumpToSmartChannel
                TextViewHolder(itemView, jumpFunction)
            }
            ITEM_TYPE_IMAGE_TEXT -> {
                val itemView = layoutInflater.inflate(LayoutIds.item_channel_image_text, parent, false)
                val jumpFunction: (View) -> Unit = ::jumpToSmartChannel
                ImageTextViewHolder(itemView, jumpFunction)
            }
            ITEM_TYPE_SCROLL_TEXT -> {
                val itemView = layoutInflater.inflate(LayoutIds.layout_common_recycler_view, parent, false)
                ScrollTextViewHolder(itemView)
            }
            else -> {
                val view = Space(parent.context)
                SpaceViewHolder(view)
            }
        }
    }

    // groupId is the index of the source group in setData's input. It is -1 for spacers and -2 for
    // the TextData built for strip items.
    sealed class AdapterData(
        open val groupId : Int
    ){
        /**
         * 标签  标题
         */
        data class TitleData(
            val title : String,
            override val groupId: Int
        ) : AdapterData(groupId)

        /**
         *  图文组成的数据
         */
        data class ImageTextData(
                val title : String,
                val imgUrl : String,
                val mrData : MainRecommendV3.Data,
                override val groupId: Int
        ) : AdapterData(groupId)

        /**
         *  常用 滑动的文字
         */
        data class ScrollTextData(
            val mrDatas : List<MainRecommendV3.Data>,
            val isPink : Boolean,
            override val groupId: Int,
            val commonlyChannel: Boolean
        ) : AdapterData(groupId)

        /**
         * 文字数据
         */
        data class TextData(
                val type : Int,
                val title : String,
                val isPink : Boolean,
                val mrData : MainRecommendV3.Data,
                override val groupId: Int,
                val commonlyChannel: Boolean
        ) : AdapterData(groupId)

        /**
         *  空格数据
         */
        data class SpaceData(
            val title : String,
            override val groupId: Int,
            val heightRes : Int = 0
        ): AdapterData(groupId)
    }

    class TitleViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        val tvTitle: TextView = itemView.findViewById(IdRes6.tv_title)
    }

    // 文字数据
    class TextViewHolder(itemView : View,
                         private val jumpFunction: (View) -> Unit,
                         val commonlyChannel: Boolean = false
    ) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {

        val tvTitle: TextView = itemView.findViewById(IdRes6.tv_title)

        /**
         * The nested strip uses the same choice, so pink and blue tiles look the same in both
         * places.
         */
        fun getBgRes(isPink : Boolean) : Int {
            return if (isPink) {
                DrawableResources.channel_pink_bg
            } else {
                DrawableResources.channel_blue_bg
            }
        }

        /**
         * On focus, shows the highlight, switches to a fixed focused background and bolds the
         * text. On loss, restores pink or blue from the TextData tag; with any other tag the
         * focused background stays. The bold and normal styles apply only when the item view is
         * itself a TextView.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (v == null) return
            if (hasFocus) {
                HighlightUtils.showHighlight(v)
                v.setBackgroundResource(DrawableResources.shape_rectangle_with_8corner_ee)
                (v as? TextView)?.boldStyle()
            } else {
                HighlightUtils.hideHighlight(v)
                val b = (itemView.tag as? AdapterData.TextData)?.isPink
                if (b != null) {

                    v.setBackgroundResource(getBgRes(b))
                }
                (v as? TextView)?.normalStyle()
            }
        }

        init {
            // Registered on itemView, so v in both callbacks is itemView, whose tag the binders
            // set.
            itemView.setOnFocusChangeListener(this)
            itemView.setOnClickListener(this)
        }

        /**
         * Navigates first, then reports the click. This holder's constructor flag picks the report
         * event, not the TextData's commonlyChannel field. Only the flagged variant adds the
         * position tag that the nested adapter sets.
         */
        override fun onClick(v: View?) {
            jumpFunction(itemView)
            val monitorItem = v?.tag
            val monitorData = (monitorItem as? AdapterData.TextData)?.mrData
            if (monitorData != null) {
                if (commonlyChannel) {
                    val map = mapOf("channelid" to monitorData.seasonId.toString(),
                                            "position" to v!!.getTag(IdRes6.position).toString(),
                                            "channelname" to monitorData.title)
                    NeuronReportHelper.reportClick("ott-platform.ott-allchannel.offen.0.click", map)

                } else {
                    val map = mapOf("channelid" to monitorData.seasonId.toString(),
                                            "channelname" to monitorData.title)
                    NeuronReportHelper.reportClick("ott-platform.ott-allchannel.diychannel.0.click", map)
                }
            }
        }
    }

    // 图文数据
    class ImageTextViewHolder(itemView: View,
                              private val jumpFunction: (View) -> Unit
    ) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {
        val tvTitle: TextView = itemView.findViewById(IdRes6.tv_title)
        val ivCover: ImageView = itemView.findViewById(IdRes6.iv_cover)

        override fun onClick(v: View?) {
            jumpFunction(itemView)

            val monitorItem = v?.tag
            val monitorData = (monitorItem as? AdapterData.ImageTextData)?.mrData
            if (monitorData != null) {
                // A seasonId of 0 falls back to pgcGoto's category. When pgcGoto is null, Kotlin's
                // toString on null gives the string "null" as the channel id.
                val key = if (monitorData.seasonId != 0L) {
                    monitorData.seasonId.toString()
                } else {
                    monitorData.pgcGoto?.category.toString()
                }
                val map = mapOf("channelid" to key,
                                                                    "channelname" to monitorData.title)
                NeuronReportHelper.reportClick("ott-platform.ott-allchannel.ogv.0.click", map)
            }
        }

        /**
         * Only toggles the highlight; unlike text tiles, the background is left as laid out.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (v == null) return
            if (hasFocus) {
                HighlightUtils.showHighlight(v)
            } else {
                HighlightUtils.hideHighlight(v)
            }
        }
        init {
            itemView.setOnFocusChangeListener(this)
            itemView.setOnClickListener(this)
            tvTitle.nextFocusRightId
        }
    }

    // 横向文字数据
    class ScrollTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: TvRecyclerView = itemView.findViewById(IdRes6.recycler_view)
        /**
         * Nested adapter for one scroll row. All its tiles share the group's colour and use
         * TextViewHolder with commonlyChannel true.
         */
        class Adapter(private val pink : Boolean,
                        private val jumpFunction: (View) -> Unit,
                        private val commonlyChannel: Boolean) :
                RecyclerView.Adapter<TextViewHolder>(){
            private val mrDatas = mutableListOf<MainRecommendV3.Data>()
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
                return TextViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_channel_text, parent, false), jumpFunction, true)
            }

            override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
                val mrData = mrDatas[position]
                // Builds a TextData on the fly so the shared focus, click and jump code treats
                // strip items like standalone text tiles.
                holder.itemView.tag = AdapterData.TextData(1, mrData.title, pink, mrData, -2, commonlyChannel)
                // TextViewHolder.onClick reads this back as the report's position.
                holder.itemView.setTag(IdRes6.position, position)
                val lp = holder.itemView.layoutParams
                if (lp != null) {
                    // Sizes tiles so six fit across: screen width minus two px_80 margins and six
                    // px_30 gaps, divided by 6. Skipped when the view has no layout params yet.
                    lp.width = (DisplayUtil.getDisplayMetrics().widthPixels - (holder.px(DimenRes5.px_80) * 2) - holder.px(DimenRes5.px_30) * 6) / 6
                    holder.itemView.layoutParams = lp
                }
                holder.itemView.setFocusable(true)
                holder.itemView.setBackgroundResource(holder.getBgRes(pink))
                holder.tvTitle.text = mrData.title
            }

            override fun getItemCount(): Int {
                return mrDatas.size
            }

            // Appends without clearing or notifying. onBindViewHolder always calls it on a newly
            // created adapter.
            fun setData(datas : List<MainRecommendV3.Data>){
                mrDatas.addAll(datas)
            }
        }

    }

    // 空格
    class SpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return adapterDataList.size
    }

    // Returns false, so the key is not consumed, when the layout manager has no view for that
    // position. Otherwise it scrolls by the target's centre minus the middle of rv, then focuses
    // the target. Example: left 900, parent left 0, width 200 and rv width 1600 scroll 200 px
    // right.
    private fun scrollAndFocus(position: Int, rv: TvRecyclerView): Boolean {
        val layoutManager = rv.layoutManager
        val view = layoutManager?.findViewByPosition(position)
        return if (view == null) {
            false
        } else {
            // 滚动到居中
            val left: Int = view.left
            val row = view.parent
            val rowLeft: Int = if (row is View) row.left else 0
            rv.smoothScrollBy(left + rowLeft + view.width / 2 - rv.width / 2, 0)
            view.requestFocus()
            true
        }
    }

    // Only TextData and ImageTextData tags carry an entry. Any other tag, or a context without a
    // wrapper activity, makes this call do nothing.
    private fun jumpToSmartChannel(view : View){
        val data = when(val x = view.tag){
            is AdapterData.TextData -> {
                x.mrData
            }
            is AdapterData.ImageTextData -> {
                x.mrData
            }
            else -> {
                null
            }
        }
        val act = TvUtils.getWrapperActivity(view.context)
        if (act != null && data != null) {
            // The tid is 0 when setMetaData was never called or was given null.
            jump(data, act, meta?.tid ?: 0, "ott-platform.ott-allchannel.0.0")
        }
    }
}
