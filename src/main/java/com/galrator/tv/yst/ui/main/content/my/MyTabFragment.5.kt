package com.galrator.tv.yst.ui.main.content.my

import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.exposure.IgnoreVisibilityStrategy
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.my.booking.BookingCardDelegate
import com.galrator.tv.yst.ui.main.content.my.booking.BookingCardNewStyleDelegate
import com.galrator.tv.yst.ui.main.content.my.booking.BookingCardViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingModuleDelegate
import com.galrator.tv.yst.ui.main.content.my.booking.BookingModuleViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingTitleDelegate
import com.galrator.tv.yst.ui.main.content.my.booking.BookingTitleViewData
import com.galrator.tv.yst.ui.main.content.my.follow.FollowAllDelegate
import com.galrator.tv.yst.ui.main.content.my.follow.FollowAllViewData
import com.galrator.tv.yst.ui.main.content.my.follow.FollowCardDelegate
import com.galrator.tv.yst.ui.main.content.my.follow.FollowCardViewData
import com.galrator.tv.yst.ui.main.content.my.follow.FollowLoginDelegate
import com.galrator.tv.yst.ui.main.content.my.follow.FollowLoginViewData
import com.galrator.tv.yst.ui.main.content.my.follow.FollowNothingTipViewData
import com.galrator.tv.yst.ui.main.content.my.follow.FollowTipDelegate
import com.galrator.tv.yst.ui.main.content.my.follow.FollowTitleDelegate
import com.galrator.tv.yst.ui.main.content.my.follow.FollowTitleViewData
import com.galrator.tv.yst.ui.main.content.my.loginwall.MyTabFollowLoginWallDelegate
import com.galrator.tv.yst.ui.main.content.my.loginwall.MyTabFollowLoginWallViewData
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.vallevan.lib.util.res2Dimension
import java.lang.ref.WeakReference

class MyTabFragment : BaseLazyFragment(), IMainPagerFragment, IPvTracker, View.OnFocusChangeListener, View.OnClickListener, AdapterListener, FirstItemAttachedListener {
    var rvLeft: RecyclerView? = null

    private var rvUp: RecyclerView? = null
    private var rvRight: TvRecyclerView? = null
    private var tabItemBinder: TabItemBinder? = null
    private var showUpFilter = false

    private var schemeCardItemBinderForNarrow: SchemeCardItemBinderForNarrow? = null
    private var schemeCardItemBinderForUpdateAll: SchemeCardItemBinderForUpdateAll? = null
    private var myTabCardItemBinder: MyTabCardItemBinder? = null

    var meta: CategoryMeta? = null

    private val px_18 = TvUtils.getDimensionPixelSize(DimenRes.px_18)

    private val px_72 = TvUtils.getDimensionPixelSize(DimenRes.px_72)

    private val px_20 = TvUtils.getDimensionPixelSize(DimenRes.px_20)

    /**
     * Sets up the left, upper and right lists of the my tab: their adapters, layout managers,
     * item decorations, focus interception and exposure handling.
     */
    private fun initRecyclerView() {
        // Must be created before the left adapter registers it.
        tabItemBinder = TabItemBinder(this, this, meta)
        
        // Draws the left list above overlapping siblings, and its left margin is zeroed before the
        // adapter is set.
        rvLeft?.bringToFront()
        rvLeft?.let {
            it.layoutParams = it.layoutParams?.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    leftMargin = 0
                }
            }
        }
        
        rvLeft?.adapter = SupportStableIdAdapter(null).apply {
            // This relies on tabItemBinder having been assigned at the top of this method.
            register(Tab::class.java, tabItemBinder!!)
            items = arrayListOf()
        }
        rvLeft?.layoutManager = object : LinearLayoutManager(context) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                logFocus37("left_intercept_focus_search_enter", focused, "direction=$direction")
                // Moving right from the left list goes straight to the login wall button when one
                // is shown, instead of the default geometric search.
                if (direction == View.FOCUS_RIGHT && rvLeft != null) {
                    val btn = findFollowLoginWallButtonInRight()
                    if (btn != null) {
                        logFocus37("left_intercept_focus_search_to_login_button", focused)
                        return btn
                    }
                }
                if (direction == View.FOCUS_DOWN && rvLeft != null) {
                    // At the last focusable tab there is nothing below, so focus is kept and
                    // cannot leave the left list downward.
                    val next = FocusFinder.getInstance().findNextFocus(rvLeft, focused, direction)
                    if (next == null) {
                        logFocus37("left_intercept_focus_search_lock_down", focused)
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }

        // Decorations are added only once. Running this setup again would otherwise stack offsets,
        // because RecyclerView adds the offsets of every decoration together.
        if (rvLeft?.itemDecorationCount == 0) {
            rvLeft?.addItemDecoration(LeftItemDecoration())
        }

        rvUp?.adapter = SupportStableIdAdapter(null).apply {
            register(MineUpAvatarViewData::class.java, MineUpAvatarDelegate(this@MyTabFragment))
            items = arrayListOf()
        }
        upExposeHelper.setKeyGetter(object : IExposeKeyGetter {
            override fun getKey(position: Int): String {
                val data = (rvUp?.adapter as? MultiTypeAdapter)?.items?.getOrNull(position) as? MineUpAvatarViewData
                // The "all" entry always reports one fixed key. Other keys include the position,
                // so the same upMid at two positions is counted twice. A missing item gives
                // "up_null_" plus the position.
                return if (data?.raw?.isAll() == true) {
                    "all_0"
                } else {
                    "up_${data?.raw?.upMid}_$position"
                }
            }
        })
        upExposeHelper.setRecyclerItemExposeListener(rvUp) { position ->
            onUpItemExposed(position)
        }
        rvUp?.layoutManager = object : LinearLayoutManager(context) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                // getPosition gives -1 for an unknown view, which the first-item check also
                // catches. With an empty adapter lastPos is -1, so moving down keeps focus too.
                val curPos = getPosition(focused)
                val lastPos = (rvUp?.adapter?.itemCount ?: 0) - 1
                // Focus is held at both ends so up and down presses never leave this list.
                if (direction == View.FOCUS_UP) {
                    if (curPos <= 0) {
                        return focused
                    }
                }
                if (direction == View.FOCUS_DOWN) {
                    if (curPos >= lastPos) {
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        // Same guard as the left list, so offsets are not doubled when setup runs again.
        if (rvUp?.itemDecorationCount == 0) {
            rvUp?.addItemDecoration(UpItemDecoration())
        }

        rvRight?.enableFrescoScrollListener()
        myTabCardItemBinder = MyTabCardItemBinder(WeakReference(this))
        schemeCardItemBinderForNarrow = SchemeCardItemBinderForNarrow(WeakReference(this))
        schemeCardItemBinderForUpdateAll = SchemeCardItemBinderForUpdateAll(WeakReference(this))

        // The adapter and card binders hold the fragment through WeakReference, so they never keep
        // it reachable on their own.
        rvRight?.adapter = SupportStableIdAdapter(WeakReference(this)).apply {
            register(ICardInfo::class).to(
                    myTabCardItemBinder!!,
                    schemeCardItemBinderForNarrow!!,
                    schemeCardItemBinderForUpdateAll!!,
                    SchemeCardItemBinderForWide(WeakReference(this@MyTabFragment)),
                    SchemeCardItemBinderForLogin(WeakReference(this@MyTabFragment)),
                    SchemeCardItemBinderForFavourite(WeakReference(this@MyTabFragment)),
                    TitleItemBinder()
            ).withKotlinClassLinker { _, type ->
                when (type) {
                    is MyTabCard -> MyTabCardItemBinder::class
                    is SchemeCardNarrow -> SchemeCardItemBinderForNarrow::class
                    is SchemeUpdateCard -> SchemeCardItemBinderForUpdateAll::class
                    is SchemeCardWide -> SchemeCardItemBinderForWide::class
                    is SchemeCardLogin -> SchemeCardItemBinderForLogin::class
                    is SchemeCardFavourite -> SchemeCardItemBinderForFavourite::class
                    is PackageCard -> TitleItemBinder::class
                    else -> MyTabCardItemBinder::class
                }
            }
            register(BookingModuleViewData::class.java, BookingModuleDelegate(itemActionListener, subModuleExposeData))
            register(BookingTitleViewData::class.java, BookingTitleDelegate())
            register(BookingCardViewData::class).to(BookingCardDelegate(), BookingCardNewStyleDelegate()).withKotlinClassLinker { _, data ->
                when (data) {
                    is BookingCardViewData.OldStyleData -> BookingCardDelegate::class
                    is BookingCardViewData.NewStyleData -> BookingCardNewStyleDelegate::class
                    else -> BookingCardDelegate::class
                }
            }
            register(FollowNothingTipViewData::class.java, FollowTipDelegate(followItemClickAction) {})
            register(FollowCardViewData::class.java, FollowCardDelegate(followItemClickAction))
            register(FollowTitleViewData::class.java, FollowTitleDelegate())
            register(FollowLoginViewData::class.java, FollowLoginDelegate() {})
            register(FollowAllViewData::class.java, FollowAllDelegate(followItemClickAction))
            register(MyTabFollowLoginWallViewData::class.java, MyTabFollowLoginWallDelegate {
                jumpMyFollowLogin("ott-platform.ott-me.login-button.0.click", true)
            })
            items = arrayListOf()
        }
        rvRight?.layoutManager = object : GridLayoutManager(context, 4) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                // LayoutManager.getPosition needs a direct child of the RecyclerView, so focus
                // held by a nested view is kept where it is rather than searched from.
                if (focused.parent !is RecyclerView) {
                    return focused
                }
                val curPos = getPosition(focused)
                if (direction == View.FOCUS_DOWN) {
                    val next = FocusFinder.getInstance().findNextFocus(rvRight, focused, direction)
                    if (next == null) {
                        // Scrolls one row (span count 4) plus one item past the focused one so the
                        // next row gets laid out, while focus stays put for this key press. For
                        // example, focus at position 6 scrolls toward position 11.
                        rvRight?.smoothScrollToPosition(curPos + 4 + 1)
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        (rvRight?.layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val data = (rvRight?.adapter as? MultiTypeAdapter)?.items?.getOrNull(position)
                // Card type 25 is laid out as a full-width row here and gets the title-style
                // offsets in the decoration below.
                if (data is AutoPlayCard && data.getCardType() == 25) {
                    return 4
                } else if (
                        (data is BookingTitleViewData) ||
                        (data is BookingModuleViewData) ||
                        (data is FollowNothingTipViewData) ||
                        (data is FollowTitleViewData)
                ) {
                    return 4
                } else if (data is MyTabFollowLoginWallViewData) {
                    return 4
                }
                return 1
            }
        }
        // Same guard as the other lists, keeping one offset decoration on the right list.
        if (rvRight?.itemDecorationCount == 0) {
            rvRight?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.left = px_18
                    // The flag is read on each offset pass, so offsets follow its value at layout
                    // time.
                    val filter = showUpFilter
                    // A missing view holder gives null, and a -1 position makes getOrNull return
                    // null. Either way data is null, the final branch applies, and the pos!! calls
                    // below are only reached when pos is non-null.
                    val pos = parent.findContainingViewHolder(view)?.bindingAdapterPosition
                    val data = if (pos != null) (rvRight?.adapter as? MultiTypeAdapter)?.items?.getOrNull(pos) else null
                    if (data is BookingTitleViewData) {
                        outRect.bottom = DimenRes.px_11.res2Dimension()
                        outRect.left = DimenRes.px_27.res2Dimension()
                        // Extra top space is given only when this title is the first item.
                        if ((pos!!) <= 0) {
                            outRect.top = DimenRes.px_9.res2Dimension()
                        }
                    } else if (data is BookingModuleViewData) {
                        outRect.bottom = DimenRes.px_60.res2Dimension()
                    } else if (data is FollowTitleViewData) {
                        outRect.bottom = DimenRes.px_21.res2Dimension()
                        outRect.left = DimenRes.px_27.res2Dimension()
                        if ((pos!!) <= 0) {
                            outRect.top = DimenRes.px_9.res2Dimension()
                        }
                    } else if (data is AutoPlayCard) {
                        if (data.getCardType() == 25) {
                            outRect.bottom = DimenRes.px_21.res2Dimension()
                            outRect.left = DimenRes.px_27.res2Dimension()
                            if ((pos!!) <= 0) {
                                outRect.top = DimenRes.px_9.res2Dimension()
                            }
                        } else if (filter) {
                            outRect.left = DimenRes.px_17.res2Dimension()
                            outRect.bottom = DimenRes.px_42.res2Dimension()
                        } else {
                            outRect.bottom = px_72
                        }
                    } else if (data is FollowNothingTipViewData) {
                        outRect.bottom = DimenRes.px_6.res2Dimension()
                    } else if (data is MyTabFollowLoginWallViewData) {
                        outRect.left = DimenRes.px_27.res2Dimension()
                        outRect.top = DimenRes.px_467.res2Dimension()
                        outRect.bottom = DimenRes.px_20.res2Dimension()
                    } else if (data is FollowCardViewData || data is FollowLoginViewData) {
                        outRect.bottom = DimenRes.px_48.res2Dimension()
                    } else {
                        outRect.bottom = px_72
                    }
                }
            })
        }
        exposeHelper.setRecyclerItemExposeListener(rvRight) { position ->
            onRightItemExposed(position)
        }
        exposeHelper.setIgnoreStrategy(object : IgnoreVisibilityStrategy() {
            // Returns true only for booking module rows. Every other row goes through the
            // strategy's normal visibility handling.
            override fun ignore(position: Int): Boolean {
                val data = (rvRight?.adapter as? MultiTypeAdapter)?.items?.getOrNull(position)
                return data is BookingModuleViewData
            }
        })
    }

}
