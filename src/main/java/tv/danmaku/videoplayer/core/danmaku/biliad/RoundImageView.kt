/*
 * Draws the image view's drawable clipped to a circle, a rounded rectangle or an oval, then
 * strokes a border of the same shape over it. Attributes read at construction fill the shape,
 * border and radius fields, and initVal then creates the paints, matrix and path. Layout supplies
 * the geometry: onMeasure squares the view and sets the radius for circles, while onSizeChanged
 * builds the inset rectangle for the other two shapes. Each onDraw rebuilds the bitmap shader from
 * the current drawable and fills the shape with it. The chained setters change one field and
 * request a redraw or a relayout.
 */
package tv.danmaku.videoplayer.core.danmaku.biliad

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
import android.view.View
import android.widget.ImageView

import bl.se1

class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {
    /**
     * Shape selector; setType maps any value other than TYPE_ROUND or TYPE_CIRCLE to TYPE_OVAL,
     * and onDraw draws an oval for any such value.
     */
    private var type = 0
    private val BORDER_DEFAULT_COLOR = 0
    private val BORDER_DEFAULT_WIDTH = 0
    private val CORNER_DEFAULT_RADIUS = 10
    /**
     * Stroke width in pixels; half of it is inset on each side so the stroke, which is centred on
     * the outline, stays inside the view.
     */
    private var mBorderWidth = 0f
    private var mBorderColor = BORDER_DEFAULT_COLOR
    private var mBitmapShader: BitmapShader? = null
    /**
     * Side of the square for circles, set only in onMeasure; it stays 0 for the other shapes.
     */
    private var mWidth = 0
    private var mRadius = 0f
    private lateinit var mBitmapPaint: Paint
    private lateinit var mBorderPaint: Paint
    private lateinit var mMatrix: Matrix
    private lateinit var mRoundRect: RectF
    private lateinit var mRoundPath: Path
    /**
     * Uniform radius for all four corners, used only while every per-corner radius is zero.
     */
    private var mCornerRadius = 0f
    /**
     * Once any per-corner radius is non-zero, these four replace mCornerRadius, and a corner left
     * at zero is square.
     */
    private var mLeftTopCornerRadius = 0f
    private var mLeftBottomCornerRadius = 0f
    private var mRightTopCornerRadius = 0f
    private var mRightBottomCornerRadius = 0f
    /**
     * Truncates toward zero, e.g. 1 dp at a density of 2.75 gives 2.75 and is stored as 2.
     */
    private fun dp2px(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    }

    /**
     * A BitmapDrawable yields its own bitmap; any other drawable is rasterized into a new
     * ARGB_8888 bitmap.
     */
    private fun drawable2Bitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // Bitmap.createBitmap throws for a non-positive size, so a drawable without an intrinsic
        // size is drawn at the view size, and nothing is made while that size is still unknown.
        val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else width
        val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else height
        if (w <= 0 || h <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }

    private fun initVal() {
        mRoundPath = Path()
        mMatrix = Matrix()
        mBitmapPaint = Paint()
        mBitmapPaint.setAntiAlias(true)
        mBorderPaint = Paint()
        mBorderPaint.setAntiAlias(true)
        mBorderPaint.setStyle(Paint.Style.STROKE)
    }

    /**
     * Insets the rectangle by half the border, e.g. a 100x60 view with a 4 px border gives (2, 2,
     * 98, 58), so the stroke reaches the edges but not beyond.
     */
    private fun updateRoundRect() {
        mRoundRect = RectF(mBorderWidth / 2, mBorderWidth / 2,
                width.toFloat() - mBorderWidth / 2,
                height.toFloat() - mBorderWidth / 2)
    }

    /**
     * The radii array runs clockwise from the top-left corner, with an x and a y value per corner,
     * so each corner is circular.
     */
    private fun setRoundPath() {
        mRoundPath.reset()
        if (mLeftTopCornerRadius == 0f && mLeftBottomCornerRadius == 0f
                && mRightTopCornerRadius == 0f && mRightBottomCornerRadius == 0f) {
            mRoundPath.addRoundRect(mRoundRect,
                    floatArrayOf(mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius,
                            mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius),
                    Path.Direction.CW)
        } else {
            mRoundPath.addRoundRect(mRoundRect,
                    floatArrayOf(
                            mLeftTopCornerRadius, mLeftTopCornerRadius,
                            mRightTopCornerRadius, mRightTopCornerRadius,
                            mRightBottomCornerRadius, mRightBottomCornerRadius,
                            mLeftBottomCornerRadius, mLeftBottomCornerRadius),
                    Path.Direction.CW)
        }
    }

    /**
     * Returns without change when there is no drawable or no bitmap; otherwise the shader clamps
     * at the bitmap's edges and is scaled and centred to cover the shape.
     */
    private fun setUpShader() {
        val drawable = drawable ?: return
        val bitmap = drawable2Bitmap(drawable)
        if (bitmap != null) {
            mBitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            var scale = 1.0f
            // For circles the shorter bitmap side is scaled to the square's side and the overflow
            // is centred, e.g. a 200x100 bitmap in a 50 px square scales by 0.5 to 100x50, with dx
            // 50 and dy 0, and is shifted left by 25.
            if (type == TYPE_CIRCLE) {
                val bSize = Math.min(bitmap.width, bitmap.height)
                scale = mWidth * 1.0f / bSize
                val dx = bitmap.width * scale - mWidth
                val dy = bitmap.height * scale - mWidth
                mMatrix.setTranslate(-dx / 2, -dy / 2)
            } else if (type == TYPE_ROUND || type == TYPE_OVAL) {
                if (bitmap.width != width || bitmap.height != height) {
                    scale = Math.max(width * 1.0f / bitmap.width, height * 1.0f / bitmap.height)
                    val dx = bitmap.width * scale - width
                    val dy = bitmap.height * scale - height
                    mMatrix.setTranslate(-dx / 2, -dy / 2)
                }
            }
            // preScale places the scale before the translation, so the bitmap is scaled first and
            // then shifted in view pixels.
            mMatrix.preScale(scale, scale)
            mBitmapShader!!.setLocalMatrix(mMatrix)
            mBitmapShader!!.setLocalMatrix(mMatrix)
            mBitmapPaint.setShader(mBitmapShader)
        }
    }

    /**
     * The border paint is refreshed on every draw so that setter changes show; for each shape the
     * fill is drawn before the stroke, so the border lies on top.
     */
    protected override fun onDraw(canvas: Canvas) {
        mBorderPaint.setColor(mBorderColor)
        mBorderPaint.setStrokeWidth(mBorderWidth)
        if (getDrawable() == null) {
            return
        }
        setUpShader()
        // Only the round shape uses the path; circle and oval are drawn directly from mRadius and
        // mRoundRect.
        if (type == TYPE_ROUND) {
            setRoundPath()
            canvas.drawPath(mRoundPath, mBitmapPaint)
            canvas.drawPath(mRoundPath, mBorderPaint)
        } else if (type == TYPE_CIRCLE) {
            // The centre lies half a border plus the radius from the top-left corner, e.g. an 80
            // px square with a 4 px border gives radius 38 and centre (40, 40).
            canvas.drawCircle((mBorderWidth / 2 + mRadius).toFloat(),
                    (mBorderWidth / 2 + mRadius).toFloat(),
                    mRadius,
                    mBitmapPaint)
            canvas.drawCircle((mBorderWidth / 2 + mRadius).toFloat(),
                    (mBorderWidth / 2 + mRadius).toFloat(),
                    mRadius,
                    mBorderPaint)
        } else {
            canvas.drawOval(mRoundRect, mBitmapPaint)
            canvas.drawOval(mRoundRect, mBorderPaint)
        }
    }

    /**
     * For circles the view is forced to a square of the smaller spec size, e.g. specs of 120 and
     * 80 give 80x80; other shapes keep the ImageView measurement.
     */
    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (type == TYPE_CIRCLE) {
            val sizeW = View.MeasureSpec.getSize(widthMeasureSpec)
            val sizeH = View.MeasureSpec.getSize(heightMeasureSpec)
            mWidth = Math.min(sizeW, sizeH)
            mRadius = mWidth / 2 - mBorderWidth / 2
            setMeasuredDimension(mWidth, mWidth)
        }
    }

    /**
     * Rebuilds the inset rectangle for round and oval shapes from the new width and height.
     */
    protected override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
        if (type == TYPE_ROUND || type == TYPE_OVAL) {
            mRoundRect = RectF(mBorderWidth / 2, mBorderWidth / 2,
                    w.toFloat() - mBorderWidth / 2,
                    h.toFloat() - mBorderWidth / 2)
        }
    }

    /**
     * Returns this for chaining; on a change it rebuilds the rectangle and requests layout, since
     * a switch to or from circle changes onMeasure's result.
     */
    fun setType(type: Int): RoundImageView {
        val mType = type
        if (this.type != mType) {
            this.type = mType
            // unknown types fall back to oval
            if (mType != TYPE_ROUND && mType != TYPE_CIRCLE) {
                if (mType != TYPE_OVAL) {
                    this.type = TYPE_OVAL
                }
            }
            updateRoundRect()
            requestLayout()
        }
        return this
    }

    fun setBorderColor(borderColor: Int): RoundImageView {
        var borderColor = borderColor
        if (mBorderColor != borderColor) {
            mBorderColor = borderColor
            invalidate()
        }
        return this
    }

    /**
     * Takes dp and stores pixels, then recomputes both the circle radius and the inset rectangle,
     * since both depend on the border width.
     */
    fun setBorderWidth(borderWidth: Int): RoundImageView {
        var borderWidth = borderWidth
        borderWidth = dp2px(borderWidth)
        if (mBorderWidth != borderWidth.toFloat()) {
            mBorderWidth = borderWidth.toFloat()
            mRadius = mWidth / 2 - mBorderWidth / 2
            updateRoundRect()
            invalidate()
        }
        return this
    }

    /**
     * Like the per-corner setters below, this takes dp, stores pixels and redraws only on a
     * change; the path picks up the new value in the next onDraw.
     */
    fun setCornerRadius(cornerRadius: Int): RoundImageView {
        var cornerRadius = cornerRadius
        cornerRadius = dp2px(cornerRadius)
        if (mCornerRadius != cornerRadius.toFloat()) {
            mCornerRadius = cornerRadius.toFloat()
            invalidate()
        }
        return this
    }

    fun setLeftTopCornerRadius(leftTopCornerRadius: Int): RoundImageView {
        var leftTopCornerRadius = leftTopCornerRadius
        leftTopCornerRadius = dp2px(leftTopCornerRadius)
        if (mLeftTopCornerRadius != leftTopCornerRadius.toFloat()) {
            mLeftTopCornerRadius = leftTopCornerRadius.toFloat()
            invalidate()
        }
        return this
    }

    fun setLeftBottomCornerRadius(leftBottomCornerRadius: Int): RoundImageView {
        var leftBottomCornerRadius = leftBottomCornerRadius
        leftBottomCornerRadius = dp2px(leftBottomCornerRadius)
        if (mLeftBottomCornerRadius != leftBottomCornerRadius.toFloat()) {
            mLeftBottomCornerRadius = leftBottomCornerRadius.toFloat()
            invalidate()
        }
        return this
    }

    fun setRightTopCornerRadius(rightTopCornerRadius: Int): RoundImageView {
        var rightTopCornerRadius = rightTopCornerRadius
        rightTopCornerRadius = dp2px(rightTopCornerRadius)
        if (mRightTopCornerRadius != rightTopCornerRadius.toFloat()) {
            mRightTopCornerRadius = rightTopCornerRadius.toFloat()
            invalidate()
        }
        return this
    }

    fun setRightBottomCornerRadius(rightBottomCornerRadius: Int): RoundImageView {
        var rightBottomCornerRadius = rightBottomCornerRadius
        rightBottomCornerRadius = dp2px(rightBottomCornerRadius)
        if (mRightBottomCornerRadius != rightBottomCornerRadius.toFloat()) {
            mRightBottomCornerRadius = rightBottomCornerRadius.toFloat()
            invalidate()
        }
        return this
    }

    companion object {
        val TYPE_ROUND = 1
        val TYPE_CIRCLE = 0
        val TYPE_OVAL = 2
    }

    /**
     * Dimensions are read already in pixels, so they skip dp2px; the type defaults to oval and the
     * corner radius to 10 dp.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, se1.a, defStyleAttr, 0)
        type = typedArray.getInt(se1.i, TYPE_OVAL)
        mBorderColor = typedArray.getColor(se1.b, BORDER_DEFAULT_COLOR)
        mBorderWidth = typedArray.getDimension(se1.c, BORDER_DEFAULT_WIDTH.toFloat())
        mCornerRadius = typedArray.getDimension(se1.d, dp2px(CORNER_DEFAULT_RADIUS).toFloat())
        mLeftTopCornerRadius = typedArray.getDimension(se1.f, 0f)
        mLeftBottomCornerRadius = typedArray.getDimension(se1.e, 0f)
        mRightTopCornerRadius = typedArray.getDimension(se1.h, 0f)
        mRightBottomCornerRadius = typedArray.getDimension(se1.g, 0f)
        typedArray.recycle()
        // The paints are created after the attributes are read and before the first draw.
        initVal()
    }
}
