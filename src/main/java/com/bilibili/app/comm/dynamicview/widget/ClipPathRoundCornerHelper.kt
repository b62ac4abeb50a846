/*
 * Rounds a view's corners by clipping the canvas to a path built from four independent radii, and
 * strokes that same path as a border. The owner calls clip before drawing content and draw after
 * it. clip rebuilds the path only when it is dirty, then saves and clips the canvas. draw strokes
 * the path and restores the canvas only if clip saved it. Radius changes, attach and markDirty set
 * the dirty flag, so the next clip rebuilds the path.
 */
package com.bilibili.app.comm.dynamicview.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import androidx.annotation.Keep

/**
 * Clips the rounded corners with a path.
 */
class ClipPathRoundCornerHelper @Keep constructor() : RoundCornerDelegate {

   private var strokeWidth = 0f
   fun getStrokeWidth(): Float = strokeWidth

   private var topLeftRadius = 0f
   private var topRightRadius = 0f
   private var bottomRightRadius = 0f
   private var bottomLeftRadius = 0f

   private var clipEnabled = false

   private val paint = Paint().apply {
    style = Paint.Style.STROKE
    isAntiAlias = true
   }

   private val path = Path()
   private val bounds = RectF()
   private var dirty = true
   private var targetView: View? = null

   override fun setStrokeWidth(value: Float) {
      strokeWidth = value
      // The stroke is centred on the path and the clip keeps only its inner half, so doubling
      // makes the visible border equal to value; a value of 3 draws a 6-pixel stroke of which 3
      // pixels show.
      paint.strokeWidth = value * 2
   }

   override fun markDirty() {
      dirty = true
   }

   override fun setRadii(
    view: View,
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float
   ) {
      targetView = view

      // Once dirty is set it stays true until buildPath runs. Only radius changes are detected
      // here, so size changes must arrive through markDirty.
      dirty = dirty
       || topLeftRadius != topLeft
       || topRightRadius != topRight
       || bottomRightRadius != bottomRight
       || bottomLeftRadius != bottomLeft

      topLeftRadius = topLeft
      topRightRadius = topRight
      bottomRightRadius = bottomRight
      bottomLeftRadius = bottomLeft
   }

   override fun setColor(value: Int) {
      paint.color = value
   }

   fun getColor(): Int = paint.color

   override fun attach(view: View) {
      targetView = view
      dirty = true
   }

   override fun detach(view: View) {
   }

   private fun buildPath(width: Float, height: Float) {
      path.reset()
      // Example: width 100, height 50 and top-left radius 10 start at (0,10). The arc in the box
      // (0,0,20,20) sweeps a quarter turn to (10,0), then the line runs to the top-right corner.
      if (topLeftRadius + topRightRadius + bottomRightRadius + bottomLeftRadius > 0) {
         clipEnabled = true
         path.moveTo(0f, topLeftRadius)
         bounds[0f, 0f, topLeftRadius * 2] = topLeftRadius * 2
         path.arcTo(bounds, -180f, 90f)
         path.lineTo(width - topRightRadius, 0f)
         bounds[width - topRightRadius * 2, 0f, width] = topRightRadius * 2
         path.arcTo(bounds, -90f, 90f)
         path.lineTo(width, height - bottomRightRadius)
         bounds[width - bottomRightRadius * 2, height - bottomRightRadius * 2, width] =
          height
         path.arcTo(bounds, 0f, 90f)
         path.lineTo(bottomLeftRadius, height)
         bounds[0f, height - bottomLeftRadius * 2, bottomLeftRadius * 2] =
          height
         path.arcTo(bounds, 90f, 90f)
         path.close()
      } else {
         // With all radii zero no clip is applied; the rectangle path is used only for the border
         // stroke.
         clipEnabled = false
         bounds[0f, 0f, width] = height
         path.addRect(bounds, Path.Direction.CW)
      }
      dirty = false
   }

   override fun clip(canvas: Canvas) {
      if (dirty) {
         val v = targetView
         // Without a target view, the size falls back to the canvas's current clip bounds.
         if (v != null) {
            buildPath(v.width.toFloat(), v.height.toFloat())
         } else {
            val clipBounds = canvas.clipBounds
            buildPath(clipBounds.width().toFloat(), clipBounds.height().toFloat())
         }
      }
      // This save is matched by the restore in draw, so every clip call must be followed by draw
      // before other canvas state is restored.
      if (clipEnabled) {
         canvas.save()
         canvas.clipPath(path)
      }
   }

   override fun draw(canvas: Canvas) {
      if (getStrokeWidth() > 0 && getColor() != Color.TRANSPARENT) {
         canvas.drawPath(path, paint)
      }
      if (clipEnabled) {
         canvas.restore()
      }
   }
}
