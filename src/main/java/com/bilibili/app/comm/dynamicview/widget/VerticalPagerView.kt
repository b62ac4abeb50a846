/*
 * Shows its children stacked vertically and, on a coroutine loop, scrolls one child at a time so
 * its centre sits on the view's centre, fading the outgoing child out and the incoming one in.
 * startAutoPlay runs the loop: each step starts a Scroller animation, then waits duration and then
 * interval. The Scroller is advanced only from onDraw, which keeps invalidating until the scroll
 * ends. currentIndex is shared by the loop and the scroll helpers. isRunning and isStop coordinate
 * the deferred start in init, the start in onAttachedToWindow and the stop in
 * onDetachedFromWindow, so a second call does not start a second loop.
 */
package com.bilibili.app.comm.dynamicview.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import android.widget.Scroller
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerticalPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
) : ViewGroup(context, attrs, defStyleAttr) {
    //最小Alpha(单次滚动Alpha值在1到alphaFactor之间)
    var alphaFactor = 0f
    //是否自动播放
    var autoPlay = true
    //过度时间
    var duration = 200
    var fadeRange = 50
    //滚动间隔时间
    var interval = 3000
    //是否循环播放(只有在自动播放下生效)
    var loop = true
    //滑动效果
    private val scroller = Scroller(context)
    /**
     * Resolved once at construction; if no lifecycle owner is found then, a main-thread scope with
     * a SupervisorJob is used, and only autoPlayJob is ever cancelled.
     */
    private val scope:CoroutineScope =findViewTreeLifecycleOwner()?.lifecycleScope?:CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        if (autoPlay) {
            // post defers the first start to the view's message queue; autoPlay is read again
            // when it runs, so clearing it after construction cancels this start.
            post {
                if (autoPlay) {
                    startAutoPlay()
                }
            }
        }
        // ViewGroups skip onDraw by default; without this the Scroller would never be stepped and
        // the scrolls would not move.
        setWillNotDraw(false)
    }

    private fun View.fadeIn() {
        applyAlphaAnimation(alphaFactor, 1f)
    }

    private fun View.fadeOut() {
        applyAlphaAnimation(1f, alphaFactor)
    }

    /**
     * Index of the child last scrolled to; it starts at 0, so the first auto-play step moves to
     * child 1.
     */
    private var currentIndex:Int =0

    /**
     * Each frame moves to the Scroller's current position and invalidates again, so drawing
     * repeats until computeScrollOffset reports that the scroll has finished.
     */
    private fun updateScroll(){
        //动画时间没有结束
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    /**
     * Gives the scroll offset that puts the child's centre on the view's centre, or null when
     * there is no child at index. Example: view height 100, child top 100, bottom 160 gives 160 -
     * 50 - 30 = 80, so the child's centre at 130 is drawn at 50.
     */
    private fun adaptScrollY(index:Int):Int?{
        return getChildAt(index)?.let { it.bottom - (height/2) - (it.height/2) }
    }

    var onScrollListener:(()->Unit)?=null

    private fun View.scrollView(index:Int){
        //新的滚动从顶部开始
        if (index == 0){
            this@VerticalPagerView.scrollTo(0,0)
        }
        fadeIn()
        val newTargetY=adaptScrollY(index)?:0
        val oldY=this@VerticalPagerView.scrollY
        val dY=newTargetY-oldY
        // Drops any unfinished scroll so the new one starts from the actual scrollY.
        scroller.abortAnimation()
        scroller.startScroll(this@VerticalPagerView.scrollX, oldY , 0, dY, duration)
        this@VerticalPagerView.invalidate()
    }

    /**
     * Jumps to the centred offset without animation; the loop uses it when there is only one
     * child.
     */
    private fun View.stayToTop() {
        this@VerticalPagerView.scrollTo(0, bottom - (this@VerticalPagerView.height/2) - (height/2))
    }

    private fun View.applyAlphaAnimation(from: Float, to: Float) {
        val alphaAnimation = AlphaAnimation(from, to)
        alphaAnimation.duration = duration.toLong()
        // Alpha returns to the view's own value once the animation ends.
        alphaAnimation.fillAfter = false
        startAnimation(alphaAnimation)
    }

    private var isRunning: Boolean =false
    private var isStop:Boolean = false
    private var autoPlayJob: Job? = null

    /**
     * Clearing isStop first undoes a pending stop, and the isRunning check lets a second call
     * return without starting another loop.
     */
    fun startAutoPlay() {
        isStop=false
        if (isRunning){
            return
        }
        isRunning=true
        autoPlayJob = scope.launch {
            while (!isStop) {
                // Without loop the walk ends at the last child and the view stays there.
                if (currentIndex == childCount - 1 && !loop) {
                    break
                }
                // Wraps from the last child to the first. With no children nextIndex stays 0,
                // getChildAt returns null, and the loop only waits.
                val nextIndex = if (currentIndex < childCount - 1) currentIndex + 1 else 0
                if (childCount == 1) {
                    getChildAt(0).stayToTop()
                } else {
                    //最后一条到第一条 当前位置不需要变换Alpha值
                    if (nextIndex!=0){
                        //多条淡出上一条
                        getChildAt(currentIndex)?.fadeOut()
                    }
                    //多条慢慢滚动下一条
                    getChildAt(nextIndex)?.scrollView(nextIndex)
                }
                currentIndex=nextIndex
                //滚动执行时间
                delay(duration.toLong())
                onScrollListener?.invoke()
                //静止时间
                delay(interval.toLong())
            }
            // Reached only when the loop ends through isStop or the no-loop break; cancellation
            // skips it, so onDetachedFromWindow resets isRunning itself.
            isRunning=false
        }
    }

    /**
     * Extends LinearLayout params for their margins and gravity; onLayout reads them only from
     * this type, and otherwise uses zero margins and left alignment.
     */
    class LayoutParams : LinearLayout.LayoutParams {
        //XML
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)

        //返回LayoutParams
        constructor(width: Int, height: Int, weight: Float = 0f) : super(
            width,
            height,
            weight
        )

        //根据LayoutParams返回LayoutParams
        constructor(p: ViewGroup.LayoutParams) : super(p) {
            //对结果进行处理
            if (p is ViewGroup.MarginLayoutParams) {
                // The base constructor takes only width and height from p, so the margins are
                // copied here.
                leftMargin = p.leftMargin
                topMargin = p.topMargin
                rightMargin = p.rightMargin
                bottomMargin = p.bottomMargin
            }
        }
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        updateScroll()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoPlay) {
            startAutoPlay()
        }
    }

    override fun onDetachedFromWindow() {
        isStop = true
        // Cancelling ends the coroutine at its current delay, so the loop's own isRunning reset
        // never runs; clearing it here lets a later attach start again.
        autoPlayJob?.cancel()
        autoPlayJob = null
        isRunning = false
        super.onDetachedFromWindow()
    }

    /**
     * Stacks children top to bottom from paddingTop, each moved down by its top margin and
     * followed by its bottom margin; a child sits at paddingLeft plus its left margin, or is
     * right-aligned only when its gravity is exactly Gravity.END. Example: paddingTop 10, margins
     * 5 and 5, height 40 gives 15 to 55, and the next child starts at 60.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        //当前子View到Top的距离
        var currentTop=paddingTop
        //一次布局子View
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            val params = childView.layoutParams as? LayoutParams
            val marginLeft = params?.leftMargin ?: 0
            val marginTop = params?.topMargin ?: 0
            val marginRight = params?.rightMargin ?: 0
            val marginBottom = params?.bottomMargin ?: 0

            //padding 就是子View到左侧距离 或者 子View到右侧（ (当前ViewGroup宽-marginRight-childView宽)-paddingRight ）距离
            val childLeft = if (params?.gravity == Gravity.END) {
                (width - marginRight - childView.measuredWidth) - paddingRight
            } else {
                paddingLeft + marginLeft
            }
            //上一个top距离+子View高+bottom距离+上边距离
            val childTop = currentTop + marginTop
            childView.layout(
                childLeft,
                childTop,
                childLeft + childView.measuredWidth,
                childTop + childView.measuredHeight
            )
            //当前子View的top距离+子View高+bottom距离
            currentTop = childTop + childView.measuredHeight + marginBottom
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The view's own size comes from the default measurement of the specs, not from its
        // children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //在ViewGroup.onMeasure()之后执行
        for (index in 0 until childCount) {
            getChildAt(index).run {
                // Every child gets this view's own specs less its padding; child margins are not
                // subtracted.
                measureChild(this, widthMeasureSpec, heightMeasureSpec)
            }
        }
    }
}
