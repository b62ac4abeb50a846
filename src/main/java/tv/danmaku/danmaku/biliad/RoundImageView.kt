/*
 * Draws an ImageView's drawable clipped to a circle, a rounded rectangle or an oval, with an
 * optional stroke border. The init block reads the shape type, border and corner radii from styled
 * attributes. onMeasure forces a square and sets circleRadius for circles, and onSizeChanged sets
 * rect, inset by half the border, for the other shapes. Each onDraw turns the drawable into a
 * bitmap, builds a BitmapShader scaled to cover the view and centred, then fills the shape with it
 * and strokes the border on top.
 */
package tv.danmaku.danmaku.biliad

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView

import bl.R

class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    /**
     * fillPaint carries the bitmap shader and paints the shape's inside; strokePaint paints only
     * the border.
     */
    private var fillPaint: Paint
    private var strokePaint: Paint
    /**
     * Replaced on every draw by updateShader, and null until a draw has a drawable that yields a
     * bitmap.
     */
    private var shader: BitmapShader? = null
    private lateinit var shaderMatrix: Matrix
    /**
     * Bounds for the round-rect and oval shapes, set in onSizeChanged and inset by half the border
     * width so the stroke stays inside the view.
     */
    private lateinit var rect: RectF
    private var path: Path

    /**
     * Compared against TYPE_CIRCLE and TYPE_ROUND_RECT, and TYPE_OVAL when the attribute is
     * absent; any other value takes the oval branch of onDraw.
     */
    private var type = 0

    private var borderColor = 0
    private var borderWidth = 0f
    /**
     * Applied to all four corners only while every per-corner radius is zero; its default is 10dp.
     */
    private var cornerRadius = 0f
    private var leftTopRadius = 0f
    private var rightTopRadius = 0f
    private var leftBottomRadius = 0f
    private var rightBottomRadius = 0f
    /**
     * Set in onMeasure for circles: viewSize is the smaller spec side and circleRadius is half of
     * it less half the border. Example: 200 by 300 with a 4px border gives viewSize 200 and radius
     * 98.
     */
    private var circleRadius = 0f
    private var viewSize = 0

    /**
     * Scales by display density and truncates; at density 2.0, 10dp gives 20px.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rasterized at its
     * intrinsic size, or at the view size when it has none.
     */
    private fun toBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else width
        val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else height
        // Returns null before either the drawable or the view has a size, and updateShader then
        // leaves fillPaint's shader unchanged.
        if (w <= 0 || h <= 0) {
            return null
        }
        // A new bitmap is allocated on every call, so a non-bitmap drawable is rasterized again on
        // each draw.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }

    private fun initPaints() {
        fillPaint.isAntiAlias = true
        strokePaint.isAntiAlias = true
        // STROKE style makes strokePaint outline the shape; fillPaint keeps the default fill
        // style.
        strokePaint.style = Paint.Style.STROKE
    }

    /**
     * The paints must exist before initPaints runs at the end of this block.
     */
    init {
        shaderMatrix = android.graphics.Matrix()
        fillPaint = android.graphics.Paint()
        strokePaint = android.graphics.Paint()
        path = android.graphics.Path()
        rect = android.graphics.RectF()

        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0)
        type = array.getInt(R.styleable.RoundImageView_ad_type, TYPE_OVAL)
        borderColor = array.getColor(R.styleable.RoundImageView_ad_border_color, 0)
        borderWidth = array.getDimension(R.styleable.RoundImageView_ad_border_width, 0f)
        cornerRadius = array.getDimension(R.styleable.RoundImageView_ad_corner_radius, dpToPx(10).toFloat())
        leftTopRadius = array.getDimension(R.styleable.RoundImageView_ad_leftTop_corner_radius, 0f)
        leftBottomRadius =
            array.getDimension(R.styleable.RoundImageView_ad_leftBottom_corner_radius, 0f)
        rightTopRadius =
            array.getDimension(R.styleable.RoundImageView_ad_rightTop_corner_radius, 0f)
        rightBottomRadius =
            array.getDimension(R.styleable.RoundImageView_ad_rightBottom_corner_radius, 0f)
        array.recycle()
        initPaints()
    }

    private fun buildPath() {
        path.reset()
        if (leftTopRadius == 0f && leftBottomRadius == 0f && rightTopRadius == 0f && rightBottomRadius == 0f) {
            path.addRoundRect(
                rect, floatArrayOf(
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius
                ), Path.Direction.CW
            )
        } else {
            // Radii run clockwise from top-left: top-left, top-right, bottom-right, bottom-left,
            // each as an x and y pair. Any one nonzero corner makes this branch apply, and the
            // other corners stay square.
            path.addRoundRect(
                rect, floatArrayOf(
                    leftTopRadius, leftTopRadius,
                    rightTopRadius, rightTopRadius,
                    rightBottomRadius, rightBottomRadius,
                    leftBottomRadius, leftBottomRadius
                ), Path.Direction.CW
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        // With the default color 0, which is fully transparent, the stroke is invisible.
        strokePaint.color = borderColor
        strokePaint.strokeWidth = borderWidth
        // super.onDraw is never called, so ImageView's own image drawing never runs, and without a
        // drawable nothing is drawn.
        if (drawable == null) {
            return
        }
        updateShader()
        if (type == TYPE_ROUND_RECT) {
            buildPath()
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
        } else if (type == TYPE_CIRCLE) {
            // The centre, circleRadius plus half the border, works out to viewSize / 2.
            canvas.drawCircle(
                circleRadius + borderWidth / 2,
                circleRadius + borderWidth / 2, circleRadius, fillPaint
            )
            canvas.drawCircle(
                circleRadius + borderWidth / 2,
                circleRadius + borderWidth / 2,
                circleRadius,
                strokePaint
            )
        } else {
            canvas.drawOval(rect, fillPaint)
            canvas.drawOval(rect, strokePaint)
        }
    }

    private fun updateShader() {
        val drawable = drawable ?: return
        val bitmap = toBitmap(drawable) ?: return
        shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        var scale = 1.0f
        // Scales the shorter bitmap side to viewSize and centres the overflow. Example: a 400 by
        // 200 bitmap in a 100px view gives scale 0.5, dx 100, dy 0, and a shift of -50 on x.
        if (type == TYPE_CIRCLE) {
            val sacle2 = Math.min(bitmap.width, bitmap.height)
            scale = 1.0f * viewSize / sacle2
            val dx = bitmap.width * scale - viewSize
            val dy = bitmap.height * scale - viewSize
            shaderMatrix.setTranslate(-(dx / 2), -(dy / 2))
        } else if (type == TYPE_ROUND_RECT || type == TYPE_OVAL) {
            // Center-crop: the larger ratio makes the bitmap cover both sides, and the excess is
            // split evenly. Example: a 100 by 50 bitmap in a 200 by 200 view gives ratios 2 and 4,
            // so scale 4, giving 400 by 200, dx 200 and a shift of -100 on x.
            if (bitmap.width != width || bitmap.height != height) {
                val scale2 = 1.0f * width / bitmap.width
                val scale3 = 1.0f * height / bitmap.height
                scale = Math.max(scale2, scale3)
                val dx = bitmap.width * scale - width
                val dy = bitmap.height * scale - height
                shaderMatrix.setTranslate(-(dx / 2), -(dy / 2))
            }
        }
        // preScale runs the scale before the translation, so the translation is in pixels of the
        // already scaled bitmap.
        shaderMatrix.preScale(scale, scale)
        shader!!.setLocalMatrix(shaderMatrix)
        shader!!.setLocalMatrix(shaderMatrix)
        fillPaint.shader = shader
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For circles the view is made square from the spec sizes rather than the measured ones;
        // other types keep ImageView's measurement.
        if (type == TYPE_CIRCLE) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            viewSize = Math.min(width, height)
            circleRadius = viewSize / 2 - borderWidth / 2
            setMeasuredDimension(viewSize, viewSize)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Circles skip this because their geometry comes from onMeasure.
        if (type == TYPE_ROUND_RECT || type == TYPE_OVAL) {
            rect.set(
                (borderWidth / 2), (borderWidth / 2), (w - borderWidth / 2),
                (h - borderWidth / 2)
            )
        }
    }

    /**
     * Values compared with the ad_type attribute read in init.
     */
    companion object {
        private const val TYPE_CIRCLE = 0
        private const val TYPE_ROUND_RECT = 1
        private const val TYPE_OVAL = 2
    }
}
