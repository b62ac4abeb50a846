/*
 * Draws a seek bar with high-energy markers from a player service. Each draw gathers segment times
 * into a set, clips a gap around each one out of the layers, draws those layers, then restores the
 * canvas and highlights the current point or range. invalidateSelf refreshes unless the service's
 * list matches the last snapshot and that snapshot is under 3 s old. create builds one from a
 * LayerDrawable's three standard layers.
 */
package app.core

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import com.bilibili.lib.media.resource.IHighEnergy
import com.galrator.tv.yst.support.TvUtils

import kotlin.math.max
import kotlin.math.min

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

class DotProgressDrawable(layers: Array<Drawable>, private val highEnergyServiceClient: PlayerServiceManager.Client<HighEnergyService>) : LayerDrawable(layers) {

    /**
     * Half the width of each gap and dot highlight, and how far highlights reach past the bar's
     * top and bottom.
     */
    private val dotRadius = TvUtils.getDimensionPixelSize(DimenRes4.px_4)
    private val dotPaint = Paint()

    private var currentEnergy: IHighEnergy? = null
    private var energyList: List<IHighEnergy>? = null
    private var lastEnergy: IHighEnergy? = null
    private var lastUpdateTime: Long? = null
    private var forceReload = false

    init {
        dotPaint.isAntiAlias = true
        dotPaint.color = Color.parseColor("#EEEEEE")
    }

    override fun draw(canvas: Canvas) {
        // Saving before the clip lets restore drop the gaps, so the highlight drawn afterwards is
        // not cut away at the very points it covers.
        canvas.save()

        val highEnergies = collectSegments()
        clipGaps(canvas, highEnergies)
        super.draw(canvas)
        canvas.restore()
        drawSegments(canvas, highEnergies)
    }

    // Cuts a gap into the bar around every high-energy point.
    private fun clipGaps(canvas: Canvas, highEnergies: HashSet<Long>?) {
        val progressWidth = bounds.width().toFloat()
        if (progressWidth == 0f) return
        if (highEnergies == null) return
        val service = highEnergyServiceClient.getService() ?: return
        val duration = service.getDuration()
        // Zero width leaves nothing to clip; zero duration would make every position Infinity or
        // NaN.
        if (duration == 0L) return
        highEnergies.forEach {
            // E.g. playback time 30000 of duration 120000 on an 800 px bar gives x 200; with
            // dotRadius 4 the gap spans 196 to 204, clamped to 0..800 below.
            val currentX = service.toPlaybackTime(it).toFloat() / duration * progressWidth
            val startX = max(currentX - dotRadius, 0f)
            val stopX = min(currentX + dotRadius, progressWidth)
            // DIFFERENCE subtracts the strip from the clip, so super.draw leaves it blank across
            // the bar's full height.
            canvas.clipRect(startX, bounds.top.toFloat(), stopX, bounds.bottom.toFloat(), Region.Op.DIFFERENCE)
        }
    }

    // Highlights the current high-energy point or range.
    private fun drawSegments(canvas: Canvas, highEnergies: HashSet<Long>?) {
        // Sizes other than one or two, a missing current segment or a missing service all draw
        // nothing.
        val currentEnergy = currentEnergy?.getSegment() ?: return
        val service = highEnergyServiceClient.getService() ?: return
        if (currentEnergy.size == 1) {
            if (highEnergies?.contains(currentEnergy[0]) == true)
                drawDot(service.toPlaybackTime(currentEnergy[0]), canvas)
            return
        }

        if (currentEnergy.size == 2 && highEnergies?.contains(currentEnergy[0]) == true && highEnergies.contains(currentEnergy[1]) == true) {
            drawRange(service.toPlaybackTime(currentEnergy[0]), service.toPlaybackTime(currentEnergy[1]), canvas)
            return
        }
    }

    private fun drawRange(startTime: Long, endTime: Long, canvas: Canvas) {
        val duration = highEnergyServiceClient.getService()?.getDuration() ?: return
        val progressWidth = bounds.width().toFloat()
        val startX = startTime.toFloat() / duration * progressWidth
        val stopX = endTime.toFloat() / duration * progressWidth
        // Inset by dotRadius at both ends, the rect fills the span between the two gaps and stands
        // dotRadius above and below the bar; e.g. x 200 to 400 with radius 4 draws 204 to 396.
        canvas.drawRect(startX + dotRadius, bounds.top.toFloat() - dotRadius, stopX - dotRadius, bounds.bottom.toFloat() + dotRadius, dotPaint)
    }

    private fun drawDot(time: Long, canvas: Canvas) {
        val duration = highEnergyServiceClient.getService()?.getDuration() ?: return
        val progressWidth = bounds.width().toFloat()
        val currentX = time.toFloat() / duration * progressWidth
        val startX = max(currentX - dotRadius, 0f)
        val stopX = min(currentX + dotRadius, progressWidth)
        canvas.drawRect(startX, bounds.top.toFloat() - dotRadius, stopX, bounds.bottom.toFloat() + dotRadius, dotPaint)
    }

    private fun collectSegments(): HashSet<Long>? {
        // Null when the service or its list is missing, which skips clipping; values are raw
        // segment times, converted by toPlaybackTime only when drawn.
        val highEnergyList = highEnergyServiceClient.getService()?.getHighEnergyList() ?: return null
        val hashSet = HashSet<Long>()
        highEnergyList.forEach {
            if (it.getSegment().size == 1) {
                hashSet.add(it.getSegment()[0])
            } else if (it.getSegment().size == 2) {
                hashSet.add(it.getSegment()[0])
                hashSet.add(it.getSegment()[1])
            }
        }
        return hashSet
    }

    private fun refreshEnergies() {
        // Calls the parent's invalidateSelf directly, since this class's override would route back
        // here.
        super.invalidateSelf()
        energyList = highEnergyServiceClient.getService()?.getHighEnergyList()?.let { ArrayList(it) }
        lastEnergy = currentEnergy
        lastUpdateTime = System.currentTimeMillis()
    }

    // Skips the redraw while the list is unchanged and the last refresh is under 3 s old.
    override fun invalidateSelf() {
        val service = highEnergyServiceClient.getService() ?: return
        if (forceReload) {
            refreshEnergies()
            return
        }
        val equals = service.isSameHighEnergyList(service.getHighEnergyList(), energyList)
        // E.g. refreshed at 10000 ms: a call at 11500 with an equal list is skipped, one at 13000
        // refreshes; with no earlier refresh it always refreshes.
        val expired = lastUpdateTime?.let { System.currentTimeMillis() - it < 3000 } ?: false
        if (expired && equals) {
            return
        }

        refreshEnergies()
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        BLog.e("DotProgressDrawable", "setBounds: height:${bounds.height()},top: ${bounds.top}, bottom: ${bounds.bottom}")
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        BLog.e("DotProgressDrawable", "setBounds: height:${bottom - top},top: $top, bottom: $bottom")
    }

    companion object {
        fun create(drawable: Drawable?, highEnergyServiceClient: PlayerServiceManager.Client<HighEnergyService>): DotProgressDrawable? {
            if (drawable !is LayerDrawable) {
                return null
            }

            // Kotlin's null check on these non-null locals throws if any of the three ids is
            // missing.
            val progress: Drawable = drawable.findDrawableByLayerId(android.R.id.progress)
            val secondaryProgress: Drawable = drawable.findDrawableByLayerId(android.R.id.secondaryProgress)
            val background: Drawable = drawable.findDrawableByLayerId(android.R.id.background)
            // Ordered so progress paints over secondary progress, which paints over the
            // background.
            val array = arrayOf(background, secondaryProgress, progress)
            val dotProgress = DotProgressDrawable(array, highEnergyServiceClient)
            // Restoring the ids keeps lookups by id working, such as a ProgressBar finding its
            // progress layer.
            dotProgress.setId(0, android.R.id.background)
            dotProgress.setId(1, android.R.id.secondaryProgress)
            dotProgress.setId(2, android.R.id.progress)

            return dotProgress
        }
    }
}
