/*
 * Renders each sprite frame of an SVGA animation onto a canvas in three layers: the bitmap image,
 * then vector shapes, then any custom drawer registered for the frame's image key. DynamicItem
 * supplies runtime overrides: replacement or hidden images, plain or StaticLayout text drawn over
 * the image, and custom draw callbacks. All steps share one Paint, a few scratch Paths and
 * baseMatrix. applyTransform rebuilds baseMatrix from the scaler and the frame transform before
 * each step because drawImage pre-scales it. Text bitmaps are cached per image key until the item
 * marks its text dirty, and shape paths are cached until the canvas size changes.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.text.StaticLayout
import android.widget.ImageView
import com.zennelia.svgaplayer.SVGAVideoEntity
import kotlin.math.sqrt

open class SvgaDynamicDrawer(videoItem: SVGAVideoEntity, private val dynamicItem: DynamicItem) : SvgaDrawer(videoItem) {

    private val paint = Paint()
    private val shapePath = Path()
    private val clipPath = Path()
    private val shapeMatrix = Matrix()
    private val baseMatrix = Matrix()

    /**
     * Text bitmaps per image key, emptied once dynamicItem.isTextDirty is set.
     */
    private val bitmapCache = HashMap<String, Bitmap>()
    /**
     * Untransformed copies of each shape's path, keyed by shape and cleared by updateCanvasSize
     * when the canvas dimensions change.
     */
    private val pathCache = HashMap<SvgShape, Path>()
    private var canvasWidth = 0
    private var canvasHeight = 0
    /**
     * Scratch buffer for Matrix.getValues, which fills only the first nine entries.
     */
    private val matrixValues = FloatArray(16)

    /**
     * When true, getScale multiplies the scaler's scale by the matrix scale instead of dividing by
     * it.
     */
    private var mirrored = false

    fun setMirrored(flag: Boolean) {
        mirrored = flag
    }

    private fun drawVectorShapes(frame: SvgaFrame, canvas: Canvas) {
        applyTransform(frame.frameEntity.transform)

        for (shape in frame.frameEntity.shapes) {
            shape.buildPath()
            val path = shape.shapePath ?: continue

            // The Paint is shared across steps, so it is reset for each shape. The alpha set here
            // is replaced when a fill color is applied.
            paint.reset()
            paint.isAntiAlias = videoItem.isAntiAlias
            paint.alpha = (frame.frameEntity.alpha * 255).toInt()

            if (!pathCache.containsKey(shape)) {
                val newPath = Path()
                newPath.set(path)
                pathCache[shape] = newPath
            }

            shapePath.reset()
            // The cached path is copied into shapePath so that transforming it below leaves the
            // cache untouched.
            shapePath.addPath(Path(pathCache[shape]!!))

            shapeMatrix.reset()
            shape.transform?.let { shapeMatrix.postConcat(it) }
            // The shape's own transform is applied first, then the frame and scaler transform from
            // baseMatrix.
            shapeMatrix.postConcat(baseMatrix)

            shapePath.transform(shapeMatrix)

            shape.styles?.fill?.let { fillColor ->
                if (fillColor != 0) {
                    paint.color = fillColor
                    // Setting the color also sets the paint alpha from the color, so the fill
                    // alpha becomes color alpha times frame alpha. For example, 255 and 0.5 give
                    // 127.
                    paint.alpha = (paint.alpha * frame.frameEntity.alpha).toInt()
                    // The frame mask is clipped in the same baseMatrix space, and the save is
                    // undone right after drawing so the clip does not carry over to the next
                    // shape.
                    frame.frameEntity.mask?.let { clip ->
                        canvas.save()
                        clipPath.reset()
                        clip.buildPath(clipPath)
                        clipPath.transform(baseMatrix)
                        canvas.clipPath(clipPath)
                    }
                    canvas.drawPath(shapePath, paint)
                    frame.frameEntity.mask?.let { canvas.restore() }
                }
            }

            shape.styles?.let { strokeStyle ->
                if (strokeStyle.strokeWidth > 0f) {
                    applyStroke(shape)
                    // applyStroke has reset the paint, so this alpha starts at the stroke color's
                    // alpha before the frame alpha scales it.
                    paint.alpha = (paint.alpha * frame.frameEntity.alpha).toInt()
                    frame.frameEntity.mask?.let { clip ->
                        canvas.save()
                        clipPath.reset()
                        clip.buildPath(clipPath)
                        clipPath.transform(baseMatrix)
                        canvas.clipPath(clipPath)
                    }
                    canvas.drawPath(shapePath, paint)
                    frame.frameEntity.mask?.let { canvas.restore() }
                }
            }
        }
    }

    private fun applyTransform(frameMatrix: Matrix) {
        // Scaling comes before translating, and preConcat puts the frame transform ahead of both.
        // For example, a frame translate of 10, scale 2 and offset 5 map x = 0 to 25.
        baseMatrix.reset()
        baseMatrix.postScale(scaler.scaleX, scaler.scaleY)
        baseMatrix.postTranslate(scaler.offsetX, scaler.offsetY)
        baseMatrix.preConcat(frameMatrix)
    }

    private fun applyStroke(shape: SvgShape) {
        paint.reset()
        paint.isAntiAlias = videoItem.isAntiAlias
        paint.style = Paint.Style.STROKE

        val strokeStyle = shape.styles ?: return
        paint.color = strokeStyle.stroke

        // Stroke width, miter limit and dash lengths are all multiplied by this one factor, so
        // each becomes 0 when getScale returns 0.
        val scale = getScale()

        paint.strokeWidth = strokeStyle.strokeWidth * scale

        // Unrecognised cap or join names leave the defaults set by reset.
        strokeStyle.lineCap?.let { linecap ->
            when {
                linecap.equals("butt", ignoreCase = true) -> paint.strokeCap = Paint.Cap.BUTT
                linecap.equals("round", ignoreCase = true) -> paint.strokeCap = Paint.Cap.ROUND
                linecap.equals("square", ignoreCase = true) -> paint.strokeCap = Paint.Cap.SQUARE
            }
        }

        strokeStyle.lineJoin?.let { lineJoin ->
            when {
                lineJoin.equals("miter", ignoreCase = true) -> paint.strokeJoin = Paint.Join.MITER
                lineJoin.equals("round", ignoreCase = true) -> paint.strokeJoin = Paint.Join.ROUND
                lineJoin.equals("bevel", ignoreCase = true) -> paint.strokeJoin = Paint.Join.BEVEL
            }
        }

        paint.strokeMiter = strokeStyle.miterLimit * scale

        strokeStyle.lineDash?.let { dash ->
            if (dash.size == 3 && (dash[0] > 0 || dash[1] > 0)) {
                val dashValue = if (dash[0] < 1.0f) 1.0f else dash[0]
                val gapValue = if (dash[1] < 0.1f) 0.1f else dash[1]
                paint.pathEffect = DashPathEffect(floatArrayOf(dashValue * scale, gapValue * scale), dash[2] * scale)
            }
        }
    }

    // Derives the stroke scale from the base matrix by splitting it into its x and y scale factors.
    private fun getScale(): Float {
        baseMatrix.getValues(matrixValues)
        val a = matrixValues[Matrix.MSCALE_X].toDouble()
        val b = matrixValues[Matrix.MSKEW_Y].toDouble()
        val c = matrixValues[Matrix.MSKEW_X].toDouble()
        val d = matrixValues[Matrix.MSCALE_Y].toDouble()

        // A zero x scale or a zero determinant returns 0 instead of dividing by a zero length.
        if (a == 0.0 || a * d == b * c) {
            return 0f
        }

        // sx is the length of the first column, and sy is the length of the second column minus
        // its projection onto the first. For example, a uniform scale of 2 gives a = d = 2 and b =
        // c = 0, so sx = 2, xy = 0 and sy = 2.
        var sx = sqrt(a * a + b * b)
        val nx = a / sx
        val ny = b / sx
        val xy = nx * c + ny * d
        val cx = c - nx * xy
        val cy = d - ny * xy
        val sy = sqrt(cx * cx + cy * cy)

        // A negative orientation test means the matrix flips, and sx takes the sign. Only the
        // magnitude is used below.
        if (nx * (cy / sy) < ny * (cx / sy)) {
            sx = -sx
        }

        val mirrorX = sx.toFloat()
        val mirrorY = sy.toFloat()

        // The scaler's fit direction picks which axis factor applies. With scale 2 and a factor of
        // 2, the result is 1 normally and 4 when mirrored.
        return if (mirrored) {
            if (scaler.isFitWidth) scaler.scale * Math.abs(mirrorX)
            else scaler.scale * Math.abs(mirrorY)
        } else {
            if (scaler.isFitWidth) scaler.scale / Math.abs(mirrorX)
            else scaler.scale / Math.abs(mirrorY)
        }
    }

    private fun drawFrame(frame: SvgaFrame, canvas: Canvas, frameIndex: Int) {
        // The draw order sets the layering: the image at the bottom, shapes over it, and custom
        // drawing on top.
        drawImage(frame, canvas)
        drawVectorShapes(frame, canvas)
        drawCustomFrame(frame, canvas, frameIndex)
    }

    private fun drawCustomFrame(frame: SvgaFrame, canvas: Canvas, frameIndex: Int) {
        val key = frame.imageKey ?: return
        // A custom drawer gets the canvas already transformed by the scaler and frame transform,
        // plus the current frame index. save/restore keeps its changes off later sprites.
        val customDraw = dynamicItem.dynamicDrawers[key] ?: return

        applyTransform(frame.frameEntity.transform)
        canvas.save()
        canvas.concat(baseMatrix)
        customDraw.invoke(canvas, frameIndex)
        canvas.restore()
    }

    private fun drawImage(frame: SvgaFrame, canvas: Canvas) {
        val key = frame.imageKey ?: return
        // A key marked hidden skips both the image and its text. A dynamic image takes precedence
        // over the entity's own, and a recycled bitmap is skipped.
        val hidden = dynamicItem.hiddenImages[key] ?: false
        if (hidden) return

        val bitmap = dynamicItem.dynamicImages[key] ?: videoItem.images[key] ?: return
        if (bitmap.isRecycled) return

        applyTransform(frame.frameEntity.transform)
        paint.reset()
        paint.isAntiAlias = videoItem.isAntiAlias
        paint.isFilterBitmap = videoItem.isAntiAlias
        paint.alpha = (frame.frameEntity.alpha * 255).toInt()

        if (frame.frameEntity.mask != null) {
            val clip = frame.frameEntity.mask ?: return
            canvas.save()
            shapePath.reset()
            clip.buildPath(shapePath)
            shapePath.transform(baseMatrix)
            canvas.clipPath(shapePath)
            // The clip path was transformed before this preScale, so it stays in layout units
            // while the bitmap is scaled by the layout width over the bitmap width on both axes.
            // For example, 100 over 200 pixels gives 0.5.
            baseMatrix.preScale(
                (frame.frameEntity.layout.width.toDouble() / bitmap.width).toFloat(),
                (frame.frameEntity.layout.width.toDouble() / bitmap.width).toFloat()
            )
            canvas.drawBitmap(bitmap, baseMatrix, paint)
            canvas.restore()
        } else {
            baseMatrix.preScale(
                (frame.frameEntity.layout.width.toDouble() / bitmap.width).toFloat(),
                (frame.frameEntity.layout.width.toDouble() / bitmap.width).toFloat()
            )
            canvas.drawBitmap(bitmap, baseMatrix, paint)
        }

        // drawText runs while baseMatrix is still pre-scaled, so a text bitmap the size of the
        // image lands exactly over the image.
        drawText(canvas, bitmap, frame)
    }

    private fun drawText(canvas: Canvas, bitmap: Bitmap, frame: SvgaFrame) {
        // A dirty flag empties the whole cache, so every key redraws its text on next use. The
        // flag is consumed here.
        if (dynamicItem.isTextDirty) {
            bitmapCache.clear()
            dynamicItem.isTextDirty = false
        }

        val key = frame.imageKey ?: return
        var textBitmap: Bitmap? = null

        val text = dynamicItem.dynamicTexts[key]
        if (text != null) {
            val paintSpec = dynamicItem.dynamicTextPaints[key]
            if (paintSpec != null) {
                // Plain text is drawn once into a transparent bitmap the size of the image and
                // cached under the key.
                textBitmap = bitmapCache[key] ?: run {
                    val newBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                    val textCanvas = Canvas(newBitmap)
                    paintSpec.isAntiAlias = true

                    val bounds = Rect()
                    paintSpec.getTextBounds(text, 0, text.length, bounds)
                    // The text is centered horizontally by its bounds and vertically by its font
                    // metrics. Height 100, top -40 and bottom 10 put the baseline at (100 - 10 +
                    // 40) / 2 = 65.
                    val startX = (bitmap.width - bounds.width()) / 2.0
                    val startY = (0 + bitmap.height - paintSpec.fontMetrics.bottom - paintSpec.fontMetrics.top) / 2

                    textCanvas.drawText(text, startX.toFloat(), startY.toFloat(), paintSpec)
                    bitmapCache[key] = newBitmap
                    newBitmap
                }
            }
        }

        val staticLayout = dynamicItem.dynamicLayoutTexts[key]
        if (staticLayout != null) {
            // Both branches read bitmapCache[key], so a key with both plain and layout text keeps
            // the bitmap made by the plain-text branch.
            textBitmap = bitmapCache[key] ?: run {
                staticLayout.paint.isAntiAlias = true
                // The layout is rebuilt with the image width as its wrap width, so its lines wrap
                // to the image.
                val newLayout = StaticLayout(
                    staticLayout.text,
                    0,
                    staticLayout.text.length,
                    staticLayout.paint,
                    bitmap.width,
                    staticLayout.alignment,
                    staticLayout.spacingMultiplier,
                    staticLayout.spacingAdd,
                    false
                )

                val newBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                val layoutCanvas = Canvas(newBitmap)
                // Integer division centers the layout vertically. A layout taller than the bitmap
                // gets a negative offset and is cut off at the top and bottom.
                layoutCanvas.translate(0f, ((bitmap.height - newLayout.height) / 2).toFloat())
                newLayout.draw(layoutCanvas)
                bitmapCache[key] = newBitmap
                newBitmap
            }
        }

        if (textBitmap == null) return
        paint.reset()
        paint.isAntiAlias = videoItem.isAntiAlias

        // With a mask, the text bitmap tiles as a shader and fills only the mask path within the
        // bitmap bounds. Without one, it is drawn with the same matrix as the image.
        if (frame.frameEntity.mask != null) {
            frame.frameEntity.mask?.let { clip ->
                canvas.save()
                canvas.concat(baseMatrix)
                canvas.clipRect(0, 0, bitmap.width, bitmap.height)
                val shader = BitmapShader(textBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                paint.shader = shader
                shapePath.reset()
                clip.buildPath(shapePath)
                canvas.drawPath(shapePath, paint)
                canvas.restore()
            }
        } else {
            paint.isFilterBitmap = videoItem.isAntiAlias
            canvas.drawBitmap(textBitmap, baseMatrix, paint)
        }
    }

    override fun drawFrame(canvas: Canvas, frameIndex: Int, scaleType: ImageView.ScaleType) {
        super.drawFrame(canvas, frameIndex, scaleType)
        // This runs before the sprites are drawn, so shape paths cached for an earlier canvas size
        // are dropped first.
        updateCanvasSize(canvas)

        for (frame in getSpriteFrames(frameIndex)) {
            drawFrame(frame, canvas, frameIndex)
        }
    }

    private fun updateCanvasSize(canvas: Canvas) {
        if (canvasWidth != canvas.width || canvasHeight != canvas.height) {
            // A change in either dimension clears every cached shape path.
            pathCache.clear()
        }
        canvasWidth = canvas.width
        canvasHeight = canvas.height
    }
}
