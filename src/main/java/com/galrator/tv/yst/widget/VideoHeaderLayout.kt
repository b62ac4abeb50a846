/*
 * Inflates a header layout into this FrameLayout and takes over D-pad key-down handling for its
 * parts: the mllBt button row, mflTag, the describe block, two episode lists, the two-level
 * mUgcSectionRv, the uperLayout/upFollow row with two tab labels, and the lists beneath them.
 * dispatchKeyEvent finds the focused view and matches it, or its parent, against the stored
 * children. It then tries an explicit order of preferred targets, falling back to FocusFinder and
 * then to the default dispatch. When focus should leave the header, it sets a tag (detail_top_bar
 * on this view, or Int.MAX_VALUE on an enclosing RecyclerView) and returns false so outer handlers
 * take the key.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galrator.tv.yst.R
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentRelated

import tv.danmaku.android.log.BLog

class VideoHeaderLayout : FrameLayout {
    private var mShareLayout: LinearLayout? = null
    private var mBangumiPlayLayout: FrameLayout? = null
    private var mFullscreenLayout: LinearLayout? = null
    private var mFollowLayout: LinearLayout? = null
    private var mVipLayout: LinearLayout? = null
    private var uperLayout: LinearLayout? = null
    private var upFollow: LinearLayout? = null
    private var mEpRecyclerView1: RecyclerView? = null
    private var mEpRecyclerView2: RecyclerView? = null
    private var mUpRecyclerview: RecyclerView? = null
    /**
     * Holds two lists used as a pair: sectionsRecyclerView on top and epsRecyclerView below it,
     * with the selected flag of section items moved by left and right keys.
     */
    private var mUgcSectionRv: LinkageRecyclerView? = null
    private var mllBt: LinearLayout? = null
    private var mflTag: SingleLineFlowLayout? = null
    private var mCommonDescribeLayout: CommonDescribeLayout? = null
    private var mAdSite: ScalableImageView? = null
    /**
     * hisEpTextView and relatedEpsTextView act as tabs: up and down keys map them to
     * mUpRecyclerview and the sub_content list respectively, and leaving them repaints the
     * selected one pink.
     */
    private var hisEpTextView: TextView? = null
    private var relatedEpsTextView: TextView? = null
    /**
     * The only source of the sub_content RecyclerView used in key handling; while it is null, no
     * subtitle list takes part in navigation.
     */
    private var subContentrelated: SubContentRelated? = null
    private var subContentrelatedView: View? = null

    /**
     * Every constructor calls init, so the layout is inflated and the fields are bound whichever
     * constructor the inflater or code uses.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        // inflate(resource, root) attaches the inflated views to this layout, which is why the
        // following findViewById calls can find them; any id missing from the layout leaves its
        // field null, and every use below goes through safe calls.
        LayoutInflater.from(context).inflate(R.layout.layout_ugc_detail_head, this)
        this.mShareLayout = findViewById(R.id.bangumi_share_layout)
        this.mBangumiPlayLayout = findViewById(R.id.bangumi_play_layout)
        this.mFullscreenLayout = findViewById(R.id.bangumi_fullscreen_layout)
        this.mFollowLayout = findViewById(R.id.bangumi_follow_layout)
        this.mVipLayout = findViewById(R.id.bangumi_badge_layout)
        this.uperLayout = findViewById(R.id.uper_layout1)
        this.upFollow = findViewById(R.id.up_follow1)
        this.mEpRecyclerView1 = findViewById(R.id.ep_recycler_view1)
        this.mEpRecyclerView2 = findViewById(R.id.ep_recycler_view2)
        this.mUpRecyclerview = findViewById(R.id.up_recyclerview)
        this.mUgcSectionRv = findViewById(R.id.ugcSectionRv)
        this.mllBt = findViewById(R.id.ll_bt)
        this.mflTag = findViewById(R.id.fl_tag)
        this.mCommonDescribeLayout = findViewById(R.id.common_describe_layout)
        this.mAdSite = findViewById(R.id.ad_site)
        this.hisEpTextView = findViewById(R.id.hisEpText)
        this.relatedEpsTextView = findViewById(R.id.related_EpText)
        // Turning off clipping lets children draw outside their own bounds and this layout's
        // padding.
        clipToPadding = false
        clipChildren = false
    }

    fun getSubContentRelated(): SubContentRelated? {
        return subContentrelated
    }

    /**
     * Must be called before the sub_content list can be reached by D-pad keys, because
     * dispatchKeyEvent looks that list up in sub.itemView on every key-down.
     */
    fun setSubContentRelated(sub: SubContentRelated) {
        subContentrelated = sub
    }

    // Moves focus one item left or right inside a linear list, scrolling first when the target is not fully visible.
    private fun processRecyclerViewFocus(recyclerView: RecyclerView, selected: View, direction: Int): View? {
        // Any other layout manager, or a direction other than left or right, makes this return
        // null, and callers then fall through to their other focus rules.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val manager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val position: Int = manager.getPosition(selected)
            val count: Int = manager.itemCount
            if (direction == View.FOCUS_LEFT) {
                // At the first item the current view is returned, so a caller's requestFocus
                // succeeds and the key is consumed without moving focus.
                if (position <= 0) {
                    return selected
                }
                val targetPosition: Int = position - 1
                // Scrolls only when the previous item is not completely visible. For example, with
                // position 5 and first completely visible item 5, the list scrolls to 4 so
                // FocusFinder can find it on screen.
                if (manager.findFirstCompletelyVisibleItemPosition() > targetPosition) {
                    if (targetPosition < 0) {
                        manager.scrollToPosition(0)
                    } else {
                        manager.scrollToPosition(targetPosition)
                    }
                }
                // If FocusFinder finds nothing to the left, the selected view is returned, which
                // keeps focus in place.
                return FocusFinder.getInstance().findNextFocus(recyclerView, selected, View.FOCUS_LEFT) ?: selected
            }
            if (direction == View.FOCUS_RIGHT) {
                val targetPosition: Int = position + 1
                // Stops at the last item. For example, with count 10 and position 9, target 10 %
                // 10 is 0, so the selected view is returned.
                if (targetPosition % count == 0 || position == (count - 1)) {
                    return selected
                }
                // For example, with count 10, position 3 and last completely visible item 3, the
                // list scrolls to 4 before FocusFinder searches to the right.
                if (manager.findLastCompletelyVisibleItemPosition() < targetPosition) {
                    if (targetPosition > count - 1) {
                        manager.scrollToPosition(count - 1)
                    } else {
                        manager.scrollToPosition(targetPosition)
                    }
                }
                return FocusFinder.getInstance().findNextFocus(recyclerView, selected, View.FOCUS_RIGHT) ?: selected
            }
        }
        return null
    }

    private fun loopSwitch(loopRecyclerView: RecyclerView, parameter: Int) {
    }

    /**
     * isShown requires this view and all its ancestors to be visible; childCount counts only
     * attached children, so a list whose items are not laid out yet counts as not shown.
     */
    private fun recyclerViewIsShow(recyclerView: RecyclerView?): Boolean {
        if (recyclerView != null && recyclerView.isShown && recyclerView.childCount > 0) {
            return true
        }
        return false
    }

    /**
     * Prefers mFullscreenLayout while it is VISIBLE; otherwise it falls back to mFollowLayout,
     * whatever that view's own visibility is.
     */
    fun requestFocusDefault() {
        if (this.mFullscreenLayout?.visibility == View.VISIBLE) {
            this.mFullscreenLayout?.requestFocus()
        } else {
            this.mFollowLayout?.requestFocus()
        }
    }

    /**
     * Enters the header from below: the item returned by findRecyclerViewSelectedItem in
     * mEpRecyclerView2, then in mEpRecyclerView1, each only if that list is VISIBLE and has
     * attached children, otherwise mBangumiPlayLayout.
     */
    fun requestFocusFromBottom() {
        val childCount1 = if (mEpRecyclerView1 != null) mEpRecyclerView1!!.childCount else 0
        val childCount2 = if (mEpRecyclerView2 != null) mEpRecyclerView2!!.childCount else 0
        if (mEpRecyclerView2?.visibility == View.VISIBLE && childCount2 > 0) {
            val view = ViewUtils.findRecyclerViewSelectedItem(mEpRecyclerView2)
            view?.requestFocus()
        } else if (mEpRecyclerView1?.visibility == View.VISIBLE && childCount1 > 0) {
            val view = ViewUtils.findRecyclerViewSelectedItem(mEpRecyclerView1)
            view?.requestFocus()
        } else {
            mBangumiPlayLayout?.requestFocus()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return false
        }
        // Only ACTION_DOWN is routed by the rules below; key-up and other actions get the default
        // dispatch.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event)
        }
        val relatedViewHolder = subContentrelated
        // Looked up again on every key-down, so a replaced SubContentRelated is picked up at once;
        // the value is null when none is set or its itemView has no sub_content.
        val subTitleRecyclerView=relatedViewHolder?.itemView?.findViewById<RecyclerView>(R.id.sub_content)

        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // With nothing focused inside this layout, the key is reported as unhandled.
                val focusView= findFocus() ?: return false

                // Leaving the uperLayout row or a tab upward goes to the lists above, in the order
                // mUgcSectionRv episodes, then mEpRecyclerView2, then mEpRecyclerView1. If none is
                // usable, control falls through to the generic rules at the end of this branch.
                if (focusView == uperLayout || focusView==upFollow||focusView==this.hisEpTextView||focusView==this.relatedEpsTextView) {
                    // The tab that is selected is painted pink before focus leaves the tab pair.
                    if(focusView==this.hisEpTextView||focusView==this.relatedEpsTextView){
                        val needUpdateCurTag=this.hisEpTextView?.isSelected
                        if(needUpdateCurTag == true){
                            this.hisEpTextView?.setTextColor(ContextCompat.getColor(context, R.color.pink))
                        }
                        val needUpdatePreTag=this.relatedEpsTextView?.isSelected
                        if(needUpdatePreTag == true){
                            this.relatedEpsTextView?.setTextColor(ContextCompat.getColor(context, R.color.pink))
                        }
                    }
                    val ugcEsp=this.mUgcSectionRv?.epsRecyclerView
                    val ugcEspCount=if(ugcEsp!=null) ugcEsp.childCount else 0
                    if (mUgcSectionRv?.visibility==View.VISIBLE&& ugcEspCount>0) {
                        val result=ViewUtils.findRecyclerViewSelectedItem(mUgcSectionRv?.epsRecyclerView)
                        // requestFocus returns false when the view cannot take focus, and result
                        // is null when no selected item is found; either way the first completely
                        // visible item is tried next.
                        if(result?.requestFocus() != true){
                            ViewUtils.findFirstCompletelyVisible(mUgcSectionRv?.epsRecyclerView)?.requestFocus()
                        }
                        return true
                    }else{
                        val findItem=  if( mEpRecyclerView2!=null)  mEpRecyclerView2!!.childCount else 0
                        if(mEpRecyclerView2?.visibility==View.VISIBLE && findItem>0){
                            val result=ViewUtils.findRecyclerViewSelectedItem(mEpRecyclerView2)
                            if(result?.requestFocus() != true){
                                ViewUtils.findFirstCompletelyVisible(mEpRecyclerView2)?.requestFocus()
                            }
                            return true
                        }
                        val findItem1=  if( mEpRecyclerView1!=null)  mEpRecyclerView1!!.childCount else 0
                        if(mEpRecyclerView1?.visibility==View.VISIBLE && findItem1>0){
                            val result=ViewUtils.findRecyclerViewSelectedItem(mEpRecyclerView1)
                            if(result?.requestFocus() != true){
                                ViewUtils.findFirstCompletelyVisible(mEpRecyclerView1)?.requestFocus()
                            }
                            return true
                        }
                    }
                }else if(focusView.parent == mEpRecyclerView2){
                    val findItem1=  if( mEpRecyclerView1!=null)  mEpRecyclerView1!!.childCount else 0
                    if(mEpRecyclerView1?.visibility==View.VISIBLE && findItem1>0){
                        val result=ViewUtils.findRecyclerViewSelectedItem(mEpRecyclerView1)
                        if(result?.requestFocus() != true){
                            ViewUtils.findFirstCompletelyVisible(mEpRecyclerView1)?.requestFocus()
                        }
                        return true
                    }
                }else if(focusView.parent==mUpRecyclerview || focusView.parent==subTitleRecyclerView){
                    // FocusFinder gives the geometric target, which is then adjusted so
                    // mUpRecyclerview always goes up to hisEpTextView and the sub_content list to
                    // relatedEpsTextView, whichever tab lies above.
                    var needFocus=  FocusFinder.getInstance().findNextFocus(this, focusView, FOCUS_UP)
                    if(needFocus==this.relatedEpsTextView&&focusView.parent == mUpRecyclerview){
                        needFocus=this.hisEpTextView
                    }
                    if(needFocus==this.hisEpTextView&&focusView.parent == subTitleRecyclerView){
                        needFocus=this.relatedEpsTextView
                    }

                    if(needFocus!=null){
                        needFocus.requestFocus()
                        // With the UGC section list showing, the move still happens, but the
                        // enclosing RecyclerView is tagged and false is returned so the outer
                        // handler also sees the key.
                        if(this.mUgcSectionRv?.visibility==View.VISIBLE){
                            (this.parent as? RecyclerView)?.setTag(Int.MAX_VALUE,true)
                            return false
                        }
                        return true
                    }
                }else if (focusView.parent == mllBt  && mAdSite?.visibility==View.INVISIBLE || focusView == mAdSite) {
                    if(mflTag?.visibility==View.VISIBLE&& (mflTag?.childCount ?:0)>0){
                        val firstTag=this.mflTag?.getChildAt(0)
                        if(firstTag!=null){
                            firstTag.requestFocus()
                            return true
                        }
                    }
                }else if(focusView.parent==mUgcSectionRv?.sectionsRecyclerView){
                    // Marks the focused section as selected, then falls through to the FocusFinder
                    // rule below to move focus up.
                    focusView.isSelected=true
                }else if(focusView.parent==mUgcSectionRv?.epsRecyclerView){
                    // From a UGC episode, up goes to that list's section row: its selected item,
                    // or else its first completely visible item.
                    val ugcSection=this.mUgcSectionRv?.sectionsRecyclerView
                    val ugcSectionCount=if(ugcSection!=null) ugcSection.childCount else 0
                    if (mUgcSectionRv?.visibility==View.VISIBLE && ugcSectionCount>0) {
                        val result=ViewUtils.findRecyclerViewSelectedItem(mUgcSectionRv?.sectionsRecyclerView)
                        if(result?.requestFocus() != true){
                            ViewUtils.findFirstCompletelyVisible(mUgcSectionRv?.sectionsRecyclerView)?.requestFocus()
                        }
                        return true
                    }
                }
                // From the play button or the describe block, focus leaves the header: this view
                // is tagged with detail_top_bar and false is returned so the key goes on to outer
                // handlers.
                if (focusView == mBangumiPlayLayout || focusView.parent == mCommonDescribeLayout) {
                    setTag(R.id.detail_top_bar, true)
                    return false
                }
                // From the tag row, focus also leaves the header when isMoreVisible() is false;
                // otherwise the FocusFinder search below moves up inside the header.
                if(focusView.parent==mflTag && this.mCommonDescribeLayout?.isMoreVisible() ==false){
                    setTag(R.id.detail_top_bar, true)
                    return false
                }
                // Generic fallback for up: the nearest focusable above inside this layout; when
                // none is found the key reaches super.dispatchKeyEvent.
                val next = FocusFinder.getInstance().findNextFocus(this, focusView, FOCUS_UP)
                if(next!=null){
                    next.requestFocus()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val focusView= findFocus()
                // Nothing focused here: only when this layout sits at top 0 does down pull focus
                // into mFullscreenLayout and consume the key.
                if(focusView==null){
                    if(top==0){
                        mFullscreenLayout?.requestFocus()
                        BLog.i("DetailHeaderLayout requestFocus")
                        return true
                    }
                    return false
                }
                // From the buttons row, mShareLayout or the play button, down prefers the UGC
                // list. It uses the sections list when that is VISIBLE, else the episodes list,
                // then mEpRecyclerView1, then uperLayout. The key is always consumed here, even
                // when no request succeeds.
                if(focusView.parent==mllBt || focusView==mShareLayout || focusView==mBangumiPlayLayout){
                    if(mUgcSectionRv?.visibility==View.VISIBLE){
                        val ugcList=if(mUgcSectionRv?.sectionsRecyclerView?.visibility==View.VISIBLE) mUgcSectionRv?.sectionsRecyclerView else mUgcSectionRv?.epsRecyclerView
                        if((ugcList?.childCount ?:0)>0){
                            val result=ViewUtils.findRecyclerViewSelectedItem(ugcList)
                            if(result?.requestFocus() != true){
                                ViewUtils.findFirstCompletelyVisible(ugcList)?.requestFocus()
                            }
                            return true
                        }
                    }
                    val findItem1=  if( mEpRecyclerView1!=null)  mEpRecyclerView1!!.childCount else 0
                    if(mEpRecyclerView1?.visibility==View.VISIBLE && findItem1>0){
                        val result=ViewUtils.findRecyclerViewSelectedItem(mEpRecyclerView1)
                        if(result?.requestFocus() != true){
                            ViewUtils.findFirstCompletelyVisible(mEpRecyclerView1)?.requestFocus()
                        }
                    }else{
                        uperLayout?.requestFocus()
                    }
                    return true
                }
                // From the uperLayout row or a tab, down goes to mUpRecyclerview, else to the
                // sub_content list; if neither is usable, false lets outer handlers move on.
                if(focusView==this.uperLayout || focusView==this.upFollow ||focusView==this.hisEpTextView||focusView==this.relatedEpsTextView){
                    if(focusView==this.hisEpTextView||focusView==this.relatedEpsTextView){
                        val needUpdateCurTag=this.hisEpTextView
                        if(needUpdateCurTag is TextView){
                            if(needUpdateCurTag.isSelected==true){
                                needUpdateCurTag.setTextColor(ContextCompat.getColor(context, R.color.pink))
                            }
                        }
                        val needUpdatePreTag=this.relatedEpsTextView
                        if(needUpdatePreTag is TextView){
                            if(needUpdatePreTag.isSelected==true){
                                needUpdatePreTag.setTextColor(ContextCompat.getColor(context, R.color.pink))
                            }
                        }
                    }
                    val findItem=  if( mUpRecyclerview !=null)  mUpRecyclerview!!.childCount else 0
                    if(mUpRecyclerview?.visibility==View.VISIBLE && findItem>0){
                        val result=ViewUtils.findRecyclerViewSelectedItem(mUpRecyclerview)
                        if(result?.requestFocus() != true){
                            ViewUtils.findFirstCompletelyVisible(mUpRecyclerview)?.requestFocus()
                        }
                        // The return value tells the caller whether the header kept the key: true
                        // while the UGC section list shows. Otherwise the enclosing RecyclerView
                        // is tagged and false is returned, even though focus has already moved.
                        if(mUgcSectionRv?.visibility==View.VISIBLE){
                            return true
                        }else{
                            (this.parent as? RecyclerView)?.setTag(Int.MAX_VALUE,true)
                        }
                        return false
                    }
                    if(subTitleRecyclerView!=null){
                        val findItem= subTitleRecyclerView?.childCount?:0
                        if(subTitleRecyclerView?.visibility==View.VISIBLE && findItem>0){
                            val result=ViewUtils.findRecyclerViewSelectedItem(subTitleRecyclerView)
                            if(result?.requestFocus() != true){
                                ViewUtils.findFirstCompletelyVisible(subTitleRecyclerView)?.requestFocus()
                            }
                            // The same rule as for mUpRecyclerview: true only while the UGC
                            // section list shows, otherwise the parent is tagged. When the
                            // sub_content list is hidden or empty, false is returned without a
                            // tag.
                            if(mUgcSectionRv?.visibility==View.VISIBLE){
                                return true
                            }else{
                                (this.parent as? RecyclerView)?.setTag(Int.MAX_VALUE,true)
                            }
                        }
                    }
                    return false
                }
                // From the describe block, down goes to the first child of mflTag if that row is
                // VISIBLE and not empty; otherwise the checks below continue.
                if (focusView.parent == mCommonDescribeLayout) {
                    if(mflTag?.visibility==View.VISIBLE&& (mflTag?.childCount ?:0)>0){
                        val firstTag=this.mflTag?.getChildAt(0)
                        if(firstTag!=null){
                            firstTag.requestFocus()
                            return true
                        }
                    }
                }else if(focusView.parent==mUgcSectionRv?.sectionsRecyclerView){
                    // Down from a section keeps that section selected and moves into the episodes
                    // list beneath it.
                    focusView.isSelected=true
                    val ugcEsp=this.mUgcSectionRv?.epsRecyclerView
                    val ugcEspCount=if(ugcEsp!=null) ugcEsp.childCount else 0
                    if(mUgcSectionRv?.visibility==View.VISIBLE && ugcEspCount>0){
                        val result=ViewUtils.findRecyclerViewSelectedItem(mUgcSectionRv?.epsRecyclerView)
                        if(result?.requestFocus() != true){
                            ViewUtils.findFirstCompletelyVisible(mUgcSectionRv?.epsRecyclerView)?.requestFocus()
                        }
                        return true
                    }
                }else if(focusView.parent == mUgcSectionRv?.epsRecyclerView){
                    uperLayout?.run {
                        if(this.visibility==View.VISIBLE){
                            this.requestFocus()
                        }
                    }
                    (this.parent as? RecyclerView)?.setTag(Int.MAX_VALUE,true)
                    return false
                }
                // A focused view with no parent is passed straight to the default dispatch.
                if(focusView.parent==null){
                    return super.dispatchKeyEvent(event)
                }
                // From mEpRecyclerView1, down goes to mEpRecyclerView2 when usable; otherwise to
                // uperLayout, and the key counts as handled only if mUpRecyclerview is shown with
                // children.
                if(focusView.parent==mEpRecyclerView1){
                    val findItem2=  if( mEpRecyclerView2!=null)  mEpRecyclerView2!!.childCount else 0
                    if(mEpRecyclerView2?.visibility==View.VISIBLE && findItem2>0){
                        ViewUtils.findRecyclerViewSelectedItem(mEpRecyclerView2)?.requestFocus()
                        return true
                    }
                    uperLayout?.requestFocus()
                    return recyclerViewIsShow(mUpRecyclerview)
                }
                if(focusView.parent==mEpRecyclerView2){
                    uperLayout?.requestFocus()
                    return recyclerViewIsShow(mUpRecyclerview)
                }
                // Generic fallback for down: the nearest focusable below inside this layout, else
                // the key reaches super.dispatchKeyEvent.
                val next = FocusFinder.getInstance().findNextFocus(this, focusView, View.FOCUS_DOWN)
                if(next!=null){
                    next.requestFocus()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                val focusView= findFocus() ?: return false
                val focusParent=focusView.parent
                val isRecyclerChild=focusParent is RecyclerView
                // Plain lists move one item at a time with scrolling; if that yields no focus, the
                // rules below still run.
                if(isRecyclerChild && (focusParent==mEpRecyclerView1 || focusParent==mEpRecyclerView2 || focusParent==mUpRecyclerview)){
                    val target=processRecyclerViewFocus(focusParent as RecyclerView, focusView, View.FOCUS_LEFT)
                    if(target?.requestFocus() == true){
                        return true
                    }
                }
                if(focusView.parent==mUgcSectionRv?.sectionsRecyclerView){
                    val sectionNext=FocusFinder.getInstance().findNextFocus(this, focusView, View.FOCUS_LEFT)
                    // Left from the first section finds a target outside the section row, and the
                    // key is consumed so focus stays in the row.
                    if(sectionNext?.parent!=mUgcSectionRv?.sectionsRecyclerView){
                        return true
                    }
                    // The selected flag follows focus, so exactly the section being left loses it
                    // and its neighbour gains it.
                    focusView.isSelected=false
                    sectionNext?.isSelected=true
                    if(sectionNext?.requestFocus() == true){
                        return true
                    }
                }
                // Searched once here and used both to decide the tab repaint and as the last
                // fallback below.
                val next=FocusFinder.getInstance().findNextFocus(this, focusView, View.FOCUS_LEFT)
                // The pink colour is applied only when focus leaves the tab pair, not when it
                // moves from one tab to the other.
                if((focusView==this.hisEpTextView||focusView==this.relatedEpsTextView) && next!=this.hisEpTextView && next!=this.relatedEpsTextView){
                    if(this.hisEpTextView?.isSelected == true){
                        this.hisEpTextView?.setTextColor(ContextCompat.getColor(context, R.color.pink))
                    }
                    if(this.relatedEpsTextView?.isSelected == true){
                        this.relatedEpsTextView?.setTextColor(ContextCompat.getColor(context, R.color.pink))
                    }
                }
                if(focusParent==mUgcSectionRv?.epsRecyclerView){
                    val epsList=focusParent as RecyclerView
                    val target=processRecyclerViewFocus(epsList, focusView, View.FOCUS_LEFT)
                    // Worked numbers: with list width 1000 and a target at left 700 and width 100,
                    // the scroll is -(500 - 700 - 50) = 250 px. That puts the item's centre at the
                    // list's centre.
                    if(target!=null && target.requestFocus()){
                        // keep the focused episode centred
                        epsList.smoothScrollBy(-(epsList.width / 2 - target.left - target.width / 2), 0)
                    }else{
                        // When no target can take focus, focus is requested again on the current
                        // episode and the key is still consumed, so focus never leaves this list
                        // sideways.
                        focusView.requestFocus()
                    }
                    return true
                }
                // isRecyclerChild guarantees the cast below, and the equality check limits this
                // rule to the current sub_content list.
                if(focusParent==subTitleRecyclerView && isRecyclerChild){
                    val target=processRecyclerViewFocus(focusParent as RecyclerView, focusView, View.FOCUS_LEFT)
                    if(target?.requestFocus() == true){
                        return true
                    }
                }
                // A fallback target is used only if it is VISIBLE itself; the check does not look
                // at its ancestors.
                if(next!=null && next.visibility==View.VISIBLE){
                    next.requestFocus()
                    return true
                }
                val focusGroup=focusView.parent as ViewGroup
                // Buttons sit either directly in mllBt or wrapped in a bangumi_share_frame, so the
                // frame is taken as the sibling whose index is walked.
                if(focusGroup.id==R.id.ll_bt || (focusView.parent as ViewGroup).id==R.id.bangumi_share_frame){
                    var current: View=focusView
                    if((focusView.parent as ViewGroup).id==R.id.bangumi_share_frame){
                        current=focusView.parent as View
                    }
                    val group=current.parent as ViewGroup
                    val index=group.indexOfChild(current)
                    // The leftmost button consumes the key so focus does not escape the row.
                    if(index==0){
                        return true
                    }
                    // Walks left past hidden siblings to the nearest VISIBLE one. A share frame is
                    // entered through its first child, because the frame itself is not the focus
                    // target.
                    for(i in (0 until index).reversed()){
                        val child=group.getChildAt(i)
                        if(child.visibility==View.VISIBLE){
                            if(child.id==R.id.bangumi_share_frame){
                                (child as ViewGroup).getChildAt(0).requestFocus()
                            }else{
                                child.requestFocus()
                            }
                            return true
                        }
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val focusView= findFocus() ?: return false
                val focusParent=focusView.parent
                val isRecyclerChild=focusParent is RecyclerView
                if(isRecyclerChild && (focusParent==mEpRecyclerView1 || focusParent==mEpRecyclerView2 || focusParent==mUpRecyclerview)){
                    val target=processRecyclerViewFocus(focusParent as RecyclerView, focusView, View.FOCUS_RIGHT)
                    if(target?.requestFocus() == true){
                        return true
                    }
                }
                // Mirrors the left handling: right from the last section is consumed, and
                // otherwise the selected flag moves with focus.
                if(focusView.parent==mUgcSectionRv?.sectionsRecyclerView){
                    val sectionNext=FocusFinder.getInstance().findNextFocus(this, focusView, View.FOCUS_RIGHT)
                    if(sectionNext?.parent!=mUgcSectionRv?.sectionsRecyclerView){
                        return true
                    }
                    focusView.isSelected=false
                    sectionNext?.isSelected=true
                    if(sectionNext?.requestFocus() == true){
                        return true
                    }
                }
                val focusGroup=focusView.parent as ViewGroup
                // Unlike the left branch, the button row is handled before the generic FocusFinder
                // target, so right always walks the row's siblings first.
                if(focusGroup.id==R.id.ll_bt || (focusView.parent as ViewGroup).id==R.id.bangumi_share_frame){
                    val current: View=if((focusView.parent as ViewGroup).id==R.id.bangumi_share_frame){
                        focusView.parent as View
                    }else{
                        focusView
                    }
                    val group=current.parent as ViewGroup
                    val index=group.indexOfChild(current)
                    // The rightmost sibling consumes the key. For example, with 4 children, index
                    // 3 is at or past 3 and returns true.
                    if(index>=group.childCount - 1){
                        return true
                    }
                    // Takes the first VISIBLE sibling to the right, entering a share frame through
                    // its first child.
                    for(i in (index + 1) until group.childCount){
                        val child=group.getChildAt(i)
                        if(child.visibility==View.VISIBLE){
                            if(child.id==R.id.bangumi_share_frame){
                                (child as ViewGroup).getChildAt(0).requestFocus()
                            }else{
                                child.requestFocus()
                            }
                            return true
                        }
                    }
                }
                val next=FocusFinder.getInstance().findNextFocus(this, focusView, View.FOCUS_RIGHT)
                if((focusView==this.hisEpTextView||focusView==this.relatedEpsTextView) && next!=this.hisEpTextView && next!=this.relatedEpsTextView){
                    if(this.hisEpTextView?.isSelected == true){
                        this.hisEpTextView?.setTextColor(ContextCompat.getColor(context, R.color.pink))
                    }
                    if(this.relatedEpsTextView?.isSelected == true){
                        this.relatedEpsTextView?.setTextColor(ContextCompat.getColor(context, R.color.pink))
                    }
                }
                if(focusParent==mUgcSectionRv?.epsRecyclerView){
                    val epsList=focusParent as RecyclerView
                    val target=processRecyclerViewFocus(epsList, focusView, View.FOCUS_RIGHT)
                    // Worked numbers: with list width 1000 and a target at left 700 and width 100,
                    // the scroll is 700 + 50 - 500 = 250 px, the same centring rule as moving
                    // left.
                    if(target!=null && target.requestFocus()){
                        // keep the focused episode centred
                        epsList.smoothScrollBy(target.left + target.width / 2 - epsList.width / 2, 0)
                    }else{
                        focusView.requestFocus()
                    }
                    return true
                }
                if(focusParent==subTitleRecyclerView && isRecyclerChild){
                    val target=processRecyclerViewFocus(focusParent as RecyclerView, focusView, View.FOCUS_RIGHT)
                    if(target?.requestFocus() == true){
                        return true
                    }
                }
                // Last header rule for right: a VISIBLE FocusFinder target; otherwise the key
                // falls to the default dispatch.
                if(next!=null && next.visibility==View.VISIBLE){
                    next.requestFocus()
                    return true
                }
            }
        }
        // Every key or case not consumed above, including key-up events, goes through
        // FrameLayout's normal dispatch.
        return super.dispatchKeyEvent(event)
    }
}
